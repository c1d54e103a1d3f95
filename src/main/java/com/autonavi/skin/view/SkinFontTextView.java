package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A skin text view for the app's font texts.
 */
public class SkinFontTextView extends SkinTextView {

    public SkinFontTextView(Context context) {
        super(context);
    }

    public SkinFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
