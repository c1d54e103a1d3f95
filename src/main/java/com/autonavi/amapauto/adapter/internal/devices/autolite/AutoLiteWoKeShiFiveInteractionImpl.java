/*
 * Overrides two lookups of the base autolite delegate for one device: boolean code 12046 always
 * returns true and int code 17009 returns the default satellite type. Every other code is answered
 * by the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import unnamed.LocationConstants;

public class AutoLiteWoKeShiFiveInteractionImpl extends BaseAutoliteDelegateImpl {

    public AutoLiteWoKeShiFiveInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean value = true;
        switch (type) {
            case 12046:
                value = true;
                break;
            default:
                value = super.getBooleanValue(type);
                break;
        }
        return value;
    }

    @Override
    public int getIntValue(int type) {
        int value = 0;
        switch (type) {
            case 17009:
                value = LocationConstants.SATELLITE_TYPE_DEFAULT;
                break;
            default:
                value = super.getIntValue(type);
                break;
        }
        return value;
    }
}
