package unnamed;

/** Listens to a voice pack ({@link TtsGroup}) of a USB disk: its rows in the voice list. */
public interface TtsItem extends UDiskDownloadManager.ItemListener {
}
