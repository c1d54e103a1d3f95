/*
 * Command delegate that answers two boolean keys with true; one of them also broadcasts a request
 * to open a settings page.
 */
package unnamed;

import android.content.Intent;

public class WirelessSettingsDelegate extends DefaultBaseCommand {
    public WirelessSettingsDelegate() {
        Logger2.log("DefaultAutoLiteImpl", "AutoLiteXJYDCMS2Impl");
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key == 10001) {
            final Intent intent = new Intent("action_switch_settings_page");
            intent.putExtra("extra_page", "无线网络");
            // Needs JNIContext to hold an activity when called.
            JNIContext.getInstance().getActivity().sendBroadcast(intent);
            return true;
        } else if (key != 10009) {
            return super.getBooleanValue(key);
        } else {
            return true;
        }
    }
}
