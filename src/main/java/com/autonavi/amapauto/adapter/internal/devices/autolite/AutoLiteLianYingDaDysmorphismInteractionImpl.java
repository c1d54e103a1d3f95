/*
 * Specializes AutoLiteLianYingDaInteractionImpl and keeps its constructor-time screen
 * classification. It answers several codes with fixed values whatever the parent's private
 * dysmorphic flag says.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;

public class AutoLiteLianYingDaDysmorphismInteractionImpl extends AutoLiteLianYingDaInteractionImpl {

    public AutoLiteLianYingDaDysmorphismInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18012:
                // Fixed at 170, the value the parent returns only when it has detected a
                // dysmorphic unit.
                return 170;
            case 15100:
            case 15101:
                return 250;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        boolean result;
        switch (type) {
            // These three codes are forced true here, whereas the parent makes them depend on its
            // own detection.
            case 12029:
                result = true;
                break;
            case 15102:
                result = true;
                break;
            case 18014:
                result = true;
                break;
            default:
                result = super.getBooleanValue(type);
                break;
        }
        return result;
    }
}
