package com.autonavi.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.KeepVisibleFragment;

/**
 * 页面栈的显示容器。页面叠放在同一位置，位置越高越在上层；当前页（栈顶）显示，
 * 它下面的页面只有在上面一层是 {@link KeepVisibleFragment}（如对话框）时才一起显示，其余隐藏。
 */
public class FragmentContainer extends BaseViewPager {

    public FragmentContainer(Context context) {
        super(context);
    }

    public FragmentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * index 是不是可以切到的页面位置。
     */
    public boolean canSelectIndex(int index) {
        return adapter != null && index >= 0 && index < adapter.getCount();
    }

    @Override
    protected int pageOffset(int position) {
        return 0;
    }

    @Override
    protected void onPopulated() {
        int lowestVisible = curItem;
        ItemInfo above = infoForPosition(curItem);
        while (above != null && above.object instanceof KeepVisibleFragment && lowestVisible > 0) {
            lowestVisible--;
            above = infoForPosition(lowestVisible);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.isDecor) {
                continue;
            }
            boolean visible = lp.position >= lowestVisible && lp.position <= curItem;
            child.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
