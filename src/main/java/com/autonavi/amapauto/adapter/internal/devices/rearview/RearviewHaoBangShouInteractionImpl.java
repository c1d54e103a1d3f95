/*
 * Adapts the default device interaction for one rearview-mirror device. It hardcodes answers for
 * keys 18014 and 18012 and passes every other key to DefaultInteractionImpl. onReceive ignores any
 * broadcast whose action is not RECORDER_PREVIEW_SLIDE_MODE, and for that action turns the slide
 * mode into a half-screen on or off switch.
 */
package com.autonavi.amapauto.adapter.internal.devices.rearview;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.amap.AmapInteractionManager;
import com.autonavi.amapauto.adapter.internal.devices.base.DefaultInteractionImpl;

import unnamed.Logger;

public class RearviewHaoBangShouInteractionImpl extends DefaultInteractionImpl {
    public static final String RECORDER_PREVIEW_SLIDE_MODE = "ime.smart.driving.recorder.preview.slide.mode";

    private final String TAG = "RearviewHaoBangShouInteractionImpl";
    /**
     * LEFT, CENTER and RIGHT are the slide-mode values carried in the broadcast's mode extra; only
     * CENTER is compared below.
     */
    private int LEFT = 0;
    private int CENTER = 1;
    private int RIGHT = 2;

    public RearviewHaoBangShouInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public boolean getBooleanValue(int key) {
        switch (key) {
            case 18014:
                return true;
            default:
                return super.getBooleanValue(key);
        }
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            case 18012:
                return 185;
            default:
                return super.getIntValue(key);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (RECORDER_PREVIEW_SLIDE_MODE.equals(action)) {
            // A broadcast without a mode extra defaults to CENTER, so it turns half-screen mode
            // on.
            int mode = intent.getIntExtra("mode", CENTER);
            Logger.log("TAG_ADAPTER", "RearviewHaoBangShouInteractionImpl action = {?} mode = {?} time = {?}",
                    new Object[]{action, Integer.valueOf(mode), Long.valueOf(System.currentTimeMillis())});
            // Only mode 1 turns half-screen on; every other value, for example 0 or 2, turns it
            // off.
            if (mode == CENTER) {
                AmapInteractionManager.getInstance().showHalfScreen(true);
            } else {
                AmapInteractionManager.getInstance().showHalfScreen(false);
            }
        }
    }
}
