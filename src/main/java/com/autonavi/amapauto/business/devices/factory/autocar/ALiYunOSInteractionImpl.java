/*
 * Device profile for one channel, selected by its channel annotation, built on DefaultAutoCarImpl.
 * A few boolean and int attribute ids get fixed answers, and every other id falls through to the
 * parent. Immersive mode is handled so that the fullscreen flags are set again whenever the system
 * reports the status bar as shown.
 */
package com.autonavi.amapauto.business.devices.factory.autocar;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.autonavi.amapauto.adapter.internal.factory.base.DefaultInteractionImpl;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;

/**
 * 有需要添加值，请重写此类
 */
@ChannelAnnotation("C04010001170")
public class ALiYunOSInteractionImpl extends DefaultAutoCarImpl {
    public ALiYunOSInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int attrId) {
        boolean result;
        // Ids 11020 and 12032 are forced to false, and 15134 and 18035 to true; everything else is
        // inherited.
        switch (attrId) {
            case 11020:
            case 12032:
                result = false;
                break;
            case 15134:
                result = true;
                break;
            case 18035:
                result = true;
                break;
            default:
                result = super.getBooleanValue(attrId);
                break;
        }
        return result;
    }

    @Override
    public int getIntValue(int attrId) {
        int value;
        switch (attrId) {
            case 12031:
                // Answered by the inherited getQuanZhiFps instead of a constant.
                value = getQuanZhiFps();
                break;
            default:
                value = super.getIntValue(attrId);
                break;
        }
        return value;
    }

    @Override
    public void enterImmersiveMode(Window window) {
        final View decorView = window.getDecorView();
        // Hides the status and navigation bars, lays content out behind them, and uses sticky
        // immersive so bars shown by a swipe hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Acts only when the reported visibility has lost the fullscreen flag, such as 0 after the
        // bars appear. It then reapplies the same flag set, which must be kept in step with the
        // call above.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                Logger.logDebug(DefaultInteractionImpl.TAG, "onSystemUiVisibilityChange: visibility=0x{?}", Integer.toHexString(visibility));
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            }
        });
    }
}
