package com.autonavi.dhmi.custom_button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Main (strong) button: an icon glyph in its left text and a title in its right text, on the main
 * button background of {@link CustomBaseButton}.
 */
public class CustomMajorButton extends CustomBaseButton {

    public CustomMajorButton(Context context) {
        super(context);
    }

    public CustomMajorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMajorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setIconText(String text) {
        getLeftText().setText(text);
    }

    public final void setTitleText(String text) {
        getRightText().setText(text);
    }
}
