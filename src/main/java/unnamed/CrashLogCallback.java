package unnamed;

import android.util.Log;

import com.autonavi.common.tool.CrashLogUtil;

/**
 * The app's side of the crash catcher: writes the crash to the app's log before the process ends.
 */
public class CrashLogCallback implements CrashLogUtil.CrashCallback {

    private static final String TAG = "CrashLog";

    @Override
    public void onCrash(Thread thread, Throwable error) {
        Logger2.error(TAG, "crash in thread " + thread.getName(), error);
        Log.e(TAG, "crash in thread " + thread.getName(), error);
    }
}
