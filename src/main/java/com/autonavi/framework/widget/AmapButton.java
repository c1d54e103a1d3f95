/*
 * A Button that, when built, copies the screen's density and its font-scaled density from the
 * resource display metrics into fields.
 */
package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.Button;

public class AmapButton extends Button {
    private float density;
    private float scaledDensity;

    public AmapButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initDensity();
    }

    public AmapButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initDensity();
    }

    private void initDensity() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // scaledDensity also carries the user's font scale, while density is the plain dp-to-pixel
        // factor.
        this.scaledDensity = displayMetrics.scaledDensity;
        this.density = displayMetrics.density;
    }
}
