/*
 * Overrides int and boolean queries for its channel code; unlisted keys reach DefaultAutoCarImpl.
 * Boolean key 12045 acts rather than answers, starting a settings activity and returning true, and
 * key 15133 depends on the running Android version.
 */
package com.autonavi.amapauto.business.devices.factory.autocar.autoport;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.autonavi.amapauto.business.devices.factory.autocar.DefaultAutoCarImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C04010001111")
public class NuoWeiDaPortInteractionImpl extends DefaultAutoCarImpl {

    public NuoWeiDaPortInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 12031:
                return getQuanZhiFps();
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 12032:
                return false;
            case 12045:
                // open the wireless settings, falling back to the system network settings
                try {
                    Intent intent = new Intent("com.android.settings.category.wireless");
                    // The new-task flag is required when mContext is not an Activity; without it,
                    // startActivity throws instead of launching.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    callSystemNetworkSetting();
                }
                // True is returned whether the first activity started or the fallback ran.
                return true;
            case 18035:
                return true;
            case 15133:
                // True only below Android 7.0 (API 24); on N and later this key is false.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
            case 18061:
                return true;
        }
        return super.getBooleanValue(key);
    }
}
