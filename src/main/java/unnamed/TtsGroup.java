package unnamed;

/** A voice pack file on a USB disk, copied by {@link VoiceDownloadManager}. */
public class TtsGroup extends UDiskDownloadManager.Item {
    public TtsGroup(String name, String srcPath, String destPath) {
        super(name, srcPath, destPath);
    }
}
