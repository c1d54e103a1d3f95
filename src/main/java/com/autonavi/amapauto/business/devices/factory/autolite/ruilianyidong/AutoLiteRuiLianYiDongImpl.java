/*
 * Device profile for one channel. Its constructor sets fixed landscape, wide-landscape and
 * side-view sizes, and the class answers several boolean keys itself. Key 15119 is decided by the
 * rmt_split_screen system setting. The class returns itself as the real channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruilianyidong;

import android.content.Context;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010162001")
public class AutoLiteRuiLianYiDongImpl extends DefaultAutoLiteImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 200;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 200;
    public static final int FLAG_DYSMORPHISM = 3;
    public static final int FLAG_LARGE_SCREEN = 2;
    public static final String KEY_RMT_SPLIT_SCREEN = "rmt_split_screen";
    private static final int LANDSCAPE_HEIGHT = 400;
    private static final int LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int LANDSCAPE_WIDE_WIDTH = 1200;
    private static final int LANDSCAPE_WIDTH = 600;

    public AutoLiteRuiLianYiDongImpl(Context context) {
        super(context);
        this.deviceScreenInfo.setLandscapeWidth(600);
        this.deviceScreenInfo.setLandscapeHeight(400);
        this.deviceScreenInfo.setLandscapeWideWidth(1200);
        this.deviceScreenInfo.setLandscapeWideHeight(400);
        this.deviceScreenInfo.setDysmorphismLeftViewWidth(200);
        this.deviceScreenInfo.setDysmorphismRightViewWidth(200);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType != 15102) {
            if (keyType != 15119) {
                if (keyType != 15122) {
                    // Key 15134 returns false and 18093 returns true, alongside 15102 and 15122,
                    // which are also true; any other key goes to the parent.
                    return keyType != 15134 ? keyType != 18093 ? super.getBooleanValue(keyType) : true : false;
                }
                return true;
            }
            // The setting defaults to 2 (FLAG_LARGE_SCREEN) when absent, so only an explicit 3
            // (FLAG_DYSMORPHISM) makes the key true.
            return Settings.System.getInt(this.mContext.getContentResolver(), KEY_RMT_SPLIT_SCREEN, 2) == 3;
        }
        return true;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
