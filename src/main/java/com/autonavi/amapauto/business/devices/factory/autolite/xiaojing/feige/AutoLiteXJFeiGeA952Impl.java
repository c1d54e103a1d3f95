/*
 * Defines a FeiGe channel that keeps the parent's landscape sizes and sets both dysmorphism view
 * widths to 248, overwriting whatever the parent constructor left there.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.feige;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * 全双区机
 * C08010017017
 */
@ChannelAnnotation("C08010017017")
public class AutoLiteXJFeiGeA952Impl extends AutoLiteXJFeiGeImpl {

    private static final int DYSMORPHISM_LEFT_WIDTH = 248;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 248;

    public AutoLiteXJFeiGeA952Impl(Context context) {
        super(context);
        // 部分双区车机 荧屏导航显示位置偏移
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Only key 18032 is pinned to false here. Key 15122 still reaches AutoLiteXJFeiGeImpl
        // through the default branch and comes back true.
        switch (key) {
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
