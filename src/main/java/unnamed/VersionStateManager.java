/*
 * Holds one process-wide download listener and forwards download notifications to it.
 * notifyDownloaded logs the call and returns the listener's answer, or false when no listener is
 * set. notifyRemoved does nothing. Setting a listener replaces the previous one, and passing null
 * clears it.
 */
package unnamed;

public abstract class VersionStateManager {
    public static OnDownloadStateListener sOnDownloadStateListener;
    public static String TAG = "DexTrace.VersionStateManger";

    public static void notifyRemoved(String sName, String versionDir) {
    }

    public static void setDownloadStateListener(OnDownloadStateListener listener) {
        sOnDownloadStateListener = listener;
    }

    public static boolean notifyDownloaded(String name, String versionDir) {
        LogUtil.log(TAG, name + " exec notifyDownloaded version dir " + versionDir);
        // Copying the field to a local makes the null check and the call use the same listener,
        // even if another thread changes the static field in between.
        OnDownloadStateListener listener = sOnDownloadStateListener;
        if (listener == null) {
            LogUtil.log(TAG, "member sOnDownloadStateListener is not be null");
            return false;
        }
        return listener.onDownloaded2(name, versionDir);
    }

    public interface OnDownloadStateListener {
        boolean onDownloaded2(String name, String versionDir);
    }
}
