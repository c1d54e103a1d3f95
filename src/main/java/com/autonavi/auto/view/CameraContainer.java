/*
 * Shows a vertical list of camera icons while cruising with no guidance active. The nested
 * CameraObserver takes each traffic-facility array and filters it down to camera entries. On the
 * first non-empty list it builds one view and one progress bar per camera. On later lists it drops
 * leading views when the count shrinks, then refreshes the distance label and the progress bars.
 * The navi-state and cruise callbacks switch the two gate flags and call reset, which empties all
 * shared state.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.ae.guide.model.TrafficFacilityInfo;
import com.autonavi.minimap.R;
import com.autonavi.auto.common.view.RoundProgressBarView;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.navi.nightmode.widget.NightModeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoTools;
import unnamed.CruiseStateListener;
import unnamed.DayNightUtils;
import unnamed.LogUtil;
import unnamed.NaviDataSource;
import unnamed.NaviObserver;
import unnamed.NaviStateManager;

public class CameraContainer extends LinearLayout implements NaviStateManager.StateListener, CruiseStateListener {
	public NaviDataSource guideSource;
	/**
	 * Parallel lists: each inflated camera view is added to cameraViews and its progress bar to
	 * progressBars in the same step, so index i in one matches index i in the other.
	 */
	List<View> cameraViews = new ArrayList();
	List<RoundProgressBarView> progressBars = new ArrayList();
	/**
	 * The observer acts only while cruising is true and guideActive is false.
	 */
	boolean guideActive = false;
	boolean cruising = false;
	/**
	 * Camera list that the current views were built from; null means nothing is built, which sends
	 * the next non-empty update down the build branch.
	 */
	TrafficFacilityInfo[] currentInfos;
	LayoutInflater inflater;
	private View rootView;
	LinearLayout cameraLayout;
	private TextView distanceText;

	/** Keeps only the entries whose type is a known camera type. */
	static TrafficFacilityInfo[] filterCameraInfos(TrafficFacilityInfo[] trafficInfos) {
		// A null array is returned unchanged, which the observer ignores. Otherwise a new array
		// keeps the camera entries in their original order, e.g. types [4, x, 4] with x not a
		// camera type gives two entries. The result may be empty.
		if (trafficInfos != null) {
			List<TrafficFacilityInfo> list = new ArrayList<>();
			int length = trafficInfos.length;
			for (int i = 0; i < length; i++) {
				TrafficFacilityInfo trafficInfo = trafficInfos[i];
				if (isCamera(trafficInfo)) {
					list.add(trafficInfo);
				}
			}
			trafficInfos = list.toArray(new TrafficFacilityInfo[list.size()]);
		}
		return trafficInfos;
	}

	public CameraContainer(Context context) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		initView();
	}

	public CameraContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = LayoutInflater.from(context);
		initView();
	}

	public CameraContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.inflater = LayoutInflater.from(context);
		initView();
	}

	private void initView() {
		// Inflated without a parent, then added as this layout's only child; the container stays
		// GONE until the observer builds at least one camera view.
		this.rootView = this.inflater.inflate(R.layout.camera_container, null);
		this.cameraLayout = (LinearLayout) this.rootView.findViewById(R.id.camera_layout);
		this.distanceText = (TextView) this.rootView.findViewById(R.id.far_from_local);
		setVisibility(View.GONE);
		addView(this.rootView);
	}

	/**
	 * Returns to the empty state: clearing currentInfos makes the next non-empty update rebuild
	 * every view from scratch.
	 */
	public final void reset() {
		this.cameraLayout.removeAllViews();
		this.cameraViews.clear();
		this.progressBars.clear();
		setVisibility(View.GONE);
		this.currentInfos = null;
	}

	/**
	 * Uses only the first camera entry in the array and writes to the label inside the first view,
	 * index 0, so cameraViews must be non-empty. distanceText is repointed to that view's label
	 * each time. The text is a fixed prefix plus the formatted distance.
	 */
	final void updateDistanceText(TrafficFacilityInfo[] trafficInfos) {
		int length = trafficInfos.length;
		TrafficFacilityInfo trafficInfo;
		String distanceLabel;
		int i = 0;
		while (i < length) {
			trafficInfo = trafficInfos[i];
			LogUtil.debug("chz.d", "trafficInfo.type = {?}", new Object[]{Integer.valueOf(trafficInfo.type)});
			if (isCamera(trafficInfo)) {
				View view = this.cameraViews.get(0);
				this.distanceText = (TextView) view.findViewById(R.id.far_from_local);
				view.findViewById(R.id.far_from_local).setVisibility(View.VISIBLE);
				LogUtil.debug("chz.d", "AutoTools.getDistanceUnit(trafficInfo.distance) = {?}", new Object[]{AutoTools.getDistanceUnit(trafficInfo.distance)});
				distanceLabel = "前方" + AutoTools.getDistanceUnit(trafficInfo.distance);
				this.distanceText.setText(distanceLabel);
				break;
			}
			i++;
		}
	}

	/** Drops the leading views of cameras that have been passed. */
	final void removeExtraViews(TrafficFacilityInfo[] trafficInfos) {
		// Passed cameras are taken to be the leading ones, e.g. 3 stored and 1 new gives
		// removeCount 2, so views 0 and 1 go. If the new list is longer, removeCount is negative
		// and both loops do nothing, but currentInfos is still replaced.
		int removeCount = this.currentInfos.length - trafficInfos.length;
		for (int i = 0; i < removeCount; i++) {
			View view = this.cameraViews.get(i);
			this.cameraLayout.removeView(view);
		}
		// Removing from the highest index down keeps the lower indexes still to be removed from
		// shifting.
		for (int index = removeCount - 1; index >= 0; index--) {
			this.cameraViews.remove(index);
			this.progressBars.remove(index);
		}
		this.currentInfos = trafficInfos;
	}

	/**
	 * Bar i gets the current distance of entry i, so trafficInfos needs at least
	 * progressBars.size() entries. Each max was set to the distance when the camera first
	 * appeared, so progress starts equal to max and then follows the distance down.
	 */
	final void updateProgress(TrafficFacilityInfo[] trafficInfos) {
		if (this.progressBars != null) {
			for (int i = 0; i < this.progressBars.size(); i++) {
				LogUtil.debug("chz.d", "trafficInfos[i].distance  i= {?}", new Object[]{Integer.valueOf(i)});
				LogUtil.debug("chz.d", "trafficInfos[i].distance = {?}", new Object[]{Integer.valueOf(trafficInfos[i].distance)});
				this.progressBars.get(i).setProgress(trafficInfos[i].distance);
			}
		}
	}

	/**
	 * Linear scan of the configured camera type codes; an entry counts only if its type equals one
	 * of them.
	 */
	private static boolean isCamera(TrafficFacilityInfo trafficInfo) {
		for (int i : DayNightUtils.cameraTypes) {
			if (i == trafficInfo.type) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onStateExit(int state) {
		// Only state 3 matters here: leaving it reopens the observer gate.
		if (state == 3) {
			this.guideActive = false;
		}
	}

	@Override
	public final void onStateEnter(int state) {
		// Entering state 3 closes the gate and clears every camera view.
		if (state == 3) {
			this.guideActive = true;
			reset();
		}
	}

	@Override
	public final void onCruiseStart() {
		// Starting a cruise also clears guideActive, so updates are accepted even if no exit from
		// state 3 was seen.
		this.guideActive = false;
		this.cruising = true;
	}

	@Override
	public final void onCruiseStop() {
		this.cruising = false;
		// Stopping the cruise clears the views, so a later cruise starts from an empty list.
		reset();
	}

	public static final class CameraObserver extends NaviObserver {
		final CameraContainer container;

		public CameraObserver(CameraContainer container) {
			this.container = container;
		}

		@Override
		public final void onTrafficFacility(TrafficFacilityInfo[] trafficInfos) {
			super.onTrafficFacility(trafficInfos);
			// Updates are ignored unless cruising with guidance inactive; nothing else is checked
			// before the filter.
			if (this.container.cruising && !this.container.guideActive) {
				TrafficFacilityInfo[] trafficFacilityList = CameraContainer.filterCameraInfos(trafficInfos);
				int size;
				TrafficFacilityInfo trafficFacilityInfo;
				View cameraView;
				LinearLayout.LayoutParams layoutParams;
				RoundProgressBarView progressBar;
				if (trafficFacilityList != null) {
					LogUtil.debug("chz.d", "TRAFFICFACILITY trafficInfos.length = {?}", new Object[]{Integer.valueOf(trafficFacilityList.length)});
					// No cameras left after filtering hides the container and clears all state.
					if (trafficFacilityList.length == 0) {
						this.container.reset();
					} else if (this.container.currentInfos == null) {
						// First list after a reset: it is stored before the views are built,
						// including entries that end up with no view.
						this.container.currentInfos = trafficFacilityList;
						size = trafficFacilityList.length;
						int added = 0;
						for (int i = 0; i < size; i++) {
							trafficFacilityInfo = trafficFacilityList[i];
							LogUtil.debug("chz.d", "TRAFFICFACILITY getViewByCameraInfo = ", new Object[0]);
							cameraView = null;
							if (this.container.inflater != null) {
								int type = trafficFacilityInfo.type;
								// Type 4 uses the speed-limit layout, whose text shows limitSpeed
								// over that type's icon from cameraIcons. Other types get the
								// plain layout only if cameraIcons has an icon for them. An entry
								// with neither gets no view or bar.
								if (4 == type) {
									cameraView = this.container.inflater.inflate(R.layout.auto_camera_limit_speed, null);
									NightModeTextView speedLimitView = (NightModeTextView) cameraView.findViewById(com.autonavi.amapauto.R.id.speed_limit);
									speedLimitView.setBackgroundResource(DayNightUtils.cameraIcons.get(trafficFacilityInfo.type).intValue());
									speedLimitView.setText("" + trafficFacilityInfo.limitSpeed);
								} else if (DayNightUtils.cameraIcons.containsKey(type)) {
									cameraView = this.container.inflater.inflate(R.layout.auto_camera, null);
									((NightModeImageView) cameraView.findViewById(com.autonavi.amapauto.R.id.road_camera_layout)).setImageResource(DayNightUtils.cameraIcons.get(trafficFacilityInfo.type).intValue());
								}
							}
							if (cameraView != null) {
								// Both dimensions are wrap_content, with a bottom margin to space
								// the stacked icons.
								layoutParams = new LinearLayout.LayoutParams(-2, -2);
								layoutParams.setMargins(0, 0, 0, this.container.getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen2_28));
								this.container.cameraLayout.addView(cameraView, layoutParams);
								this.container.cameraViews.add(cameraView);
								progressBar = (RoundProgressBarView) cameraView.findViewById(R.id.round_progress_bar);
								LogUtil.debug("chz.d", "setMax trafficInfo.distance  = {?}", new Object[]{Integer.valueOf(trafficFacilityInfo.distance)});
								// The first-seen distance becomes the bar's full scale.
								progressBar.setMax(trafficFacilityInfo.distance);
								this.container.progressBars.add(progressBar);
								added = 1;
							}
						}
						// The container is shown only if at least one view was built; otherwise it
						// stays GONE.
						if (added != 0) {
							this.container.setVisibility(View.VISIBLE);
						}
					} else {
						// Only a change in count triggers removal; a same-length update keeps the
						// views and just refreshes the label and bars below.
						if ((this.container.currentInfos.length == trafficFacilityList.length ? 0 : 1) != 0) {
							this.container.removeExtraViews(trafficFacilityList);
						}
					}
					// Label and bars are refreshed only when views exist, which covers the index 0
					// access in updateDistanceText.
					if (this.container.cameraViews.size() > 0) {
						this.container.updateDistanceText(trafficFacilityList);
						this.container.updateProgress(trafficFacilityList);
					}
				}
			}
		}
	}
}
