package com.autonavi.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.autonavi.minimap.R;
import com.autonavi.skin.view.SkinTextView;

/**
 * Side bar of scroll buttons for a list, scroll view or web view: up and down move the target by
 * one visible height, and in page mode previous and next ask the owner for another page. The
 * buttons are enabled according to the target's scroll position.
 */
public class GeneralScrollBtnBar extends LinearLayout implements View.OnClickListener {

    /** Told when previous or next page is tapped. */
    public interface OnPageClickListener {
        void onNextPage();

        void onPreviousPage();
    }

    /** Told when up or down is tapped. */
    public interface OnScrollClickListener {
        void onScrollClick();
    }

    /** Told of the first visible row whenever the list scrolls. */
    public interface OnPageScrollListener {
        void onScrolled(int firstVisibleItem);
    }

    /** Told whether the target is at its end or at its start, on each refresh of the buttons. */
    public interface OnEdgeListener {
        void onEdgeChanged(boolean isEnd, boolean isStart);
    }

    /** Told whenever the target scrolls. */
    public interface ScrollListener {
        void onScrolled();
    }

    /** Only the up and down buttons. */
    private static final int MODE_SCROLL = 1;
    /** Up and down plus previous and next page. */
    private static final int MODE_PAGE = 2;

    /** Set once the buttons are built. */
    public boolean initialized;
    /** Visible heights moved per tap of up or down. */
    public int scrollStep = 1;
    public OnPageScrollListener pageScrollListener;
    public OnEdgeListener edgeListener;
    /** From the layout: whether the page hides the up and down buttons. */
    public boolean hideScrollButton;
    /** The group of the up and down buttons. */
    public View scrollButton;

    private final View previousButton;
    private final View nextButton;
    private final View upButton;
    private final View downButton;
    private View target;
    private OnPageClickListener pageClickListener;
    private OnScrollClickListener scrollClickListener;
    private ScrollListener scrollListener;
    private boolean previousEnabled = true;
    private boolean nextEnabled = true;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateButtons();
        }
    };

    public GeneralScrollBtnBar(Context context) {
        this(context, null);
    }

    public GeneralScrollBtnBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeneralScrollBtnBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GeneralScrollBtnBar);
        hideScrollButton = a.getBoolean(R.styleable.GeneralScrollBtnBar_hide_scroll_button, false);
        a.recycle();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        previousButton = newButton(R.string.scroll_bar_previous_page);
        addView(previousButton, buttonParams());
        LinearLayout scrollGroup = new LinearLayout(context);
        scrollGroup.setOrientation(VERTICAL);
        upButton = newButton(R.string.scroll_bar_up);
        downButton = newButton(R.string.scroll_bar_down);
        scrollGroup.addView(upButton, buttonParams());
        scrollGroup.addView(downButton, buttonParams());
        addView(scrollGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        scrollButton = scrollGroup;
        nextButton = newButton(R.string.scroll_bar_next_page);
        addView(nextButton, buttonParams());

        setScrollMode(MODE_SCROLL);
        updateButtons();
        initialized = true;
    }

    private View newButton(int textId) {
        SkinTextView button = new SkinTextView(getContext());
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        button.setBackground(R.drawable.general_scroll_btn_bg, R.drawable.general_scroll_btn_bg_night);
        button.setTextColor(R.color.general_scroll_btn_text, R.color.general_scroll_btn_text_night);
        button.setOnClickListener(this);
        return button;
    }

    private LayoutParams buttonParams() {
        int size = getResources().getDimensionPixelSize(R.dimen.general_scroll_btn_size);
        LayoutParams params = new LayoutParams(size, size);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.general_scroll_btn_spacing);
        return params;
    }

    // ---- targets ----

    public void attachListView(ListView listView) {
        setTarget(listView);
    }

    public void bindListView(ListView listView) {
        setTarget(listView);
    }

    public void attachScrollView(ScrollView scrollView) {
        setTarget(scrollView);
    }

    public void bindScrollView(ScrollView scrollView) {
        setTarget(scrollView);
    }

    /** Scrolls the given view: a list, a scroll view or a web view. */
    public void setScrollView(View view) {
        setTarget(view);
    }

    private void setTarget(View view) {
        if (target == view) {
            updateButtons();
            return;
        }
        if (target != null) {
            target.setOnScrollChangeListener(null);
            target.removeOnLayoutChangeListener(layoutListener);
        }
        target = view;
        if (view != null) {
            view.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onTargetScrolled();
                }
            });
            view.addOnLayoutChangeListener(layoutListener);
        }
        updateButtons();
    }

    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            removeCallbacks(refresh);
            post(refresh);
        }
    };

    private void onTargetScrolled() {
        updateButtons();
        if (scrollListener != null) {
            scrollListener.onScrolled();
        }
        if (pageScrollListener != null && target instanceof AbsListView) {
            pageScrollListener.onScrolled(((AbsListView) target).getFirstVisiblePosition());
        }
    }

    // ---- listeners and state ----

    public void setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
    }

    public void setOnScrollClickListener(OnScrollClickListener listener) {
        scrollClickListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    /** Mode 2 shows the previous and next page buttons; mode 1 only up and down. */
    public void setScrollMode(int mode) {
        int visibility = mode == MODE_PAGE ? VISIBLE : GONE;
        previousButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
    }

    public void showScrollButtons() {
        scrollButton.setVisibility(VISIBLE);
    }

    public void hideScrollButtons() {
        scrollButton.setVisibility(GONE);
    }

    public void setPreviousEnabled(boolean enabled) {
        previousEnabled = enabled;
        previousButton.setEnabled(enabled);
    }

    public void setNextEnabled(boolean enabled) {
        nextEnabled = enabled;
        nextButton.setEnabled(enabled);
    }

    /** Refreshes the buttons from the current target. */
    public void init() {
        updateButtons();
    }

    /** Enables up and down by the target's position and tells the edge listener. */
    public void updateButtons() {
        boolean isStart = target == null || !target.canScrollVertically(-1);
        boolean isEnd = target == null || !target.canScrollVertically(1);
        upButton.setEnabled(!isStart);
        downButton.setEnabled(!isEnd);
        previousButton.setEnabled(previousEnabled);
        nextButton.setEnabled(nextEnabled);
        if (edgeListener != null) {
            edgeListener.onEdgeChanged(isEnd, isStart);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == upButton) {
            scrollTarget(-1);
        } else if (view == downButton) {
            scrollTarget(1);
        } else if (view == previousButton) {
            if (pageClickListener != null) {
                pageClickListener.onPreviousPage();
            }
        } else if (view == nextButton) {
            if (pageClickListener != null) {
                pageClickListener.onNextPage();
            }
        }
    }

    /** Moves the target by scrollStep visible heights, up for -1 and down for 1. */
    private void scrollTarget(int direction) {
        if (target == null) {
            return;
        }
        int distance = direction * Math.max(1, scrollStep) * target.getHeight();
        if (target instanceof AbsListView) {
            ((AbsListView) target).smoothScrollBy(distance, 100);
        } else if (target instanceof ScrollView) {
            ((ScrollView) target).smoothScrollBy(0, distance);
        } else {
            target.scrollBy(0, distance);
        }
        if (scrollClickListener != null) {
            scrollClickListener.onScrollClick();
        }
        postDelayed(refresh, 150);
    }
}
