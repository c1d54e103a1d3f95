/*
 * Handles control 10001 by opening the wireless settings category screen and reporting true; if
 * that start throws, it opens the Wi-Fi settings screen instead. Any other control is passed to
 * the base class.
 */
package unnamed;

import android.content.Intent;

public class OpenWirelessSettings extends BaseInteraction {

    public OpenWirelessSettings() {
        super();
    }

    @Override
    public boolean getBooleanValue(int control) {
        boolean res;

        switch (control) {
            case 10001:
                res = true;

                try {
                    Intent intent = new Intent(
                            "com.android.settings.category.wireless");
                    // The new-task flag lets the start work from a context that is not an
                    // activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(
                            "android.settings.WIFI_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;

            default:
                res = super.getBooleanValue(control);
                break;
        }
        return res;
    }
}
