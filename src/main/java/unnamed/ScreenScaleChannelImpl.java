/*
 * Channel implementation with agroup dysmorphism info 200, 0, 200, 0. Its boolean key 10002
 * reflects the system screen_scale setting, and every other key defers to DefaultBaseCommand.
 */
package unnamed;

import android.provider.Settings;

public class ScreenScaleChannelImpl extends DefaultBaseCommand {
    public ScreenScaleChannelImpl() {
        Logger2.log("DefaultAutoLiteImpl", "AutoLiteFJYDCME1Impl");
        setAgroupDysmorphismInfo(200, 0, 200, 0);
    }

    public DefaultBaseCommand getSelf() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10002) {
            return super.getBooleanValue(key);
        }
        String scale = Settings.System.getString(JNIContext.getInstance().getContext().getContentResolver(), "screen_scale");
        Logger2.log("DefaultAutoLiteImpl", "[AutoLiteRuiMingYiDongZhengQiImpl] scale:{?}", scale);
        // True only for "full" in any letter case; a missing setting gives null, which
        // equalsIgnoreCase treats as false.
        return "full".equalsIgnoreCase(scale);
    }
}
