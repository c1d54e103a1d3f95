package unnamed;

/**
 * A storage path found on the device and whether the app can write to and read from it.
 */
public class StoragePathInfo {
    public String path;
    public boolean canWrite;
    public boolean canRead;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public boolean isCanRead() {
        return canRead;
    }

    public void setCanRead(boolean canRead) {
        this.canRead = canRead;
    }

    @Override
    public String toString() {
        return "StoragePathInfo{path='" + path + "', canWrite=" + canWrite + ", canRead=" + canRead + "}";
    }
}
