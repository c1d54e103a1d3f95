/*
 * Defines a FeiGe channel that keeps the parent's 854 by 480 and 1424 by 480 landscape sizes. It
 * only sets both dysmorphism view widths to 150 and resolves to itself as the real channel.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

public class AutoLiteXJFeiGeA950Impl extends AutoLiteXJFeiGeImpl{

    private static final int DYSMORPHISM_LEFT_WIDTH = 150;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 150;

    public AutoLiteXJFeiGeA950Impl(Context context) {
        super(context);
        // 部分双区车机 荧屏导航显示位置偏移
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Keys 15122 and 18032 return the same values as in AutoLiteXJFeiGeImpl, but they stay
        // fixed here even if the parent's answers change.
        switch (key) {
            case 15122:
                return true;
            case 18032:
                return false;
                default:
               return super.getBooleanValue(key);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
