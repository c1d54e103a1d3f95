package unnamed;

import java.io.File;
import java.util.List;

/** Copies the map data of a USB disk, one city file at a time, into the app's download folder. */
public class MapDownloadManager extends UDiskDownloadManager<CityItem> {
    /** The cities on the disk, in the disk's order. */
    public final List<CityItem> cities;

    /**
     * @param mapFiles the map files, relative to the disk's map folder
     * @param rootPath the disk's root folder
     * @param destDir  the folder to copy to, ending with a separator
     */
    public MapDownloadManager(List<String> mapFiles, String rootPath, String destDir) {
        super(mapFiles, UDiskManager.getMapDir(rootPath), destDir + UDiskManager.MAP_DIR + File.separator);
        this.cities = items;
    }

    @Override
    protected CityItem createItem(String name, String srcPath, String destPath) {
        return new CityItem(name, srcPath, destPath);
    }
}
