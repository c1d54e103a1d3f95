package com.autonavi.auto.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.drive.nightmode.AutoNaviDataResult;

import unnamed.OnCloseListener;
import unnamed.PoiUtils;

/**
 * The destination card shown on the main map when a guidance ends: the destination's name, its
 * address and its distance from the car, and a close button (told to {@link #closeListener}).
 */
public class AutoDestinationMenuView extends LinearLayout {
    public OnCloseListener closeListener;

    private final TextView nameView;
    private final TextView addressView;
    private final TextView distanceView;

    public AutoDestinationMenuView(Context context) {
        this(context, null);
    }

    public AutoDestinationMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        addressView = new TextView(context);
        distanceView = new TextView(context);
        TextView closeButton = new TextView(context);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        addView(nameView);
        addView(addressView);
        addView(distanceView);
        addView(closeButton);
    }

    /**
     * Shows the destination of the finished guidance in the bundle ("key_navigation_data_result").
     * Returns false, and changes nothing, when the bundle holds no guidance data or no destination.
     */
    public boolean bindData(NodeFragmentBundle args) {
        Object data = args == null ? null : args.getObject("key_navigation_data_result");
        if (!(data instanceof AutoNaviDataResult)) {
            return false;
        }
        POI toPoi = ((AutoNaviDataResult) data).getToPOI();
        if (toPoi == null) {
            return false;
        }
        nameView.setText(toPoi.getName());
        String address = toPoi.getAddr();
        addressView.setText(address);
        addressView.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
        GeoPoint car = CC.getLatestPosition();
        String distance = car != null && toPoi.getPoint() != null ? PoiUtils.getDistanceText(toPoi.getPoint(), car) : null;
        distanceView.setText(distance);
        distanceView.setVisibility(TextUtils.isEmpty(distance) ? GONE : VISIBLE);
        return true;
    }
}
