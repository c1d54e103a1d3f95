package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a USB disk holds for the app: the map data files and the voice files, as paths relative to
 * the disk's map and voice folders (see {@link UDiskManager}), and the version of the data.
 */
public class DiskContentInfo {
    public String version;
    public List<String> mapFiles = new ArrayList<>();
    public List<String> voiceFiles = new ArrayList<>();

    /** Whether the disk holds any file for the app. */
    public boolean isEmpty() {
        return (mapFiles == null || mapFiles.isEmpty()) && (voiceFiles == null || voiceFiles.isEmpty());
    }
}
