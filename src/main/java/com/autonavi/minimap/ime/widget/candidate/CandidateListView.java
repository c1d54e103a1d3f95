/*
 * Lays out adapter candidates as one horizontal line of up to ten text views, and pages through
 * them line by line according to how many fit the measured width. nextPage fills slots left to
 * right from the position after the current line and pushes the number shown onto mLineWordNums.
 * previousPage pops that count and refills slots right to left, ending just before the current
 * line, so the earlier line is rebuilt as it was. Both keep mFirstVisiblePostion,
 * mLastVisiblePostion and mVisibleCount in step, set the page buttons' enabled state, and tag each
 * shown view with its adapter position, which onClick hands to the callback.
 */
package com.autonavi.minimap.ime.widget.candidate;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.listener.NoDoubleClickListener;
import com.autonavi.minimap.ime.manager.InputMethodManager;
import com.autonavi.minimap.ime.utils.Utils;
import com.autonavi.skin.view.SkinLinearLayout;
import com.autonavi.skin.view.SkinTextView;

import java.util.ArrayList;
import java.util.List;

public class CandidateListView extends SkinLinearLayout implements OnClickListener, CandidateListInterface {
    private static final int COLOR_BLACK = Color.parseColor("#FF212125");
    private static final int COLOR_WHITE = Color.parseColor("#FFFFFFFF");
    /**
     * Highlight for the leftmost shown candidate: slot 0 in nextPage, or the lowest filled slot in
     * previousPage. Every other slot gets COLOR_WHITE.
     */
    private static final int COLOR_BLUE = Color.parseColor("#FF0091FF");

    /***********************************
     * UI相关品
     **********************************/
    private static final int MAX_ITEMS = 10;
    /**
     * 0 selects candidate_item_external and 1 selects candidate_item_internal as the per-slot
     * layout; the value is read once in onCreate.
     */
    private int inputMode = 0;
    /**
     * Slot i is child i of this layout; paging only changes each slot's text, tag, weight and
     * visibility.
     */
    private SkinTextView[] mTextViews;
    private Drawable mDividerDrawable;
    private final Context mContext;
    private View mPrevPageView;
    private TextView mTempTextView;
    private View mNextPageView;
    /**
     * Extra pixels (15dp) counted for each candidate on top of its measured text width when
     * deciding how many candidates fit on a line.
     */
    private int mTextPadding;

    /***********************************
     * 候选列表相关
     **********************************/
    private Adapter mAdapter;
    private Callback mCallback;
    /**
     * After each page, last = first + mVisibleCount - 1. The start values 0, -1 and 0 make the
     * first nextPage begin at position 0.
     */
    private int mFirstVisiblePostion = 0;
    private int mLastVisiblePostion = -1;
    private int mVisibleCount = 0;
    // 每行的个数
    private List<Integer> mLineWordNums = new ArrayList<Integer>();



    public CandidateListView(Context context) {
        super(context);
        this.mContext = context;
        onCreate(context, null, 0);
    }

    public CandidateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        onCreate(context, attrs, 0);
    }

    @TargetApi(11)
    public CandidateListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        onCreate(context, attrs, defStyle);
    }

    /**
     * Inflates the item layout ten times into this view and picks each result up with
     * getChildAt(i), which requires that every inflation adds exactly one SkinTextView and that no
     * other children exist. A positive size from InputMethodManager overrides the layout's text
     * size, applied in dip units.
     */
    private void onCreate(Context context, AttributeSet attrs, int defStyle) {
        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CandidateListView, defStyle, 0);
        inputMode = a.getInt(R.styleable.CandidateListView_model, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int drawableResId = 0;
        // 引入布局填充TextView容器
        if (inputMode == 0) {
            // 分享搜索
            drawableResId = R.layout.candidate_item_external;

        } else if (inputMode == 1) {
            // 本地搜索
            drawableResId = R.layout.candidate_item_internal;
        }
        mTextViews = new SkinTextView[MAX_ITEMS];
        int textSizeSp = InputMethodManager.getInstance().getCandidateTextSize();
        for (int i = 0; i < MAX_ITEMS; i++) {
            layoutInflater.inflate(drawableResId, this);
            mTextViews[i] = (SkinTextView) getChildAt(i);
            mTextViews[i].setOnClickListener(this);
            if (textSizeSp > 0) {
                mTextViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
            }

        }
        mTextPadding = Utils.dipToPixels(getContext(), 15.0F);
        a.recycle();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        reset();
    }

    @Override
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Clears the line history and positions, hides every slot, then lays out the first line via
     * nextPage. With no candidates the buttons are disabled here, because nextPage then returns
     * before touching them.
     */
    @Override
    public void reset() {
        if (mAdapter == null) {
            return;
        }
        // 清空
        mLineWordNums.clear();
        mFirstVisiblePostion = 0;
        mLastVisiblePostion = -1;
        mVisibleCount = 0;

        for (TextView tv : mTextViews) {
            tv.setVisibility(View.GONE);
        }
        if (mAdapter == null || mAdapter.getCandidateCount() <= 0) {
            handlePageChanged(false, false);
        }
        nextPage();
    }

    /**
     * 上下页按钮状态处理
     * @param previousEnabled
     * @param nextEnabled
     */
    private void handlePageChanged(boolean previousEnabled, boolean nextEnabled) {
        if (mPrevPageView != null) {
            mPrevPageView.setEnabled(previousEnabled);
        }
        if (mNextPageView != null) {
            mNextPageView.setEnabled(nextEnabled);
        }
    }

    /**
     * The buttons use mNoDoubleClickListener rather than onClick; reset then brings their enabled
     * state in line with the adapter.
     */
    @Override
    public void setPageTurningView(View previousPage, View nextPage) {
        mPrevPageView = previousPage;
        if (mPrevPageView != null) {
            mPrevPageView.setOnClickListener(mNoDoubleClickListener);
        }
        mNextPageView = nextPage;
        if (mNextPageView != null) {
            mNextPageView.setOnClickListener(mNoDoubleClickListener);
        }
        reset();
    }

    /**
     * Example: lines of 3 and 4 are recorded and positions 3..6 are shown. mLastVisiblePostion
     * becomes 6-4=2, the 4 is popped and 3 becomes the limit, and slots 9, 8 and 7 receive
     * positions 2, 1 and 0. The first position becomes 2-3+1=0, which disables the previous
     * button.
     */
    @Override
    public void previousPage() {
        if (mAdapter == null) {
            return;
        }
        if (mFirstVisiblePostion - 1 < 0) {
            return;
        }

        // 复原到上一行
        mLastVisiblePostion = mLastVisiblePostion - mVisibleCount;
        int visibleCount = 0;
        int maxLineWordNums = -1;
        int lastVisiblePostion = mLastVisiblePostion;
        // Available width is the view's width minus its own padding and its background's padding.
        int maxContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Rect padding = new Rect();
        if (getBackground() != null) {
            getBackground().getPadding(padding);
        }
        maxContentWidth -= (padding.left + padding.right);

        TextView textView = mTextViews[0];
        TextPaint paint = textView.getPaint();
        padding.setEmpty();
        if (textView.getBackground() != null) {
            Drawable background = textView.getBackground();
            background.getPadding(padding);
        }
        int i = mTextViews.length - 1;
        int contentWidth = 0;
        mTempTextView = null;
        for (int j = 0; j < MAX_ITEMS; j++) {
            setTextNightChange(j);
        }
        // Pops the current line's count and peeks the previous line's, which caps the number of
        // slots filled so that line is rebuilt exactly rather than packed to the width. With no
        // history left, only the width limits the line.
        if (mLineWordNums.size() > 0) {
            // 将上上行的个数记录删除，否则会一直增大
            mLineWordNums.remove(mLineWordNums.size() - 1);
            if (mLineWordNums.size() > 0) {
                maxLineWordNums = mLineWordNums.get(mLineWordNums.size() - 1);
            }
        }
        // Fills from the last slot down with descending positions. GONE slots take no space, so
        // the shown views still read left to right in adapter order.
        for (; i >= 0; i--) {
            textView = mTextViews[i];
            if (contentWidth > maxContentWidth) {
                textView.setVisibility(View.GONE);
                continue;
            }
            if (lastVisiblePostion < 0 || (maxLineWordNums >= 0 && visibleCount >= maxLineWordNums)) {
                textView.setVisibility(View.GONE);
                continue;
            }
            String text = mAdapter.getCandidate(lastVisiblePostion);
            LayoutParams lParams = (LayoutParams) textView.getLayoutParams();
            // Weight equals character count, so leftover width is shared among shown candidates in
            // proportion to their length.
            lParams.weight = text.length();
            textView.setLayoutParams(lParams);
            contentWidth += (int) (Layout.getDesiredWidth(text, paint) + mTextPadding);
            // The rightmost slot ignores the width limit, so every rebuilt line shows at least one
            // candidate, even one wider than the line.
            if (i != (mTextViews.length - 1) && contentWidth > maxContentWidth) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
                textView.setTag(lastVisiblePostion);
                textView.setVisibility(View.VISIBLE);
                visibleCount++;
                lastVisiblePostion--;
                mTempTextView = textView;
            }
        }
        if (null != mTempTextView) {
            mTempTextView.setTextColor(COLOR_BLUE);
        }
        mTempTextView = null;
        mVisibleCount = visibleCount;
        mFirstVisiblePostion = mLastVisiblePostion - visibleCount + 1;
        boolean previousEnabled = (mAdapter != null && mFirstVisiblePostion > 0);
        boolean nextEnabled = (mAdapter != null && mLastVisiblePostion < mAdapter.getCandidateCount() - 1);
        handlePageChanged(previousEnabled, nextEnabled);
    }

    /**
     * Returns unchanged with no adapter, before the view is measured (width 0, retried by the
     * reset that onSizeChanged posts), or when the last candidate is already shown. Example: with
     * 600px available and candidates measuring 200, 250 and 180 including padding, the running
     * total goes 200, 450, 630. The third candidate is hidden, later slots are hidden by the
     * overflow check, and the line holds two.
     */
    @Override
    public void nextPage() {
        if (mAdapter == null || getWidth() == 0) {
            return;
        }
        int candidateCount = mAdapter.getCandidateCount();
        if (mLastVisiblePostion + 1 >= candidateCount) {
            return;
        }

        // 是否有下一行
        mFirstVisiblePostion = mFirstVisiblePostion + mVisibleCount;
        int factFirstVisiblePostion = mFirstVisiblePostion; // 如果无字可显示，定义一个局部变量，还原到原来的位置
        int visibleCount = 0;

        // 计算显示字的宽度
        int maxContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Rect padding = new Rect();
        if (getBackground() != null) {
            getBackground().getPadding(padding);
        }
        maxContentWidth -= (padding.left + padding.right);
        // 计算实际每行的宽度，并设置每行的字数
        TextView textView = mTextViews[0];
        TextPaint paint = textView.getPaint();
        int contentWidth = 0;
        padding.setEmpty();
        if (textView.getBackground() != null) {
            Drawable background = textView.getBackground();
            background.getPadding(padding);
        }
        int i = 0;
        boolean showNoCandidate = false;
        // 收集候选词
        for (int j = 0; j < MAX_ITEMS; j++) {
            mTextViews[j] = (SkinTextView) getChildAt(j);
            mTextViews[j].setOnClickListener(this);
            if (j == 0) {
                mTextViews[0].setTextColor(COLOR_BLUE);
            } else {
                setTextNightChange(j);
            }
        }
        for (; i < mTextViews.length; i++) {
            textView = mTextViews[i];
            if (contentWidth > maxContentWidth) {
                textView.setVisibility(View.GONE);
                continue;
            }
            if (factFirstVisiblePostion >= candidateCount) {
                textView.setVisibility(View.GONE);
                continue;
            }
            String text = mAdapter.getCandidate(factFirstVisiblePostion);
            // A null candidate is skipped and also disables the next button for this line.
            if (text == null) {
                textView.setVisibility(View.GONE);
                showNoCandidate = true;
                continue;
            }
            LayoutParams lParams = (LayoutParams) textView.getLayoutParams();
            lParams.weight = text.length();
            textView.setLayoutParams(lParams);
            contentWidth += (int) (Layout.getDesiredWidth(text, paint) + mTextPadding);
            // Slot 0 ignores the width limit, matching the rightmost slot in previousPage.
            if (i != 0 && contentWidth > maxContentWidth) {
                textView.setVisibility(View.GONE);
                continue;
            }
            textView.setText(text);
            textView.setTag(factFirstVisiblePostion);
            textView.setVisibility(View.VISIBLE);
            visibleCount++;
            factFirstVisiblePostion++;
        }
        // Only non-empty lines are pushed, so each entry matches a line previousPage can return
        // to.
        if (visibleCount > 0) {
            mLineWordNums.add(visibleCount);
        }
        mVisibleCount = visibleCount;
        mLastVisiblePostion = mFirstVisiblePostion + mVisibleCount - 1;
        // 是否显示"无候选字"
        String text = mAdapter.getCandidate(factFirstVisiblePostion);
        if (text == null) {
            showNoCandidate = true;
        }

        boolean previousEnabled = mFirstVisiblePostion > 0;
        boolean nextEnabled = !showNoCandidate && mLastVisiblePostion < mAdapter.getCandidateCount() - 1;
        handlePageChanged(previousEnabled, nextEnabled);
    }

    public void setDivider(Drawable drawable) {
        mDividerDrawable = drawable;
    }

    /**
     * Any other view is a candidate slot. Its tag, set whenever the slot was made visible, is the
     * adapter position passed to the callback along with the candidate's text.
     */
    @Override
    public void onClick(View v) {
        if (v == mPrevPageView) {
            previousPage();
            return;
        } else if (v == mNextPageView) {
            nextPage();
            return;
        }
        if (mCallback != null) {
            int index = (Integer) v.getTag();
            mCallback.onCandidateSelected(index, mAdapter.getCandidate(index));
        }
    }

    /**
     * The reset is posted rather than run now, so it executes after the current layout pass, when
     * getWidth() reports the new size; every line is then rebuilt from position 0 for that width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        post(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        });
    }

    /**
     * Draws a separator for each pair of neighbouring children that are both visible, centred on
     * the first child's right edge plus its right margin and spanning the height inside the
     * background padding. Its width is the drawable's intrinsic width but at least 2px, filled in
     * a fixed color; a right edge of 120 with no margin and width 2 gives a rectangle from 119 to
     * 121.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Drawable drawable = mDividerDrawable;
        if (drawable != null) {
            int dividerWidth = Math.max(drawable.getIntrinsicWidth(), 2);
            Rect padding = new Rect();
            if (getBackground() != null) {
                getBackground().getPadding(padding);
            }
            int top = padding.top;
            int bottom = getHeight() - padding.bottom;
            int vCount = getChildCount() - 1;

            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 分割线用纯色绘制
            fillPaint.setColor(0xFF595D64);
            fillPaint.setStyle(Paint.Style.FILL);

            for (int i = 0; i < vCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                View nextChild = getChildAt(i + 1);
                if (nextChild.getVisibility() != View.VISIBLE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = child.getRight() + lp.rightMargin - dividerWidth / 2;
                int right = left + dividerWidth;
                canvas.drawRect(left, top, right, bottom, fillPaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getVisibility() == View.INVISIBLE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /** 视图上第一个可见字在词库中的位置 */
    public int getFirstVisiblePostion() {
        return mFirstVisiblePostion;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * 翻页按钮的防重复点击处理
     */
    NoDoubleClickListener mNoDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v == mPrevPageView) {
                previousPage();
            } else if (v == mNextPageView) {
                nextPage();
            }
        }
    };


    private void setTextNightChange(int index) {
        // 日夜间模式下候选字体颜色切换不灵敏,需要自己循环
        mTextViews[index].setTextColor(COLOR_WHITE);
    }
}
