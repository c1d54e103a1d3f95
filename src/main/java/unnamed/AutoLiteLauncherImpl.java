/*
 * Handles boolean key 10001 by broadcasting a start-app intent with app type 1011 and reporting
 * true; every other boolean key is answered by the base class.
 */
package unnamed;

import android.content.Intent;

public class AutoLiteLauncherImpl extends DefaultBaseCommand {
    public AutoLiteLauncherImpl() {
        Logger2.log("AutoLite360Impl", "AutoLite360Impl()");
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key == 10001) {
            try {
                Logger2.log("AutoLite360Impl", "SHOW_NETWORK_SETTING");
                Intent intent = new Intent("com.caros.launcher.action.START_APP");
                intent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
                JNIContext.getInstance().getApplication().sendBroadcast(intent);
            } catch (Exception e) {
                Logger2.log("AutoLite360Impl", "SHOW_NETWORK_SETTING {?}", e);
            }
            return true;
        } else {
            return super.getBooleanValue(key);
        }
    }
}
