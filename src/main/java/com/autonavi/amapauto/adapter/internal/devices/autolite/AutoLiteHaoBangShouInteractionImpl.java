/*
 * Overrides two setting codes and reacts to a recorder preview slide broadcast by switching
 * half-screen mode through the AmapInteractionManager singleton. Only intents whose action matches
 * RECORDER_PREVIEW_SLIDE_MODE are handled; any other action is ignored.
 */
package com.autonavi.amapauto.adapter.internal.devices.autolite;

import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.adapter.internal.amap.AmapInteractionManager;
import com.autonavi.amapauto.adapter.internal.devices.base.BaseAutoliteDelegateImpl;

import unnamed.Logger;

public class AutoLiteHaoBangShouInteractionImpl extends BaseAutoliteDelegateImpl {
    private final String TAG = "RearviewHaoBangShouInteractionImpl";

    /**
     * Slide mode values carried in the intent's "mode" extra; only CENTER is ever compared
     * against.
     */
    private int LEFT = 0;
    private int CENTER = 1;
    private int RIGHT = 2;

    public static final String RECORDER_PREVIEW_SLIDE_MODE = "ime.smart.driving.recorder.preview.slide.mode";

    public AutoLiteHaoBangShouInteractionImpl(Context context) {
        super(context);
    }

    @Override
    public int getIntValue(int type) {
        switch (type) {
            case 18012:
                return 185;
            default:
                return super.getIntValue(type);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 18014:
                return true;
            default:
                return super.getBooleanValue(type);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (RECORDER_PREVIEW_SLIDE_MODE.equals(action)) {
            // A missing extra defaults to CENTER, so such an intent shows half screen.
            int mode = intent.getIntExtra("mode", CENTER);
            Logger.log("TAG_ADAPTER", "RearviewHaoBangShouInteractionImpl action = {?} mode = {?} time = {?}",
                    new Object[]{action, mode, System.currentTimeMillis()});

            // CENTER (1) enables half screen; LEFT, RIGHT or any other value disables it, e.g.
            // mode 2 leads to showHalfScreen(false).
            if (mode == CENTER) {
                AmapInteractionManager.getInstance().showHalfScreen(true);
            } else {
                AmapInteractionManager.getInstance().showHalfScreen(false);
            }
        }
    }
}
