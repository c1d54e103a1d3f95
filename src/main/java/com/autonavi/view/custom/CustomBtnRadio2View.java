package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 两项单选: a row of 2 radio items.
 */
public class CustomBtnRadio2View extends CustomBtnRadioView {

    public CustomBtnRadio2View(Context context) {
        this(context, null);
    }

    public CustomBtnRadio2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnRadio2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 2);
    }

    /** Sets the texts of the 2 items from string resources. */
    public void setItemTexts(int text1, int text2) {
        setTexts(text1, text2);
    }
}
