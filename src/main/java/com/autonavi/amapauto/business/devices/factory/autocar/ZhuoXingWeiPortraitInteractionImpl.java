/*
 * Overrides satellite-type, int and boolean queries for the five channel codes that share this
 * class; unlisted keys go to DefaultAutoCarImpl. One boolean query also calls callSystemLauncher()
 * before answering, so reading that key has a side effect.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation({"C04010001113", "C04010001121", "C04010001120", "C04010047002", "C04010047001"})
public class ZhuoXingWeiPortraitInteractionImpl extends DefaultAutoCarImpl {

    public ZhuoXingWeiPortraitInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getSatelliteType(int satelliteNum) {
        int satelliteType = ChannelValueConstants.SATELLITE_TYPE_DEFAULT;
        // satellite numbers 201..230 map to the secondary satellite type
        if (satelliteNum > 200 && satelliteNum < 231) {
            satelliteType = ChannelValueConstants.SATELLITE_TYPE_SECONDARY;
        }
        return satelliteType;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 12031:
                return getQuanZhiFps();
            case 17009:
                // Int key 17009 reports ChannelValueConstants.PORTRAIT_MODE for these channels
                // rather than the parent's value.
                return ChannelValueConstants.PORTRAIT_MODE;
        }
        return super.getIntValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 12032:
                return false;
            case 17014:
                return true;
            case 18035:
                return true;
            case 15110:
                // Runs on every query of 15110, so callers must treat reading this key as an
                // action, not a pure lookup.
                callSystemLauncher();
                return true;
            case 18044:
                return true;
            case 12046:
                return false;
            case 11020:
                return false;
        }
        return super.getBooleanValue(key);
    }
}
