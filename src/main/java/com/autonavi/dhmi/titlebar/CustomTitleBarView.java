/*
 * Builds a day/night-skinnable title bar by inflating a layout into itself and wiring its parts in
 * a fixed order: the back button, the optional divider beside it, an optional default title read
 * from XML attributes, and the right-hand container. It then sets the background and registers
 * itself with SkinManager. onMeasure forces the bar to a fixed height taken from a dimension
 * resource, whatever height the parent offers. A back tap goes to backClickListener if one is set;
 * otherwise a back key down/up pair is sent to the hosting Activity. setTitle lazily adds a
 * second, centred title view.
 */
package com.autonavi.dhmi.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinRelativeLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.DimenUtils;
import unnamed.SkinManager;
import unnamed.SkinUtils;

/**
 * 标题栏视图
 */
public class CustomTitleBarView extends SkinLinearLayout implements View.OnClickListener {

    /**
     * The inflated RelativeLayout found by id; both the XML default title and the setTitle title
     * are added into it.
     */
    private SkinRelativeLayout titleBarLayout;
    private View backButton;//标题栏左上角返回按钮
    private View backCuttingLine;//标题栏左上角返回按钮旁边的分割线
    /**
     * Public field assigned directly by callers and read only at click time, so it can be set or
     * cleared at any point after construction.
     */
    public OnBackClickListener backClickListener;//点击返回的回调,没有设置回调时,模拟物理返回键
    public SkinRelativeLayout rightContainer;//右边区域的容器

    public interface OnBackClickListener {
        void onBackClick();
    }

    public CustomTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CustomTitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    /**
     * Inflation must come first because every findViewById below searches the inflated tree;
     * titleBarLayout must be found before initDefaultTitle adds its title into it.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.title_bar_layout, this);
        getResources();
        titleBarLayout = (SkinRelativeLayout) findViewById(R.id.title_bar);
        initBackButton();
        initCuttingLine(attrs);
        initDefaultTitle(attrs);
        initRightContainer();
        setBackground(R.drawable.dhmi_title_bar_bg, R.drawable.dhmi_title_bar_bg_night);
        SkinManager.getInstance().addSkinView(this);
    }

    /**
     * 初始化标题栏左上角返回按钮
     */
    private void initBackButton() {
        backButton = findViewById(R.id.top_bar_back);
        backButton.setOnClickListener(this);
    }

    /**
     * 初始化左上角返回按钮旁边的分割线
     */
    private void initCuttingLine(AttributeSet attrs) {
        backCuttingLine = findViewById(R.id.top_bar_back_cuttingline);
        // With no attribute set, the divider keeps whatever visibility the layout file gives it.
        if (attrs == null) {
            return;
        }
        //xml中配置是否显示分割线:app:titlebarNeedShowCuttingLine="true"
        boolean isNeedShowCuttingLine = true;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        // The attribute defaults to true, so the divider shows unless the XML sets it false;
        // INVISIBLE keeps its width, so neighbouring views do not shift.
        isNeedShowCuttingLine = array.getBoolean(R.styleable.dhmiSkin_titlebarNeedShowCuttingLine, true);
        array.recycle();
        backCuttingLine.setVisibility(isNeedShowCuttingLine ? VISIBLE : INVISIBLE);
    }

    /**
     * 初始化默认标题
     */
    private void initDefaultTitle(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        String defaultTitleText = array.getString(R.styleable.dhmiSkin_titlebarDefaultTitleText);
        // With no default title text no view is created, and the array is recycled before the
        // early return so it is never left unrecycled.
        if (TextUtils.isEmpty(defaultTitleText)) {
            array.recycle();
            return;
        }
        SkinTextView skinTextView = new SkinTextView(getContext());
        skinTextView.setText(defaultTitleText);
        int textColor4Skin = array.getResourceId(R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Skin, -1);
        int textColor4Night = array.getResourceId(R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Night, -1);
        // The night colour falls back to the skin colour, so setting only Color4Skin uses that
        // colour in both modes; if neither is set, the bar's standard title colours apply.
        if (textColor4Skin != -1) {
            if (textColor4Night == -1) {
                textColor4Night = textColor4Skin;
            }
            skinTextView.setTextColor(textColor4Skin, textColor4Night);
        } else {
            SkinUtils.setTextColor(skinTextView, R.color.title_bar_title_color, R.color.title_bar_title_color_night);
        }

        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; -1 marks an unset attribute
        // and selects the shared default size.
        float textSize = array.getDimension(R.styleable.dhmiSkin_titlebarDefaultTitleTextSize, -1);
        if (textSize != -1) {
            skinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            skinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_dimen2_30));
        }

        boolean isLeftAlign = array.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignLeft, false);
        int marginLeft = array.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginLeft, -1);
        boolean isRightAlign = array.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignRight, false);
        int marginRight = array.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginRight, -1);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Left alignment wins when both flags are true; each margin is applied only if its
        // attribute was given, and with neither flag the title is centred horizontally.
        if (isLeftAlign) {
            lp.addRule(RelativeLayout.ALIGN_LEFT);
            if (marginLeft != -1) {
                lp.setMargins(marginLeft, 0, 0, 0);
            }
        } else if (isRightAlign) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (marginRight != -1) {
                lp.setMargins(0, 0, marginRight, 0);
            }
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        titleBarLayout.addView(skinTextView, lp);
        array.recycle();
    }

    /**
     * 初始化右侧替换容器
     */
    private void initRightContainer() {
        rightContainer = (SkinRelativeLayout) findViewById(R.id.title_bar_rightcontainer);
    }

    protected int state = 0;
    /**
     * Holds the cached height spec; 0 means it has not been computed yet.
     */
    protected int measuredHeightSpec = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以适配后的高度为准
        if (measuredHeightSpec == 0) {
            int titleBarHeight = R.dimen.custom_title_bar_height;
            // 适配自定义的尺寸
            int height = DimenUtils.getDimenPixels(getContext(), titleBarHeight);
            measuredHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, measuredHeightSpec);
    }

    private SkinTextView titleTextView;

    /** Puts the view (a title bar button) into the right-hand area, after any view already there. */
    public void addRightButton(View view) {
        rightContainer.addView(view);
    }

    /** Shows the text as the bar's title, centred, in the bar's title colours and size. */
    public void setTitle(String title) {
        // The first call creates, styles and adds the view; later calls only replace its text. It
        // is separate from the XML default title, so both can be shown at once.
        if (titleTextView == null) {
            titleTextView = new SkinTextView(getContext());
            SkinUtils.setTextColor(titleTextView, R.color.title_bar_title_color, R.color.title_bar_title_color_night);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.auto_dimen2_30));
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            titleBarLayout.addView(titleTextView, lp);
        }
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (backClickListener != null) {
                backClickListener.onBackClick();
            } else {
                //如果不设置返回回调，则默认模拟物理返回键
                KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((Activity) getContext()).dispatchKeyEvent(keyDownEvent);
                KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                ((Activity) getContext()).dispatchKeyEvent(keyUpEvent);
            }
        }
    }
}
