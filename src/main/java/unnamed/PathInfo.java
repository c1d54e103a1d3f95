package unnamed;

/**
 * A storage root the app can put its data on: its path, whether it can be read and written, and
 * whether it holds the app's data list (detail_list).
 */
public class PathInfo {
    public String path;
    public boolean canRead;
    public boolean canWrite;
    public boolean hasDetailList;

    @Override
    public String toString() {
        return "PathInfo{path=" + path + ", canRead=" + canRead + ", canWrite=" + canWrite
                + ", hasDetailList=" + hasDetailList + "}";
    }
}
