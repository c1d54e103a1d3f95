/*
 * Compound button view that inflates the custom_btn_circular2 layout into itself and then applies
 * the current skin through SkinManager, so the inflated children already exist when skinning runs.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

public class CustomBtnCircular2View extends SkinConstraintLayout {
    public CustomBtnCircular2View(Context context, AttributeSet attrSet) {
        // Passes 0 as the default style attribute, so no theme default style is looked up.
        this(context, attrSet, 0);
    }

    public CustomBtnCircular2View(Context context, AttributeSet attrSet, int defaultStyle) {
        super(context, attrSet, defaultStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_btn_circular2, this);
        SkinManager.getInstance().applySkin(this);
    }
}
