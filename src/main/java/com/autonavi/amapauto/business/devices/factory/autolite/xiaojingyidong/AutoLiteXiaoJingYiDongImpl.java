/*
 * Device settings for this channel, looked up by numeric key: a few boolean keys and one int key
 * get fixed answers, and every other key falls through to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojingyidong;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;

import unnamed.ChannelValueConstants;

public class AutoLiteXiaoJingYiDongImpl extends DefaultAutoLiteImpl {
    public AutoLiteXiaoJingYiDongImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 15122:
                return true;

            case 19001:
                return true;

            case 19002:
                return true;

            case 19004:
                return false;

            case 19005:
                return false;


            // Unlisted keys use DefaultAutoLiteImpl's value, unless a subclass has already
            // answered them before calling up to this method.
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public int getIntValue(int keyType) {
        switch (keyType) {
            case 17009:
                // Key 17009 takes its value from ChannelValueConstants instead of the default
                // implementation's value.
                return ChannelValueConstants.VALUE;

            default:
                return super.getIntValue(keyType);
        }
    }
}
