/*
 * Links the system setting navi_bar_status to activity lifecycle changes: a resume writes 2 and a
 * pause writes 1, and key 10002 reads as true while the stored value is 2.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

public abstract class NaviBarStatusChannel extends OperatorChannel{
    @Override
    public boolean getBooleanValue(int key) {
        boolean fallback = false;
        // A missing setting reads as the default 2 and so gives true. A read error is logged and
        // the key falls through to the superclass.
        if(key == 10002) {
            try {
                return Settings.System.getInt(JNIContext.getInstance().getApplication().getContentResolver(), "navi_bar_status", 2) == 2 ? true : fallback;
            } catch (Exception e) {
                Logger2.log("AutoLiteLianYingDaDysmorphismImpl", "Exception", e);
            }
        }
        return super.getBooleanValue(key);
    }
    @Override
    public void onActivityLifecycleChanged(Activity activity, int state) {
        super.onActivityLifecycleChanged(activity, state);
        // Only codes 3 and 4, the codes that stateName calls resumed and paused, write the
        // setting; a write error is logged and skipped.
        switch (state) {
            case 3:
                try {
                    Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 2);
                } catch (Exception e) {
                    Logger2.log("AutoLiteLianYingDaDysmorphismImpl", "Exception", e);
                }
                break;
            case 4:
                try {
                    Settings.System.putInt(activity.getContentResolver(), "navi_bar_status", 1);
                } catch (Exception e) {
                    Logger2.log("AutoLiteLianYingDaDysmorphismImpl", "Exception", e);
                }
                break;
        }

    }

}
