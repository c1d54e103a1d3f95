/*
 * Overrides one integer code with a location mode constant and maps satellite type numbers onto
 * GPS or BeiDou, deferring everything else to the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import unnamed.LocationConstants;

public class AutoLiteHeBuInteractionImpl extends BaseAutoliteDelegateImpl {
    public AutoLiteHeBuInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 17009:
                return LocationConstants.LOCATION_MODE;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public int getSatelliteType(int type) {
        // Only values strictly between 200 and 300 map to BeiDou: 250 gives BeiDou, while 200 and
        // 300 both give GPS.
        return type <= 200 || type >= 300 ? LocationConstants.SATELLITE_TYPE_GPS : LocationConstants.SATELLITE_TYPE_BEIDOU;
    }
}
