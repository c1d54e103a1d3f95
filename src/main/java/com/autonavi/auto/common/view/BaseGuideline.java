package com.autonavi.auto.common.view;

import android.content.Context;
import android.support.constraint.Guideline;
import android.util.AttributeSet;

/**
 * Guideline of a constraint layout that the app's guidelines extend.
 */
public class BaseGuideline extends Guideline {

    public BaseGuideline(Context context) {
        super(context);
    }

    public BaseGuideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuideline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
