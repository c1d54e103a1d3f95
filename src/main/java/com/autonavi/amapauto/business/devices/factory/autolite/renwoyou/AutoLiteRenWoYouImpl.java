/*
 * Answers ids 18044 and 15122 with true and passes every other id to the parent.
 * createRealChannelImpl reads the "rmt_oper" system setting and can hand off to
 * AutoLiteRenWoYouL60Impl, whose own createRealChannelImpl returns itself.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.renwoyou;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C08010063002")
public class AutoLiteRenWoYouImpl extends DefaultAutoLiteImpl {

    public AutoLiteRenWoYouImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int id) {
        switch (id) {
            case 18044:
                return true;
            case 15122:
                return true;
            default:
                return super.getBooleanValue(id);
        }
    }

    /**
     * Switches to the L60 variant when rmt_oper contains "988", also at its start. A null or empty
     * value keeps this instance.
     */
    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        String devicesInfo = Settings.System.getString(mContext.getContentResolver(),
                "rmt_oper");
        // Logs the raw value, including null when the setting is absent.
        Logger.logDebug("AutoLiteRenWoYou", "devicesInfo={?}", devicesInfo);
        if(!TextUtils.isEmpty(devicesInfo)) {
            if(devicesInfo.indexOf("988")>=0) {
                // A new L60 instance is built from getContext(), and its createRealChannelImpl
                // returns that instance, so the caller receives it instead of this object.
                return new AutoLiteRenWoYouL60Impl(getContext()).createRealChannelImpl();
            }
        }

        return this;
    }
}
