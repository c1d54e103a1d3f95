package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.autonavi.navi.naviwidget.HudDriveWayLinear;

/**
 * Lane view of the head-up display: one image per lane of the road ahead, the recommended lanes
 * highlighted.
 */
public class CustomHudDriveWayLinearView extends HudDriveWayLinear {

    /** Front value of a lane that is not recommended. */
    private static final int NO_FRONT = 255;

    public CustomHudDriveWayLinearView(Context context) {
        super(context);
    }

    public CustomHudDriveWayLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the lanes: lanes holds each lane's arrow type, laneTypes its recommended arrow type
     * (255 when the lane is not recommended). Lanes whose types have no image are left out.
     */
    public final void updateLanes(int[] lanes, int[] laneTypes) {
        removeAllViews();
        if (lanes == null || laneTypes == null) {
            showing = false;
            return;
        }
        int count = Math.min(lanes.length, laneTypes.length);
        for (int i = 0; i < count; i++) {
            int back = lanes[i];
            int front = laneTypes[i];
            if (back < 0 || back >= BACK_IMAGES_100.length || !isDisplayable(back)) {
                continue;
            }
            int image;
            if (front != NO_FRONT && front >= 0 && front < LAND_FRONT_IMAGES.length && isDisplayable(front)) {
                image = LAND_FRONT_IMAGES[front];
            } else {
                image = BACK_IMAGES_100[back];
            }
            ImageView lane = new ImageView(getContext());
            lane.setImageResource(image);
            lane.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addView(lane, new LayoutParams(fullParams));
        }
        showing = getChildCount() > 0;
    }
}
