/*
 * A layout showing one traffic image that switches between an open drawable pair and a closed
 * drawable pair. updateTrafficState sets the selected state and the image's resources together.
 * setVisibility re-reads the open flag from trafficInfo each time the view is made visible, so the
 * image is brought up to date when the view is shown.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;
import unnamed.SkinUtils;
import unnamed.TrafficStateSource;

/**
 * 主卡道路情况View
 */

public class CustomRoadCoditionView extends SkinConstraintLayout {

    /**
     * This public source is read only in setVisibility. While it is null, showing the view keeps
     * whatever state was last applied.
     */
    public TrafficStateSource trafficInfo;
    private SkinImageView trafficImageView;

    public CustomRoadCoditionView(Context context) {
        this(context, null);
    }

    public CustomRoadCoditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoadCoditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_road_codition, this);
        trafficImageView = (SkinImageView) findViewById(R.id.siv_traffic_open);

        SkinManager.getInstance().registerView(this);
        // The view starts in the closed state until a caller, or a later setVisibility with
        // trafficInfo set, supplies the real one.
        updateTrafficState(false);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && trafficInfo != null) {
            updateTrafficState(trafficInfo.isTrafficOpen());
        }
    }

    public final void updateTrafficState(boolean isOpen) {
        if (isOpen) {
            setSelected(true);
            SkinUtils.setDayNightResource(trafficImageView, R.drawable.global_image_traffic_open_day, R.drawable.global_image_traffic_open_night);
        } else {
            setSelected(false);
            SkinUtils.setDayNightResource(trafficImageView, R.drawable.global_image_road_close_day, R.drawable.global_image_road_close_night);
        }
        // After the image's resource pair changes, SkinManager is asked to refresh that image.
        SkinManager.getInstance().refreshView(trafficImageView);
    }
}
