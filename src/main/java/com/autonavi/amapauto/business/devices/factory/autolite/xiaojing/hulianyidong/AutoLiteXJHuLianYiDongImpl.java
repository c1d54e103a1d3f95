/*
 * Serves as the HuLianYiDong channel base. It sets 715 by 320 and 1115 by 320 landscape sizes,
 * turns boolean keys 15122, 11006 and 12036 on, and picks a model-specific subclass from
 * Build.MODEL. The L18 and V76 subclasses run this constructor first and fall back to these keys.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.hulianyidong;

import android.content.Context;
import android.os.Build;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.devices.factory.autolite.xiaojing.AutoLiteXiaoJingImpl;
import com.autonavi.annotaion.ChannelAnnotation;

/**
 * C08010017005
 */
@ChannelAnnotation("C08010017005")
public class AutoLiteXJHuLianYiDongImpl extends AutoLiteXiaoJingImpl {
    public static final String V98 = "HlydV98";
    public static final String V98P = "HlydV98P";
    public static final String V96 = "HlydV96";
    public static final String V98I = "HlydV98I";
    protected static final String V76 = "HlydV9M";
    protected static final String V99 = "HlydV99";
    private static final int LANDSCAPE_WIDTH = 715;
    private static final int LANDSCAPE_HEIGHT = 320;
    private static final int LANDSCAPE_WIDE_WIDTH = 1115;
    private static final int LANDSCAPE_WIDE_HEIGHT = 320;

    public AutoLiteXJHuLianYiDongImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // 根据build model 生成对应的处理逻辑
        // 定制版本
        String deviceModel = Build.MODEL;
        // The constants call equals, so a null model matches no branch and the method returns
        // this.
        if (V98.equals(deviceModel)) {
            // A match builds a fresh subclass from the same mContext and returns whatever that
            // subclass resolves to, instead of this instance.
            return new AutoLiteXJHuLianYiDongV98Impl(mContext).createRealChannelImpl();
        } else if (V99.equals(deviceModel)) {
            return new AutoLiteXJHuLianYiDongV99Impl(mContext).createRealChannelImpl();
        } else if (V76.equals(deviceModel)) {
            // Example: model HlydV9M yields a V76 instance, which returns itself. The result has a
            // 679 by 440 landscape size and the inherited 1115 by 320 wide size.
            return new AutoLiteXJHuLianYiDongV76Impl(mContext).createRealChannelImpl();
        }
        // Unmatched models, including HlydV96, HlydV98P and HlydV98I, keep this base
        // configuration.
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 15122:
                return true;
            case 11006:
                return true;
            case 12036:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }
}
