package com.autonavi.auto.view;

import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.minimap.R;

import unnamed.LogUtil;
import unnamed.NaviObserver;

public final class RouteName$1 extends NaviObserver {
	final RouteName this$0;

	public RouteName$1(RouteName this$0) {
		this.this$0 = this$0;
	}

	@Override
	public final void onRouteName(String name) {
		super.onRouteName(name);
		LogUtil.debug("chz.d", "onRouteName name= {?}", new Object[]{name});
		this.this$0.setRouteName(name);
	}

	@Override
	public final void onParallelRoads(LocParallelRoads locParallelRoads) {
		boolean z = true;
		super.onParallelRoads(locParallelRoads);
		RouteName routeName = this.this$0;
		byte b;
		// Null data hides the icon and divider and clears the stored parallelRoads.
		if (locParallelRoads == null) {
			routeName.mainSideRoadIcon.setVisibility(8);
			routeName.divider.setVisibility(8);
			routeName.parallelRoads = null;
		} else {
			LogUtil.debug("chz.d", "GNaviObserver mLocParallelRoads.nFlag ={?} ", new Object[]{Integer.valueOf(locParallelRoads.nFlag)});
			// The icon is updated only when nothing is stored yet or nFlag differs from the stored
			// one.
			if (routeName.parallelRoads == null || routeName.parallelRoads.nFlag != locParallelRoads.nFlag) {
				if (locParallelRoads.nFlag == 0) {
					routeName.mainSideRoadIcon.setVisibility(8);
					routeName.divider.setVisibility(8);
				} else {
					routeName.mainSideRoadIcon.setVisibility(0);
					routeName.divider.setVisibility(0);
					// fromWay comes from the matched location, else from the last matched
					// location, else 0.
					if (routeName.locator.getMatchedLocation() != null) {
						b = routeName.locator.getMatchedLocation().fromWay;
					} else {
						b = routeName.locator.getLastMatchedLocation() != null ? routeName.locator.getLastMatchedLocation().fromWay : 0;
					}
					// The string compare is the same as b == 1. A value of 1 shows the side-road
					// icon; any other value shows the main-road icon.
					if (!"1".equals(Byte.toString(b))) {
						z = false;
					}
					if (z) {
						routeName.mainSideRoadIcon.setImageResource(R.drawable.auto_ic_parallel_on_side_road);
					} else {
						routeName.mainSideRoadIcon.setImageResource(R.drawable.auto_ic_parallel_on_main_road);
					}
				}
			}
			// Stored even when nFlag is unchanged, so the click handler and the next comparison
			// use the latest data.
			routeName.parallelRoads = locParallelRoads;
		}
	}
}
