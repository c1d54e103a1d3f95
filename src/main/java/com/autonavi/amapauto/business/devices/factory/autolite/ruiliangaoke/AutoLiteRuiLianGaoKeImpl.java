/*
 * Base profile for a family of channels that fixes a few boolean answers and resolves the channel
 * code from a system setting. getStringValue(15111) calls getChannelByOem, and
 * createRealChannelImpl passes that code to the channel factory. The OEM prefix in the setting
 * therefore decides which implementation serves the device.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.ruiliangaoke;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.config.ChannelInstanceCreater;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import java.util.Properties;

import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010011001")
public class AutoLiteRuiLianGaoKeImpl extends DefaultAutoLiteImpl {
    public static final String CUSTOMID_PATH = "ruiliangaoke.properties";

    public AutoLiteRuiLianGaoKeImpl(Context context) {
        super(context);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        // When no OEM mapping is found, the parent's channel string for key 15111 is passed to the
        // factory instead.
        return ChannelInstanceCreater.getChannelInstance(getContext(), getStringValue(15111), this);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        // Keys 13081 and 15122 return true and 15123 returns false; all other keys are answered by
        // the parent.
        if (keyType == 13081) {
            return true;
        }
        switch (keyType) {
            case 15122:
                return true;
            case 15123:
                return false;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    // Maps the OEM prefix in front of "MP500" in rmt_oper to a channel code via the properties file.
    private String getChannelByOem() {
        String rmtOper = Settings.System.getString(this.mContext.getContentResolver(), "rmt_oper");
        int indexOf;
        // Requiring indexOf to be greater than 0 demands text before MP500. For "XYMP500A" the
        // prefix "XY" is looked up. A value that starts with MP500, or does not contain it, gives
        // null.
        if (!TextUtils.isEmpty(rmtOper) && (indexOf = rmtOper.indexOf("MP500")) > 0) {
            String substring = rmtOper.substring(0, indexOf);
            if (!TextUtils.isEmpty(substring)) {
                Properties initProperties = initProperties(CUSTOMID_PATH, this.mContext);
                // A null properties result, or a missing or empty entry for the prefix, also ends
                // in null.
                if (initProperties != null) {
                    String property = initProperties.getProperty(substring);
                    if (!TextUtils.isEmpty(property)) {
                        return property;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String getStringValue(int keyType) {
        // Only key 15111 tries the OEM mapping, and a null or empty mapping falls back to the
        // parent's value.
        if (keyType == 15111) {
            String channelByOem = getChannelByOem();
            if (!TextUtils.isEmpty(channelByOem)) {
                return channelByOem;
            }
        }
        return super.getStringValue(keyType);
    }
}
