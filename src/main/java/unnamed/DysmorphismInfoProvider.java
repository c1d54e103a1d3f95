/*
 * Works out the screen-shape (dysmorphism) insets once, taking the first usable source among
 * system info, a four-value function config string and four channel values. It falls back to an
 * empty default, so info is never null after construction. It also records the physical display
 * size, and isInDysmorphismState compares that size with the app's current screen size to tell
 * whether the shape info applies right now. One shared instance is created through the holder.
 */
package unnamed;

import android.text.TextUtils;

public class DysmorphismInfoProvider {
    public static String TAG = "DysmorphismInfoProvider";
    public DysmorphismInfo info;
    public int deviceWidth;
    public int deviceHeight;

    /**
     * Both steps read other singletons, so those must be usable before the first getInstance call.
     */
    public DysmorphismInfoProvider() {
        this.loadInfo();
        this.readDeviceSize();
    }

    public static DysmorphismInfoProvider getInstance() {
        return DysmorphismInfoProvider.InstanceHolder.get();
    }

    /**
     * Returns def whenever parsing fails, including for null, empty or padded text: "12" gives 12,
     * while "" or " 12" gives def.
     */
    public static int convert2Int(String text, int def) {
        int result = def;

        try {
            result = Integer.valueOf(text);
        } catch (Exception e) {
            Logger2.error(TAG, "convert2Int exception:", e);
        }

        return result;
    }

    public final void readDeviceSize() {
        // Read only once here, so a later change of display size is not seen by
        // isInDysmorphismState.
        this.deviceWidth = DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayWidth();
        this.deviceHeight = DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).getDisplayHeight();
        Logger2.debug(TAG, "deviceWidth = {?}, deviceHeight = {?}", new Object[]{this.deviceWidth, this.deviceHeight});
    }

    // Order of sources: system, function config ("left,top,right,bottom"-style 4 values), channel config.
    public final void loadInfo() {
        DysmorphismInfo systemInfo = ChannelManager.getInstance().getSystemDysmorphismInfo();
        if (systemInfo != null && systemInfo.isDysmorphism()) {
            this.info = new DysmorphismInfo(systemInfo);
            Logger2.debug(TAG, "read DysmorphismInfo from system, info:{?}", new Object[]{this.info});
        } else {
            String funcInfoConfig = ConfigManager2.getInstance().getString(ConfigManager2.dysmorphismInfoKey, "");
            if (!TextUtils.isEmpty(funcInfoConfig)) {
                Logger2.debug(TAG, "read DysmorphismInfo from funcConfig config:{?}", new Object[]{funcInfoConfig});
                // The -1 limit keeps trailing empty fields, so "1,2,3," yields four parts with the
                // last parsed as 0, while "1,2,3" yields three and is rejected.
                String[] dysmorphismInfoArray = funcInfoConfig.split(",", -1);
                if (dysmorphismInfoArray.length == 4) {
                    this.info = new DysmorphismInfo(convert2Int(dysmorphismInfoArray[0], 0), convert2Int(dysmorphismInfoArray[1], 0), convert2Int(dysmorphismInfoArray[2], 0), convert2Int(dysmorphismInfoArray[3], 0));
                    // Four parsed values that do not form a shape fall through to the channel
                    // values instead of being kept.
                    if (this.info.isDysmorphism()) {
                        Logger2.debug(TAG, "read DysmorphismInfo from funcConfig, info:{?}", new Object[]{this.info});
                        return;
                    }
                } else {
                    Logger2.debug(TAG, "read DysmorphismInfo from funcConfig error");
                }
            }

            // Channel keys 30001 to 30004 fill the four constructor slots in the same order as the
            // config values.
            this.info = new DysmorphismInfo(ChannelManager.getInstance().getIntValue(30001), ChannelManager.getInstance().getIntValue(30002), ChannelManager.getInstance().getIntValue(30003), ChannelManager.getInstance().getIntValue(30004));
            if (this.info.isDysmorphism()) {
                Logger2.debug(TAG, "read DysmorphismInfo from Channel, info:{?}", new Object[]{this.info});
            } else {
                this.info = new DysmorphismInfo();
                Logger2.debug(TAG, "no config DysmorphismInfo");
            }
        }
    }

    public DysmorphismInfo getInfo() {
        return this.info;
    }

    public boolean isInDysmorphismState() {
        boolean isInState = false;
        if (this.info.isDysmorphism()) {
            int appWidth = JNIContext.getInstance().getScreenWidth();
            int appHeight = JNIContext.getInstance().getScreenHeight();
            // Only an exact match counts: an app screen of 1920x720 on a 1920x720 display is in
            // the state, but 1920x700 is not.
            if (appWidth == this.deviceWidth && appHeight == this.deviceHeight) {
                isInState = true;
            } else {
                isInState = false;
            }

            Logger2.debug(TAG, "appWidth={?}, appHeight={?}, screenWidth={?},screenHeight={?}", new Object[]{appWidth, appHeight, this.deviceWidth, this.deviceHeight});
        }

        Logger2.debug(TAG, "isDysmorphism={?}, isInDysmorphismState={?}", new Object[]{this.info.isDysmorphism(), isInState});
        return isInState;
    }

    public abstract static class InstanceHolder {
        public static final DysmorphismInfoProvider instance = new DysmorphismInfoProvider();

        public static DysmorphismInfoProvider get() {
            return instance;
        }
    }
}
