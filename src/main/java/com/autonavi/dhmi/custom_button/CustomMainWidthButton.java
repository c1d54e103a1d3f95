/*
 * Supplies the state backgrounds and the fixed height for a filled button variant with no outline,
 * through overrides of CustomBaseButton. Each create method makes solid disabled and default
 * shapes from color resources. It then builds hover and pressed as LayerDrawables that paint a
 * resolveColor overlay on top of the default shape. The four drawables go into a StateListDrawable
 * ordered disabled, pressed, hovered, default. The height is looked up once and cached in a static
 * field for all instances of this class.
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

public class CustomMainWidthButton extends CustomBaseButton {
    /**
     * 备用缓存
     */
    protected static int spareCache = 0;

    /**
     * 默认高度
     */
    protected static int cachedHeight = 0;

    /**
     * @param context 上下文
     */
    public CustomMainWidthButton(final Context context) {
        // The constructors only forward to the base class; backgrounds and height come from the
        // overrides below.
        super(context);
    }

    /**
     * @param context   上下文
     * @param attrs     属性
     * @param defStyles 样式默认值
     */
    public CustomMainWidthButton(final Context context, final AttributeSet attrs, final int defStyles) {
        super(context, attrs, defStyles);
    }

    /**
     * @param context 上下文
     * @param attrs   属性
     */
    public CustomMainWidthButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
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

        // Disabled is a solid linedeep fill. No shape in this class sets a stroke.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cd_linedeep_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cd_main_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));

        // baseLayer is the same object as def, not a copy. It serves alone as the default state
        // and as the bottom layer of both hover and pressed, so a later change to def's color or
        // radius would show in all three.
        final GradientDrawable baseLayer = def;
        final GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(resolveColor(R.color.cd_white_button, R.string.ad_h_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        // hoverOverlay is painted on top of def. Hover and pressed differ only in this top layer.
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{baseLayer, hoverOverlay});

        final GradientDrawable pressedOverlay = new GradientDrawable();
        // Pressed and hover share the base and differ only in this top layer: hover uses the white
        // color with ad_h_button, pressed the black color with ad_vh_button.
        pressedOverlay.setColor(resolveColor(R.color.cd_black_button, R.string.ad_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        final LayerDrawable pressed = new LayerDrawable(new GradientDrawable[]{baseLayer, pressedOverlay});

        // The first matching entry wins. A disabled button under a finger therefore still shows
        // dis, pressed outranks hovered when both apply, and the empty spec last serves any other
        // state.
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

        // Night mode mirrors the day layout with the cn_ color resources and the an_ strings,
        // including the shared def instance under both overlays.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cn_linedeep_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cn_main_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));

        final GradientDrawable baseLayer = def;
        final GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(resolveColor(R.color.cn_white_button, R.string.an_h_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{baseLayer, hoverOverlay});

        final GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setColor(resolveColor(R.color.cn_black_button, R.string.an_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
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
        // Zero means not loaded. Once set, the static value serves every instance regardless of
        // the argument; a dimension that resolves to 0 is looked up again on each call.
        if (0 == cachedHeight) {
            cachedHeight = getDimensionSize(R.dimen.bd_main_width_height);
        }
        return cachedHeight;
    }
}
