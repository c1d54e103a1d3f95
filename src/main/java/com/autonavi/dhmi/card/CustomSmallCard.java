/*
 * Builds the small card frame: each constructor runs init after the superclass setup, which pads
 * all four sides by a stroke width, sets a day and night background pair and registers the view
 * with the skin manager.
 */
package com.autonavi.dhmi.card;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinFrameLayout;

import unnamed.SkinManager;

public class CustomSmallCard extends SkinFrameLayout {
    /**
     * Static, so every small card shares the pixel size read by the first one built.
     */
    private static int strokeWidth = -1;

    public CustomSmallCard(Context context) {
        super(context);
        init();
    }

    public CustomSmallCard(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    public CustomSmallCard(Context context, AttributeSet set, int style) {
        super(context, set, style);
        init();
    }

    private void init() {
        // The -1 sentinel means resources are read only once, on the first init.
        if (strokeWidth == -1) {
            strokeWidth = getResources().getDimensionPixelSize(R.dimen.custom_small_card_stroke_width);
        }
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        setBackground(R.drawable.dhmi_small_card_sytle_day, R.drawable.dhmi_small_card_sytle_night);
        SkinManager.getInstance().register(this);
    }
}
