/*
 * Shows up to two camera cards from a list of traffic facilities and clears or fills the cruise
 * camera overlays on the map. init builds two placeholder cards so that indexes 0 and 1 exist
 * before any update. refreshEDogs decides which cards are shown and passes each entry to
 * updateCameraView. updateCameraView rebuilds a card when needed and then refreshes its icon or
 * limit text, progress bar and distance text. Each card carries a CameraViewHolder tag, and
 * updateCameraView reads it on every call; the overlay methods need mapView to be set first.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.guide.model.TrafficFacilityInfo;
import com.autonavi.minimap.drive.widget.RoundProgressBarView;
import com.autonavi.minimap.map.AutoMapView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import java.util.List;

import unnamed.CameraResources;
import unnamed.DistanceFormatter;
import unnamed.Logger;
import unnamed.MapOverlayManager;
import unnamed.SkinManager;

public class CruiseCameraView extends LinearLayout {
	Context context;
	LayoutInflater inflater;
	ViewGroup container;
	/**
	 * Must be assigned by the caller before clearEDogOverlay, showEDogs or clearOverlays, since
	 * they all read mapView.overlayController.
	 */
	public AutoMapView mapView;
	/**
	 * Optional; when set and its gpsStatus is false, the first card hides its distance text and
	 * shows a full progress ring instead.
	 */
	public MapOverlayManager overlayManager;

	public CruiseCameraView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		init();
	}

	public CruiseCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		init();
	}

	public CruiseCameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		init();
	}

	private void init() {
		container = (ViewGroup) inflater
				.inflate(R.layout.camera_container, null);
		// Both placeholder cards use type 4, so they are built with the limit-speed layout. This
		// guarantees container children 0 and 1 exist for getChildAt in later updates.
		TrafficFacilityInfo info = new TrafficFacilityInfo();
		info.type = 4;
		info.latitude = 118.163872;
		info.longitude = 24.500238;
		info.distance = 700;
		info.limitSpeed = 80;
		View view = createCameraView(inflater, info);
		View view1 = createCameraView(inflater, info);
		container.addView(view);
		container.addView(view1);
		addView(container);
		// Stays invisible until refreshEDogs or showCameraAt makes it visible.
		setVisibility(View.INVISIBLE);
	}

	public static void release() {
	}

	/**
	 * Set as each card's tag. info holds the entry last applied to the card, and updateCameraView
	 * compares the next entry against it.
	 */
	public final class CameraViewHolder{
		public TrafficFacilityInfo info;
		public RoundProgressBarView progressBar;
		public TextView distanceText;
	}
	/**
	 * 更新摄像头信息
	 */
	public final void refreshEDogs(List<TrafficFacilityInfo> infos){
		if (infos != null) {
			for (TrafficFacilityInfo info : infos) {
				Logger.debug("[mainmap].CruiseCameraView", "refreshEDogView type:{?} lon:{?} lat:{?} distance:{?} speed:{?}", info.type, info.longitude, info.latitude, info.distance, info.limitSpeed);
			}
		}
		// The outer view becomes visible even for a null or empty list. Only the two cards are
		// hidden then. With one entry, card 1 is hidden; with three entries, only the first two
		// are shown and the rest are ignored.
		setVisibility(View.VISIBLE);
		if (infos == null || infos.size() == 0) {
			hideCameraAt(0);
			hideCameraAt(1);
		} else {
			if (infos.size() > 0) {
				showCameraAt(0);
				updateCameraView(0, infos.get(0));
			}
			if (infos.size() > 1) {
				showCameraAt(1);
				updateCameraView(1, infos.get(1));
			} else {
				hideCameraAt(1);
			}
		}
	}
	
	public final void clearEDogOverlay() {
		if(mapView.overlayController != null) {
			mapView.overlayController.clearOverlay(2);
		}
	}
	
	/**
	 * Needs a non-null list and a non-null mapView.overlayController, because neither is checked
	 * before use.
	 */
	public final void showEDogs(List<TrafficFacilityInfo> infos) {
		for (TrafficFacilityInfo info : infos) {
			Logger.debug("[mainmap].CruiseCameraView", "showEDogs type:{?} lon:{?} lat:{?} distance:{?} speed:{?}", info.type, info.longitude, info.latitude, info.distance, info.limitSpeed);
		}
		mapView.overlayController.showCuriseTrafficFacility(infos);
	}
	public final void clearOverlays(){
		if(mapView.overlayController!=null){
			mapView.overlayController.clearOverlay(0);
			mapView.overlayController.clearOverlay(1);
		}
	}
	/**
	 * Also makes the outer view visible, so showing one card always shows the whole panel.
	 */
	private void showCameraAt(int index) {
		setVisibility(View.VISIBLE);
		container.getChildAt(index).setVisibility(View.VISIBLE);
	}

	private void hideCameraAt(int index) {
		container.getChildAt(index).setVisibility(View.INVISIBLE);
	}

	private void updateCameraView(int index, TrafficFacilityInfo info) {
		Logger.debug("[mainmap].CruiseCameraView", "TRAFFICFACILITY getViewByCameraInfo = " + info.type);
		// A card is rebuilt only when it has no tag or when it moves between limit-speed (type 4)
		// and any other type. A change from one non-4 type to another keeps the card, and the icon
		// is swapped further down.
		View view = container.getChildAt(index);
		// 视图类型（限速/普通摄像头）变化时重建
		if (view.getTag() == null
				|| (4  == ((CameraViewHolder) view.getTag()).info.type) != (4 == info.type) ) {
			if (4 == info.type) {
				view = createCameraView(inflater, info);
			} else {
				// Builds the same holder as createCameraView, but on the plain camera layout with
				// a day/night icon chosen by info.type.
				view = inflater.inflate(R.layout.auto_camera, null);
				SkinImageView cameraIcon = (SkinImageView) view
						.findViewById(R.id.iv_camera_icon);
				cameraIcon.setImageResource(
						CameraResources.dayIconRes.get(info.type),
						CameraResources.nightIconRes.get(info.type));
				SkinManager.getInstance().applySkin(cameraIcon, CameraResources.isNightMode(),
						true);
				RoundProgressBarView progressBar = (RoundProgressBarView) view
						.findViewById(R.id.round_progress_bar);
				Logger.debug("chz.d",
						"setMax trafficInfo.distance  = {?}",
						info.distance);
				progressBar.setMax(info.distance);

				progressBar.setProgress(info.distance);
				TextView distanceText = (TextView) view
						.findViewById(R.id.far_from_local);
				distanceText.setVisibility(View.VISIBLE);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, getResources()
						.getDimensionPixelSize(R.dimen.v_4_dp));
				view.setLayoutParams(params);
				CameraViewHolder holder = new CameraViewHolder();
				holder.info = info;
				holder.progressBar = progressBar;
				holder.distanceText = distanceText;
				view.setTag(holder);
			}
			// Replaces the card at the same index so that the order of the two cards is kept.
			container.removeViewAt(index);
			container.addView(view, index);
		}
		//拍照灯牌信息刷新
		Logger.debug("chz.d", "TRAFFICFACILITY getViewByCameraInfo = " + info.type);
		// Reads the child again because view may have just been replaced.
		view = container.getChildAt(index);
		TrafficFacilityInfo info2 = ((CameraViewHolder) view.getTag()).info;
		RoundProgressBarView progressBar = ((CameraViewHolder) view
				.getTag()).progressBar;
		TextView distanceText = ((CameraViewHolder) view
				.getTag()).distanceText;
		distanceText.setVisibility(View.VISIBLE);
		// The icon or limit text and the progress maximum are reset only when position or type
		// differs from the last entry. For the same camera, the max stays at the first distance
		// seen. For example, first seen at 700 gives max 700; a later 350 then shows half the
		// ring.
		if(info2.latitude != info.latitude || info2.longitude != info.longitude || info2.type != info.type){
			if (4 == info.type) {
				TextView tv = ((TextView)view.findViewById(R.id.tv_speed_num));
				tv.setText(String.valueOf(info.limitSpeed));
			} else {
				SkinImageView cameraIcon = (SkinImageView) view
						.findViewById(R.id.iv_camera_icon);
				cameraIcon.setImageResource(CameraResources.dayIconRes.get(info.type),
						CameraResources.nightIconRes.get(info.type));
			}
			progressBar.setMax(info.distance);
		}
		// The second card never shows its distance, and its ring is filled to the max.
		if(index == 1){
			distanceText.setVisibility(View.INVISIBLE);
			progressBar.setProgress(progressBar.getMax());
		}else{
			if(overlayManager != null && overlayManager.gpsStatus == false){
				Logger.debug("chz.d","refreshCameraInfoView  gpsStatus= {?}", overlayManager.gpsStatus );
				distanceText.setVisibility(View.INVISIBLE);
				progressBar.setProgress(progressBar.getMax());
			}else{
				// Otherwise the distance is formatted and given the "前方" prefix, and the ring
				// shrinks with it.
				distanceText.setText(String.format("前方%s", DistanceFormatter.format(info.distance)));
				distanceText.setVisibility(View.VISIBLE);
				progressBar.setProgress(info.distance);
			}
		}
		Logger.debug("chz.d","trafficInfos[i].distance  i= {?}", index );
		Logger.debug("chz.d", "trafficInfos[i].distance = {?}",
				info.distance);
		// The skin is reapplied to the whole card, and then the entry is stored in the tag as the
		// baseline for the next change check.
		SkinManager.getInstance().applySkin(view,
				CameraResources.isNightMode(),
				true);
		((CameraViewHolder) view.getTag()).info = info;
	}

	// 创建限速摄像头视图
	private View createCameraView(LayoutInflater inflater,
			TrafficFacilityInfo info) {
		// Max and progress both start at the entry's distance, so a new card begins with a full
		// ring.
		View view = inflater.inflate(R.layout.auto_camera_limit_speed,
				null);
		SkinTextView speedNumTextView = (SkinTextView) view
				.findViewById(R.id.tv_speed_num);
		speedNumTextView.setBackground(
				CameraResources.dayIconRes.get(info.type),
				CameraResources.nightIconRes.get(info.type));
		speedNumTextView.setText(String.valueOf(info.limitSpeed));
		SkinManager.getInstance().applySkin(speedNumTextView,
				CameraResources.isNightMode(),
				true);
		RoundProgressBarView progressBar = (RoundProgressBarView) view
				.findViewById(R.id.round_progress_bar);
		Logger.debug("chz.d",
				"setMax trafficInfo.distance  = {?}",
				info.distance);
		progressBar.setMax(info.distance);

		progressBar.setProgress(info.distance);
		TextView distanceText = (TextView) view
				.findViewById(R.id.far_from_local);
		distanceText.setVisibility(View.VISIBLE);
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, getResources()
				.getDimensionPixelSize(R.dimen.v_4_dp));
		view.setLayoutParams(params);
		CameraViewHolder holder = new CameraViewHolder();
		holder.info = info;
		holder.progressBar = progressBar;
		holder.distanceText = distanceText;
		view.setTag(holder);
		return view;
	}
}
