/*
 * Device profile for one channel that forces two boolean ids to true and returns the shared
 * default constant for int id 17009. It also maps any satellite type to one of two constants by a
 * threshold of 150, and leaves string lookups to DefaultAutoCarImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation("C04010001043")
public class DingWeiInteractionImpl extends DefaultAutoCarImpl {
    public static final String CUSTOMID_PATH = "dingwei.properties";

    public DingWeiInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // 12064 and 18026 are forced true; other ids are inherited.
        switch (attrId) {
            case 12064:
                result = true;
                break;
            case 18026:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }

    @Override
    public String getStringValue(int prorityId) {
        // Only delegates, so string ids behave as in DefaultAutoCarImpl.
        return super.getStringValue(prorityId);
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            case 17009:
                // Id 17009 returns the shared default int constant instead of the parent's value.
                value = ChannelValueConstants.DEFAULT_INT_VALUE;
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }

    @Override
    public int getSatelliteType(int satelliteType) {
        // Any value below 150 becomes SATELLITE_TYPE_LOW and anything from 150 up becomes HIGH;
        // for example, 149 maps to low and 150 to high.
        if (satelliteType < 150) {
            satelliteType = ChannelValueConstants.SATELLITE_TYPE_LOW;
        } else {
            satelliteType = ChannelValueConstants.SATELLITE_TYPE_HIGH;
        }
        return satelliteType;
    }
}
