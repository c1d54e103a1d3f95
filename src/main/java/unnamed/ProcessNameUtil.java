/*
 * Finds the current process name by matching this process id against the running-process list, and
 * extracts the suffix after the separator.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public abstract class ProcessNameUtil {
    /**
     * The field is mutable and static, so changing it affects every later getProcessSuffix call.
     */
    public static char processSeparator = ':';

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
            // Returns "no" both when no entry matches and when the list is null.
            return "no";
        }
        return "no";
    }

    public static String getProcessSuffix(Context context) {
        String processName = getCurrentProcessName(context);
        // Only the first separator counts, so "app:a:b" gives ":a:b".
        int separator = processName.indexOf(processSeparator);
        if (separator == -1) {
            return "";
        }
        // The suffix keeps the separator, so "com.example:remote" gives ":remote", and "no" gives
        // "".
        return processName.substring(separator);
    }
}
