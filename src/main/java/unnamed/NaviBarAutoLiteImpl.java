/*
 * Ties a navigation-bar status system setting to a query and to activity lifecycle changes.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

public class NaviBarAutoLiteImpl extends AutoLiteChannel {
    public NaviBarAutoLiteImpl() {
        setAgroupDysmorphismInfo(200, 0, 200, 0);
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int type) {
        // Only type 10002 reads the setting; every other type goes to the parent.
        if (type != 10002) {
            return super.getBooleanValue(type);
        }
        // Returns true when the setting equals 2, which also covers the case where it was never
        // written, because the default is 2.
        return Settings.System.getInt(JNIContext.getInstance().getApplication().getContentResolver(), "navi_bar_status", 2) == 2;
    }

    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        // State 3 writes 2 and state 4 writes 1; other states leave the setting as it is.
        if (state == 3) {
            try {
                Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 2);
            } catch (Exception e) {
                // A failed write is logged and is not passed up, so the lifecycle callback still
                // completes.
                Logger2.log("DefaultAutoLiteImpl", "Exception", e);
            }
        } else if (state == 4) {
            try {
                Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 1);
            } catch (Exception e) {
                Logger2.log("DefaultAutoLiteImpl", "Exception", e);
            }
        }
    }
}
