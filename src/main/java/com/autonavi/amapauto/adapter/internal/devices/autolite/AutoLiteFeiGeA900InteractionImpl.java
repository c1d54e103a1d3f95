/*
 * Supplies device-specific answers for one integer code and two boolean codes on top of
 * BaseAutoliteDelegateImpl. Every other code is passed to the base class.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;

import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

public class AutoLiteFeiGeA900InteractionImpl extends BaseAutoliteDelegateImpl {

    public AutoLiteFeiGeA900InteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18012:
                // The inherited mIsAutoVersionOne flag picks the value: 240 when it is set, 260
                // otherwise.
                return mIsAutoVersionOne ? 240 : 260;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 12034:
                return false;
            case 18014:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }
}
