/*
 * Answers boolean query key 10003 with whether Build.MANUFACTURER is exactly "HUAWEI",
 * case-sensitive; every other key goes to BaseInteraction.
 */
package unnamed;

import android.os.Build;

public class HuaweiCompatibility extends BaseInteraction {
    public final boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        Logger.debug(this.tag, "checkDevice MANUFACTURER = {?}", manufacturer);
        return manufacturer.equals("HUAWEI");
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10003)
            return super.getBooleanValue(key);
        return isHuaweiDevice();
    }
}
