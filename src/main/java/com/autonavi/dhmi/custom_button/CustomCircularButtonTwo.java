/*
 * Draws a fixed-size circular button whose day and night backgrounds are stroked ovals, with
 * measurement pinned to exact sizes read from dimension resources. Each background is a state list
 * with separate drawables for disabled, focus plus press, focus alone, press alone, and the
 * default state. The pressed drawable layers a translucent black oval over the normal one. The day
 * and night variants differ only in the color resources they read. Because the disabled entry is
 * checked first, disabling the button overrides every other state, including focus and press.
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

public class CustomCircularButtonTwo extends CustomBaseButton {
    /**
     * Unlike CustomCircularButtonOne, this class has a Context-only constructor. It reads no
     * attributes and therefore creates no text views.
     */
    public CustomCircularButtonTwo(Context context) {
        super(context);
    }

    public CustomCircularButtonTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCircularButtonTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final Drawable createDayBackground() {
        Resources res = getContext().getResources();
        int lineHeight = res.getDimensionPixelSize(R.dimen.btn_circular_line_height);

        // 创建状态列表Drawable
        StateListDrawable drawable = new StateListDrawable();

        // This oval is used whenever the view is disabled. The base setEnabled toggles that state
        // and passes it on to any existing text views.
        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setShape(GradientDrawable.OVAL);
        disableDrawable.setColor(res.getColor(R.color.btn_circular2_day_bgcolor_disabled)); // 背景色
        disableDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_day_linecolor_disabled)); // 边框色

        // 普通状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.OVAL);
        normalDrawable.setColor(res.getColor(R.color.btn_circular2_day_bgcolor)); // 背景色
        normalDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_day_linecolor)); // 边框色

        // 按压状态
        GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setShape(GradientDrawable.OVAL);
        pressedOverlay.setColor(getColorWithAlpha(R.color.btn_plusblack,
                R.string.btn_alphaxs));
        pressedOverlay.setStroke(lineHeight, getColorWithAlpha(R.color.btn_plusblack,
                R.string.btn_alphaxs));
        LayerDrawable pressedDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                pressedOverlay
        });

        // 获焦和获焦且按压状态时使用新背景
        GradientDrawable focusedDrawable = new GradientDrawable();
        focusedDrawable.setShape(GradientDrawable.OVAL);
        focusedDrawable.setColor(res.getColor(R.color.btn_circular2_day_bgcolor_knob)); // 背景色
        focusedDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_day_linecolor_knob)); // 边框色

        GradientDrawable focusedPressedDrawable = new GradientDrawable();
        focusedPressedDrawable.setShape(GradientDrawable.OVAL);
        focusedPressedDrawable.setColor(res.getColor(R.color.btn_circular2_day_bgcolor_knob_press)); // 背景色
        focusedPressedDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_day_linecolor_knob_press)); // 边框色

        // 添加状态（顺序重要）
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable); // 禁用状态
        // Because the disabled entry is added first, a disabled button shows the disabled oval
        // even when it is focused or pressed. Among enabled states, focused plus pressed must
        // precede focused and pressed alone, and the empty set stays last as the catch-all.
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, focusedPressedDrawable); // 获焦且按压
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable); // 获焦
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable); // 按压
        drawable.addState(new int[]{}, normalDrawable); // 默认

        return drawable;
    }

    /**
     * Mirrors createDayBackground, including the disabled entry first, and changes only the
     * normal, disabled and focus color resources. The pressed overlay shares its resources with
     * the day variant.
     */
    @Override
    protected final Drawable createNightBackground() {
        Resources res = getContext().getResources();
        int lineHeight = res.getDimensionPixelSize(R.dimen.btn_circular_line_height);

        // 创建状态列表Drawable
        StateListDrawable drawable = new StateListDrawable();

        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setShape(GradientDrawable.OVAL);
        disableDrawable.setColor(res.getColor(R.color.btn_circular2_night_bgcolor_disabled)); // 背景色
        disableDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_night_linecolor_disabled)); // 边框色

        // 普通状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.OVAL);
        normalDrawable.setColor(res.getColor(R.color.btn_circular2_night_bgcolor)); // 背景色
        normalDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_night_linecolor)); // 边框色

        // 按压状态
        GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setShape(GradientDrawable.OVAL);
        pressedOverlay.setColor(getColorWithAlpha(R.color.btn_plusblack,
                R.string.btn_alphaxs));
        pressedOverlay.setStroke(lineHeight, getColorWithAlpha(R.color.btn_plusblack,
                R.string.btn_alphaxs));
        LayerDrawable pressedDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                pressedOverlay
        });

        // 获焦和获焦且按压状态时使用新背景
        GradientDrawable focusedDrawable = new GradientDrawable();
        focusedDrawable.setShape(GradientDrawable.OVAL);
        focusedDrawable.setColor(res.getColor(R.color.btn_circular2_night_bgcolor_knob)); // 背景色
        focusedDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_night_linecolor_knob)); // 边框色

        GradientDrawable focusedPressedDrawable = new GradientDrawable();
        focusedPressedDrawable.setShape(GradientDrawable.OVAL);
        focusedPressedDrawable.setColor(res.getColor(R.color.btn_circular2_night_bgcolor_knob_press)); // 背景色
        focusedPressedDrawable.setStroke(lineHeight, res.getColor(R.color.btn_circular2_night_linecolor_knob_press)); // 边框色

        // 添加状态（顺序重要）
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable); // 禁用状态
        drawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, focusedPressedDrawable); // 获焦且按压
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable); // 获焦
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable); // 按压
        drawable.addState(new int[]{}, normalDrawable); // 默认

        return drawable;
    }

    @Override
    protected final int adjustWidth(int widthMeasureSpec) {
        // The incoming spec is ignored. The width comes from this class's own dimension resource,
        // is computed on the first measure, and is reused afterwards because a stored EXACTLY spec
        // is never zero.
        if (cachedWidth == 0) {
            cachedWidth = dimenToExactSpec(R.dimen.bd_circular2_width);
        }
        return cachedWidth;
    }

    @Override
    protected final int adjustHeight(int heightMeasureSpec) {
        // The parent's height constraint is ignored, and the base getButtonHeight hook is
        // bypassed. The spec is computed on the first measure and then reused for this instance.
        if (cachedHeight == 0) {
            cachedHeight = dimenToExactSpec(R.dimen.bd_circular2_height);
        }
        return cachedHeight;
    }
}
