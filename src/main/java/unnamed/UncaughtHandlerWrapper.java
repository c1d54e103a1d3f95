package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Wraps the default uncaught-exception handler. A crash while a self-update runs leaves the
 * proc_mode file in the app's private directory, so the next start runs the update in its own
 * service process (UpdateManager.startUpdate) and counts as pending (hasPendingUpdate). Then the
 * wrapped handler runs.
 */
public class UncaughtHandlerWrapper implements Thread.UncaughtExceptionHandler {
    public static final String PROC_MODE_FILE = "proc_mode";
    private final Thread.UncaughtExceptionHandler previous;

    public UncaughtHandlerWrapper(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Context context = NativeBridge.getContext();
            if (NativeBridge.isUpdating() && context != null) {
                // The same private directory as UpdateManager.privatePath.
                String privatePath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getDir("", Context.MODE_PRIVATE).getParent();
                File procMode = new File(privatePath, PROC_MODE_FILE);
                if (!procMode.exists() && !procMode.createNewFile()) {
                    Log.d(LogTags.TAG, "cannot create " + procMode);
                }
            }
        } catch (IOException | RuntimeException e) {
            Log.d(LogTags.TAG, "crash mark failed: " + e.getMessage());
        }
        if (this.previous != null) {
            this.previous.uncaughtException(thread, throwable);
        }
    }
}
