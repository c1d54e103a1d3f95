/*
 * Channel settings whose string answers for keys 18069 and 18107 depend on the channel id that
 * ChannelIdProvider returns at call time. It also forces three boolean keys true. The annotation
 * carries the same id, but the check is repeated on every call, so any other runtime id selects
 * the second pair of strings.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.guanwang;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

import unnamed.ChannelIdProvider;

@ChannelAnnotation(value = "C08010001001")
public class AutoLiteGuanWangImpl extends DefaultAutoLiteImpl {

    public AutoLiteGuanWangImpl(Context context) {
        super(context);
    }

    @Override
    public String getStringValue(int channelValue) {
        switch (channelValue) {
            case 18069:
                // The comparison ignores case, and calling equalsIgnoreCase on the literal means a
                // null id does not throw; a null id simply takes the else branch. For example, any
                // other id yields AutoLite_SHIPEI.
                if ("C08010001001".equalsIgnoreCase(ChannelIdProvider.getChannelId())) {
                    Logger.logDebug("TbtAccount", "GuanWang TBT accout");
                    return "Amap_AutoLite";
                } else {
                    Logger.logDebug("TbtAccount", "AutoLite TBT accout");
                    return "AutoLite_SHIPEI";
                }
            case 18107:
                // Uses the same id test as above and picks the paired shorter name for key 18107.
                if ("C08010001001".equalsIgnoreCase(ChannelIdProvider.getChannelId())) {
                    Logger.logDebug("TbtAccount", "GuanWang TBT accout");
                    return "AutoLite";
                } else {
                    Logger.logDebug("TbtAccount", "AutoLite TBT accout");
                    return "SHIPEI";
                }
            default:
                return super.getStringValue(channelValue);
        }
    }

    @Override
    public boolean getBooleanValue(int channelValue) {
        // Keys 11006, 12036 and 18064 are fixed true; all others go to DefaultAutoLiteImpl.
        switch (channelValue) {
            case 11006:
                return true;

            case 12036:
                return true;

            case 18064:
                return true;
            default:
                return super.getBooleanValue(channelValue);
        }
    }
}
