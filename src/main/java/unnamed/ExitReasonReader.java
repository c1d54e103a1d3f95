/*
 * Looks up the most recent recorded exit of this app's own package through ActivityManager and
 * returns its reason code. The result is 0 when the platform is older than Android 11 (API 30),
 * when the service is unavailable, or when the record found has no positive reason.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ExitReasonReader {

    public Context context;
    public ExitReasonReader(Context context) {
        this.context = context;
    }

    public int getExitReason() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // A pid of 0 matches any process of the package, and a maximum of 1 limits the
                // list to the newest record.
                List<ApplicationExitInfo> exitList = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, 1); //获取最近一条退出信息
                for (ApplicationExitInfo info : exitList) {
                    // 跳过未知的退出原因
                    if (info.getReason() <= 0) {
                        continue;
                    }
                    Logger2.log("AutoExitTrace", "Exit Reason:" + info.toString());
                    // The raw ApplicationExitInfo reason constant is returned, so callers compare
                    // it against the REASON_ values.
                    return info.getReason();
                }
            }
        }
        return 0;
    }


}
