/*
 * Shows candidates in a three-by-three grid of text views, one page of nine at a time, with the
 * page tracked in mCurrentPage. reset clears the grid and sets the page to -1, so its call to
 * nextPage shows page 0. nextPage and previousPage fill the slots starting at page × 9, tag each
 * slot with its adapter position, and update the page buttons. The buttons are wired straight to
 * onClick along with the slots, and a click on a slot hands its tagged position and text to the
 * callback.
 */
package com.autonavi.minimap.ime.widget.candidate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TableLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.listener.CandidateListInterface;
import com.autonavi.minimap.ime.manager.InputMethodManager;

public class HwWoodenCandidateListView extends TableLayout implements OnClickListener, CandidateListInterface {
    private static final int MAX_ROWS = 3;
    private static final int MAX_ITEMS = 9;
    /**
     * Slots per row, so a slot's index is row × 3 + column.
     */
    private static final int MAX_LINES = 3;

    private TextView[] mCandidateItems;
    private View mPrevPageView;
    private View mNextPageView;
    private CandidateListInterface.Adapter mAdapter;
    private CandidateListInterface.Callback mCallback;

    /**
     * -1 means no page is shown; otherwise this is the zero-based page whose first candidate is at
     * mCurrentPage × 9.
     */
    private int mCurrentPage = -1;

    public HwWoodenCandidateListView(Context context) {
        super(context);
        onCreate(context, null, 0);
    }

    public HwWoodenCandidateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context, attrs, 0);
    }

    /**
     * Inflates three rows and collects their candidate_1..3 views into the slot array in reading
     * order. Colors are set once here: slot 0 is highlighted, and in mode 1 the other slots follow
     * night mode as read at construction.
     */
    private void onCreate(Context context, AttributeSet attrs, int defStyle) {
        int rowContentId = 0;
        mCandidateItems = new TextView[MAX_ITEMS];
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CandidateListView, defStyle, 0);
        int inputMode = a.getInt(R.styleable.CandidateListView_model, 0);
        a.recycle();
        LayoutInflater layoutInflater = LayoutInflater.from(context); // 布局填充器
        if (inputMode == 0) {
            // 分享搜索
            rowContentId = R.layout.wooden_candidate_row_external;
        } else if (inputMode == 1) {
            // 本地搜索
            rowContentId = R.layout.wooden_candidate_row_internal;
        }
        for (int i = 0; i < MAX_ROWS; i++) {
            // 引入布局填充TextView容器
            View tableRow = layoutInflater.inflate(rowContentId, this, false);
            mCandidateItems[i*MAX_LINES] = (TextView)tableRow.findViewById(R.id.candidate_1);
            mCandidateItems[i*MAX_LINES].setOnClickListener(this);
            mCandidateItems[i*MAX_LINES + 1] = (TextView)tableRow.findViewById(R.id.candidate_2);
            mCandidateItems[i*MAX_LINES + 1].setOnClickListener(this);
            mCandidateItems[i*MAX_LINES + 2] = (TextView)tableRow.findViewById(R.id.candidate_3);
            mCandidateItems[i*MAX_LINES + 2].setOnClickListener(this);
            addView(tableRow);
        }
        for (int i = 0; i < MAX_ITEMS; i++) {
            if (i == 0) {
                mCandidateItems[0].setTextColor(Color.parseColor("#3197f1"));
            } else {
                if (inputMode != 1) {
                    mCandidateItems[i].setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mCandidateItems[i].setTextColor(Color.parseColor(InputMethodManager.getInstance().isNightMode()?"#FFFFFF":"#212125"));
                }
            }
        }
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
     * With no candidates the buttons are disabled here, because nextPage then returns before
     * touching them.
     */
    @Override
    public void reset() {
        if (mAdapter == null || mAdapter.getCandidateCount() <= 0) {
            handlePageChanged(false, false);
        }
        clearCandidates();
        mCurrentPage = -1;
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

    @Override
    public void setPageTurningView(View previousPage, View nextPage) {
        mPrevPageView = previousPage;
        if (mPrevPageView != null) {
            mPrevPageView.setOnClickListener(this);
        }
        mNextPageView = nextPage;
        if (mNextPageView != null) {
            mNextPageView.setOnClickListener(this);
        }
        reset();
    }

    private void clearCandidates() {
        // Disabled slots receive no clicks; their old tags are left in place.
        for (TextView candidateItem : mCandidateItems) {
            candidateItem.setEnabled(false);
            candidateItem.setText("");
        }
    }

    /**
     * Refills all nine slots without a bounds check, because any page before the current one is a
     * full page. Next is enabled whenever there is more than one page, since after stepping back
     * the current page is never the last.
     */
    @Override
    public void previousPage() {
        if (mAdapter == null) {
            return;
        }

        // 候选字列表为空
        if (mAdapter.getCandidateCount() <= 0) {
            return;
        }

        // 上一页是否有候选字
        if (mCurrentPage <= 0) {
            return;
        }
        mCurrentPage--;
        int position = mCurrentPage * MAX_ITEMS;
        for (TextView candidateItem : mCandidateItems) {
            candidateItem.setTag(position);
            candidateItem.setText(mAdapter.getCandidate(position));
            candidateItem.setEnabled(true);
            position++;
        }
        boolean previousEnabled = mCurrentPage > 0;
        boolean nextEnabled = mAdapter.getCandidateCount() > MAX_ITEMS;
        handlePageChanged(previousEnabled, nextEnabled);
    }

    @Override
    public void nextPage() {
        if (mAdapter == null) {
            return;
        }

        int candidateCount = mAdapter.getCandidateCount();
        // 候选词列表为空
        if (candidateCount <= 0) {
            return;
        }

        // Example: 20 candidates give ceil(20/9) = 3 pages. Page 2 starts at 18, so its first two
        // slots get 18 and 19 and the other seven are blanked and disabled.
        int totalPages = (int)Math.ceil(candidateCount * 1.0f / MAX_ITEMS);
        // 下一页是否有候选字
        if (mCurrentPage >= totalPages - 1) {
            return;
        }
        mCurrentPage++;
        int position = mCurrentPage * MAX_ITEMS;
        for (TextView candidateItem : mCandidateItems) {
            if (position < candidateCount) {
                candidateItem.setTag(position);
                candidateItem.setText(mAdapter.getCandidate(position));
                candidateItem.setEnabled(true);
            } else {
                candidateItem.setEnabled(false);
                candidateItem.setText("");
            }
            position++;
        }
        boolean previousEnabled = mCurrentPage > 0;
        boolean nextEnabled = mCurrentPage < totalPages - 1;
        handlePageChanged(previousEnabled, nextEnabled);

    }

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
            // Slots that have never been filled carry no tag and are ignored.
            Object tagObject = v.getTag();
            if (tagObject != null) {
                int index = (Integer) tagObject;
                mCallback.onCandidateSelected(index, mAdapter.getCandidate(index));
            }
        }
    }
}
