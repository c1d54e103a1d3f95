/*
 * Builds a FileInfo from the version text kept by VersionStore plus an md5 and url taken from the
 * context, then stamps it with an Adler-32 checksum of its fields. getInfo caches the first
 * non-null result for the life of the process, so later calls return the same object whatever
 * context they pass. buildInfo serializes on its own lock object, while getInfo serializes on the
 * class monitor.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public abstract class DeviceInfoHelper {
    public static FileInfo cachedInfo;
    public static final Object lock;

    static {
        lock = new Object();
    }

    /**
     * Returns null for a null context or an empty stored version. A single trailing newline is
     * cut, so "1.2\n" becomes "1.2", but "1.2\n\n" keeps one newline. The md5 fills both the md5
     * and path fields, and the size field holds the current time in milliseconds.
     */
    public static FileInfo buildInfo(Context context) {
        if (context != null) {
            synchronized (lock) {
                String content = VersionStore.getInstance(context).readVersion();
                if (StringUtils.isEmpty(content)) {
                    return null;
                }
                if (content.endsWith("\n")) {
                    content = content.substring(0, content.length() - 1);
                }
                FileInfo fileInfo = new FileInfo();
                long currentTimeMillis = System.currentTimeMillis();
                String md5 = ContextInfoUtil.getMd5(context);
                String url = ContextInfoUtil.getUrl(context);
                fileInfo.setMd5(md5);
                fileInfo.setPath(md5);
                fileInfo.setSize(currentTimeMillis);
                fileInfo.setUrl(url);
                fileInfo.setVersion(content);
                // The checksum is taken last because it covers every field set above it, and
                // changing any of them afterwards would make it stale.
                fileInfo.setTimestamp(computeChecksum(fileInfo));
                return fileInfo;
            }
        }
        return null;
    }

    /**
     * Concatenates version, md5, size, url and path in that order, with null fields printed as
     * "null", and hashes the bytes of the default charset. A null FileInfo yields 0.
     */
    public static long computeChecksum(FileInfo fileInfo) {
        if (fileInfo != null) {
            String format = String.format("%s%s%s%s%s", new Object[]{fileInfo.getVersion(), fileInfo.getMd5(), Long.valueOf(fileInfo.getSize()), fileInfo.getUrl(), fileInfo.getPath()});
            if (!StringUtils.isEmpty(format)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(format.getBytes());
                return adler32.getValue();
            }
        }
        return 0;
    }

    /**
     * If buildInfo returns null, the cache stays null, so the next call with a context tries
     * again. The synchronized modifier and the inner block use the same class monitor, which Java
     * allows to be re-entered.
     */
    public static synchronized FileInfo getInfo(Context context) {
        FileInfo fileInfo;
        synchronized (DeviceInfoHelper.class) {
            if (cachedInfo != null) {
                fileInfo = cachedInfo;
            } else if (context != null) {
                cachedInfo = buildInfo(context);
                fileInfo = cachedInfo;
            } else {
                fileInfo = null;
            }
        }
        return fileInfo;
    }
}
