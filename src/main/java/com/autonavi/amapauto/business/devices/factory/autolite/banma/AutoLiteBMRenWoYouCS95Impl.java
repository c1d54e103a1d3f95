/*
 * AutoLiteBanMaImpl variant that fixes the odd-shape side panels at 195 left and 234 right without
 * touching the landscape sizes. It forces properties 15102, 15122, 15134 and 18044 true and passes
 * other ids to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010085038")
public class AutoLiteBMRenWoYouCS95Impl extends AutoLiteBanMaImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 195;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 234;

    public AutoLiteBMRenWoYouCS95Impl(Context context) {
        super(context);
        // Set after super() so these widths replace any the parent chain assigned.
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int propertyId) {
        switch (propertyId) {
            case 15102:
                // The parent's onActivityStart and onActivityStop read 15102 through this
                // override. So this device sets the system full-screen flag on every start and
                // clears it when the recorded activity stops.
                return true;
            case 15122:
                return true;
            case 15134:
                return true;
            case 18044:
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
