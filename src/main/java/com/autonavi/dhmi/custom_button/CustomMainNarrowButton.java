/*
 * Supplies the backgrounds and a fixed height for a narrow main button built on CustomBaseButton.
 * The day and night methods build the same StateListDrawable from cd_ or cn_ colors. A disabled
 * button gets the linedeep fill. A pressed one gets the main fill with a black_button overlay, and
 * a hovered one gets the main fill with a white_button overlay. In any other state it shows the
 * plain main fill. getButtonHeight returns one height shared by every instance.
 */
package com.autonavi.dhmi.custom_button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;

/**
 * 主功能窄按钮控件
 */
public class CustomMainNarrowButton extends CustomBaseButton {
    protected static int cachedSize = 0;
    /**
     * Zero means not read yet. The first getButtonHeight call fills it, and every later instance
     * reuses it for the life of the class.
     */
    protected static int narrowHeight = 0;

    public CustomMainNarrowButton(Context context) {
        super(context);
    }

    public CustomMainNarrowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomMainNarrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final Drawable createDayBackground() {
        Resources resources = getContext().getResources();
        StateListDrawable stateListDrawable = new StateListDrawable();
        // All four shapes use the cod_xl_button corner radius, so each overlay matches the rounded
        // base exactly.
        GradientDrawable green = new GradientDrawable();
        green.setColor(resources.getColor(R.color.cd_linedeep_button));
        green.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(resources.getColor(R.color.cd_main_button));
        gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        GradientDrawable white = new GradientDrawable();
        // The overlay color comes from getButtonColor with a color and a string resource. Hover
        // uses ad_h_button and press uses ad_vh_button.
        white.setColor(getButtonColor(R.color.cd_white_button, R.string.ad_h_button));
        white.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        // gradientDrawable is the bottom layer of both LayerDrawables and also the default entry,
        // so one instance serves three states.
        Drawable hoverDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                white });

        GradientDrawable black = new GradientDrawable();
        black.setColor(getButtonColor(R.color.cd_black_button, R.string.ad_vh_button));
        black.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        Drawable pressDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                black });
        // StateListDrawable takes the first entry whose states match, so order matters. A disabled
        // button shows the linedeep fill even while pressed, pressed wins over hovered, and the
        // empty set must stay last as the fallback.
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, green);
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressDrawable);
        stateListDrawable.addState(new int[] { android.R.attr.state_hovered }, hoverDrawable);
        stateListDrawable.addState(new int[] {}, gradientDrawable);
        return stateListDrawable;
    }

    @Override
    protected final Drawable createNightBackground() {
        Resources resources = getContext().getResources();
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable green = new GradientDrawable();
        green.setColor(resources.getColor(R.color.cn_linedeep_button));
        green.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(resources.getColor(R.color.cn_main_button));
        gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        GradientDrawable white = new GradientDrawable();
        // The night version mirrors the day one with cn_ colors and an_ strings, keeping the same
        // layers and state order.
        white.setColor(getButtonColor(R.color.cn_white_button, R.string.an_h_button));
        white.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        Drawable hoverDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                white });

        GradientDrawable black = new GradientDrawable();
        black.setColor(getButtonColor(R.color.cn_black_button, R.string.an_vh_button));
        black.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        Drawable pressDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                black });
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, green);
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, pressDrawable);
        stateListDrawable.addState(new int[] { android.R.attr.state_hovered }, hoverDrawable);
        stateListDrawable.addState(new int[] {}, gradientDrawable);
        return stateListDrawable;
    }

    @Override
    protected final int getButtonHeight(int size) {
        // The size argument is ignored. If the dimension resolves to 0, the lookup repeats on
        // every call.
        if (narrowHeight == 0) {
            narrowHeight = getDimensionSize(R.dimen.bd_main_narrow_height);
        }
        return narrowHeight;
    }
}
