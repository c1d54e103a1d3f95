/*
 * Builds a skinnable constraint layout whose children come from the custom_artical layout, then
 * registers it with the shared SkinManager so skin changes reach it.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

public class CustomArticalView extends SkinConstraintLayout {

    public CustomArticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomArticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the attached parent, so the layout's views become its direct
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_artical, this);
        SkinManager.getInstance().register(this);
    }
}
