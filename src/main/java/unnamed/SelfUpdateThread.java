/*
 * Waits 3.5 seconds, then has the UpdateManager singleton enable its role and run an update with
 * the stored context. setContext must be called before start, or null is passed.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class SelfUpdateThread extends Thread {
    public final String TAG;
    public Context context;

    public SelfUpdateThread() {
        this.TAG = "SelfUpdate";
        this.context = null;
    }

    @Override
    public void run() {
        Log.d(this.TAG, "run before sleep");
        try {
            // An interrupt only shortens the wait; the exception is swallowed and the update still
            // runs.
            Thread.sleep(3500);
        } catch (Exception e) {
        }
        UpdateManager.getInstance().enableProcRole();
        UpdateManager.getInstance().runUpdate(this.context, null);
        Log.d(this.TAG, "run end");
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
