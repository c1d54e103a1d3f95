package com.autonavi.framework.widget.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.framework.widget.pullToRefresh.internal.LoadingLayout;
import com.autonavi.minimap.R;

/**
 * A scrollable view (the refreshable view) with a loading header above it and a loading footer
 * below it. Pulling the view down at its start, or up at its end, as the mode allows, shows the
 * header or footer; released far enough, it starts refreshing and tells the listener, until
 * {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told of a refresh started by pulling down (previous page) or up (next page). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    /** Same as {@link OnRefreshListener}: onPullDownToRefresh is the pull down, onPullUpToRefresh the pull up. */
    public interface RefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Same as {@link OnRefreshListener}, without the view. */
    public interface OnPullRefreshListener<V extends View> {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /** A pull moves the header or footer by half the finger's way. */
    private static final float FRICTION = 2.0f;

    public LoadingLayout mHeaderLoadingView;
    public LoadingLayout mFooterLoadingView;
    public FrameLayout mLvFooterLoadingFrame;
    protected T mRefreshableView;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private RefreshListener<T> shortListener;
    private OnPullRefreshListener<T> pullListener;
    private boolean refreshing;
    private boolean needRefreshing = true;
    private boolean footerShown = true;
    private int footerMarginLeft;
    private int footerMarginTop;
    private int footerMarginRight;
    private int footerMarginBottom;
    private final int touchSlop;
    private final int refreshDistance;
    private float initialY;
    private boolean beingDragged;
    private boolean pullingDown;
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = getResources().getDimensionPixelSize(R.dimen.ptr_refresh_distance);
        mHeaderLoadingView = new LoadingLayout(context);
        addView(mHeaderLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mLvFooterLoadingFrame = new FrameLayout(context);
        mFooterLoadingView = new LoadingLayout(context);
        mLvFooterLoadingFrame.addView(mFooterLoadingView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(mLvFooterLoadingFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that scrolls and can be pulled. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is at its start, where pulling down begins. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view is at its end, where pulling up begins. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
        shortListener = null;
        pullListener = null;
    }

    public final void setOnRefreshListener(RefreshListener<T> listener) {
        shortListener = listener;
        refreshListener = null;
        pullListener = null;
    }

    public final void setOnRefreshListener(OnPullRefreshListener<T> listener) {
        pullListener = listener;
        refreshListener = null;
        shortListener = null;
    }

    /** Whether a pull down, released far enough, refreshes; without it the header only shows its text. */
    public final void setNeedRefreshing(boolean needRefreshing) {
        this.needRefreshing = needRefreshing;
    }

    /** Whether the footer below the view shows on a pull up; without it only the footer's labels follow the pull. */
    public final void setFootershowflag(boolean show) {
        footerShown = show;
        if (!show) {
            setFrameHeight(mLvFooterLoadingFrame, 0);
        }
    }

    /** Gives the view a new footer, for instance to add at the end of a list, and returns it. */
    public final LoadingLayout changeFooter() {
        mFooterLoadingView = new LoadingLayout(getContext());
        applyFooterMargins();
        return mFooterLoadingView;
    }

    /** Space kept around the footer's content. */
    public final void setFooterMargins(int left, int top, int right, int bottom) {
        footerMarginLeft = left;
        footerMarginTop = top;
        footerMarginRight = right;
        footerMarginBottom = bottom;
        applyFooterMargins();
    }

    private void applyFooterMargins() {
        int padding = getResources().getDimensionPixelSize(R.dimen.ptr_loading_padding);
        mFooterLoadingView.setPadding(padding + footerMarginLeft, padding + footerMarginTop,
                padding + footerMarginRight, padding + footerMarginBottom);
    }

    /** The pull, release and refreshing texts of the header. */
    public final void setHeaderText(CharSequence pull, CharSequence release, CharSequence refreshing) {
        mHeaderLoadingView.setLabels(pull, release, refreshing);
    }

    /** The pull, release and refreshing texts of the footer. */
    public final void setFooterText(CharSequence pull, CharSequence release, CharSequence refreshing) {
        mFooterLoadingView.setLabels(pull, release, refreshing);
    }

    public final void showImageHead() {
        mHeaderLoadingView.showImage();
    }

    public final void hideImageHead() {
        mHeaderLoadingView.hideImage();
    }

    public final void showImageFoot() {
        mFooterLoadingView.showImage();
    }

    public final void hideImageFoot() {
        mFooterLoadingView.hideImage();
    }

    /** Ends the refresh: hides the header and footer and puts their labels back. */
    public final void onRefreshComplete() {
        refreshing = false;
        mHeaderLoadingView.reset();
        mFooterLoadingView.reset();
        setFrameHeight(mHeaderLoadingView, 0);
        setFrameHeight(mLvFooterLoadingFrame, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (!beingDragged && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingDown = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingDown = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                setPullDistance((int) (Math.max(0f, pullingDown ? dy : -dy) / FRICTION));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (pullDistance >= refreshDistance) {
                    startRefreshing();
                } else {
                    onRefreshComplete();
                }
                pullDistance = 0;
                return true;
            default:
                return true;
        }
    }

    private void setPullDistance(int distance) {
        pullDistance = distance;
        LoadingLayout layout = pullingDown ? mHeaderLoadingView : mFooterLoadingView;
        if (distance >= refreshDistance) {
            layout.releaseToRefresh();
        } else {
            layout.pullToRefresh();
        }
        if (pullingDown) {
            setFrameHeight(mHeaderLoadingView, distance);
        } else if (footerShown) {
            setFrameHeight(mLvFooterLoadingFrame, distance);
        }
    }

    private void startRefreshing() {
        if (pullingDown && !needRefreshing) {
            onRefreshComplete();
            return;
        }
        refreshing = true;
        if (pullingDown) {
            mHeaderLoadingView.refreshing();
            setFrameHeight(mHeaderLoadingView, refreshDistance);
        } else {
            mFooterLoadingView.refreshing();
            if (footerShown) {
                setFrameHeight(mLvFooterLoadingFrame, refreshDistance);
            }
        }
        if (refreshListener != null) {
            if (pullingDown) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        } else if (shortListener != null) {
            if (pullingDown) {
                shortListener.onPullDownToRefresh(this);
            } else {
                shortListener.onPullUpToRefresh(this);
            }
        } else if (pullListener != null) {
            if (pullingDown) {
                pullListener.onPullDownToRefresh();
            } else {
                pullListener.onPullUpToRefresh();
            }
        }
    }

    private static void setFrameHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
