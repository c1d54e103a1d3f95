/*
 * ScrollView that catches an IllegalArgumentException thrown while the superclass collects
 * children for accessibility, and logs it instead of letting it propagate. It also exposes a
 * public list of ScrollListener objects next to a private current-listener field.
 */
package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.autonavi.core.utils.Logger;

import java.util.ArrayList;

/**
 * 重写了addChildrenForAccessibility方法的ScrollView。
 */
public class BaseScrollView extends ScrollView {

    /**
     * 滚动监听 用来监听页面滚动的方法。
     *
     */
    public interface ScrollListener {
    }

    //当前滚动监听
    private ScrollListener currentScrollListener = null;

    //滚动监听器
    public ArrayList<ScrollListener> scrollListeners = new ArrayList<ScrollListener>();

    /**
     * 实例化ScrollView的实例。
     *
     * @param context 上下文参数
     * @param attrs   属性集
     * @see ScrollView
     */
    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 添加子view到辅助功能 children数组
     *
     * @param children 添加children的到数组中
     */
    @Override
    public void addChildrenForAccessibility(ArrayList<View> children) {
        // Only IllegalArgumentException is caught and logged, so an accessibility query that hits
        // it does not crash the app. Any other exception still propagates to the caller.
        try {
            super.addChildrenForAccessibility(children);
        } catch (IllegalArgumentException ex) {
            Logger.logError("BaseScrollView", "addChildrenForAccessibility", ex, new Object[0]);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ScrollListener listener : scrollListeners) {
        }
    }

}
