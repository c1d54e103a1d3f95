package unnamed;

import java.io.File;

/**
 * Told when an update package is ready: the APK file, or null when it could not be prepared.
 * onResult and onFileReady are the names the senders use; both hand on to onComplete.
 */
public interface ApkUpdateCallback {
    void onComplete(File file);

    default void onResult(File file) {
        onComplete(file);
    }

    default void onFileReady(File file) {
        onComplete(file);
    }
}
