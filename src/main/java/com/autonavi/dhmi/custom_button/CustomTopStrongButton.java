package com.autonavi.dhmi.custom_button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Strong button of a title bar, with one text.
 */
public class CustomTopStrongButton extends CustomTitleStrongButton {

    public CustomTopStrongButton(Context context) {
        super(context);
    }

    public CustomTopStrongButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTopStrongButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setButtonText(String text) {
        getLeftText().setText(text);
    }

    /** Day and night text colours (colour ids). */
    public final void setTextColors(int day, int night) {
        getLeftText().setTextColor(day, night);
    }

    public final void setTextSizePx(int px) {
        getLeftText().setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
