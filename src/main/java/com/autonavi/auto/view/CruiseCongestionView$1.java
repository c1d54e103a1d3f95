package com.autonavi.auto.view;

import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;

import unnamed.CameraResources;
import unnamed.DensityUtils;
import unnamed.OverlayMarkerFactory;

/**
 * Builds a board marker for one congestion event and stores the marker id on the item.
 */
public final class CruiseCongestionView$1 implements Runnable {
		final CruiseCongestionView congestionView;
		final CruiseNoNaviCongestionEventOverlayItem item;

		public CruiseCongestionView$1(CruiseCongestionView view,
				CruiseNoNaviCongestionEventOverlayItem item) {
			this.congestionView = view;
			this.item = item;
		}

		@Override
		public final void run() {

			View boardView = View.inflate(congestionView.mapView.getContext(),
					R.layout.cruise_board_layout, null);
			TextView boardText = (TextView) boardView
					.findViewById(R.id.auto_Cruise_tv_board_congestion_addr);
			boardView
					.setBackgroundResource(R.drawable.auto_ic_cruise_congestion_event);
			boardText.setText((CharSequence) CameraResources.congestionEventNames().get(
					item.getEventType()));
			// UNSPECIFIED gives the natural content width before any layout pass.
			boardView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int width = boardView.getMeasuredWidth();

			// Fraction of the width left after 12dp. For example, width 120px with 12dp at 24px
			// gives 96/120 = 0.8.
			float scale = (width - DensityUtils.dipToPx(congestionView.mapView.getContext(), 12))
					/ (float) (width * 1.0f);

			// Incremented before use so each marker gets a new id; the first one is 900.
			congestionView.overlayId++;

			int markerId = OverlayMarkerFactory.createMarker(congestionView.overlayId,
							boardView, 9, scale, 1.0f, true, congestionView.mapView, hashCode()+"").markerId;

			item.setBgMarker(markerId);
		}
	}
