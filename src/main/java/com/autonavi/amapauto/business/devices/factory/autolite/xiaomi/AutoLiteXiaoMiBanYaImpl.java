/*
 * Device profile for one channel. The constructor fixes the landscape screen size, and
 * getBooleanValue returns fixed flags per key. Key 12045 also launches a Wi-Fi settings activity
 * as a side effect. Keys not handled here fall back to DefaultAutoLiteImpl.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaomi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010033001")
public class AutoLiteXiaoMiBanYaImpl extends DefaultAutoLiteImpl {

    private static final int LANDSCAPE_WIDE_WIDTH = 854;
    private static final int LANDSCAPE_WIDE_HEIGHT = 480;

    private static final int LANDSCAPE_WIDTH = 854;
    private static final int LANDSCAPE_HEIGHT = 480;

    public AutoLiteXiaoMiBanYaImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDE_WIDTH);
        // Height is the smaller of the two landscape heights; both are 480 here, so the result is
        // 480, and raising LANDSCAPE_HEIGHT alone would not raise it.
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT > LANDSCAPE_WIDE_HEIGHT ? LANDSCAPE_WIDE_HEIGHT : LANDSCAPE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int keyType) {
        switch (keyType) {
            case 11009:
                return false;

            case 12023:
                return false;

            case 12024:
                return false;

            case 12045:
                // Opens the device's Wi-Fi settings screen
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cn = new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity");
                    intent.setComponent(cn);
                    // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
                    // Activity, such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    mContext.startActivity(intent);
                }catch (Exception e) {

                }
                // True is returned whether or not the activity started, because any exception from
                // the start is caught above.
                return true;

            case 12046:
                return true;

            case 12047:
                return true;

            case 15096:
                return true;

            case 18004:
                return false;

            case 18032:
                return false;

            case 18065:
                return false;

            case 18093:
                return true;
            default:
                return super.getBooleanValue(keyType);
        }
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // Returns this instance, so this class itself serves as the real channel implementation.
        return this;
    }
}
