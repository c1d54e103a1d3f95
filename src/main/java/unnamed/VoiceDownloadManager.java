package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the voice packs of a USB disk into the app's download folder. The packs that the app has
 * already (updates) are the primary group, the new ones the secondary group.
 */
public class VoiceDownloadManager extends UDiskDownloadManager<TtsGroup> {
    /**
     * @param voiceFiles the voice files, relative to the disk's voice folder
     * @param rootPath   the disk's root folder
     * @param destDir    the folder to copy to, ending with a separator
     */
    public VoiceDownloadManager(List<String> voiceFiles, String rootPath, String destDir) {
        super(voiceFiles, UDiskManager.getVoiceDir(rootPath), destDir + UDiskManager.VOICE_DIR + File.separator);
    }

    @Override
    protected TtsGroup createItem(String name, String srcPath, String destPath) {
        return new TtsGroup(name, srcPath, destPath);
    }

    /** The voice packs that the app has already. */
    public List<TtsGroup> getPrimaryGroups() {
        List<TtsGroup> groups = new ArrayList<>();
        for (TtsGroup group : items) {
            if (new File(group.destPath).exists()) {
                groups.add(group);
            }
        }
        return groups;
    }

    /** The voice packs that the app does not have yet. */
    public List<TtsGroup> getSecondaryGroups() {
        List<TtsGroup> groups = new ArrayList<>();
        for (TtsGroup group : items) {
            if (!new File(group.destPath).exists()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
