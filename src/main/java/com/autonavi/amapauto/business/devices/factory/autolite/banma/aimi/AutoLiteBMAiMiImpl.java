/*
 * Configures the AiMi channels of the BanMa family. The constructor fixes the dysmorphism
 * side-view widths on the shared deviceScreenInfo, and getBooleanValue forces four keys to true
 * before handing other keys to AutoLiteBanMaImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma.aimi;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.banma.AutoLiteBanMaImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation(value = {"C08010085039", "C08010085040", "C08010085041", "C08010085042"})
public class AutoLiteBMAiMiImpl extends AutoLiteBanMaImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 194;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 236;

    public AutoLiteBMAiMiImpl(Context context) {
        super(context);
        // Must run after super(context), which supplies deviceScreenInfo; left is 194 and right is
        // 236, the same values as the two constants.
        this.deviceScreenInfo.setDysmorphismLeftViewWidth(194);
        this.deviceScreenInfo.setDysmorphismRightViewWidth(236);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 12040) {
            return true;
        }
        if (keyType == 15102) {
            return true;
        }
        if (keyType == 15122) {
            return true;
        }
        // Keys 12040, 15102, 15122 and 15134 each yield true; any other key is answered by the
        // parent.
        return keyType != 15134 ? super.getBooleanValue(keyType) : true;
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
