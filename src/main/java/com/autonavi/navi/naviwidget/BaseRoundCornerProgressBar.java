/*
 * Abstract round-cornered progress bar that inflates a subclass-supplied layout holding a
 * background container and two progress containers, then styles them from XML attributes. Radius,
 * padding, max, both progress values, the colours and reverse are read once at construction. Each
 * size change or invalidate() repaints the background, applies padding, aligns both bars to one
 * edge and hands each bar to the subclass's drawProgress with the current width. Width is known
 * only after onSizeChanged, so drawing before that uses 0. All other state is saved and restored
 * through a parcelable.
 */
package com.autonavi.navi.naviwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;

import unnamed.AppContextHolder2;

public abstract class BaseRoundCornerProgressBar extends SkinLinearLayout {
    /**
     * Evaluated once when the class loads, so the shared application context must already be set
     * by then. It is used as the radius whenever the XML omits rcRadius.
     */
    protected static final int defaultRadius = ((int) AppContextHolder2.context.getResources().getDimension(R.dimen.auto_dimen2_20));
    private LinearLayout backgroundLayout;
    private int backgroundColor;
    private int padding;
    private int radius;
    private float max;
    private float progress;
    private float secondaryProgress;
    private boolean reverse;
    /**
     * Last view width in pixels, set only in onSizeChanged and passed to drawProgress. It is 0
     * until the first size change and is not saved with the other state.
     */
    private int width;
    private LinearLayout progressLayout;
    private int progressColor;
    private LinearLayout secondaryProgressLayout;
    private int secondaryProgressColor;

    protected abstract int getLayoutId();

    /**
     * Subclasses size and paint the given bar layout. width is the whole view width and padding is
     * the background inset on each side.
     */
    protected abstract void drawProgress(LinearLayout layout, float max, float progress, float width, int radius, int padding, int color);

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview a placeholder label is shown instead, so the attribute
        // fields and child layouts stay unset in that mode.
        if (isInEditMode()) {
            showEditPreview(context);
        } else {
            initViews(context, attrs);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            showEditPreview(context);
        } else {
            initViews(context, attrs);
        }
    }

    private void showEditPreview(Context context) {
        // The placeholder shows white text on Color.GRAY.
        setGravity(Gravity.CENTER);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);

        textView.setText(getClass().getSimpleName());
        textView.setTextColor(-1);
        textView.setBackgroundColor(-7829368);
        addView(textView);
    }

    private void initViews(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Drops any existing children before inflating, so the view holds only the subclass
        // layout's contents.
        removeAllViews();

        // The two progress LinearLayouts must sit directly in a RelativeLayout, because
        // alignLayout casts their layout params to RelativeLayout.LayoutParams. All three ids must
        // exist in the subclass layout.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        backgroundLayout = (LinearLayout) findViewById(R.id.layout_background);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
        secondaryProgressLayout = (LinearLayout) findViewById(R.id.layout_secondary_progress);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults when an attribute is missing: radius defaultRadius, padding 0, max 100, both
        // progress values 0 and reverse false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgress);
        radius = (int) array.getDimension(R.styleable.RoundCornerProgress_rcRadius, (float) defaultRadius);
        padding = (int) array.getDimension(R.styleable.RoundCornerProgress_rcBackgroundPadding, 0);
        reverse = array.getBoolean(R.styleable.RoundCornerProgress_rcReverse, false);
        max = array.getFloat(R.styleable.RoundCornerProgress_rcMax, 100);
        progress = array.getFloat(R.styleable.RoundCornerProgress_rcProgress, 0);
        secondaryProgress = array.getFloat(R.styleable.RoundCornerProgress_rcSecondaryProgress, 0);
        try {
            int defaultBgColor = context.getResources().getColor(R.color.auto_color_d4e0ef);
            backgroundColor = array.getColor(R.styleable.RoundCornerProgress_rcBackgroundColor, defaultBgColor);
            defaultBgColor = context.getResources().getColor(R.color.auto_color_3197f1);
            progressColor = array.getColor(R.styleable.RoundCornerProgress_rcProgressColor, defaultBgColor);
            defaultBgColor = context.getResources().getColor(R.color.auto_color_3197f1);
            secondaryProgressColor = array.getColor(R.styleable.RoundCornerProgress_rcSecondaryProgressColor, defaultBgColor);
        } catch (Exception e) {
            return;
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!isInEditMode()) {
            this.width = width;
            refreshAll();
            // After refreshAll has set new layout params, both bars are drawn again 5 ms later
            // with the same values.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseRoundCornerProgressBar.this.updateProgress();
                    BaseRoundCornerProgressBar.this.updateSecondaryProgress();
                }
            }, 5);
        }
    }

    /**
     * Background and padding go on the container first, then the alignment rules, then the two
     * drawProgress calls that set each bar's width.
     */
    private void refreshAll() {
        applyBackground();
        applyPadding();
        applyLayoutRules();
        updateProgress();
        updateSecondaryProgress();
    }

    private void updateProgress() {
        drawProgress(progressLayout, max, progress, width, radius, padding, progressColor);
    }

    private void updateSecondaryProgress() {
        drawProgress(secondaryProgressLayout, max, secondaryProgress, width, radius, padding, secondaryProgressColor);
    }

    private void applyLayoutRules() {
        alignLayout(progressLayout);
        alignLayout(secondaryProgressLayout);
    }

    /**
     * With reverse set, the bar is anchored to the parent's right edge (and end edge on API 17+);
     * otherwise it is anchored to the left and start edges. The bar grows from that side.
     */
    private void alignLayout(LinearLayout layout) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // Old rules are cleared first, so toggling reverse never leaves a bar anchored to both
        // sides.
        clearAlignRules(params);
        if (reverse) {
            params.addRule(11);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(21);
            }
        } else {
            params.addRule(9);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(20);
            }
        }
        layout.setLayoutParams(params);
    }

    private void applyPadding() {
        backgroundLayout.setPadding(padding, padding, padding, padding);
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius);
        backgroundLayout.setBackgroundDrawable(drawable);
    }

    private static void clearAlignRules(RelativeLayout.LayoutParams params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(11);
            params.removeRule(21);
            params.removeRule(9);
            params.removeRule(20);
            return;
        }
        // Before API 17 removeRule does not exist, so adding a rule with anchor 0 clears it
        // instead. Start and end rules are never added on those versions, so only these two need
        // clearing.
        params.addRule(11, 0);
        params.addRule(9, 0);
    }

    @Override
    public void invalidate() {
        // Every invalidate also rebuilds the background drawable and resets layout params, so
        // calling it after changing state re-applies all styling.
        super.invalidate();
        refreshAll();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // width is left out here, because the next onSizeChanged recomputes it.
        SavedState ss = new SavedState(superState);
        ss.savedRadius = radius;
        ss.savedPadding = padding;
        ss.savedBackgroundColor = backgroundColor;
        ss.savedProgressColor = progressColor;
        ss.savedSecondaryProgressColor = secondaryProgressColor;
        ss.savedMax = max;
        ss.savedProgress = progress;
        ss.savedSecondaryProgress = secondaryProgress;
        ss.savedReverse = reverse;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            // Restored values take effect on the next refreshAll, from a size change or an
            // invalidate.
            super.onRestoreInstanceState(ss.getSuperState());
            radius = ss.savedRadius;
            padding = ss.savedPadding;
            backgroundColor = ss.savedBackgroundColor;
            progressColor = ss.savedProgressColor;
            secondaryProgressColor = ss.savedSecondaryProgressColor;
            max = ss.savedMax;
            progress = ss.savedProgress;
            secondaryProgress = ss.savedSecondaryProgress;
            reverse = ss.savedReverse;
            return;
        }
        // States not created by this class go straight to the superclass.
        super.onRestoreInstanceState(state);
    }

    /**
     * Parcelable holder for the bar's styling and progress values, stored alongside the superclass
     * view state.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }
        };
        float savedMax;
        float savedProgress;
        float savedSecondaryProgress;
        int savedRadius;
        int savedPadding;
        int savedBackgroundColor;
        int savedProgressColor;
        int savedSecondaryProgressColor;
        boolean savedReverse;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. Changing one side
         * without the other corrupts every later field.
         */
        private SavedState(Parcel parcel) {
            super(parcel);
            savedMax = parcel.readFloat();
            savedProgress = parcel.readFloat();
            savedSecondaryProgress = parcel.readFloat();
            savedRadius = parcel.readInt();
            savedPadding = parcel.readInt();
            savedBackgroundColor = parcel.readInt();
            savedProgressColor = parcel.readInt();
            savedSecondaryProgressColor = parcel.readInt();
            savedReverse = parcel.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeFloat(savedMax);
            parcel.writeFloat(savedProgress);
            parcel.writeFloat(savedSecondaryProgress);
            parcel.writeInt(savedRadius);
            parcel.writeInt(savedPadding);
            parcel.writeInt(savedBackgroundColor);
            parcel.writeInt(savedProgressColor);
            parcel.writeInt(savedSecondaryProgressColor);
            // The boolean travels as one byte, 1 for true and 0 for false.
            parcel.writeByte((byte) (savedReverse ? 1 : 0));
        }
    }
}
