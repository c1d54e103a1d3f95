package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 电子眼: the camera icon of the guidance cards, in day and night versions.
 */
public class CustomElectroniceyeView extends SkinImageView {

    public CustomElectroniceyeView(Context context) {
        this(context, null);
    }

    public CustomElectroniceyeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomElectroniceyeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.custom_electroniceye_day, R.drawable.custom_electroniceye_night);
        SkinManager.getInstance().register(this);
    }
}
