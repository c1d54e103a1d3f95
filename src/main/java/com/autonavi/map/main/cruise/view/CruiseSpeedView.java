/*
 * Container for the cruise-mode car speed readout. It inflates car_speed and exposes its layout,
 * speed text and unit text as public skin-aware fields, which callers fill in. The view sets no
 * values of its own.
 */
package com.autonavi.map.main.cruise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinRelativeLayout;
import com.autonavi.skin.view.SkinTextView;

public class CruiseSpeedView extends SkinRelativeLayout {
	public SkinRelativeLayout speedLayout;
	public SkinTextView speedText;
	public SkinTextView unitText;
	Context context;
	public CruiseSpeedView(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}

	public CruiseSpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initViews();
	}
	public CruiseSpeedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.initViews();
	}
	
	 private void initViews() {
    	View view = LayoutInflater.from(this.context).inflate(R.layout.car_speed, null);

         speedLayout = (SkinRelativeLayout) view.findViewById(R.id.speed_layout);
         speedText = (SkinTextView) view.findViewById(R.id.tv_car_speed);
         unitText = (SkinTextView) view.findViewById(R.id.tv_car_speed_unit);

    	this.addView(view);
    }

}
