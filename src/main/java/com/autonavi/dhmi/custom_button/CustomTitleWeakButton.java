/*
 * Styles an outlined title-bar button variant through overrides of CustomBaseButton. It replaces
 * attribute parsing with an empty method, sets horizontal padding from a dimension resource, and
 * builds day and night state backgrounds plus a fixed height. Day hover and pressed are
 * LayerDrawables that place a tinted fill over a white outlined base, while night mode uses one
 * outlined shape per state. Every list is ordered disabled, pressed, hovered, default. Padding and
 * height live in static caches filled on first use and shared across all instances of this class.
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

public class CustomTitleWeakButton extends CustomBaseButton {
    /**
     * 备用缓存
     */
    protected static int spareCache = 0;
    /**
     * 默认高度
     */
    protected static int cachedHeight = 0;

    public CustomTitleWeakButton(Context context) {
        // Each constructor just forwards to the base class; the overrides below decide padding,
        // backgrounds and height.
        super(context);
    }

    public CustomTitleWeakButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomTitleWeakButton(Context context, AttributeSet attrs) {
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
        // -1 is the not-yet-read marker, so 0 is a valid cached padding. The first instance's
        // resources set the padding for all later instances because the fields are static.
        if (-1 == leftPadding) {
            leftPadding = getResources().getDimensionPixelOffset(R.dimen.bd_tittle_weak_left_padding);
        }
        if (-1 == rightPadding) {
            // The right side reads the same left-padding dimension, so left and right padding come
            // out equal.
            rightPadding = getResources().getDimensionPixelOffset(R.dimen.bd_tittle_weak_left_padding);
        }
        // Only the horizontal padding changes; the current top and bottom values are passed back
        // unchanged.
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
        // The stroke width is truncated to whole pixels and shared by every shape, so the outline
        // thickness never changes between states.
        final int strokeWidth = res.getDimensionPixelOffset(R.dimen.bd_tittle_weak_stroke_width);
        final StateListDrawable bg = new StateListDrawable();

        // Disabled keeps the white fill of the default state; only its outline switches to the
        // linedeep color.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cd_white_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        dis.setStroke(strokeWidth, res.getColor(R.color.cd_linedeep_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cd_white_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        def.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));

        final GradientDrawable hoverBase = new GradientDrawable();
        hoverBase.setColor(res.getColor(R.color.cd_white_button));
        hoverBase.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        hoverBase.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final GradientDrawable hoverOverlay = new GradientDrawable();
        // The hover tint is whatever resolveColor returns for the main color with ad_vh_button,
        // drawn over the plain white base.
        hoverOverlay.setColor(resolveColor(R.color.cd_main_button, R.string.ad_vh_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        hoverOverlay.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        // hoverOverlay is painted over hoverBase. Both carry the same stroke, so the outline
        // remains on top of the overlay fill.
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{hoverBase, hoverOverlay});

        // Pressed gets its own base and overlay objects rather than the hover ones, so the two
        // layered drawables share no children.
        final GradientDrawable pressedBase = new GradientDrawable();
        pressedBase.setColor(res.getColor(R.color.cd_white_button));
        pressedBase.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        pressedBase.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final GradientDrawable pressedOverlay = new GradientDrawable();
        // The pressed overlay takes the black color in place of main; radius, stroke and base
        // match hover.
        pressedOverlay.setColor(resolveColor(R.color.cd_black_button, R.string.ad_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        pressedOverlay.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final LayerDrawable pressed = new LayerDrawable(new GradientDrawable[]{pressedBase, pressedOverlay});

        // The first matching entry wins. A disabled button that is pressed shows dis, pressed
        // beats hovered when both are set, and the empty catch-all has to remain last.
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
        final int strokeWidth = res.getDimensionPixelOffset(R.dimen.bd_tittle_weak_stroke_width);
        final StateListDrawable bg = new StateListDrawable();

        final GradientDrawable dis = new GradientDrawable();
        // Disabled and default get the same resolveColor fill from an_f_button and differ only in
        // stroke color. Radius and color are independent properties, so setting the radius first
        // here changes nothing.
        dis.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        dis.setColor(resolveColor(R.color.cn_main_button, R.string.an_f_button));
        dis.setStroke(strokeWidth, res.getColor(R.color.cn_linedeep_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(resolveColor(R.color.cn_main_button, R.string.an_f_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        def.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        // Night hover and pressed are single shapes rather than layers, and take their fill
        // straight from resolveColor with an_vh_button: the main color for hover, the black color
        // for pressed.
        final GradientDrawable hover = new GradientDrawable();
        hover.setColor(resolveColor(R.color.cn_main_button, R.string.an_vh_button));
        hover.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        hover.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        final GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(resolveColor(R.color.cn_black_button, R.string.an_vh_button));
        pressed.setCornerRadius(res.getDimension(R.dimen.cod_l_button));
        pressed.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        // Same priority as the day list: disabled, pressed, hovered, then the empty catch-all.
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
        // Zero means not loaded. After the first read, the static value is returned to every
        // instance and the argument is ignored; a dimension that resolves to 0 triggers a fresh
        // lookup each call.
        if (0 == cachedHeight) {
            cachedHeight = getDimensionSize(R.dimen.bd_tittle_weak_height);
        }
        return cachedHeight;
    }
}
