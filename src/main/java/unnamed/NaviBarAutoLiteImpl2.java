/*
 * Keeps the system setting navi_bar_status in step with the activity lifecycle and reports it.
 * Lifecycle state 3 writes 2 and state 4 writes 1; other states leave it alone. Boolean key 10002
 * reads the setting back and is true only when it holds 2.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

public class NaviBarAutoLiteImpl2 extends RmtOperHelper {
    public NaviBarAutoLiteImpl2() {
        setAgroupDysmorphismInfo(250, 0, 250, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key == 10002) {
            try {
                // An absent setting defaults to 2 and so reads as true; if reading throws, the
                // exception is logged and the base class answers instead.
                return Settings.System.getInt(JNIContext.getInstance().getApplication().getContentResolver(), "navi_bar_status", 2) == 2;
            } catch (Exception e) {
                Logger2.log("DefaultAutoLiteImpl", "Exception", e);
            }
        }
        return super.getBooleanValue(key);
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        // Write failures are only logged, so the lifecycle callback never fails because of the
        // setting.
        if (state != 3) {
            if (state == 4) {
                try {
                    Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 1);
                } catch (Exception e) {
                    Logger2.log("DefaultAutoLiteImpl", "Exception", e);
                }
            }
        } else {
            try {
                Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 2);
            } catch (Exception e) {
                Logger2.log("DefaultAutoLiteImpl", "Exception", e);
            }
        }
    }
}
