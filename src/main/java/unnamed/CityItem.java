package unnamed;

/** A city's map data file on a USB disk, copied by {@link MapDownloadManager}. */
public class CityItem extends UDiskDownloadManager.Item {
    public CityItem(String name, String srcPath, String destPath) {
        super(name, srcPath, destPath);
    }
}
