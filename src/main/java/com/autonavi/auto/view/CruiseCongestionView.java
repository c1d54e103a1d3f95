/*
 * Holds a hidden panel with address and info text fields for callers to fill, and clears two
 * overlays on the map. BoardMarkerTask is a Runnable that builds a board view labelled with the
 * congestion event's name. It measures the view, registers it as a marker through
 * OverlayMarkerFactory and stores the marker id back on the event item. The panel and its tasks
 * share overlayId and mapView.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;
import com.autonavi.minimap.map.AutoMapView;

import unnamed.CameraResources;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.OverlayMarkerFactory;
import unnamed.SkinAttacher;

/**
 * Panel showing congestion address and info text, hidden (GONE) until shown elsewhere. overlayId
 * is a counter bumped by BoardMarkerTask for every board marker it creates.
 */
public class CruiseCongestionView extends LinearLayout {
	public Context context;
	/**
	 * Starting at 899, the first marker created gets id 900.
	 */
	int overlayId = 899;
	public TextView addressText;
	public TextView infoText;
	/**
	 * Must be set before dismissHighlightRoad, hideCongestionEvents or any BoardMarkerTask run.
	 */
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
		// GONE takes no layout space until a caller shows the panel.
		setVisibility(View.GONE);
	}

	public static void release(){
		
	}
	
	/**
	 * Does nothing when the map has no overlay controller yet.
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

	public static final class BoardMarkerTask implements Runnable {
		final CruiseCongestionView congestionView;
		final CruiseNoNaviCongestionEventOverlayItem item;

		public BoardMarkerTask(CruiseCongestionView view,
				CruiseNoNaviCongestionEventOverlayItem item) {
			this.congestionView = view;
			this.item = item;
		}

		@Override
		public final void run() {

			// Inflated without a parent; the view is only measured and handed to the marker
			// factory.
			View boardView = View.inflate(congestionView.mapView.getContext(),
					R.layout.cruise_board_layout, null);
			TextView boardText = (TextView) boardView
					.findViewById(R.id.auto_Cruise_tv_board_congestion_addr);
			boardView
					.setBackgroundResource(R.drawable.auto_ic_cruise_congestion_event);
			boardText.setText((CharSequence) CameraResources.congestionEventNames().get(
					item.getEventType()));
			// Measuring with UNSPECIFIED gives the board's natural width even though it is never
			// attached.
			boardView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int width = boardView.getMeasuredWidth();

			// Shrinks the marker by 12dp of its width. For example, a width of 200px with 12dp
			// equal to 18px gives 182/200 = 0.91.
			float scale = (width - DensityUtils.dipToPx(congestionView.mapView.getContext(), 12))
					/ (float) (width * 1.0f);

			congestionView.overlayId++;

			int markerId = OverlayMarkerFactory.createMarker(congestionView.overlayId,
							boardView, 9, scale, 1.0f, true, congestionView.mapView, hashCode()+"").markerId;

			// The event item keeps the marker id so the background marker can be tied to it.
			item.setBgMarker(markerId);
		}
	}
}
