/*
 * Extends the base interaction so that key 10001 opens a vendor Wi-Fi settings screen through a
 * custom action with an extra. Every other key is answered by the base class.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * wifi设置可以扩展
 *
 */
public class WifiSettingsProvider extends BaseInteraction {
    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 10001:
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.leeco.settings");
                    Bundle bundle = new Bundle();
                    bundle.putString("letv_setting_action", "letv_setting_wifi");
                    // NEW_TASK is required because the activity is started from the application
                    // rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    JNIContext.getInstance().getApplication().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when startActivity threw, since the exception is only printed.
                return true;
        }
        return super.getBooleanValue(key);
    }

}
