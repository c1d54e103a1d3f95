package com.autonavi.minimap.offline.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import unnamed.FileUtil;

/**
 * A downloadable data package: where to get it (downloadUrl, downloadType), its version, packed
 * (zipSize) and unpacked (realSize) size, the download state (0 none, 1 waiting, 2 loading,
 * 3 paused, 4 done, 64 update available, ...) and the local zip file with the bytes already
 * loaded (localFileSize).
 */
public class Obj4DownloadUrlInfo extends BaseBean {
    public static final int ID_version_int = 1001;
    @Expose@SerializedName("1001")public int version;
    public static final int ID_zipsize_int = 1002;
    @Expose@SerializedName("1002")public int zipSize;
    public static final int ID_realsize_int = 1003;
    @Expose@SerializedName("1003")public int realSize;
    public static final int ID_state_int = 1004;
    @Expose@SerializedName("1004")public int state;
    public static final int ID_downloadtype_int = 1005;
    @Expose@SerializedName("1005")public int downloadType;
    public static final int ID_downloadurl_string = 1006;
    @Expose@SerializedName("1006")public String downloadUrl;
    public static final int ID_filepath_string = 1007;
    @Expose@SerializedName("1007")public String filePath;
    public transient long localFileSize;

    /**
     * Greater than 0 when other is newer than current (a higher version), 0 when the same, less
     * than 0 when older. A missing side counts as oldest.
     */
    public static int compare(Obj4DownloadUrlInfo current, Obj4DownloadUrlInfo other) {
        if (other == null) {
            return current == null ? 0 : -1;
        }
        if (current == null) {
            return 1;
        }
        return other.version > current.version ? 1 : other.version < current.version ? -1 : 0;
    }

    /** Sets the local zip file: the download folder plus the file name of the url. */
    public static void setFilePath(Obj4DownloadUrlInfo info) {
        if (info == null || info.downloadUrl == null) {
            return;
        }
        String name = info.downloadUrl;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        info.filePath = FileUtil.getMapDataPath() + "download/" + name;
    }

    /** Reads how much of the zip is already on disk. */
    public static void setLocalFileSize(Obj4DownloadUrlInfo info) {
        if (info == null) {
            return;
        }
        if (info.filePath == null) {
            setFilePath(info);
        }
        File file = info.filePath == null ? null : new File(info.filePath);
        info.localFileSize = file != null && file.isFile() ? file.length() : 0;
    }

    /** Forgets the loaded bytes; deleteFile also removes the zip from disk. */
    public void removeZipFileData(boolean deleteFile) {
        if (filePath == null) {
            setFilePath(this);
        }
        if (deleteFile && filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        localFileSize = 0;
    }
}
