/*
 * Supplies the backgrounds and a fixed height for a weak main button built on CustomBaseButton.
 * The day and night versions build a StateListDrawable from cd_ or cn_ colors. It uses the
 * linedeep fill when disabled, and the fill_button shape with a black_button overlay when pressed.
 * When hovered it uses the same shape with a white_button overlay, and in any other state the
 * plain fill shape. getButtonHeight returns a single height, read once from bd_main_week1_height
 * and shared by all instances.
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
 * 主功能弱按钮控件
 */
public class CustomMainWeakButtonOne extends CustomBaseButton {
    protected static int cachedSize = 0;
    /**
     * Zero marks the height as not yet read. Once set, it is shared by every instance and never
     * refreshed.
     */
    protected static int weakHeight = 0;

    public CustomMainWeakButtonOne(Context context) {
        super(context);
    }

    public CustomMainWeakButtonOne(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomMainWeakButtonOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final Drawable createDayBackground() {
        Resources resources = getContext().getResources();
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable green = new GradientDrawable();
        green.setColor(resources.getColor(R.color.cd_linedeep_button));
        green.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        // The base shape for the enabled states uses cd_fill_button and sits under each overlay.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(resources.getColor(R.color.cd_fill_button));
        gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        GradientDrawable white = new GradientDrawable();
        // Both overlays pass ad_vh_button to getButtonColor and differ only in their color
        // resource: white for hover and black for press.
        white.setColor(getButtonColor(R.color.cd_white_button, R.string.ad_vh_button));
        white.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        // Each LayerDrawable draws gradientDrawable first with the overlay above it. The same
        // gradientDrawable instance is also the default entry.
        Drawable hoverDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                white });

        GradientDrawable black = new GradientDrawable();
        black.setColor(getButtonColor(R.color.cd_black_button, R.string.ad_vh_button));
        black.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));
        Drawable pressDrawable = new LayerDrawable(new GradientDrawable[] { gradientDrawable,
                black });
        // The first matching entry wins. Disabled is checked before pressed and hovered, so a
        // disabled button never shows either overlay, and the empty state set comes last to catch
        // every remaining state.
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
        gradientDrawable.setColor(resources.getColor(R.color.cn_fill_button));
        gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.cod_xl_button));

        GradientDrawable white = new GradientDrawable();
        // At night both overlays use an_vh_button, again with white for hover and black for press.
        white.setColor(getButtonColor(R.color.cn_white_button, R.string.an_vh_button));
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
        // The size parameter plays no part. A dimension that resolves to 0 is read again on every
        // call, because 0 is the unset marker.
        if (weakHeight == 0) {
            weakHeight = getDimensionSize(R.dimen.bd_main_week1_height);
        }
        return weakHeight;
    }
}
