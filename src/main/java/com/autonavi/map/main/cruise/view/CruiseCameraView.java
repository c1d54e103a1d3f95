/*
 * Shows up to two cruise-mode traffic cameras in a container inflated at construction. initViews
 * seeds that container with two speed-limit-style placeholder children, so slots 0 and 1 exist
 * before any data arrives. refreshCameras maps the first two list entries onto those slots and
 * hides the slots it does not use. updateCameraView swaps a slot's child when it changes between
 * speed-limit (type 4) and other cameras, then refreshes text, icon, progress ring and distance
 * through a CameraViewHolder kept as the child's tag. That holder also keeps the last info shown,
 * for comparison on the next update. cameraListener is told when slot 0 shows a speed-limit
 * camera, and its gpsAvailable flag decides whether slot 0 shows a distance.
 */
package com.autonavi.map.main.cruise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.auto.common.view.RoundProgressBarView;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;

import java.util.List;

import unnamed.CameraIconConfig;
import unnamed.CruiseCameraListener;
import unnamed.CruiseInfoProvider;
import unnamed.DistanceFormatter;
import unnamed.Logger;
import unnamed.SkinManager;

public class CruiseCameraView extends LinearLayout {
	LayoutInflater inflater;
	/**
	 * Holds exactly two children, slot 0 and slot 1; updates replace a child at the same index, so
	 * the count never changes.
	 */
	public ViewGroup cameraContainer;
	//电眼回调
	public CruiseCameraListener cameraListener;
	public CruiseInfoProvider facilityProvider;
	Context context;
	

	public CruiseCameraView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.initViews();
	}

	public CruiseCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.initViews();
	}
	
	public CruiseCameraView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.initViews();
	}
	
	private void initViews() {
		// Inflated with a null root, so the layout's root layout_* attributes are not applied
		// here.
		cameraContainer = (ViewGroup) inflater.inflate(R.layout.camera_container, null);
		
		//占位数据，用于生成初始的两个电眼视图
		CruiseFacilityInfo info = new CruiseFacilityInfo();
		info.pos = new Coord2DDouble();
		// Type 4 makes both placeholders speed-limit layouts and gives each holder a non-null info
		// to compare against on the first update.
		info.type = 4;
		info.pos = new Coord2DDouble();
		info.pos.lat = 118.163872;
		info.pos.lon = 24.500238;
		info.distance = 700;
		info.limitSpeed = 80;
		
		
		// Both placeholders share this one info object as their holder info until each slot is
		// updated.
		View firstCamera = createCameraView(inflater, info);
		View secondCamera = createCameraView(inflater, info);	

		
		cameraContainer.addView(firstCamera);
		cameraContainer.addView(secondCamera);
		addView(cameraContainer);

		// INVISIBLE keeps the layout space reserved until the first refresh makes the view
		// visible.
		setVisibility(View.INVISIBLE);
	}
	

	
	/**
	 * 更新电子眼视图
	 * @param trafficInfos 需要显示的电子眼列表
	 */
	public final void refreshCameras(List<CruiseFacilityInfo> trafficInfos) {
		if (trafficInfos != null) {
			// Every entry's pos is dereferenced here, so a list entry without a position cannot be
			// logged or shown.
			for (CruiseFacilityInfo info : trafficInfos) {
				Logger.debug("[mainmap].CruiseCameraView",
						"refreshEDogView type:{?} lon:{?} lat:{?} distance:{?} speed:{?}",
						info.type, info.pos.lon,
						info.pos.lat,
						info.distance,
						info.limitSpeed);

			}
		}

		
		this.setVisibility(View.VISIBLE);
		//没有电眼的情况
		if (trafficInfos == null || trafficInfos.size() == 0) {
			// A null or empty list hides both slots but leaves this view itself visible.
			hideCameraView(0);
			hideCameraView(1);
			return;
		}
		
		if (trafficInfos.size() > 0) {
			showCameraView(0);
			updateCameraView(0, trafficInfos.get(0));
		}
		
		// Example: one entry fills slot 0 and hides slot 1; three entries fill both slots and the
		// third is ignored.
		if (trafficInfos.size() > 1) {
			showCameraView(1);
			updateCameraView(1, trafficInfos.get(1));
		} else {
			hideCameraView(1);
		}
	}


	private void showCameraView(int index) {
		// Showing any slot also makes the whole view visible.
		setVisibility(View.VISIBLE);
		cameraContainer.getChildAt(index).setVisibility(View.VISIBLE);
	}


	private void hideCameraView(int index) {
		// INVISIBLE rather than GONE keeps the hidden slot's space, so slot 0 does not shift when
		// slot 1 disappears.
		cameraContainer.getChildAt(index).setVisibility(View.INVISIBLE);
	}

	
	private void updateCameraView(int index, CruiseFacilityInfo trafficInfo) {
		Logger.debug("[mainmap].CruiseCameraView","TRAFFICFACILITY getViewByCameraInfo = " + trafficInfo.toString());
		
		/**
		 * 如果目前还没有添加，或者切换了摄影/限速，则需重新生成
		 * （类型4为限速电眼）
		 */
		View oldView = cameraContainer.getChildAt(index);
		// Rebuild only when the child has no holder or its speed-limit status differs. Example:
		// old type 4 and new type 2 rebuilds with the icon layout; old 2 and new 3 reuses the
		// child, and the icon is swapped in the change branch below.
		if (oldView.getTag() == null || 
				(4 == ((CameraViewHolder)oldView.getTag()).info.type ? true : false) != 
				(4 == trafficInfo.type ? true : false)) {

			View cameraView;
			if (4 == trafficInfo.type) {
				cameraView = createCameraView(inflater, trafficInfo);
				
				if (index == 0) {
					//第一个是限速，回调视图状态
					cameraListener.onCameraChanged(trafficInfo);
				}
				
			} else {
				//非限速
				cameraView = inflater.inflate(R.layout.auto_camera, null);
				SkinImageView camera_icon = (SkinImageView)cameraView.findViewById(R.id.road_camera_layout);
				// Icon is chosen by camera type from the day and night maps, with the night one
				// applied according to the current mode.
				camera_icon.setImageResource(CameraIconConfig.iconMap.get(trafficInfo.type), CameraIconConfig.nightIconMap.get(trafficInfo.type));
				
				SkinManager.getInstance().updateSkin(
						camera_icon,
						CameraIconConfig.isNightMode(), true);
				RoundProgressBarView rounBar = (RoundProgressBarView) cameraView.findViewById(R.id.round_progress_bar);
				Logger.debug("chz.d", "setMax trafficInfo.distance  = {?}", trafficInfo.distance);
				// Max and progress both start at the first-seen distance, so the ring begins full.
				rounBar.setMax(trafficInfo.distance);
				rounBar.setProgress(trafficInfo.distance);
				TextView textView = (TextView) cameraView.findViewById(R.id.far_from_local);
				textView.setVisibility(View.VISIBLE);
				
				//设置间距
				LinearLayout.LayoutParams para;
				para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				para.setMargins(0, 0, 0, (int)getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28));
				cameraView.setLayoutParams(para);
				
				
				CameraViewHolder holder = new CameraViewHolder();
				holder.info = trafficInfo;
				holder.progressBar = rounBar;
				holder.distanceText = textView;
				cameraView.setTag(holder);
			}
			// Removing and re-adding at the same index keeps the slot order.
			cameraContainer.removeViewAt(index);
			cameraContainer.addView(cameraView, index);
		}
		
		
		
		/**
		 * 刷新视图数据
		 */
		Logger.debug("chz.d", "TRAFFICFACILITY getViewByCameraInfo = " + trafficInfo.type);
		View view = cameraContainer.getChildAt(index);
		// For a freshly built child the holder already has the new info, so the change branch
		// below is skipped; otherwise this is the info from the previous update, which is
		// overwritten at the end of this method.
		CruiseFacilityInfo oldInfo = ((CameraViewHolder)view.getTag()).info;
		RoundProgressBarView roundBar = ((CameraViewHolder)view.getTag()).progressBar;
		TextView distanceText = ((CameraViewHolder)view.getTag()).distanceText;
		
		// The distance text is re-shown on every update, and the branches below may hide it again.
		distanceText.setVisibility(View.VISIBLE);			
		/**
		 * 1）类型变化或者位置变化，则需要重新生成页面数据
		 * 2）距离变化则需要更新进度条和距离文字
		 */
		
		if (oldInfo.pos.lat != trafficInfo.pos.lat || oldInfo.pos.lon != trafficInfo.pos.lon || oldInfo.type != trafficInfo.type) {
			//表示电眼发生变化（最大的可能是限速电眼，重新设置值）
			if (4 == trafficInfo.type) {
				//限速样式限速值改变
				TextView speedLimitText = (TextView) view.findViewById(R.id.speed_limit);
				// Only speed-limit layouts have a speed_limit text, so it is updated only for type
				// 4.
				speedLimitText.setText(String.valueOf(trafficInfo.limitSpeed));
				
				if (index == 0) {
					cameraListener.onCameraChanged(trafficInfo);
				}
			} else {
				//非限速则更新图标
				SkinImageView camera_icon = (SkinImageView)view.findViewById(R.id.road_camera_layout);
				camera_icon.setImageResource(CameraIconConfig.iconMap.get(trafficInfo.type), CameraIconConfig.nightIconMap.get(trafficInfo.type));
			}
			// The max is reset only when the camera itself changes, so the ring shrinks as it is
			// approached. Example: first seen at 700 m and now at 350 m gives progress 350 of 700.
			roundBar.setMax(trafficInfo.distance);
		}
		
		
		// Slot 1 never shows a distance and keeps a full ring. Slot 0 does the same while the
		// listener reports no GPS, and otherwise shows the formatted distance with progress equal
		// to it.
		if (index == 1) {
			distanceText.setVisibility(View.INVISIBLE);
			roundBar.setProgress(roundBar.getMax());
		} else if (cameraListener != null && !cameraListener.gpsAvailable) {//GPS不可用时隐藏电眼距离
			Logger.debug("chz.d", "refreshCameraInfoView  gpsStatus= {?}", cameraListener.gpsAvailable);
			distanceText.setVisibility(View.INVISIBLE);
			roundBar.setProgress(roundBar.getMax());
		} else {
			distanceText.setText(String.format(
					"前方%s",DistanceFormatter.format(trafficInfo.distance)));
			distanceText.setVisibility(View.VISIBLE);
			roundBar.setProgress(trafficInfo.distance);
		}
		Logger.debug("chz.d", "trafficInfos[i].distance  i= {?}", index);
		Logger.debug("chz.d", "trafficInfos[i].distance = {?}", trafficInfo.distance);



		// Skin is reapplied after the content changes so new icons and backgrounds match day or
		// night mode.
		SkinManager.getInstance().updateSkin(view, CameraIconConfig.isNightMode(), true);
		
		
		//更新数据
		((CameraViewHolder)view.getTag()).info = trafficInfo;
	}

	/**
	 * Builds a speed-limit camera child whose speed text sits on the type's icon, with a full
	 * progress ring, a visible distance label, a bottom margin and a holder tag for later updates.
	 */
	private View createCameraView(LayoutInflater inflater, CruiseFacilityInfo trafficInfo) {
		View cameraView = inflater.inflate(R.layout.auto_camera_limit_speed, null);
		
		SkinTextView limit_speed_text = (SkinTextView) cameraView.findViewById(R.id.speed_limit);	
		limit_speed_text.setBackground(CameraIconConfig.iconMap.get(trafficInfo.type), CameraIconConfig.nightIconMap.get(trafficInfo.type));
		limit_speed_text.setText(String.valueOf(trafficInfo.limitSpeed));
		SkinManager.getInstance().updateSkin(limit_speed_text, CameraIconConfig.isNightMode(), true);
		
		RoundProgressBarView rounBar = (RoundProgressBarView) cameraView.findViewById(R.id.round_progress_bar);
		Logger.debug("chz.d", "setMax trafficInfo.distance  = {?}", trafficInfo.distance);
		rounBar.setMax(trafficInfo.distance);
		rounBar.setProgress(trafficInfo.distance);
		
		TextView textView = (TextView) cameraView.findViewById(R.id.far_from_local);
		textView.setVisibility(View.VISIBLE);
		
		//设置间距
		LinearLayout.LayoutParams para;
		para = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Bottom margin of auto_dimen2_28 spaces the stacked camera children apart.
		para.setMargins(0, 0, 0, (int)getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28));
		cameraView.setLayoutParams(para);
		
		
		CameraViewHolder holder = new CameraViewHolder();
		holder.info = trafficInfo;
		holder.progressBar = rounBar;
		holder.distanceText = textView;
		cameraView.setTag(holder);
		
		return cameraView;
	}
	
	/**
	 * Kept as each slot child's tag, so updates reach the ring and distance text without looking
	 * them up again and can compare against the last info shown.
	 */
	public final class CameraViewHolder {
		public CruiseFacilityInfo info;
		public RoundProgressBarView progressBar;
		public TextView distanceText;
	}
}
