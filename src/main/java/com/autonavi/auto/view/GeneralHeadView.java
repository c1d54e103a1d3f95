/*
 * Top bar that builds its children in code: a back button on the left, an optional centred view
 * (usually a title) and a right-aligned row of buttons. The constructor reads background, divider,
 * back-icon and title attributes, then calls setBackIcon and setTitle, so the back button exists
 * from construction. showDivider is read before setBackIcon first runs because the divider is
 * added only when the back button is created. Later calls to setTitle and setBackIcon reuse the
 * views already made, and addButton grows the button row one view at a time.
 */
package com.autonavi.auto.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;

public class GeneralHeadView extends RelativeLayout {
    private TextView titleText;
    private ImageView backIcon;
    public View centerView;
    /**
     * Dimension resource ids, not pixels; they are resolved through getDimensionPixelSize when
     * buttons are added.
     */
    private final int rightMarginRes;
    private final int childSpacingRes;
    private boolean showDivider;

    public LinearLayout buttonBar;
    private Context context;

    public GeneralHeadView(Context context) {
        this(context, null);
    }

    public GeneralHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.rightMarginRes = R.dimen.auto_dimen_15;
        this.childSpacingRes = R.dimen.auto_dimen_15;
        this.showDivider = true;
        this.context = context;
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GeneralHeadView);
        // -1 is the "not set" sentinel here, so a colour attribute equal to -1 also falls back to
        // the drawable background.
        int backgroundColor = a.getColor(R.styleable.GeneralHeadView_background_color, -1);
        if (backgroundColor != -1) {
            setBackgroundColor(backgroundColor);
        } else {
            setBackgroundResource(R.drawable.auto_top_bar_bg);
        }
        this.showDivider = a.getBoolean(R.styleable.GeneralHeadView_need_divider, true);
        setBackIcon(a.getResourceId(R.styleable.GeneralHeadView_back_drawable, R.drawable.auto_leftbar_back_selector));
        setTitle(a.getString(R.styleable.GeneralHeadView_head_title));
        a.recycle();
    }

    public final void setTitle(String title) {
        // A null or empty title changes nothing, leaving any existing title in place.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Once created, the title view only has its text replaced; it is not re-added even if
        // setCenterView has since swapped in another view.
        if (this.titleText != null) {
            this.titleText.setText(title);
            return;
        }
        this.titleText = new TextView(context);
        this.titleText.setText(title);
        this.titleText.setTextColor(-1);

        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.auto_font_size_26));
        setCenterView(this.titleText);
    }

    /**
     * Replaces any previous center view with this one, wrap-content sized and centred in
     * the parent. Null keeps the current view.
     */
    final public void setCenterView(View view) {
        if (view == null) {
            return;
        }
        if (this.centerView != null) {
            removeView(this.centerView);
        }
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(titleParams);
        addView(view);
        this.centerView = view;
    }

    public final void setBackIcon(int resId) {
        if (this.backIcon != null) {
            this.backIcon.setImageResource(resId);
            return;
        }
        this.backIcon = new ImageView(context);
        this.backIcon.setImageResource(resId);
        this.backIcon.setScaleType(ImageView.ScaleType.CENTER);
        FrameLayout backButton = new FrameLayout(context);
        // The back button is a fixed-size cell, one left-bar width by one top-bar height, centred
        // vertically.
        LayoutParams lp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.auto_leftbar_width), getResources().getDimensionPixelSize(R.dimen.auto_topbar_height));
        lp.addRule(CENTER_VERTICAL);
        backButton.setLayoutParams(lp);
        backButton.setBackgroundResource(R.drawable.auto_general_leftbar_item_bg_selector);
        backButton.setOnClickListener(new OnClickListener() {
            // Sends a BACK key down then up to the host, so the context must be an Activity; any
            // other context makes this cast throw.
            public void onClick(View arg0) {
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                ((Activity) context).dispatchKeyEvent(keyEvent);
                keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                ((Activity) context).dispatchKeyEvent(keyEvent);
            }
        });
        backButton.setId(R.id.auto_headview_back);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER;
        this.backIcon.setLayoutParams(imageParams);
        backButton.addView(this.backIcon);
        addView(backButton);
        // The divider belongs to the back button and is created only here, on its first creation.
        if (this.showDivider) {
            View divider = new View(context);
            divider.setId(R.id.offline_topbar_divider);
            divider.setBackgroundColor(-11182737);
            FrameLayout.LayoutParams dividerLp = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.auto_dimen_1), getResources().getDimensionPixelSize(R.dimen.auto_topbar_height));
            // RIGHT | CENTER_VERTICAL places the divider on the back button's
            // right edge.
            dividerLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            divider.setLayoutParams(dividerLp);
            backButton.addView(divider);
        }
    }

    private void ensureButtonBar() {
        if (this.buttonBar == null) {
            this.buttonBar = new LinearLayout(context);
            this.buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams buttonBarParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Right-aligned and vertically centred, so the row grows leftward from the right edge.
            buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            buttonBarParams.addRule(CENTER_VERTICAL);
            this.buttonBar.setLayoutParams(buttonBarParams);
            addView(this.buttonBar);
        }
    }

    public final void addButton(View view) {
        int rightMarginDimen = this.rightMarginRes;
        ensureButtonBar();
        // The current last button gets childSpacingRes as its right margin, opening a gap before
        // the new button.
        if (this.buttonBar.getChildCount() > 0) {
            LinearLayout.LayoutParams lpChildLast = (LinearLayout.LayoutParams) this.buttonBar.getChildAt(this.buttonBar.getChildCount() - 1).getLayoutParams();
            lpChildLast.setMargins(0, 0, context.getResources().getDimensionPixelSize(this.childSpacingRes), 0);
        }
        ensureButtonBar();
        if (view != null) {
            ViewGroup.LayoutParams sourcelayoutParams = view.getLayoutParams();
            // Width and height are copied from the view's existing layout params, so the view must
            // already have them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sourcelayoutParams.width, sourcelayoutParams.height);
            int rightMarginPx = 0;
            if (rightMarginDimen != 0) {
                rightMarginPx = context.getResources().getDimensionPixelSize(rightMarginDimen);
            }
            // The newest button always ends with rightMarginRes on its right; with both ids equal,
            // every gap matches the edge margin.
            lp.setMargins(0, 0, rightMarginPx, 0);
            view.setLayoutParams(lp);
            this.buttonBar.addView(view);
        }
    }
}
