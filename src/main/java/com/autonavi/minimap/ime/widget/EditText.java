package com.autonavi.minimap.ime.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.auto.common.view.AutoEditText;

/**
 * Edit text of the app's input method, as the input method's managers connect to it.
 */
public class EditText extends AutoEditText {

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
