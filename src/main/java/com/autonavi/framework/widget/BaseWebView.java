package com.autonavi.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.SkinAdaptable;
import unnamed.WebViewSkinAdapter;

/**
 * WebView父类，解决换肤的问题。
 */
public class BaseWebView extends WebView implements SkinAdaptable {

    /**
     * 实例化WebView对象。
     *
     * @param context 上下文
     * @see WebView
     */
    public BaseWebView(Context context) {
        super(context);
        initAdapter(null);
    }

    /**
     * 实例化WebView对象。
     *
     * @param context 上下文
     * @param attrs   属性集合
     * @see WebView
     */
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter(attrs);
    }

    /**
     * 实例化WebView对象。
     *
     * @param context      上下文
     * @param attrs        属性集合
     * @param defStyleAttr 默认样式Id
     * @see WebView
     */
    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter(attrs);
    }

    /**
     * 初始化skin适配器
     *
     * @param attrs 属性集合
     */
    private void initAdapter(AttributeSet attrs) {
        // Created in every constructor, so skinAdapter is never null once the view exists.
        skinAdapter = new WebViewSkinAdapter<BaseWebView>(this, attrs);
        skinAdapter.bind(this);
    }

    // skin 适配器
    private WebViewSkinAdapter skinAdapter;

    /**
     * 监听器
     */
    private WebViewListener listener = null;

    @Override
    protected void onScrollChanged(int currentHorizontalPosition,
                                   int currentVerticalPosition, int prevHorizontalPosition, int prevVerticalPosition) {
        super.onScrollChanged(currentHorizontalPosition, currentVerticalPosition, prevHorizontalPosition, prevVerticalPosition);
    }

    /**
     * 监听器
     */
    public interface WebViewListener {
    }

    /**
     * 获取适配器
     *
     * @return 适配器
     */
    @Override
    public SkinAdaptable.SkinAdapter getAdpter() {
        return skinAdapter;
    }

    /**
     * 设置背景资源并通知skin适配器
     *
     * @see android.view.View#setBackgroundResource(int)
     */
    @Override
    public void setBackgroundResource(int resId) {
        // The resource is set first, then the skin adapter applies its background to this view.
        super.setBackgroundResource(resId);
        skinAdapter.applyBackground(this);
    }
}
