/*
 * Traffic-lane view for cruise mode that adds nothing to DriveWayLinear except its two
 * constructors.
 */
package com.autonavi.map.main.cruise.view;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.common.view.DriveWayLinear;

public class CruiseTrafficLaneView extends DriveWayLinear {
	public CruiseTrafficLaneView(Context context) {
		super(context);
	}
	public CruiseTrafficLaneView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
