/*
 * Custom title bar for the trace screens: it inflates its layout, wires a back button, and builds
 * an optional title text from XML attributes in the dhmiSkin styleable, with separate day and
 * night colours. The constructors run init, which inflates first because every later lookup by id
 * depends on the inflated children. Callers can swap titles at runtime with reset and
 * addTitleView. Measuring forces one shared fixed height, and a tap on the back button with no
 * listener becomes a key press sent to the hosting Activity.
 */
package com.autonavi.amapauto.track.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

public class TraceMenuTitleBarView extends SkinLinearLayout implements View.OnClickListener {

    protected static int titleBarHeight;
    protected static int titleBarHeightSpec;

    public interface TitleBarBackListener {
    }


    private View backButton;
    private View backCuttingLine;
    private SkinRelativeLayout rightContainer;
    private SkinRelativeLayout titleBar;
    private TraceMenuTitleBarView.TitleBarBackListener backListener;

   public TraceMenuTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public TraceMenuTitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.trace_menu_title_bar_layout, this);
        this.getResources();
        this.titleBar = (SkinRelativeLayout)this.findViewById(R.id.title_bar);
        this.setupBackButton();
        this.setupCuttingLine(attrs);
        this.setupTitleText(attrs);
        this.setupRightContainer();
        // This sets day and night background drawables, and the view registers with the shared
        // SkinManager only after all its children and backgrounds are set up.
        this.setBackground(R.drawable.dhmi_title_bar_bg, R.drawable.dhmi_title_bar_bg_night);
        SkinManager.getInstance().register(this);
    }

    private void setupBackButton() {
        this.backButton = this.findViewById(R.id.top_bar_back);
        this.backButton.setOnClickListener(this);
    }

    private void setupCuttingLine(AttributeSet attrs) {
        this.backCuttingLine = this.findViewById(R.id.top_bar_back_cuttingline);
        // Without XML attributes, the cutting line keeps its inflated visibility.
        if(attrs == null) {
            return;
        }

        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        boolean showCuttingLine = array.getBoolean(R.styleable.dhmiSkin_titlebarNeedShowCuttingLine, true);
        // The line is shown by default. Hiding it uses INVISIBLE rather than GONE, so it keeps its
        // space and titles placed right of it by addTitleView do not shift.
        this.backCuttingLine.setVisibility((showCuttingLine) ? View.VISIBLE : View.INVISIBLE);
        array.recycle();
    }

    private void setupTitleText(AttributeSet attrs) {
        // A view created in code has no attributes, so no default title is added.
        if(attrs == null) {
            return;
        }

        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.dhmiSkin);
        String titleText = array.getString(R.styleable.dhmiSkin_titlebarDefaultTitleText);
        // The array must be recycled on this early exit too, because the main path recycles it
        // only further down.
        if(TextUtils.isEmpty(titleText)) {
            array.recycle();
            return;
        }

        SkinTextView titleTextView = new SkinTextView(this.getContext());
        titleTextView.setText(titleText);
        int skin = array.getResourceId(R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Skin, -1);
        int night = array.getResourceId(R.styleable.dhmiSkin_titlebarDefaultTitleTextColor4Night, -1);
        // The night colour falls back to the skin colour: skin set and night -1 gives
        // setTextColor(skin, skin). With no skin colour, the shared title colours are used and the
        // night attribute is ignored.
        if(skin != -1) {
            int color_4night_or_4skin;
            if(night == -1) {
                color_4night_or_4skin = skin;
            }
            else {
                color_4night_or_4skin = night;
            }

            titleTextView.setTextColor(skin, color_4night_or_4skin);
        }
        else {
            SkinUtils.setTextColor(titleTextView, R.color.title_bar_title_color, R.color.title_bar_title_color_night);
        }

        float textSize = array.getDimension(R.styleable.dhmiSkin_titlebarDefaultTitleTextSize, -1f);
        boolean alignLeft = array.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignLeft, false);
        int textMarginLeft = array.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginLeft, -1);
        boolean alignRight = array.getBoolean(R.styleable.dhmiSkin_titlebarDefaultTitleTextAlignRight, false);
        int textMarginRight = array.getDimensionPixelOffset(R.styleable.dhmiSkin_titlebarDefaultTitleTextMarginRight, -1);
        // Every attribute is read into locals before recycling, because the array may not be used
        // afterwards.
        array.recycle();
        // A value of -1 marks an absent size, so the fallback dimension is tried. If that resource
        // is missing, the text keeps its default size.
        if(textSize != -1f) {
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        else {
            try {
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.auto_dimen2_30));
            }
            catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(15);
        // The first rule applies in every case. Left alignment wins when both flags are true, and
        // a margin is set only for the chosen side and only when its attribute was given.
        if(alignLeft) {
            params.addRule(5);
            if(textMarginLeft != -1) {
                params.setMargins(textMarginLeft, 0, 0, 0);
            }
        }
        else if(alignRight) {
            params.addRule(11);
            if(textMarginRight != -1) {
                params.setMargins(0, 0, textMarginRight, 0);
            }
        }
        else {
            params.addRule(14);
        }

        this.titleBar.addView((View)titleTextView, params);
    }

    private void setupRightContainer() {
        this.rightContainer = (SkinRelativeLayout)this.findViewById(R.id.title_bar_rightcontainer);
    }

    /**
     * Takes out every title view added to the bar (the XML title and addTitleView ones); the back
     * button, its cutting line and the right container stay.
     */
    public void reset() {
        for (int i = this.titleBar.getChildCount() - 1; i >= 0; i--) {
            View child = this.titleBar.getChildAt(i);
            if (child != this.backButton && child != this.backCuttingLine && child != this.rightContainer) {
                this.titleBar.removeViewAt(i);
            }
        }
    }

    /**
     * Adds a title view that fills the bar between the back button and the right container.
     */
    public void addTitleView(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.top_bar_back_cuttingline);
        params.addRule(RelativeLayout.LEFT_OF, R.id.title_bar_rightcontainer);
        this.titleBar.addView(view, params);
    }

    // Height is always fixed to the title bar dimension
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Computed once from the first instance's context and reused by all. MeasureSpec.EXACTLY
        // is 1073741824, so an 80px height gives a spec of 1073741824 + 80.
        if(TraceMenuTitleBarView.titleBarHeightSpec == 0) {
            int titleBarHeightRes = R.dimen.custom_title_bar_height;
            TraceMenuTitleBarView.titleBarHeightSpec = View.MeasureSpec.makeMeasureSpec(DimenUtils.getDimenPixels(this.getContext(), titleBarHeightRes), View.MeasureSpec.EXACTLY);
        }

        // The incoming height spec is discarded, while the width still follows the parent.
        super.onMeasure(widthMeasureSpec, TraceMenuTitleBarView.titleBarHeightSpec);
    }

    @Override
    public void onClick(View view) {
        // With no back listener, a down event and then an up event for key code 4 go to the
        // context, which must be an Activity or the cast throws.
        if(view == this.backButton&&this.backListener == null) {
            ((Activity)this.getContext()).dispatchKeyEvent(new KeyEvent(0, 4));
            ((Activity)this.getContext()).dispatchKeyEvent(new KeyEvent(1, 4));
        }
    }
}
