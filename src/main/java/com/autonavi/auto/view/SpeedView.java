/*
 * Shows the current speed only while a GPS fix exists, switching to the over-speed day and night
 * styling when the truncated speed exceeds the known limit. SpeedLimitObserver writes limitSpeed
 * from traffic-facility updates. statusListener reads it each time a location status arrives.
 * locator must be set before the first status arrives.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;
import com.autonavi.service.api.Locator;
import com.autonavi.minimap.R;
import com.autonavi.skin.view.SkinRelativeLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.NaviDataSource;
import unnamed.NaviObserver;
import unnamed.SkinUtils;
import unnamed.ValueListener;
import unnamed.SkinManager;

public class SpeedView extends SkinRelativeLayout {
	public NaviDataSource guideSource;
	public Context context;
	public Locator locator;
	private View rootView;
	private SkinRelativeLayout speedLayout;
	private SkinTextView speedText;
	private SkinTextView speedUnitText;
	/**
	 * -1 means no known limit; the SpeedLimitObserver sets and clears it.
	 */
	int limitSpeed = -1;
	private LayoutInflater inflater;
	public ValueListener<Locator.Status> statusListener = new ValueListener() {
		@Override
		public final void onValue(Object obj) {
			Locator.Status status = (Locator.Status) obj;
			// Hidden unless the status is ON_LOCATION_OK and the latest location came from the
			// "gps" provider.
			if (status != Locator.Status.ON_LOCATION_OK || !locator.getLatestLocation().getProvider().equals("gps")) {
				setVisibility(View.GONE);
				return;
			}
			setVisibility(View.VISIBLE);
			locator.getLatestLocation();
			double currentSpeed = locator.getSpeed();
			// The speed is truncated, not rounded, e.g. 59.9 shows as "59".
			String currentSpeedText = String.valueOf((int) currentSpeed);
			speedText.setText(currentSpeedText);
			speedUnitText.setText("km/h");
			// The truncated speed must be strictly above the limit, e.g. limit 60: 60.7 truncates
			// to 60 and stays normal, while 61.2 becomes 61 and is over; a limit of -1 never
			// flags.
			boolean overSpeed = -1 != limitSpeed && ((int) currentSpeed) > limitSpeed;
			if (overSpeed) {
				// Each SkinUtils call gets a day and a night resource; applySkin on the layout
				// runs after all four settings in either branch.
				SkinUtils.setBackground(speedLayout, R.drawable.ic_over_speed_bg, R.drawable.ic_over_speed_bg_night);
				SkinUtils.setBackground(speedText, R.drawable.auto_bg_car_over_speed, R.drawable.auto_bg_car_over_speed_night);
				SkinUtils.setTextColor(speedUnitText, R.color.auto_color_white_speed, R.color.auto_color_white_speed);
				SkinUtils.setTextColor(speedText, R.color.auto_color_white_speed, R.color.auto_color_white_speed);
			} else {
				SkinUtils.setBackground(speedLayout, R.drawable.ic_speed_bg, R.drawable.ic_speed_bg_night);
				SkinUtils.setTextColor(speedText, R.color.auto_color_000000_night_ffffff, R.color.auto_color_000000_night_ffffff_night);
				SkinUtils.setBackground(speedText, R.drawable.auto_bg_car_speed, R.drawable.auto_bg_car_speed_night);
				SkinUtils.setTextColor(speedUnitText, R.color.auto_color_000000_night_ffffff, R.color.auto_color_000000_night_ffffff_night);
			}
			SkinManager.getInstance().applySkin(speedLayout);
		}
	};

	public SpeedView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SpeedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		this.inflater = LayoutInflater.from(this.context);
		// With this as the root, the layout is attached to this view and the returned rootView is
		// this view itself.
		this.rootView = this.inflater.inflate(R.layout.car_speed, this);
		this.speedLayout = (SkinRelativeLayout) this.rootView.findViewById(R.id.speed_layout);
		this.speedText = (SkinTextView) this.rootView.findViewById(R.id.tv_car_speed);
		this.speedUnitText = (SkinTextView) this.rootView.findViewById(R.id.tv_car_speed_unit);
	}

	public static final class SpeedLimitObserver extends NaviObserver {
		final SpeedView speedView;

		public SpeedLimitObserver(SpeedView speedView) {
			this.speedView = speedView;
		}

		@Override
		public final void onTrafficFacility(TrafficFacilityInfo[] trafficInfos) {
			super.onTrafficFacility(trafficInfos);
			// A null or empty update clears the limit, so over-speed styling stops at the next
			// status.
			if (trafficInfos == null || trafficInfos.length == 0) {
				this.speedView.limitSpeed = -1;
				return;
			}
			int length = trafficInfos.length;
			int i = 0;
			// The whole array is scanned with no early exit, so the last matching entry wins: type
			// 4 sets its limit and type -1 clears it, e.g. [4 with limit 80, -1] ends at -1. Other
			// types leave the value unchanged.
			while (i < length) {
				TrafficFacilityInfo trafficInfo = trafficInfos[i];
				if (trafficInfo.type == 4) {
					this.speedView.limitSpeed = trafficInfo.limitSpeed;
				} else if (trafficInfo.type == -1) {
					this.speedView.limitSpeed = -1;
				}
				i++;
			}
		}
	}
}
