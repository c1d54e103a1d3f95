/*
 * Channel profile that reads a customer id from the build display string, sets several boolean and
 * int keys, and for key 12045 broadcasts an offline voice command as a side effect. Unhandled keys
 * go to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.yunzhiyilian;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010082001")
public class AutoLiteYunZhiYiLianImpl extends DefaultAutoLiteImpl {
    private static final String CUSTOMID_PATH = "yunzhiyilian.properties";

    public AutoLiteYunZhiYiLianImpl(Context context) {
        super(context);
    }

    @Override
    public String getStringValue(int keyType) {
        switch (keyType) {
            case 15111:
                // Looks up the customer id from Build.DISPLAY with the '_' separator, index 0 and
                // the properties file named by CUSTOMID_PATH; what comes back when nothing matches
                // is decided by getDeviceCustomer.
                String customId = getDeviceCustomer(Build.DISPLAY, '_', 0, CUSTOMID_PATH);
                if (!TextUtils.isEmpty(customId)) {
                    return customId;
                }
                // no customer id found: fall back to the default value
            default:
                return super.getStringValue(keyType);
        }
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 18032:
                return false;
            case 13081:
                return true;
            case 15122:
                return true;
            case 17008:
                return true;
            case 18093:
                return true;
            case 17001:
                return false;
            case 12045:{
                // Sends offline voice command 22 to the car engine
                Intent intent = new Intent("com.spt.carengine.VOICE.OFFLINE.COMMAND");
                intent.putExtra("com.spt.carengine.VOICE.OFFLINE.COMMAND.VALUE" , 22);
                // The broadcast is sent and true is returned right away; no reply from any
                // receiver is awaited.
                mContext.sendBroadcast(intent);
                return true;
            }

            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public int getIntValue(int keyType) {
        switch (keyType) {
            case 18020:
                // Keys 18020 and 18066 get the fixed values 50 and 6.
                return 50;
            case 18066:
                return 6;
            default:
                return super.getIntValue(keyType);
        }
    }
}
