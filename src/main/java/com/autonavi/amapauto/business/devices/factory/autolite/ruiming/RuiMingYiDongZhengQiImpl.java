/*
 * Device profile for one channel, with fixed landscape and side-view sizes set in the constructor.
 * getBooleanValue answers key 15119 from the screen_scale system setting through isDysmorphism and
 * forces keys 15102 and 15122 to true. It leaves the rest to the parent, and the class is its own
 * real channel implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruiming;

import android.content.Context;
import android.provider.Settings;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010163001")
public class RuiMingYiDongZhengQiImpl extends DefaultAutoLiteImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 200;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 200;
    public static final String FLAG_DYSMORPHISM = "full";
    public static final String KEY_SCREEN_SCALE = "screen_scale";
    private static final int LANDSCAPE_HEIGHT = 400;
    private static final int LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int LANDSCAPE_WIDE_WIDTH = 1200;
    private static final int LANDSCAPE_WIDTH = 600;

    public RuiMingYiDongZhengQiImpl(Context context) {
        super(context);
        this.deviceScreenInfo.setLandscapeWidth(600);
        this.deviceScreenInfo.setLandscapeHeight(400);
        this.deviceScreenInfo.setLandscapeWideWidth(1200);
        this.deviceScreenInfo.setLandscapeWideHeight(400);
        this.deviceScreenInfo.setDysmorphismLeftViewWidth(200);
        this.deviceScreenInfo.setDysmorphismRightViewWidth(200);
    }

    private boolean isDysmorphism() {
        // The comparison with "full" ignores case, so "FULL" also matches; an absent setting reads
        // as null, which equalsIgnoreCase rejects, giving false.
        return "full".equalsIgnoreCase(Settings.System.getString(this.mContext.getContentResolver(), KEY_SCREEN_SCALE));
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType != 15102) {
            if (keyType != 15119) {
                return keyType != 15122 ? super.getBooleanValue(keyType) : true;
            }
            return isDysmorphism();
        }
        return true;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
