package com.autonavi.dhmi.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.view.custom.CustomBtnSwitchView;

/**
 * On/off switch of the settings pages: shows on while selected; its owner sets the state.
 */
public class CustomSwitchButton extends CustomBtnSwitchView {

    public CustomSwitchButton(Context context) {
        super(context);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
