/*
 * Customer-specific command set. The channel is chosen from a customer string, and key 15111 reads
 * that string from the build display name. Boolean key 10001 is answered by broadcasting an
 * offline voice command instead of asking the superclass.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class CustomerAutoLiteImpl extends DefaultBaseCommand {
    private static final String TAG = "DefaultAutoLiteImpl";

    public CustomerAutoLiteImpl() {
        Logger2.log(TAG, "AutoLiteYunZhiYiLianImpl");
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        // getStringValue(15111) is resolved before the factory runs, so the customer derived from
        // Build.DISPLAY decides which channel comes back.
        return ChannelFactory.selectChannel(getStringValue(15111), this);
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        // Key 10001 always answers true once the broadcast is sent; the superclass is never asked
        // for it.
        Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
        intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE", 22);
        JNIContext.getInstance().getApplication().sendBroadcast(intent);
        return true;
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public String getStringValue(int key) {
        if (key == 15111) {
            String deviceCustomer = getDeviceCustomer(Build.DISPLAY, '_', 0, "yunzhiyilian.properties");
            Logger2.log(TAG, "customer:{?}", deviceCustomer);
            // TextUtils.isEmpty covers both null and "", so either result falls through to the
            // superclass lookup for the same key.
            if (!TextUtils.isEmpty(deviceCustomer)) {
                return deviceCustomer;
            }
        }
        return super.getStringValue(key);
    }
}
