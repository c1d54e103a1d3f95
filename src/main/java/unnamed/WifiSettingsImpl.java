/*
 * Opens a Wi-Fi settings screen when property 10001 is queried as a boolean, then answers from the
 * base channel.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

public class WifiSettingsImpl extends AutoLiteChannel {
    public WifiSettingsImpl() {
        Logger2.log("AutoLiteCheLiZiImpl", "AutoLiteCheLiZiImpl");
    }

    @Override
    public boolean getBooleanValue(int property) {
        // The launch is only a side effect. For 10001, as for every other property, the returned
        // value comes from super.
        if (property == 10001) {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.setPackage("com.cneeds.gosmart.setting");
            intent.addCategory("android.intent.category.DEFAULT");
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity
            // from the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                JNIContext.getInstance().getApplication().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(JNIContext.getInstance().getApplication(), "应用不存在", Toast.LENGTH_SHORT).show();
            }
        }
        return super.getBooleanValue(property);
    }
}
