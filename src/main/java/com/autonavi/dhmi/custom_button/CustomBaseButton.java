/*
 * Builds a themed LinearLayout button with optional left and right text labels and a rounded
 * background that changes with state and with day or night mode. Construction runs in a fixed
 * order: it reads orientation and label attributes from XML, adds up to two text views, runs the
 * subclass hooks, applies the current theme, and registers with the skin system. Subclasses
 * customise the result through protected hooks. createDayBackground and createNightBackground
 * supply the drawable, adjustWidth and adjustHeight rewrite the measure specs handed to
 * LinearLayout, and parseAttributes and applyPadding add their own attributes and padding. Labels
 * not declared in XML are created on demand by the accessors.
 */
package com.autonavi.dhmi.custom_button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;
import unnamed.ThemeChangeListener;
import unnamed.ThemeUtils;

public class CustomBaseButton extends SkinLinearLayout implements ThemeChangeListener {
    /**
     * Optional child labels that stay null until created, either from XML attributes in the
     * constructor or lazily by getLeftText, getRightText or setLeftTextBackground. The left one
     * always sits before the right one in child order.
     */
    private SkinTextView rightText;
    private SkinFontTextView leftText;

    // 缓存的固定尺寸测量规范
    protected int cachedWidth = 0;
    /**
     * Zero means not yet computed. Subclasses store a packed EXACTLY spec here, which is never
     * zero because the mode bits are set even for a 0 px size, so their lazy check runs once per
     * instance.
     */
    protected int cachedHeight = 0;

    public CustomBaseButton(Context context) {
        super(context);
        // With no AttributeSet, no text views are created and the orientation stays horizontal,
        // but the themed background is still applied and the view is still registered.
        readAttributes(null);
    }

    public CustomBaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CustomBaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Subclasses change sizing only through adjustWidth and adjustHeight. LinearLayout then
        // measures its children against the adjusted specs, so an EXACTLY spec returned here fixes
        // the button's size whatever the parent asked for.
        super.onMeasure(
                adjustWidth(widthMeasureSpec),
                adjustHeight(heightMeasureSpec)
        );
    }

    // 辅助方法：将dimen转换为固定尺寸测量规范
    protected final int dimenToExactSpec(int dimenId) {
        // getDimensionPixelSize rounds the dimension to whole pixels. The result is a spec meant
        // for super.onMeasure, not a bare size.
        return MeasureSpec.makeMeasureSpec(
                getResources().getDimensionPixelSize(dimenId),
                MeasureSpec.EXACTLY
        );
    }

    /**
     * Called from the constructor after the text views exist and before the first theme is
     * applied. An override that does not call super skips parseAttributes.
     */
    protected void onAttributesParsed(AttributeSet attrs) {
        // Subclasses can override
        parseAttributes(attrs);
    }

    protected void onInitialized() {
        // Subclasses can override
    }

    // 宽度调整方法（子类可覆写）
    protected int adjustWidth(int widthMeasureSpec) {
        return widthMeasureSpec;
    }

    // 高度调整方法（子类可覆写）
    protected int adjustHeight(int heightMeasureSpec) {
        // The base chain is adjustHeight, then getButtonHeight, then the unchanged spec, so a
        // subclass can fix the height by overriding either method. Overriding adjustHeight
        // bypasses getButtonHeight entirely.
        return getButtonHeight(heightMeasureSpec);
    }

    /** Height spec of the button; the buttons with a fixed height return it here. */
    protected int getButtonHeight(int heightMeasureSpec) {
        return heightMeasureSpec;
    }

    /** Reads a subclass's own attributes. */
    protected void parseAttributes(AttributeSet attrs) {
    }

    /** Sets a subclass's own padding, after each background change. */
    protected void applyPadding() {
    }

    /** Exact measure spec of a dimension, as {@link #dimenToExactSpec}. */
    protected final int getDimensionSize(int dimenId) {
        // Despite the name, the value is a packed measure spec (size plus EXACTLY mode bits), not
        // a pixel count.
        return dimenToExactSpec(dimenId);
    }

    /** Colour with the alpha given as a fraction string, as {@link #getColorWithAlpha}. */
    protected final int getButtonColor(int colorResId, int transResId) {
        return getColorWithAlpha(colorResId, transResId);
    }

    /**
     * Gives the same result as getButtonColor, since both delegate to getColorWithAlpha.
     */
    protected final int resolveColor(int colorResId, int transResId) {
        return getColorWithAlpha(colorResId, transResId);
    }

    /**
     * This runs inside the superclass constructor, so every subclass override it reaches
     * (onAttributesParsed, the background factories, applyPadding, onInitialized) executes before
     * the subclass's own field initializers. Such overrides must not depend on those fields.
     */
    private void readAttributes(AttributeSet attrs) {
        // 设置默认的布局参数
        setGravity(Gravity.CENTER);

        int orientation = LinearLayout.HORIZONTAL;
        // 从 XML 中获取属性值
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
            // When the attribute is absent, the value falls back to horizontal.
            orientation = typedArray.getInt(R.styleable.dhmiSkin_buttonOrientation, LinearLayout.HORIZONTAL);
            typedArray.recycle();
        }

        // Any value other than 0 selects vertical, so 1 and 2 both give VERTICAL. Orientation has
        // to be set before initTextViews, because initLeftText reads it to choose which side its
        // margin goes on.
        setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        // 初始化文本视图
        initTextViews(attrs);

        // 允许子类读取自定义属性
        onAttributesParsed(attrs);

        // The first background is built here from the current night flag. Later switches go
        // through applyTheme, the ThemeChangeListener callback.
        applyTheme(ThemeUtils.isNightMode());
        getAdpter().registerView(this);
        SkinManager.getInstance().addListener(this);

        // 允许子类进行额外初始化
        onInitialized();
    }

    /**
     * 初始化文本视图
     */
    private void initTextViews(AttributeSet attrs) {
        // 初始化左侧文本
        initLeftText(attrs);
        // 初始化右侧文本
        initRightText(attrs);
    }

    /**
     * 初始化左侧文本视图
     */
    private void initLeftText(AttributeSet attrs) {
        // Without XML attributes nothing is created here. The view can still be made later through
        // getLeftText.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        String text = typedArray.getString(R.styleable.dhmiSkin_buttonLeftText);
        // -1 marks an absent resource id or dimension for every attribute read below.
        int background4Skin = typedArray.getResourceId(R.styleable.dhmiSkin_buttonLeftTextBackground4Skin, -1);
        int background4Night = typedArray.getResourceId(R.styleable.dhmiSkin_buttonLeftTextBackground4Night, -1);
        int textColor4Skin = typedArray.getResourceId(R.styleable.dhmiSkin_buttonLeftTextColor4Skin, -1);
        int textColor4Night = typedArray.getResourceId(R.styleable.dhmiSkin_buttonLeftTextColor4Night, -1);
        float textSize = typedArray.getDimension(R.styleable.dhmiSkin_buttonLeftTextSize, -1.0F);
        int marginRight = typedArray.getDimensionPixelOffset(R.styleable.dhmiSkin_buttonLeftTextMarginRight, -1);
        typedArray.recycle();

        // 如果没有设置文本且没有背景，则不创建
        if ((text == null || TextUtils.isEmpty(text)) && background4Skin == -1) {
            return;
        }

        // 创建SkinFontTextView用于左侧文本
        leftText = new SkinFontTextView(getContext());

        // 设置文本
        if (text != null) {
            leftText.setText(text);
        }

        // 设置文本颜色
        if (textColor4Skin != -1) {
            // 如果没有设置夜间模式颜色，使用默认颜色
            int finalTextColor4Night = (textColor4Night == -1) ? textColor4Skin : textColor4Night;
            leftText.setTextColor(textColor4Skin, finalTextColor4Night);
        }

        // 设置背景
        if (background4Skin != -1) {
            // 如果没有设置夜间模式背景，使用默认背景
            int finalBackground4Night = (background4Night == -1) ? background4Skin : background4Night;
            leftText.setBackground(background4Skin, finalBackground4Night);
        }

        // 设置文本大小
        if (textSize != -1.0F) {
            // getDimension has already resolved the size to pixels, so COMPLEX_UNIT_PX stops it
            // from being scaled a second time.
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 创建布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );

        // 获取方向属性
        int orientation = getOrientation();

        // 根据方向设置外部边距
        if (marginRight != -1) {
            // One attribute gives the gap after the left text in either direction. For example, 8
            // px becomes a right margin of 8 in a row and a bottom margin of 8 in a column.
            if (orientation == LinearLayout.HORIZONTAL) {
                // 水平方向：设置右边距
                params.setMargins(0, 0, marginRight, 0);
            } else {
                // 垂直方向：设置底边距
                params.setMargins(0, 0, 0, marginRight);
            }
        }

        // 将SkinFontTextView添加到父视图中
        addView(leftText, params);
    }

    /**
     * 初始化右侧文本视图
     */
    private void initRightText(AttributeSet attrs) {
        // Follows the same rules as initLeftText, but there is no margin attribute. Because it is
        // appended after the left text, XML-created labels always end up left then right.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        String text = typedArray.getString(R.styleable.dhmiSkin_buttonRightText);
        int background4Skin = typedArray.getResourceId(R.styleable.dhmiSkin_buttonRightTextBackground4Skin, -1);
        int background4Night = typedArray.getResourceId(R.styleable.dhmiSkin_buttonRightTextBackground4Night, -1);
        int textColor4Skin = typedArray.getResourceId(R.styleable.dhmiSkin_buttonRightTextColor4Skin, -1);
        int textColor4Night = typedArray.getResourceId(R.styleable.dhmiSkin_buttonRightTextColor4Night, -1);
        float textSize = typedArray.getDimension(R.styleable.dhmiSkin_buttonRightTextSize, -1.0F);
        typedArray.recycle();

        // 如果没有设置文本且没有背景，则不创建
        if ((text == null || TextUtils.isEmpty(text)) && background4Skin == -1) {
            return;
        }

        // 创建SkinTextView用于右侧文本
        rightText = new SkinTextView(getContext());

        // 设置文本
        if (text != null) {
            rightText.setText(text);
        }

        // 设置文本颜色
        if (textColor4Skin != -1) {
            // 如果没有设置夜间模式颜色，使用默认颜色
            int finalTextColor4Night = (textColor4Night == -1) ? textColor4Skin : textColor4Night;
            rightText.setTextColor(textColor4Skin, finalTextColor4Night);
        }

        // 设置背景
        if (background4Skin != -1) {
            // 如果没有设置夜间模式背景，使用默认背景
            int finalBackground4Night = (background4Night == -1) ? background4Skin : background4Night;
            rightText.setBackground(background4Skin, finalBackground4Night);
        }

        // 设置文本大小
        if (textSize != -1.0F) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // 创建布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        );

        // 将SkinTextView添加到父视图中
        addView(rightText, params);
    }

    /**
     * 获取左侧文本视图
     */
    public final SkinTextView getLeftText() {
        // 如果左侧文本视图还不存在，则创建
        if (leftText == null) {
            // 创建SkinFontTextView用于左侧文本
            leftText = new SkinFontTextView(getContext());

            // 创建布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );

            // 将SkinFontTextView添加到父视图的最前面
            addView(leftText, 0, params);
        }
        // Inserting at index 0 keeps the left text ahead of a right text that may already exist.
        // Unlike the XML path, no text, color, size or margin is applied to a view created here.
        return leftText;
    }

    /** The right text view, created and appended on first use. */
    public final SkinTextView getRightText() {
        // The view is appended at the end, so it follows the left text and any other existing
        // child.
        if (rightText == null) {
            rightText = new SkinTextView(getContext());
            addView(rightText, new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return rightText;
    }

    /**
     * 设置左侧文本背景
     */
    public final void setLeftTextBackground(int background4Skin, int background4Night) {
        // 如果左侧文本视图还不存在，则创建
        if (leftText == null) {
            // 创建SkinFontTextView用于左侧文本
            leftText = new SkinFontTextView(getContext());

            // 创建布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );

            // 将SkinFontTextView添加到父视图的最前面
            addView(leftText, 0, params);
        }

        // Both ids are passed as given. Unlike initLeftText, no fallback replaces a -1 night id
        // with the day id.
        leftText.setBackground(background4Skin, background4Night);

        // This registration happens on every call, not only when the view is first created.
        SkinManager.getInstance().addViewListener(this);
    }

    @Override
    public void setBackground(int background4Skin, int background4Night) {

    }

    /**
     * Builds a fresh state list on each call. Entries are matched in the order added, so the
     * disabled entry must stay first to win over pressed or hovered, and the empty set, which
     * matches any state, must stay last. The hover and pressed entries each stack a translucent
     * overlay on the same normalDrawable instance that the default entry uses.
     */
    protected Drawable createDayBackground() {
        Resources res = getContext().getResources();

        // 圆角半径
        float cornerRadius = res.getDimension(R.dimen.cod_xl_button);

        StateListDrawable drawable = new StateListDrawable();
        // 禁用状态
        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setColor(res.getColor(R.color.cd_linedeep_button));
        disableDrawable.setCornerRadius(cornerRadius);

        // 普通状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(res.getColor(R.color.cd_main_button));
        normalDrawable.setCornerRadius(cornerRadius);

        // 悬停状态
        GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(getColorWithAlpha(R.color.cd_white_button, R.string.ad_h_button));
        hoverOverlay.setCornerRadius(cornerRadius);
        LayerDrawable hoverDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                hoverOverlay
        });

        // 按压状态
        GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setColor(getColorWithAlpha(R.color.cd_black_button, R.string.ad_vh_button));
        pressedOverlay.setCornerRadius(cornerRadius);
        LayerDrawable pressedDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                pressedOverlay
        });

        // 添加状态选择器
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_hovered}, hoverDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        return drawable;
    }

    /**
     * Has the same structure as createDayBackground but reads the night color and alpha resources,
     * so the two should be kept in step when either changes.
     */
    protected Drawable createNightBackground() {
        Resources res = getContext().getResources();

        // 圆角半径
        float cornerRadius = res.getDimension(R.dimen.cod_xl_button);

        StateListDrawable drawable = new StateListDrawable();
        // 禁用状态
        GradientDrawable disableDrawable = new GradientDrawable();
        disableDrawable.setColor(res.getColor(R.color.cn_linedeep_button));
        disableDrawable.setCornerRadius(cornerRadius);

        // 普通状态
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(res.getColor(R.color.cn_main_button));
        normalDrawable.setCornerRadius(cornerRadius);

        // 悬停状态
        GradientDrawable hoverOverlay = new GradientDrawable();
        hoverOverlay.setColor(getColorWithAlpha(R.color.cn_white_button, R.string.an_h_button));
        hoverOverlay.setCornerRadius(cornerRadius);
        LayerDrawable hoverDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                hoverOverlay
        });

        // 按压状态
        GradientDrawable pressedOverlay = new GradientDrawable();
        pressedOverlay.setColor(getColorWithAlpha(R.color.cn_black_button, R.string.an_vh_button));
        pressedOverlay.setCornerRadius(cornerRadius);
        LayerDrawable pressedDrawable = new LayerDrawable(new GradientDrawable[]{
                normalDrawable,
                pressedOverlay
        });

        // 添加状态选择器
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_hovered}, hoverDrawable);
        drawable.addState(new int[]{}, normalDrawable);

        return drawable;
    }

    /**
     * Final so every subclass gets the same sequence: capture padding, swap in the day or night
     * drawable, restore the captured padding, then call applyPadding. Because applyPadding runs
     * last, a subclass's padding overrides the restored values.
     */
    @Override
    public final void applyTheme(boolean nightMode) {
        // 保存当前的padding值
        int padding = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // 设置背景
        setBackgroundDrawable(nightMode ? createNightBackground() : createDayBackground());

        // 重新设置padding以确保不被清零
        setPadding(padding, paddingTop, paddingRight, paddingBottom);
        applyPadding();
    }

    /**
     * 计算带透明度的颜色
     */
    public final int getColorWithAlpha(int colorResId, int transResId) {
        // The string resource must hold a decimal fraction, and a non-numeric value makes
        // parseDouble throw NumberFormatException. The cast truncates, so "0.5" gives 127.5, which
        // becomes 127, and "1" gives 255. Keep the fraction between 0 and 1 so alpha stays within
        // 0 to 255. The resource color's own alpha is discarded.
        String translationValue = getResources().getString(transResId);
        double percent = Double.parseDouble(translationValue);
        int alpha = (int) (percent * 255.0);
        int baseColor = getContext().getResources().getColor(colorResId);
        return Color.argb(
                alpha,
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
        );
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The state-list background reads this layout's enabled state. Only text views that
        // already exist receive the flag; one created later keeps its default enabled state.
        super.setEnabled(enabled);
        // Also update the texts if they exist
        if (leftText != null) {
            leftText.setEnabled(enabled);
        }
        if (rightText != null) {
            rightText.setEnabled(enabled);
        }
    }

    /**
     * Each call builds new drawables through applyTheme and reapplies the current padding.
     */
    @Override
    public void setBackgroundResource(int resid) {
        // the given resource is ignored; the themed background is reapplied
        applyTheme(ThemeUtils.isNightMode());
    }
}
