/*
 * Holds a file's version, path, url, md5, timestamp and size. The constructor sets every string to
 * empty and both numbers to zero, so a fresh instance returns empty strings rather than null.
 * Timestamp has a setter but no getter, so it can only be read through its public field.
 */
package unnamed;

public class FileInfo {
    public String version;
    public String path;
    public String url;
    public String md5;       //文件md5
    public long timestamp;
    public long size;      //文件大小

    public FileInfo() {
        path = "";
        url = "";
        md5 = "";
        version = "";
        size = 0;
        timestamp = 0;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
