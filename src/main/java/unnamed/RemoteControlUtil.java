package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import com.autonavi.common.CC;
import com.autonavi.framework.widget.ProgressDlg;

/**
 * Helpers of the remote-control pages.
 */
public final class RemoteControlUtil {

    private RemoteControlUtil() {
    }

    /** Closes the page's progress dialog when it is showing and the page's activity is alive. */
    public static void dismissProgressDlg(ProgressDlg dlg, Fragment fragment) {
        if (dlg == null || !dlg.isShowing()) {
            return;
        }
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dlg.dismiss();
    }

    /** An iPhone links over Wi-Fi, so it is supported when this unit has Wi-Fi. */
    public static boolean isIphoneSupported() {
        Context context = CC.getApplication();
        if (context == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }
}
