/*
 * A horizontal strip of toll-lane icons built from a list of lane codes. populateLanes inflates
 * one item per code and picks the etc or fee drawable from the code. It chooses a rounded or
 * square shape from the lane's position and adds the items in list order. It then measures the
 * strip, fixes its own width to the result and returns that width.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinLinearLayout;

import java.util.List;

import unnamed.SkinManager;

/**
 * 高速收费站引导ICON
 */

public class CustomTollStationsLaneView extends SkinLinearLayout {

    public CustomTollStationsLaneView(Context context) {
        this(context, null);
    }

    public CustomTollStationsLaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTollStationsLaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.custom_toll_stations_lane_rectangle);
        SkinManager.getInstance().registerView(this);
    }

    /**
     * The list must be non-null with no null entries, since each Integer is unboxed. The view must
     * already have layout params, since the measured width is written into them.
     */
    public final int populateLanes(List<Integer> list){
        int count = list.size();
        //没有数据则返回0
        if (count <= 0) {
            return 0;
        }

        // Old lanes are cleared only once there is data. An empty list returns before this point
        // and keeps the previous strip.
        removeAllViews();
        for (int index = 0; index < count; index++) {
            int item = list.get(index);
            // The item is inflated with a null parent, so the layout_ attributes on its root
            // element are not applied.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_toll_stations_lane_item, null);
            ImageView imageView = (ImageView) v.findViewById(R.id.siv_img);
            View ivline = v.findViewById(R.id.siv_line_right);

            // A lone lane is fully rounded with its right line shown. The first of several is
            // rounded on the left with no line, the last is rounded on the right with the line
            // shown, and middle lanes are square with no line. For example, [1, 0, 1] gives
            // etc-left, fee, etc-right.
            if (count == 1 && index == 0) {
                ivline.setVisibility(VISIBLE);
                // Only code 1 selects an etc drawable; every other value, including 0, gets the
                // fee drawable.
                if (item == 1) {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_etc_round);
                } else {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_fee_round);
                }
            } else if (index == 0) {
                ivline.setVisibility(GONE);
                if (item == 1) {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_etc_left_round);
                } else {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_fee_left_round);
                }
            } else if (index == count - 1) {
                ivline.setVisibility(VISIBLE);
                if (item == 1) {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_etc_right_round);
                } else {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_fee_right_round);
                }
            } else {
                ivline.setVisibility(GONE);
                if (item == 1) {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_etc);
                } else {
                    imageView.setBackgroundResource(R.drawable.custom_toll_stations_lane_fee);
                }
            }
            addView(v, index);
        }

        // An UNSPECIFIED spec lets each lane item take its natural width, so the measured width is
        // the strip's natural width for these lanes.
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        int width = getMeasuredWidth();
        // The width is written into the existing params to fix the strip at that size, and the
        // same number goes back to the caller.
        getLayoutParams().width = width;
        return width;
    }

}
