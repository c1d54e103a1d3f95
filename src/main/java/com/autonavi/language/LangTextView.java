package com.autonavi.language;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.skin.view.SkinTextView;

/**
 * A text view that takes its text as a string resource (setFormatString), so the text follows the
 * app's language.
 */
public class LangTextView extends SkinTextView {

    public LangTextView(Context context) {
        super(context);
    }

    public LangTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LangTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
