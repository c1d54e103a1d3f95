/*
 * Builds the state backgrounds and the fixed height for an outlined button variant by overriding
 * hooks of CustomBaseButton. Each create method reads colors and dimensions from resources and
 * makes one shape per state: disabled, pressed, hovered and default. It registers them in a
 * StateListDrawable in that fixed order. In day mode, hover and pressed are two-layer
 * LayerDrawables that put a tinted fill over a white outlined base; in night mode each state is a
 * single shape. The height is read once and kept in a static field that every instance of this
 * class shares.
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

public class CustomMainWeakButtonTwo extends CustomBaseButton {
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
    public CustomMainWeakButtonTwo(final Context context) {
        // Each constructor only forwards to the matching base constructor; this class never calls
        // its own overrides, so all styling comes from the base class invoking them.
        super(context);
    }

    /**
     * @param context   上下文
     * @param attrs     属性
     * @param defStyles 样式默认值
     */
    public CustomMainWeakButtonTwo(final Context context, final AttributeSet attrs, final int defStyles) {
        super(context, attrs, defStyles);
    }

    /**
     * @param context 上下文
     * @param attrs   属性
     */
    public CustomMainWeakButtonTwo(final Context context, final AttributeSet attrs) {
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
        // getDimensionPixelOffset truncates the scaled dimension to whole pixels. The one width is
        // reused for every state, so the outline keeps its thickness when the state changes.
        final int strokeWidth = res.getDimensionPixelOffset(R.dimen.bd_main_week2_stroke_width);
        final StateListDrawable bg = new StateListDrawable();

        // Disabled keeps the same white fill as the default; only the outline color differs,
        // linedeep instead of main.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(res.getColor(R.color.cd_white_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        dis.setStroke(strokeWidth, res.getColor(R.color.cd_linedeep_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(res.getColor(R.color.cd_white_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        def.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));

        final GradientDrawable hoverBase = new GradientDrawable();
        hoverBase.setColor(res.getColor(R.color.cd_white_button));
        hoverBase.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        hoverBase.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final GradientDrawable hoverOverlay = new GradientDrawable();
        // The overlay fill is whatever resolveColor returns for the main color resource and the
        // ad_vh_button string; it is painted over the plain white base.
        hoverOverlay.setColor(resolveColor(R.color.cd_main_button, R.string.ad_vh_button));
        hoverOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        hoverOverlay.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        // Layers draw in array order, so hoverOverlay is painted over hoverBase. Both layers
        // carry the same stroke, so the outline stays visible on top.
        final LayerDrawable hover = new LayerDrawable(new GradientDrawable[]{hoverBase, hoverOverlay});

        // Pressed builds its own base and overlay instead of reusing the hover shapes, so the two
        // LayerDrawables hold no child instance in common.
        final GradientDrawable pressedBase = new GradientDrawable();
        pressedBase.setColor(res.getColor(R.color.cd_white_button));
        pressedBase.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        pressedBase.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final GradientDrawable pressedOverlay = new GradientDrawable();
        // This overlay differs from hover's only in using the black color resource; base, radius
        // and stroke match the hover layers exactly.
        pressedOverlay.setColor(resolveColor(R.color.cd_black_button, R.string.ad_vh_button));
        pressedOverlay.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        pressedOverlay.setStroke(strokeWidth, res.getColor(R.color.cd_main_button));
        final LayerDrawable pressed = new LayerDrawable(new GradientDrawable[]{pressedBase, pressedOverlay});

        // StateListDrawable uses the first entry whose states all match, so this order sets
        // priority. For example, a disabled button that is also pressed shows dis, and an enabled
        // button both pressed and hovered shows pressed. The empty spec last catches every
        // remaining state; placed earlier, it would hide the entries after it. The minus sign
        // makes an entry match only when state_enabled is absent.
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
        final int strokeWidth = res.getDimensionPixelOffset(R.dimen.bd_main_week2_stroke_width);
        final StateListDrawable bg = new StateListDrawable();

        // Night mode has no layers. Disabled and default get the same resolveColor fill from the
        // an_f_button string and differ only in stroke color.
        final GradientDrawable dis = new GradientDrawable();
        dis.setColor(resolveColor(R.color.cn_main_button, R.string.an_f_button));
        dis.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        dis.setStroke(strokeWidth, res.getColor(R.color.cn_linedeep_button));

        final GradientDrawable def = new GradientDrawable();
        def.setColor(resolveColor(R.color.cn_main_button, R.string.an_f_button));
        def.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        def.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        final GradientDrawable hover = new GradientDrawable();
        // Hover and pressed use the an_vh_button string, with the main color for hover and the
        // black color for pressed.
        hover.setColor(resolveColor(R.color.cn_main_button, R.string.an_vh_button));
        hover.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        hover.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        final GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(resolveColor(R.color.cn_black_button, R.string.an_vh_button));
        pressed.setCornerRadius(res.getDimension(R.dimen.cod_xl_button));
        pressed.setStroke(strokeWidth, res.getColor(R.color.cn_main_button));

        // Same priority order as the day list: disabled first, then pressed over hovered, and the
        // empty catch-all last.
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
        // Zero means not read yet. The first call loads the dimension, and because the field is
        // static, the first instance's resources decide the height for all later ones. If the
        // dimension itself resolves to 0, the lookup repeats on every call. The argument has no
        // effect on the result.
        if (0 == cachedHeight) {
            cachedHeight = getDimensionSize(R.dimen.bd_main_week2_height);
        }
        return cachedHeight;
    }
}
