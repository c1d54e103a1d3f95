package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.map.AutoMapView;

import unnamed.Logger;
import unnamed.SkinAttacher;

/**
 * Panel showing congestion address and info text, hidden (GONE) until shown elsewhere. overlayId
 * is a counter bumped by CruiseCongestionView$1 for every board marker it creates.
 */
public class CruiseCongestionView extends LinearLayout {
	public Context context;
	int overlayId = 899;
	public TextView addressText;
	public TextView infoText;
	public AutoMapView mapView;
	private View rootView;

	public CruiseCongestionView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CruiseCongestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CruiseCongestionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		SkinAttacher.attach(context, this);
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_congestion_info, null);
		addressText = (TextView) rootView
				.findViewById(R.id.auto_cruise_tv_congestion_addr);
		infoText = (TextView) rootView
				.findViewById(R.id.auto_cruise_tv_congestion_info);
		addView(rootView);
		setVisibility(View.GONE);
	}

	public static void release(){
		
	}
	
	/**
	 * mapView must be assigned first; only overlayController is checked for null.
	 */
	public final void dismissHighlightRoad() {
		Logger.debug("[mainmap].CruiseCongestionView", "dismissHighLightRoad");
		if(mapView.overlayController != null) {
			mapView.overlayController.clearOverlay(3);
		}
	}
	
	public final void hideCongestionEvents() {
		Logger.debug("[mainmap].CruiseCongestionView", "hideCongestionEvents");
		if(mapView.overlayController != null) {
			mapView.overlayController.clearOverlay(4);
		}
	}
}
