/*
 * Adapts the lite build to one device channel. It fixes the landscape size at 1140x480, hands off
 * to a separate 1280x400 implementation when the device screen has that size, and forces a few
 * boolean settings on. Between startup and cleanup it listens for an ACC status broadcast and
 * relays each on or off value as a standard broadcast through sendAccStatus.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.weishite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

@ChannelAnnotation("C08010016001")
public class AutoLiteWeiShiTeImpl extends DefaultAutoLiteImpl {
    private static final String ACTION_ACC = "com.stcloud.drive.EVT_ACC_STATUS";
    private static final String EXTRA_KEY = "acc";
    private static final String EXTRA_VALUE_ACC_ON = "1";
    private static final String EXTRA_VALUE_ACC_OFF = "0";

    private static final int LANDSCAPE_WIDTH = 1140;
    private static final int LANDSCAPE_HEIGHT = 480;
    /**
     * A null intent returns at once. An "acc" extra other than exactly "1" or "0", including a
     * missing one, is logged but sends nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (ACTION_ACC.equals(intent.getAction())) {
                String value = intent.getStringExtra(EXTRA_KEY);
                Logger.d("AutoLiteWeiShiTeImpl", "recv broadcast action = {?}, {?}={?}", ACTION_ACC, EXTRA_KEY, value);
                if (EXTRA_VALUE_ACC_ON.equals(value)) {
                    sendAccStatus(context, true);
                } else if (EXTRA_VALUE_ACC_OFF.equals(value)) {
                    sendAccStatus(context, false);
                }
            }
        }
    };

    public AutoLiteWeiShiTeImpl(Context context) {
        super(context);
        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);
    }

    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        // The check reads the device size held in deviceScreenInfo, not the landscape size set in
        // the constructor. Any other size keeps this instance as the real implementation.
        if (deviceScreenInfo.deviceWidth == 1280 && deviceScreenInfo.deviceHeight == 400) {
            return new AutoLiteWST1280x400Impl(getContext());
        }
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        // Keys 11006, 12036 and 15122 are forced true; every other key falls through to the
        // parent.
        switch (key) {
            case 11006:
            case 12036:
                return true;
            case 15122:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public boolean startup() {
        IntentFilter mFilter = new IntentFilter(ACTION_ACC);
        // cleanup unregisters this same receiver object, and Android's unregisterReceiver throws
        // for a receiver that is not registered, so each cleanup must follow a matching startup.
        mContext.registerReceiver(mBroadcastReceiver, mFilter);
        Logger.d("AutoLiteWeiShiTeImpl", "register broadcast receiver = {?}", ACTION_ACC);
        return super.startup();
    }

    @Override
    public boolean cleanup() {
        mContext.unregisterReceiver(mBroadcastReceiver);
        return super.cleanup();
    }

    /**
     * 发送ACC状态
     */
    public void sendAccStatus(Context context, boolean isAccOn) {
        Intent intent = new Intent();
        // ACC on maps to KEY_TYPE 10073 and ACC off to 10018, carried on one fixed receive action.
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach packages that are in the
        // stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        if (isAccOn) {
            intent.putExtra("KEY_TYPE", 10073);
        } else {
            intent.putExtra("KEY_TYPE", 10018);
        }
        context.sendBroadcast(intent);
    }
}
