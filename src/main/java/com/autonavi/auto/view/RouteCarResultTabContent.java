/*
 * Builds the bottom tab of a car route result. It inflates an overview layout into this frame and
 * wires a click on the overview area that toggles an expanded flag and swaps the arrow icon.
 * initView looks up the traffic, fee and description views once and keeps them as fields.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;

/**
 * 车路线结果底部tab
 */
public class RouteCarResultTabContent extends FrameLayout {
    private Context         context;
    private LayoutInflater  inflater;

    public interface ToggleListener {
    }

    private View            overviewView;

    // 底部展开
    private LinearLayout    desContainer;
    private ImageView       arrowIcon;

    /**
     * Starts false, so the first click sets it and shows the left arrow.
     */
    private boolean         expanded;

    private ToggleListener listener;

    private TextView        trafficText;
    private TextView        feeText;

    public RouteCarResultTabContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteCarResultTabContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout_ attributes on the layout's root element.
        // addView below then gives it FrameLayout's default parameters.
        View containerView = inflater.inflate(R.layout.auto_overview_content, null);
        overviewView = containerView.findViewById(R.id.bottom_route_overview_id);
        // The arrow and the description container are found under overviewView, while the traffic
        // and fee text are found anywhere in the inflated tree.
        arrowIcon = (ImageView) overviewView.findViewById(R.id.car_footer_navi);
        overviewView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expanded = !expanded;
                if (expanded) {
                    arrowIcon.setImageResource(R.drawable.directions_left_white);
                } else {
                    arrowIcon.setImageResource(R.drawable.directions_right_white);
                }
            }
        });
        trafficText = (TextView) containerView.findViewById(R.id.auto_traffic_id);
        feeText = (TextView) containerView.findViewById(R.id.auto_fee_id);
        // des view
        desContainer = (LinearLayout) overviewView.findViewById(R.id.ll_group_des);

        addView(containerView);
    }
}
