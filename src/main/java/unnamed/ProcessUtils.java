/*
 * Tells whether the calling process is a given named process by finding that name in
 * ActivityManager's running-process list and comparing its pid with the current one.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public abstract class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        // The main process is the one whose name equals the package name, compared
        // case-insensitively.
        return isCurrentProcess(context, context.getPackageName());
    }

    // Only the first process whose name matches is checked against the current pid
    public static boolean isCurrentProcess(Context context, String processName) {
        boolean isCurrent = false;
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        // A null list, or a list with no matching name, leaves the result false.
        if (runningAppProcesses != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = it.next();
                    if (runningAppProcessInfo.processName.equalsIgnoreCase(processName)) {
                        // Once a name matches, the result depends only on that entry's pid, and
                        // the loop stops.
                        isCurrent = runningAppProcessInfo.pid == myPid;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        return isCurrent;
    }
}
