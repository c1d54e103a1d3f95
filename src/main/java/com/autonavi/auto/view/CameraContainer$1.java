package com.autonavi.auto.view;

import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;
import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.navi.nightmode.widget.NightModeTextView;
import com.autonavi.auto.common.view.RoundProgressBarView;

import unnamed.DayNightUtils;
import unnamed.LogUtil;
import unnamed.NaviObserver;

/**
 * Feeds traffic facility updates into the outer CameraContainer; updates are ignored unless it is
 * cruising and guideActive is false.
 */
public final class CameraContainer$1 extends NaviObserver {
	final CameraContainer this$0;

	public CameraContainer$1(CameraContainer this$0) {
		this.this$0 = this$0;
	}

	@Override
	public final void onTrafficFacility(TrafficFacilityInfo[] trafficInfos) {
		super.onTrafficFacility(trafficInfos);
		if (this.this$0.cruising && !this.this$0.guideActive) {
			TrafficFacilityInfo[] trafficFacilityList = CameraContainer.filterCameraInfos(trafficInfos);
			int size;
			TrafficFacilityInfo trafficFacilityInfo;
			View getViewByCameraInfo;
			LinearLayout.LayoutParams layoutParams;
			RoundProgressBarView progressBar;
			// A null input stays null after filtering, and the update is dropped entirely.
			if (trafficFacilityList != null) {
				LogUtil.debug("chz.d", "TRAFFICFACILITY trafficInfos.length = {?}", new Object[]{Integer.valueOf(trafficFacilityList.length)});
				// No cameras ahead: remove all views and hide.
				if (trafficFacilityList.length == 0) {
					this.this$0.reset();
				} else if (this.this$0.currentInfos == null) {
					this.this$0.currentInfos = trafficFacilityList;
					size = trafficFacilityList.length;
					int added = 0;
					for (int i = 0; i < size; i++) {
						trafficFacilityInfo = trafficFacilityList[i];
						LogUtil.debug("chz.d", "TRAFFICFACILITY getViewByCameraInfo = ", new Object[0]);
						getViewByCameraInfo = null;
						if (this.this$0.inflater != null) {
							int type = trafficFacilityInfo.type;
							// Type 4 uses the speed-limit layout with limitSpeed as its text. Any
							// other type needs an icon in cameraIcons, or it gets no view.
							if (4 == type) {
								getViewByCameraInfo = this.this$0.inflater.inflate(R.layout.auto_camera_limit_speed, null);
								NightModeTextView speedLimitView = (NightModeTextView) getViewByCameraInfo.findViewById(com.autonavi.amapauto.R.id.speed_limit);
								speedLimitView.setBackgroundResource(DayNightUtils.cameraIcons.get(trafficFacilityInfo.type).intValue());
								speedLimitView.setText("" + trafficFacilityInfo.limitSpeed);
							} else if (DayNightUtils.cameraIcons.containsKey(type)) {
								getViewByCameraInfo = this.this$0.inflater.inflate(R.layout.auto_camera, null);
								((NightModeImageView) getViewByCameraInfo.findViewById(com.autonavi.amapauto.R.id.road_camera_layout)).setImageResource(DayNightUtils.cameraIcons.get(trafficFacilityInfo.type).intValue());
							}
						}
						if (getViewByCameraInfo != null) {
							// Wrap-content views with a bottom margin to space the entries apart.
							layoutParams = new LinearLayout.LayoutParams(-2, -2);
							layoutParams.setMargins(0, 0, 0, this.this$0.getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen2_28));
							this.this$0.cameraLayout.addView(getViewByCameraInfo, layoutParams);
							this.this$0.cameraViews.add(getViewByCameraInfo);
							progressBar = (RoundProgressBarView) getViewByCameraInfo.findViewById(R.id.round_progress_bar);
							LogUtil.debug("chz.d", "setMax trafficInfo.distance  = {?}", new Object[]{Integer.valueOf(trafficFacilityInfo.distance)});
							// The starting distance becomes the bar's max, so later updates show
							// the current distance against it.
							progressBar.setMax(trafficFacilityInfo.distance);
							this.this$0.progressBars.add(progressBar);
							added = 1;
						}
					}
					// Stays hidden if no entry produced a view.
					if (added != 0) {
						this.this$0.setVisibility(0);
					}
				} else {
					// Any length change is treated as cameras passed at the front. A same-length
					// list keeps the existing views unchanged.
					if ((this.this$0.currentInfos.length == trafficFacilityList.length ? 0 : 1) != 0) {
						this.this$0.removeExtraViews(trafficFacilityList);
					}
				}
				// Both calls index into the new list by view position.
				if (this.this$0.cameraViews.size() > 0) {
					this.this$0.updateDistanceText(trafficFacilityList);
					this.this$0.updateProgress(trafficFacilityList);
				}
			}
		}
	}
}
