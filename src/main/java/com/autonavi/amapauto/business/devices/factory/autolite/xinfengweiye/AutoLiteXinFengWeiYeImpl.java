/*
 * Channel profile that forces five boolean keys to fixed values and answers two string keys with
 * one data path, leaving every other key to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xinfengweiye;

import android.content.Context;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010132001")
public class AutoLiteXinFengWeiYeImpl extends DefaultAutoLiteImpl {
    /**
     * Root directory returned for both string keys 13060 and 13061.
     */
    private static final String DATA_PATH = "/internalsdcard";

    public AutoLiteXinFengWeiYeImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        if (keyType == 13062) {
            return true;
        } else if (keyType == 13079) {
            return true;
        } else if (keyType == 12040) {
            return true;
        } else if (keyType == 12041) {
            return false;
        } else if (keyType == 13090) {
            return false;
        }
        // Any key outside the five checked above, for example 13063, gets the default
        // implementation's value.
        return super.getBooleanValue(keyType);
    }

    @Override
    public String getStringValue(int keyType) {
        switch (keyType) {
            case 13060:
                // Both keys share this one constant, so changing DATA_PATH changes both answers.
                return DATA_PATH;
            case 13061:
                return DATA_PATH;
            default:
                return super.getStringValue(keyType);
        }

    }
}
