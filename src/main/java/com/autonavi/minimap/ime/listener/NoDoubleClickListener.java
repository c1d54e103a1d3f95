package com.autonavi.minimap.ime.listener;

import android.view.View;

import com.autonavi.minimap.ime.utils.DoubleClickUtil;

/**
 * Click listener that drops a click coming too soon after the last one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!DoubleClickUtil.isFastDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
