/*
 * Base click listener for list holders. Subclasses pass in the holder kind and a callback at
 * construction, both kept in public fields, with HolderViewCallback.onHolderClicked as the hook
 * available for notifying clicks.
 */
package com.autonavi.auto.offline.holder.holderclick;

import android.view.View;

/**
 * 职责：holder中的点击事件监听器
 */
public abstract class BaseHolderViewListener implements View.OnClickListener {
    public enum HolderType {
        GENERAL_CITY,CURRENT_CITY,AROUND_CITY,PROVINCE_CITY
    }
    public HolderType holderType;
    public HolderViewCallback callback;

    public BaseHolderViewListener(HolderType holderType, HolderViewCallback holderViewCallback) {
        this.holderType = holderType;
        this.callback = holderViewCallback;
    }

    public interface HolderViewCallback {
        void onHolderClicked();
    }
}
