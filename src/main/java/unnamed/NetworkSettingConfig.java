/*
 * For key 10001, opens an external settings activity by explicit component and reports true
 * whether or not the launch worked. All other keys go to the base class.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class NetworkSettingConfig extends BaseInteraction {

    @Override
    public boolean getBooleanValue(int key) {
        if (key == 10001) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.hcn.hcnsettings", "com.hcn.hcnsettings.activity.SettingsActivity"));
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                // non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (Exception e) {
                // A missing or failing activity is only logged, and the caller still gets true.
                Logger2.debug(this.tag, "{?} :SampleVendor showNetworkSetting Exception", e);
            }
            return true;
        }
        return super.getBooleanValue(key);
    }
}
