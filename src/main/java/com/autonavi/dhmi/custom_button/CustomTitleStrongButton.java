/*
 * Styles a filled title-bar button variant through overrides of CustomBaseButton. It replaces
 * attribute parsing with an empty method, sets horizontal padding from a dimension resource, and
 * supplies day and night backgrounds plus a fixed height. Both modes follow one pattern: solid
 * disabled and default shapes with the cod_l_button corner radius, and hover and pressed as
 * LayerDrawables that draw a resolveColor overlay over the default shape. They are registered in
 * the order disabled, pressed, hovered, default. The padding values and the height are static
 * caches, filled on first use and shared by every instance of this class.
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

public class CustomTitleStrongButton extends CustomBaseButton {
    /**
     * 备用缓存
     */
    protected static int spareCache = 0;
    /**
     * 默认高度
     */
    protected static int cachedHeight = 0;

    public CustomTitleStrongButton(Context context) {
        // The constructors only forward to the base class; the overrides below supply padding,
        // backgrounds and height.
        super(context);
    }

    public CustomTitleStrongButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTitleStrongButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 默認左间距
     */
    protected static int leftPadding = -1;

    /**
     * 默認右间距
     */
    protected static int rightPadding = -1;

    /**
     * 无扩展
     */
    @Override
    protected final void parseAttributes(final AttributeSet attrs) {
    }

    /**
     * 应用间距
     */
    @Override
    protected final void applyPadding() {
        // -1 marks a padding that has not been read yet, so a real offset of 0 is still cached
        // after the first lookup. Because the fields are static, the first instance's resources
        // fix the padding for every later instance.
        if (-1 == leftPadding) {
            leftPadding = getResources().getDimensionPixelOffset(R.dimen.bd_tittle_strong_left_padding);
        }
        // The right side reads the same left-padding dimension, so both sides get equal padding.
        if (-1 == rightPadding) {
            rightPadding = getResources().getDimensionPixelOffset(R.dimen.bd_tittle_strong_left_padding);
        }
        // Only left and right are replaced. Top and bottom are read back through getPaddingTop and
        // getPaddingBottom, so they keep whatever the view already had.
        setPadding(leftPadding, getPaddingTop(), rightPadding, getPaddingBottom());
    }

    /**
     * 创建日间背景
     *
     * @return 日间背景
     */
    @Override
    protected final Drawable createDayBackground() {
        final Resources res = getContext().getResources();
        final StateListDrawable bg = new StateListDrawable();

        // Disabled is a solid linedeep fill with the smaller cod_l_button radius; no state here
        // has a stroke.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cd_linedeep_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_l_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cd_main_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_l_button));

        // def itself, not a copy, is both the default state and the base of both layered states,
        // so any change to def reaches all three.
        final GradientDrawable baseLayer = def;
        final GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(resolveColor(R.color.cd_white_button, R.string.ad_h_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        // Layers draw in array order, so hoverOverlay covers def.
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{baseLayer, hoverOverlay});

        final GradientDrawable pressedOverlay = new GradientDrawable();
        // Pressed differs from hover only in its overlay: the black color with ad_vh_button
        // instead of the white color with ad_h_button.
        pressedOverlay.setColor(resolveColor(R.color.cd_black_button, R.string.ad_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        final LayerDrawable pressed = new LayerDrawable(new GradientDrawable[]{baseLayer, pressedOverlay});

        // The first matching entry wins. A disabled button that is pressed shows dis, pressed
        // outranks hovered, and the empty spec must stay last or it would shadow the others.
        bg.addState(new int[]{-android.R.attr.state_enabled}, dis);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{android.R.attr.state_hovered}, hover);
        bg.addState(new int[]{}, def);

        return bg;
    }

    /**
     * 创建夜间背景
     *
     * @return 夜间背景
     */
    @Override
    protected final Drawable createNightBackground() {
        final Resources res = getContext().getResources();
        final StateListDrawable bg = new StateListDrawable();

        // Night mode repeats the day structure with the cn_ colors and an_ strings, again sharing
        // def under both overlays.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cn_linedeep_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_l_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cn_main_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_l_button));

        final GradientDrawable baseLayer = def;
        final GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(resolveColor(R.color.cn_white_button, R.string.an_h_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{baseLayer, hoverOverlay});

        final GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setColor(resolveColor(R.color.cn_black_button, R.string.an_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        final LayerDrawable pressed = new LayerDrawable(new GradientDrawable[]{baseLayer, pressedOverlay});

        bg.addState(new int[]{-android.R.attr.state_enabled}, dis);
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{android.R.attr.state_hovered}, hover);
        bg.addState(new int[]{}, def);

        return bg;
    }

    /**
     * 获取按钮高度
     *
     * @return 按钮高度
     */
    @Override
    protected final int getButtonHeight(final int unused) {
        // Zero means not loaded. The first call reads the dimension, and every later call, from
        // any instance, returns the static value whatever the argument; a dimension that resolves
        // to 0 is read again each time.
        if (0 == cachedHeight) {
            cachedHeight = getDimensionSize(R.dimen.bd_tittle_strong_height);
        }
        return cachedHeight;
    }
}
