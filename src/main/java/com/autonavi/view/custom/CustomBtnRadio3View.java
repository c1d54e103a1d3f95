package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 三项单选: a row of 3 radio items.
 */
public class CustomBtnRadio3View extends CustomBtnRadioView {

    public CustomBtnRadio3View(Context context) {
        this(context, null);
    }

    public CustomBtnRadio3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnRadio3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 3);
    }

    /** Sets the texts of the 3 items from string resources. */
    public void setItemTexts(int text1, int text2, int text3) {
        setTexts(text1, text2, text3);
    }
}
