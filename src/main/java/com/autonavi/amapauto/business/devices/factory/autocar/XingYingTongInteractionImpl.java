/*
 * Overrides two lookup methods of DefaultAutoCarImpl for the channel code in its annotation: each
 * listed key gets a fixed answer and every other key falls through to the parent. The class keeps
 * no state of its own.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001045")
public class XingYingTongInteractionImpl extends DefaultAutoCarImpl {

    public XingYingTongInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 12031:
                // Answers this key with the inherited getQuanZhiFps() result instead of the
                // parent's value.
                return getQuanZhiFps();
        }
        return super.getIntValue(key);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 12032:
                return false;
            case 12040:
                return true;
            case 12046:
                return true;
            case 12047:
                return true;
            case 18007:
                return true;
            case 18021:
                return true;
            case 18022:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
