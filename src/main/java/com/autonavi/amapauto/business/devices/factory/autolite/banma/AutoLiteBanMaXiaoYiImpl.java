/*
 * AutoLiteBanMaImpl variant with a 1070x720 landscape size. It turns property 13055 off and gets
 * the map data path from the shared AdapterStorageUtil lookup instead of the parent's volume
 * search. It answers float property 18067 with 1.8 and returns itself as the channel
 * implementation.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

@ChannelAnnotation("C08010085003")
public class AutoLiteBanMaXiaoYiImpl extends AutoLiteBanMaImpl {
    private static final int LANDSCAPE_WIDTH = 1070;
    private static final int LANDSCAPE_HEIGHT = 720;

    public AutoLiteBanMaXiaoYiImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12040:
                return false;
            // Reverses the parent's true for 13055; the 12040 and 18035 answers repeat the
            // parent's values.
            case 13055:
                return false;
            case 18035:
                return true;
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 13060:
                // Uses the adapter config's map data white list when a config exists and null
                // otherwise; this case returns directly, so the parent's 13060 handling is never
                // reached.
                return AdapterStorageUtil.getMapDataPath(mContext, mAdapterConfig != null ? mAdapterConfig.getMapDataWhiteList() : null);
        }
        return super.getStringValue(type);
    }

    @Override
    public float getFloatValue(int type) {
        switch (type) {
            case 18067:
                return 1.8f;
            default:
                break;
        }
        return super.getFloatValue(type);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
