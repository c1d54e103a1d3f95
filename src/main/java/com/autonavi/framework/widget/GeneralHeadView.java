package com.autonavi.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.autonavi.minimap.R;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import unnamed.SkinManager;

/**
 * Title bar of a page: a back button on the left (id auto_headview_back) that sends Back to the
 * activity, a title (or a custom view) beside it, and a row of views on the right. Reads
 * head_title, background_color, back_drawable and need_divider from XML.
 */
public class GeneralHeadView extends RelativeLayout {
    public Context context;
    public View backView;
    public View titleView;
    private View customView;
    private LinearLayout rightViews;

    public GeneralHeadView(Context context) {
        this(context, null);
    }

    public GeneralHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneralHeadView);
        if (a.hasValue(R.styleable.GeneralHeadView_background_color)) {
            setBackgroundColor(a.getColor(R.styleable.GeneralHeadView_background_color, 0));
        }
        int backDrawable = a.getResourceId(R.styleable.GeneralHeadView_back_drawable, 0);
        boolean divider = a.getBoolean(R.styleable.GeneralHeadView_need_divider, false);
        String title = a.getString(R.styleable.GeneralHeadView_head_title);
        a.recycle();

        SkinImageView back = new SkinImageView(context);
        back.setId(R.id.auto_headview_back);
        back.setScaleType(ImageView.ScaleType.CENTER);
        if (backDrawable != 0) {
            back.setImageResource(backDrawable);
        } else {
            back.setImageResource(R.drawable.general_head_back, R.drawable.general_head_back_night);
        }
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBack();
            }
        });
        LayoutParams backParams = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.general_head_back_width), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(back, backParams);
        backView = back;

        if (divider) {
            View line = new View(context);
            line.setId(R.id.offline_topbar_divider);
            SkinManager.getInstance().setDividerSkin(line);
            LayoutParams lineParams = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.general_head_divider_width), LayoutParams.MATCH_PARENT);
            lineParams.addRule(RIGHT_OF, R.id.auto_headview_back);
            addView(line, lineParams);
        }
        if (title != null) {
            setTitle(title);
        }
    }

    /** Sends a Back key press to the activity, as the hardware key would. */
    private void sendBack() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Shows the title beside the back button, creating the title text on first use. */
    public void setTitle(String title) {
        if (titleView instanceof SkinTextView) {
            ((SkinTextView) titleView).setText(title);
            return;
        }
        SkinTextView text = new SkinTextView(context);
        text.setText(title);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.general_head_title_size));
        text.setTextColor(R.color.general_head_title, R.color.general_head_title_night);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.general_head_back_width);
        params.addRule(CENTER_VERTICAL);
        if (titleView != null) {
            removeView(titleView);
        }
        addView(text, params);
        titleView = text;
    }

    /** Puts the view in the middle of the bar in place of any earlier custom view. */
    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        if (view == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    /** Appends the view to the row at the right end of the bar. */
    public void addRightView(View view) {
        if (rightViews == null) {
            rightViews = new LinearLayout(context);
            rightViews.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_VERTICAL);
            addView(rightViews, params);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.general_head_right_margin);
        rightViews.addView(view, params);
    }
}
