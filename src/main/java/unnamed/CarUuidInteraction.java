/*
 * Answers string lookups for key 40003 with the device-wide setting "ca_uuid" and passes every
 * other key to the base class.
 */
package unnamed;

import android.content.ContentResolver;
import android.provider.Settings;

public class CarUuidInteraction extends BaseInteraction {
    public CarUuidInteraction() {
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            case 40003:
                return getUUID();


            default:
                return super.getStringValue(key);
        }
    }

    public String getUUID() {
        // Settings.Global.getString yields null when the setting is absent, and that null is
        // returned as is.
        ContentResolver contentResolver = JNIContext.getInstance().getApplication().getContentResolver();
        String value = Settings.Global.getString(contentResolver, "ca_uuid");
        Logger2.log("SiWeiPickupInteractionImpl", "uuid:{?}", value);
        return value;
    }

}
