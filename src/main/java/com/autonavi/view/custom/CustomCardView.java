package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 卡片: a card container with day and night backgrounds that casts a shadow unless told not to.
 */
public class CustomCardView extends SkinConstraintLayout {

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_card_day_bg, R.drawable.custom_card_night_bg);
        setIsShowShadow(true);
        SkinManager.getInstance().register(this);
    }

    /** Shows or removes the card's shadow. */
    public void setIsShowShadow(boolean show) {
        setElevation(show ? getResources().getDimension(R.dimen.custom_card_elevation) : 0f);
    }
}
