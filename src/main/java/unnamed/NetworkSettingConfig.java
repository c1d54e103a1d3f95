package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class NetworkSettingConfig extends BaseInteraction {

    @Override
    public boolean getBooleanValue(int key) {
        // Key 10001 opens the network settings screen and always returns true, even if the launch
        // throws.
        if (key == 10001) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.hcn.hcnsettings", "com.hcn.hcnsettings.activity.SettingsActivity"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, required to start an activity from a
                // non-activity context.
                intent.setFlags(268435456);
                this.context.startActivity(intent);
            } catch (Exception e) {
                Logger2.debug(this.tag, "{?} :SampleVendor showNetworkSetting Exception", e);
            }
            return true;
        }
        return super.getBooleanValue(key);
    }
}
