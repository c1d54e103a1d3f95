/*
 * Channel implementation that serves as its own real channel and, on lifecycle types 1 and 3,
 * hides the navigation bar of the activity's window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class JiangHuaiS811Impl extends CarChannelImpl {
    @Override
    public CarServiceApi createRealChannelImpl() {
        Logger.debug("JiangHuaiS811Impl", "createRealChannelImpl JiangHuaiS811Impl");
        return this;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int type) {
        super.onActivityLifecycleChanged(activity, type);
        if (type == 3 || type == 1) {
            // ORing keeps the decor view's existing visibility flags; the parameter is reused to
            // hold the combined value for the log.
            type = activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            activity.getWindow().getDecorView().setSystemUiVisibility(type);
            Logger.debug("JiangHuaiS811Impl", "setSystemUiVisibility 0x{?}", Integer.toHexString(type));
        }
    }
}
