package unnamed;

/**
 * Listener of a USB-disk copy manager ({@link MapDownloadManager}, {@link VoiceDownloadManager}):
 * told on the main thread when the items' progress changes and when the copy state changes.
 */
public interface DiskStateListener {
    /** State passed to {@link #onStateChanged(int)} when the storage has no room left for the copy. */
    int STATE_NO_SPACE = 4;

    /** The progress or state of an item changed. */
    void onDataChanged();

    /** The copy state changed; {@link #STATE_NO_SPACE} when the copy stopped for want of room. */
    void onStateChanged(int state);
}
