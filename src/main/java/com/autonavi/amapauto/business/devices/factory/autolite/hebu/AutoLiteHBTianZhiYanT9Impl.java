/*
 * Channel settings for a screen with side views: the constructor sets 210-pixel left and right
 * side widths, and the getters override boolean, int and satellite-type answers. Full screen
 * follows the activity lifecycle. Each resume broadcasts a request to hide the system navigation
 * bar and each pause one to show it, both after the parent's handler has run.
 * createRealChannelImpl returns this instance.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.hebu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ChannelValueConstants;

@ChannelAnnotation(value = "C08010127002")
public class AutoLiteHBTianZhiYanT9Impl extends DefaultAutoLiteImpl {
    private static final int DYSMORPHISM_LEFT_WIDTH = 210;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 210;

    public AutoLiteHBTianZhiYanT9Impl(Context context) {
        super(context);
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);

    }

    @Override
    public boolean getBooleanValue(int channelValue) {
        switch (channelValue) {

            case 15102:
                return true;

            case 15119:
                return true;

            case 15122:
                return true;

            default:
                return super.getBooleanValue(channelValue);
        }
    }

    @Override
    public int getSatelliteType(int type) {
        // Both bounds are exclusive: 201 through 299 map to the extended type, while 200, 300 and
        // every other value, negatives included, get the default.
        if (type > 200 && type < 300) {
            return ChannelValueConstants.SATELLITE_TYPE_EXTENDED;
        }
        return ChannelValueConstants.SATELLITE_TYPE_DEFAULT;
    }

    @Override
    public int getIntValue(int channelValue) {
        // Only key 17009 is answered from ChannelValueConstants; every other int key goes to the
        // parent.
        switch (channelValue) {
            case 17009:
                return ChannelValueConstants.NAVI_BAR_STATE;
            default:
                return super.getIntValue(channelValue);
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        setFullScreen(true);
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        setFullScreen(false);
    }

    // "show" = 0 hides the system navigation bar while in full screen
    private void setFullScreen(boolean isFullScreen) {
        Intent intent = new Intent("com.hebu.shownavibar");
        // The broadcast is sent on every resume and pause, not only when the state changes, and it
        // goes through mContext, so it does not depend on the Activity passed in.
        intent.putExtra("show", isFullScreen ? 0 : 1);
        mContext.sendBroadcast(intent);
    }


    @Override
    public DefaultAutoLiteImpl createRealChannelImpl() {
        return this;
    }
}
