/*
 * Identifies one open descriptor by its entry name and link target, with the key formed as
 * "name->linkFile".
 */
package com.autonavi.tools.monitor.fd;

import android.text.TextUtils;

import com.autonavi.tools.monitor.utils.StringJoinUtils;

public class FdInfo {
    private String name;
    private String linkFile;
    private String key;

    public FdInfo(String name, String linkFile) {
        this.name = name;
        this.linkFile = linkFile;
        this.key = StringJoinUtils.join(name, "->", linkFile);
    }

    public String getFileName() {
        return name;
    }

    public String getLinkFile() {
        return linkFile;
    }

    public String getKey() {
        return key;
    }

    /**
     * Hashes the link target alone, while equals compares the whole name->link key.
     */
    @Override
    public int hashCode() {
        return this.linkFile.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof FdInfo)) {
            return false;
        }
        FdInfo o2 = (FdInfo) o;
        return TextUtils.equals(key, o2.key);
    }

    @Override
    public String toString() {
        return key;
    }
}
