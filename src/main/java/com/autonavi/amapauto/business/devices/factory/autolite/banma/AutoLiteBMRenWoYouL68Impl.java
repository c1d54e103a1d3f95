/*
 * AutoLiteBanMaImpl variant with fixed map and side-panel sizes, 195 + 1171 + 234 = 1600 across at
 * 400 high. It forces properties 15102 and 15134 true, and the full-screen lifecycle and all other
 * ids come from the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010085037")
public class AutoLiteBMRenWoYouL68Impl extends AutoLiteBanMaImpl {
    private static final int LANDSCAPE_WIDE_WIDTH = 1171;
    private static final int LANDSCAPE_WIDE_HEIGHT = 400;
    private static final int DYSMORPHISM_LEFT_WIDTH = 195;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 234;

    public AutoLiteBMRenWoYouL68Impl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int propertyId) {
        switch (propertyId) {
            // The parent's onActivityStart checks 15102 through this override, so the full-screen
            // flag is written true on every activity start.
            case 15102:
                return true;
            case 15134:
                return true;
            default:
                break;
        }
        return super.getBooleanValue(propertyId);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
