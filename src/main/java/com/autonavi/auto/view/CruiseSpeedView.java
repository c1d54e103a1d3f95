/*
 * Inflates the car speed layout and exposes its container, speed text and unit text for callers to
 * fill. showSpeed makes the view visible and can also play an animation on it.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinRelativeLayout;
import com.autonavi.skin.view.SkinTextView;

import unnamed.AnimUtils;

public class CruiseSpeedView extends SkinRelativeLayout {

	Context context;
	/**
	 * Public so that callers can set speed and unit text and styling directly.
	 */
	public SkinRelativeLayout speedLayout;
	public SkinTextView speedText;
	public SkinTextView unitText;

	public CruiseSpeedView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CruiseSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public CruiseSpeedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.car_speed, null);
		speedLayout = (SkinRelativeLayout) view
				.findViewById(R.id.speed_layout);
		speedText = (SkinTextView) view.findViewById(R.id.tv_car_speed);
		unitText = (SkinTextView) view.findViewById(R.id.tv_car_speed_unit);

		addView(view);
	}

	/**
	 * The view is made visible whatever show is. The flag only decides whether AnimUtils plays an
	 * animation on it.
	 */
	public final void showSpeed(boolean show) {
		setVisibility(View.VISIBLE);
		if (show) {
			AnimUtils.playAnimation(this, 375);
		}
	}

}
