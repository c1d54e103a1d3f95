package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 悬浮卡片: the card that floats over the map, with day and night backgrounds.
 */
public class CustomCardSuspensionView extends SkinConstraintLayout {

    public CustomCardSuspensionView(Context context) {
        this(context, null);
    }

    public CustomCardSuspensionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardSuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(R.drawable.custom_card_suspension_day_bg, R.drawable.custom_card_suspension_night_bg);
        SkinManager.getInstance().register(this);
    }
}
