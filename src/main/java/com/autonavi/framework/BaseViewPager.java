package com.autonavi.framework;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 按位置分页显示适配器条目的容器。与 support 的 ViewPager 相同，只保留当前页左右各
 * {@link #offscreenPageLimit} 页的条目，其余条目交还适配器销毁；不同的是切页只由代码驱动，
 * 没有拖动手势，状态字段对页面框架公开。
 * <p>
 * 条目按位置横向排开，当前页滚动到可见处；子类可以改变摆放方式（见 {@link #layoutPage}）。
 */
public class BaseViewPager extends ViewGroup {

    /**
     * 一个已实例化的条目：适配器返回的对象、它代表的页面以及它的位置。
     */
    public static class ItemInfo {
        public Object object;
        public Object item;
        public int position;
    }

    /**
     * 子视图的布局参数。装饰视图（isDecor）不属于任何条目，始终铺满容器，也不会被当作页面移除。
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean isDecor;
        /** 该视图所属条目的位置。 */
        public int position;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * 适配器数据变化时让容器重新同步条目。
     */
    public class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    private static final Comparator<ItemInfo> BY_POSITION = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo lhs, ItemInfo rhs) {
            return lhs.position - rhs.position;
        }
    };

    public PagerAdapter adapter;
    public PagerObserver observer;
    public final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    public int curItem;
    /** 当前页左右各保留的页数。 */
    public int offscreenPageLimit = 1;
    /** 上次同步时适配器的条目数，用来发现没有通知就改了数据的适配器。 */
    public int expectedAdapterCount;
    /** 为 true 时 populate 暂不执行。 */
    public boolean populatePending;
    /** 还没有完成第一次布局。 */
    public boolean firstLayout = true;
    /** 等待恢复的当前页；-1 表示没有。 */
    public int restoredCurItem = -1;
    public Parcelable restoredAdapterState;
    public ClassLoader restoredClassLoader;

    public BaseViewPager(Context context) {
        super(context);
        init();
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWillNotDraw(true);
        setChildrenDrawingOrderEnabled(true);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        populatePending = false;
        setCurrentItemInternal(item, smoothScroll, false);
    }

    /**
     * 切到 item 页。always 为 false 时，目标页已是当前页就什么也不做。没有动画，smoothScroll 不起作用。
     */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (!always && curItem == item && items.size() != 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= adapter.getCount()) {
            item = adapter.getCount() - 1;
        }
        if (firstLayout) {
            // 第一次布局时再摆放
            curItem = item;
            requestLayout();
        } else {
            populate(item);
            scrollToItem(item);
            requestLayout();
        }
    }

    public void populate() {
        populate(curItem);
    }

    void populate(int newCurrentItem) {
        curItem = newCurrentItem;
        if (adapter == null || populatePending || getWindowToken() == null) {
            return;
        }
        adapter.startUpdate(this);
        final int count = adapter.getCount();
        if (count != expectedAdapterCount) {
            throw new IllegalStateException("The adapter's contents changed without a call to"
                    + " notifyDataSetChanged: expected " + expectedAdapterCount + " items, found " + count);
        }
        final int start = Math.max(0, curItem - offscreenPageLimit);
        final int end = Math.min(count - 1, curItem + offscreenPageLimit);

        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < start || ii.position > end) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                addNewItem(pos);
            }
        }
        Collections.sort(items, BY_POSITION);

        ItemInfo current = infoForPosition(curItem);
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.isDecor) {
                ItemInfo ii = infoForChild(child);
                if (ii != null) {
                    lp.position = ii.position;
                }
            }
        }
        onPopulated();
    }

    /**
     * populate 完成后调用，子类可以在这里调整页面的显示。
     */
    protected void onPopulated() {
    }

    private ItemInfo addNewItem(int position) {
        ItemInfo ii = new ItemInfo();
        ii.position = position;
        ii.object = adapter.instantiateItem(this, position);
        ii.item = ii.object;
        items.add(ii);
        return ii;
    }

    public ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    public ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * 适配器数据变化：按适配器给出的新位置更新条目，删去不再存在的条目，然后重新摆放。
     * 适配器的 getItemPosition 收到的是条目本身（{@link ItemInfo}）。
     */
    void dataSetChanged() {
        final int adapterCount = adapter.getCount();
        expectedAdapterCount = adapterCount;
        boolean needPopulate = items.size() < offscreenPageLimit * 2 + 1 && items.size() < adapterCount;
        int newCurrItem = curItem;
        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo ii = items.get(i);
            int newPos = adapter.getItemPosition(ii);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                items.remove(i);
                i--;
                if (!isUpdating) {
                    adapter.startUpdate(this);
                    isUpdating = true;
                }
                adapter.destroyItem(this, ii.position, ii.object);
                needPopulate = true;
                if (curItem == ii.position) {
                    newCurrItem = Math.max(0, Math.min(curItem, adapterCount - 1));
                }
                continue;
            }
            if (ii.position != newPos) {
                if (ii.position == curItem) {
                    newCurrItem = newPos;
                }
                ii.position = newPos;
                needPopulate = true;
            }
        }
        if (isUpdating) {
            adapter.finishUpdate(this);
        }
        Collections.sort(items, BY_POSITION);
        if (needPopulate) {
            setCurrentItemInternal(newCurrItem, false, true);
            requestLayout();
        }
    }

    private void scrollToItem(int item) {
        scrollTo(pageOffset(item), 0);
    }

    /**
     * 位置为 position 的页面左边缘的横坐标。
     */
    protected int pageOffset(int position) {
        return position * getClientWidth();
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // 条目在第一次测量时才能实例化：此时容器已经在窗口里
        populate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            scrollToItem(curItem);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.isDecor) {
                int left = getScrollX() + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            } else {
                layoutPage(child, lp.position);
            }
        }
        if (firstLayout) {
            scrollToItem(curItem);
        }
        firstLayout = false;
    }

    /**
     * 摆放位置为 position 的页面。默认把页面横向排开。
     */
    protected void layoutPage(View child, int position) {
        int left = getPaddingLeft() + pageOffset(position);
        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                getPaddingTop() + child.getMeasuredHeight());
    }

    /**
     * 页面按位置由低到高绘制，位置高的页面在上层，也先收到触摸。
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        ArrayList<View> ordered = new ArrayList<View>(childCount);
        for (int c = 0; c < childCount; c++) {
            ordered.add(getChildAt(c));
        }
        Collections.sort(ordered, new Comparator<View>() {
            @Override
            public int compare(View lhs, View rhs) {
                LayoutParams l = (LayoutParams) lhs.getLayoutParams();
                LayoutParams r = (LayoutParams) rhs.getLayoutParams();
                if (l.isDecor != r.isDecor) {
                    return l.isDecor ? 1 : -1;
                }
                return l.position - r.position;
            }
        });
        return indexOfChild(ordered.get(drawingPosition));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }
}
