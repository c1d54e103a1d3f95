/*
 * Device profile built on the default lite implementation. The constructor overrides only the wide
 * landscape screen size. getBooleanValue answers a fixed set of keys itself and passes every other
 * key to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.zhangrui360;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.annotaion.ChannelAnnotation;

@ChannelAnnotation("C08010029001")
public class AutoLite360Impl extends DefaultAutoLiteImpl {

    private static final int LANDSCAPE_WIDE_WIDTH = 1820;

    private static final int LANDSCAPE_WIDE_HEIGHT = 480;

    public AutoLite360Impl(Context context) {
        super(context);
        // These run after super(context), so the wide landscape values replace whatever the parent
        // put in deviceScreenInfo. The plain landscape size stays as the parent left it.
        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);
    }

    @Override
    public boolean getBooleanValue(int keyID) {
        switch (keyID) {
            case 12029:
                return false;
            case 12032:
                return false;
            case 12037:
                return false;
            case 13056:
                return false;
            case 18022:
                return false;
            case 18093:
                return true;
            case 18032:
                return false;
            case 18071:
                return false;
            case 12045:
                // ask the launcher to start the vehicle manager app
                try {
                    Intent intent = new Intent("com.caros.launcher.action.START_APP");
                    intent.putExtra("com.caros.launcher.extra.APP_TYPE", 1011);
                    mContext.sendBroadcast(intent);
                } catch (Exception e) {

                }
                // Returns true even when creating or sending the broadcast throws, because the
                // empty catch swallows the exception and falls through to this line.
                return true;
        }
        return super.getBooleanValue(keyID);
    }

}
