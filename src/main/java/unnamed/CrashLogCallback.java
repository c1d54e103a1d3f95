package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.autonavi.amapauto.dumpcrash.CrashActivity;
import com.autonavi.common.tool.CrashLogUtil;

/**
 * The app's side of the crash catcher: writes the crash to the app's log and opens the "cannot
 * continue" page (CrashActivity) in a new task, which the system shows once the crashed process
 * has ended.
 */
public class CrashLogCallback implements CrashLogUtil.CrashCallback {

    private static final String TAG = "CrashLog";

    @Override
    public void onCrash(Thread thread, Throwable error) {
        Logger2.error(TAG, "crash in thread " + thread.getName(), error);
        Log.e(TAG, "crash in thread " + thread.getName(), error);
        Context context = AppContextHolder2.getContext();
        Intent intent = new Intent(context, CrashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
