/*
 * Background panel that inflates the custom_bigback layout into itself and registers with the
 * shared SkinManager, with no behaviour of its own. There is no one-argument constructor, so code
 * must pass an AttributeSet, which may be null.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 背景
 */
public class CustomBigbackView extends SkinConstraintLayout {

    public CustomBigbackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBigbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_bigback, this);
        SkinManager.getInstance().register(this);
    }
}
