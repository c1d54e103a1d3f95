/*
 * Paging bar that inflates the custom_bar_paging layout into itself and registers with the shared
 * SkinManager, with no behaviour of its own. There is no one-argument constructor, so code must
 * pass an AttributeSet, which may be null.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 分页条
 */
public class CustomBarPagingView extends SkinConstraintLayout {

    public CustomBarPagingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBarPagingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_bar_paging, this);
        SkinManager.getInstance().register(this);
    }
}
