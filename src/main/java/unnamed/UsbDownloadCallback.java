package unnamed;

/**
 * Told about the transfers of {@link UsbDownloadManager}, each by the item's id (a city's adcode
 * or a data kind's id). Called on the manager's worker thread.
 */
public interface UsbDownloadCallback {
    /** A city's transfer failed and it may be tried again. */
    void onRetryCity(int id);

    /** The transfer failed. */
    void onError(int id);

    /** The transfer was stopped and may be tried again. */
    void onRetry(int id);

    void onFinish(int id);

    void onProgress(int id, long totalSize, long downloadSize);

    void onDownloading(int id);
}
