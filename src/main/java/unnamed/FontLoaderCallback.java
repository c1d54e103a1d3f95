/*
 * Callbacks for a loading process: start, status count, cancel and visibility changes, progress,
 * finish and reset, plus per-DeviceRecord results, updates and errors.
 */
package unnamed;

public interface FontLoaderCallback {
    void onLoadStarted();

    void onStatusChanged(int count);

    void onCancelChanged(boolean bCanceled);

    void onVisibilityChanged(boolean bVisble);

    void onProgress(int progress);

    void onFinished();

    void onError(String err, DeviceRecord dev);

    void onResult(DeviceRecord dev);

    void onReset();

    void onUpdate(DeviceRecord dev);
}
