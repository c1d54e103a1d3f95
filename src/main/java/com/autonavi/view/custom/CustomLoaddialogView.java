/*
 * An image view for a loading indicator whose background is a pair of drawables named for day and
 * night, set once when it is built.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 加载显示 Dialog
 */

public class CustomLoaddialogView extends SkinImageView {

    public CustomLoaddialogView(Context context) {
        this(context, null);
    }

    public CustomLoaddialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. The drawable pair is passed to setBackground before
     * the view registers with SkinManager.
     */
    public CustomLoaddialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_loaddialog_dialog_m_day, R.drawable.custom_loaddialog_dialog_m_night);
        SkinManager.getInstance().registerView(this);
    }
}
