/*
 * Title bar that inflates custom_bar_title and turns taps on its sftv_back view into a BACK key
 * press sent to the hosting Activity.
 */
package com.autonavi.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 标题栏
 */
public class CustomBarTitleView extends SkinConstraintLayout {

    public CustomBarTitleView(Context context) {
        this(context, null);
    }

    public CustomBarTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_bar_title, this);
        // The layout must contain sftv_back; otherwise findViewById returns null and construction
        // fails with a NullPointerException.
        findViewById(R.id.sftv_back).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                CustomBarTitleView.this.goBack();
            }
        });
        SkinManager.getInstance().register(this);
    }

    /**
     * Simulates a full BACK press, a down event followed by an up event, both dispatched to the
     * Activity. The context must be an Activity, or the cast throws ClassCastException.
     */
    public final void goBack() {
        KeyEvent keyDown = new KeyEvent(0 /*KeyEvent.ACTION_DOWN*/, 4/*KeyEvent.KEYCODE_BACK*/);
        ((Activity) getContext()).dispatchKeyEvent(keyDown);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, 4/*KeyEvent.KEYCODE_BACK*/);
        ((Activity) getContext()).dispatchKeyEvent(keyUp);
    }
}
