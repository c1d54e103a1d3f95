package com.autonavi.skin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.autonavi.skin.SkinAttrs;

import unnamed.SkinManager;

/**
 * A list view with day and night backgrounds.
 */
public class SkinListView extends ListView {

    public SkinListView(Context context) {
        super(context);
    }

    public SkinListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the day and night backgrounds (drawable or colour ids) and shows the current one. */
    public void setBackground(int day, int night) {
        SkinAttrs attrs = SkinAttrs.of(this);
        attrs.setBackground(day, night);
        attrs.applyBackground(this, SkinManager.getInstance().isNightMode());
    }
}
