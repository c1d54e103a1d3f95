/*
 * Overrides string lookup so that key 15111 is answered by getDeviceCustomer, given the
 * incremental build version and a properties file name; any other key falls back to the parent
 * lookup.
 */
package unnamed;

import android.text.TextUtils;

public class CustomerPropertyProvider extends AutoLiteChannel {
    public CustomerPropertyProvider() {
    }

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            String customerName = "examplevendor";
            String fileName = customerName + ".properties";
            String osVersion = SystemPropertiesReflect.getProperty("ro.build.version.incremental");
            String deviceCustomer = this.getDeviceCustomer(osVersion, '-', 0, fileName);
            // TextUtils.isEmpty covers both null and "", so a missing value falls through to the
            // parent lookup.
            if (!TextUtils.isEmpty(deviceCustomer)) {
                return deviceCustomer;
            }
        }

        return super.getStringValue(key);
    }
}
