/*
 * Shows the current road name, or a "locating" text while there is no GPS fix, and hides itself
 * when the name is null or equals the unknown-road string. RouteNameObserver pushes new names and
 * parallel-road data. statusListener re-renders the stored source's current road name whenever
 * GPS-fix status flips. A main/side-road icon appears when the parallel-road flag is non-zero, and
 * clicking it switches to the first listed parallel road. guideSource and locator are public
 * fields that must be set before the listener or the parallel-road handling runs.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amapauto.R;
import com.autonavi.service.api.Locator;

import unnamed.StatisticsLogger2;
import unnamed.LogUtil;
import unnamed.NaviDataSource;
import unnamed.NaviObserver;
import unnamed.ParallelRoadHelper;
import unnamed.ValueListener;

public class RouteName extends LinearLayout implements View.OnClickListener {
	public NaviDataSource guideSource;
	View routeView;
	TextView routeNameText;
	ImageView mainSideRoadIcon;
	View divider;
	LocParallelRoads parallelRoads;
	public Context context;
	public Locator locator;
	/**
	 * locationOk decides between the name and the "locating" text; lastLocationOk holds the
	 * previous value so the listener re-renders only on a change.
	 */
	private boolean locationOk = false;
	private boolean lastLocationOk = false;
	private LayoutInflater inflater;

	public ValueListener<Locator.Status> statusListener = new ValueListener() {
		@Override
		public final void onValue(Object obj) {
			boolean changed = true;
			Locator.Status status = (Locator.Status) obj;
			RouteName routeName = RouteName.this;
			// A fix counts only if the status is ON_LOCATION_OK and the latest location's provider
			// is "gps"; network fixes show "locating".
			routeName.locationOk = status == Locator.Status.ON_LOCATION_OK && routeName.locator.getLatestLocation().getProvider().equals("gps");
			if (routeName.locationOk != routeName.lastLocationOk) {
				routeName.lastLocationOk = routeName.locationOk;
			} else {
				changed = false;
			}
			if (changed) {
				// The name is re-read from guideSource instead of being cached, so the view
				// reflects the source at the moment the fix status changes.
				routeName.setRouteName(routeName.guideSource.getCurrentRoadName());
			}
		}
	};
	public RouteName(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public RouteName(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public RouteName(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public final void setRouteName(String routeName) {
		// Null or the unknown-road string hides the view (8 is GONE); any other name makes it
		// visible (0) and renders it.
		if (routeName == null ? false : !this.context.getResources().getString(R.string.route_unknown_road).equals(routeName)) {
			setVisibility(0);
			showRouteName(routeName);
			return;
		}
		setVisibility(8);
	}

	private void initView() {
		this.inflater = LayoutInflater.from(this.context);
		this.routeView = this.inflater.inflate(com.autonavi.minimap.R.layout.route_name, null);
		this.routeNameText = (TextView) this.routeView.findViewById(com.autonavi.minimap.R.id.tv_route_name);
		this.divider = this.routeView.findViewById(com.autonavi.minimap.R.id.tv_main_and_side_divider);
		this.mainSideRoadIcon = (ImageView) this.routeView.findViewById(com.autonavi.minimap.R.id.iv_main_and_side_roads);
		// The icon and divider stay hidden until parallel-road data with a non-zero flag arrives.
		this.mainSideRoadIcon.setVisibility(8);
		this.divider.setVisibility(8);
		this.mainSideRoadIcon.setOnClickListener(this);
		addView(this.routeView);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case com.autonavi.minimap.R.id.iv_main_and_side_roads:
				// Acts only when stored data has at least one parallel road; it switches to the
				// first one's road id and logs a usage event.
				if (!(this.parallelRoads == null || this.parallelRoads.paraRoads == null || this.parallelRoads.paraRoads.length <= 0)) {
					ParallelRoadHelper.switchParallelRoad(this.parallelRoads.paraRoads[0].stRoadId);
					StatisticsLogger2.logAction("P00001", "B082");
					return;
				}
				return;
			default:
				return;
		}
	}

	private synchronized void showRouteName(String routeName) {
		String str = "chz.d";
		LogUtil.debug(str, "setRouteName routeName= {?}", new Object[]{routeName});
		// The passed name is shown only with a GPS fix; otherwise the localized "locating" string
		// replaces it.
		if (this.locationOk) {
			this.routeNameText.setText(routeName);
		} else {
			this.routeNameText.setText(this.context.getResources().getString(com.autonavi.minimap.R.string.cruise_route_name_locating));
		}
	}

	public static final class RouteNameObserver extends NaviObserver {
		final RouteName this$0;

		public RouteNameObserver(RouteName this$0) {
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
				// The icon is re-evaluated only when nothing is stored yet or the flag differs
				// from the stored one; a repeat flag leaves the icon as it is but still replaces
				// the stored data below.
				if (routeName.parallelRoads == null || routeName.parallelRoads.nFlag != locParallelRoads.nFlag) {
					if (locParallelRoads.nFlag == 0) {
						routeName.mainSideRoadIcon.setVisibility(8);
						routeName.divider.setVisibility(8);
					} else {
						routeName.mainSideRoadIcon.setVisibility(0);
						routeName.divider.setVisibility(0);
						if (routeName.locator.getMatchedLocation() != null) {
							// fromWay comes from the current matched location, falling back to the
							// last matched one, and is 0 if neither exists.
							b = routeName.locator.getMatchedLocation().fromWay;
						} else {
							b = routeName.locator.getLastMatchedLocation() != null ? routeName.locator.getLastMatchedLocation().fromWay : 0;
						}
						// The string compare is true only for the byte value 1, e.g. b = 1 gives
						// the side-road icon and b = 0 gives the main-road icon.
						if (!"1".equals(Byte.toString(b))) {
							z = false;
						}
						if (z) {
							routeName.mainSideRoadIcon.setImageResource(com.autonavi.minimap.R.drawable.auto_ic_parallel_on_side_road);
						} else {
							routeName.mainSideRoadIcon.setImageResource(com.autonavi.minimap.R.drawable.auto_ic_parallel_on_main_road);
						}
					}
				}
				routeName.parallelRoads = locParallelRoads;
			}
		}
	}
}
