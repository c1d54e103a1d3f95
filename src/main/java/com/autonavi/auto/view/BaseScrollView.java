package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view that tells its listener each time it scrolls (for the scroll buttons of
 * {@link GeneralScrollBtnBar}).
 */
public class BaseScrollView extends ScrollView {

    /** Told after each scroll. */
    public interface OnScrollChangedListener {
        void onScrollChanged();
    }

    public OnScrollChangedListener onScrollChangedListener;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
        }
    }
}
