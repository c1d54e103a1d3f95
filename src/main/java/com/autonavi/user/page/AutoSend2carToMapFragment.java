/*
 * Shows one POI, passed in the fragment arguments, on the map with a back button on the left bar
 * and a bottom card that starts navigation to it. onCreateView reads the POI and creates a point
 * overlay, and onViewCreated closes the page when no POI arrived. onResume builds the card once,
 * adds the marker on a background thread, then on the UI thread focuses it, zooms to 16 and
 * centres the map on it. onPause copies the focused item's POI back into selectedPoi so the next
 * resume shows that point, and onDestroy hides the overlay.
 */
package com.autonavi.user.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.auto.view.GeneralLeftBar;
import com.autonavi.auto.view.PoiMenu;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ClickUtil;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.OverlayMarker;
import com.autonavi.navi.nightmode.NightModeManager;
import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.AutoAsyncExecutor;
import unnamed.MainMapHost;

public class AutoSend2carToMapFragment extends MapInteractiveFragment {
	 /**
	  * POI shown by this page: set from the "currentSelectedPoi" argument, then replaced in
	  * onPause by the focused overlay item's POI.
	  */
	 POI selectedPoi;
	 BasePointOverlay pointOverlay;
	/**
	 * Volatile because it is set on the background thread in onResume; once true, later resumes do
	 * not add a second marker.
	 */
	private volatile boolean markerAdded = false;
	private GeneralLeftBar leftBar; // 左侧按钮
	private GeneralLeftBar.LeftBarItem leftBarButton; // 左侧按钮

	private FrameLayout bottomContainer;
	private PoiMenu poiMenu; // 底部menu
	
	
	
	/**
	 * Runs on the main looper, and message code 2 clears the map centre overlay; any other code is
	 * ignored.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		public final void dispatchMessage(Message message) {
			super.dispatchMessage(message);
			switch (message.what) {
			case 2:
				getMapContainer().overlayManager.getMapCenterOverlay().clear();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 默认返回类型
	 */
	NodeFragment.ON_BACK_TYPE backType = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before the view exists so that onViewCreated can close the page when it is null.
		selectedPoi = getNodeFragmentArguments() != null ? (POI) getNodeFragmentArguments().get("currentSelectedPoi") : null;

		if (selectedPoi != null) {
			Log.i("SavePointToMapFragment", " " + selectedPoi.getPoint().getLatitude() + " , " + selectedPoi.getPoint().getLongitude());
		}
		getMapContainer().getGpsOverlay().setVisible(true);
		getMapContainer().gpsController.unLockGpsButton();
		getMapCustomizeManager().disableView(2013265920);
		
		setProcessUniversalOverlayByMine(true);
		// Created once here and then used by onPause, onResume and onDestroy.
		pointOverlay = getOverlayHolder().getPointTool().create();
		
		View contentView = layoutInflater.inflate(R.layout.auto_send2car_map_fragment, container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		this.leftBar = (GeneralLeftBar) view.findViewById(R.id.auto_save_point_left_bar);

		this.leftBarButton = new GeneralLeftBar.LeftBarItem(0, R.drawable.auto_leftbar_back_selector) {
			@Override
          public final void onSelected() {
				// Fast double taps are ignored, so the page is not finished twice.
				if (!ClickUtil.isFastDoubleClick()) {
					finishFragment();
				}
          }
        };
		
		leftBar.bindTopItem(leftBarButton);
		
		bottomContainer = (FrameLayout) view
				.findViewById(R.id.mapBottomInteractiveView);
		getMapCustomizeManager().enableView(1605632);

		// With no arguments or no POI the page closes instead of showing an empty card.
		if (getNodeFragmentArguments() == null) {
			finishFragment();
		} else {
			if (selectedPoi == null) {
				finishFragment();
			}else{
				// Stops the map from animating to the GPS location, which would move it away from
				// the POI.
				getMapContainer().gpsController.setAnimateToGpsLocation(false);
			}
		}
	}
	
	
	

	@Override
	public void onPause() {
		super.onPause();
		
		// Only taken when an item has focus; otherwise the earlier POI is kept.
		if (pointOverlay.getFocus() != null) {
			selectedPoi = pointOverlay.getFocus().getPOI();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		FavoritePOI poi = selectedPoi.as(FavoritePOI.class);
		// The card is built only on the first resume; later resumes reuse it and only refresh the
		// name and address.
		if (poiMenu == null) {
			bottomContainer.removeAllViews();
			poiMenu = new PoiMenu(getContext());
			poiMenu.naviLayout.setVisibility(View.VISIBLE);
			poiMenu.closeButton.setVisibility(View.GONE);
			poiMenu.distanceView.setVisibility(View.GONE);
			poiMenu.collectionMidLine.setVisibility(View.VISIBLE);
			poiMenu.poiContentLayout.setBackgroundResource(R.drawable.auto_save_card_top_bg);
			poiMenu.naviListener = new PoiMenu.NaviListener() {

                @Override
                public final void onNaviClick() {
                	MainMapHost hosted = (MainMapHost) getActivity();

    				hosted.navigateTo(selectedPoi);
                }
            };
			poiMenu.collectionMidLine.setVisibility(View.GONE);
			poiMenu.searchCollectionLayout.setVisibility(View.GONE);

			bottomContainer.addView(poiMenu);

		}
		bottomContainer.setVisibility(View.VISIBLE);

		if (poiMenu != null) {
			poiMenu.setNameAndAddress(poi
					.getName(), poi.getAddr());

		}
		int mapWidth = getMapContainer().getMapViewWidth();
		int mapHeight = getMapContainer().getMapViewHeight();
		// Example: a 1280x720 map view with a dimension of 80 px gives 640 + 40 = 680 and 360.
		int bottomHeight = getResources().getDimensionPixelSize(R.dimen.auto_dimen_80);
		
		getMapContainer().getMapView().setMapViewLeftTop(
				mapWidth / 2
						+ bottomHeight / 2,
				
				mapHeight / 2
						);
		
		Log.i("SavePointToMapFragment", "resumeOverlay() (mPoi != null)=" + (selectedPoi != null));
		if (selectedPoi != null) {
			// The clone is captured for the UI runnable, so centring uses the point as it was on
			// this resume.
			final POI poiCopy = selectedPoi.clone();
			// 在后台添加点位覆盖物，然后回到界面线程聚焦并移动地图中心
			AutoAsyncExecutor.runInBackground(new Runnable() {

				@Override
				public void run() {
					if(selectedPoi != null && !markerAdded){
					markerAdded = true;
					BasePointOverlayItem itemTmp = new BasePointOverlayItem(selectedPoi,
							OverlayMarker.createIconMarker(getMapView(),
									10400, 4));
					pointOverlay.addItem(itemTmp);
					
					}
					// The view is null once it has been torn down while the task ran; post moves
					// the map work back to the UI thread.
					if(getView()!=null){
						getView().post(new Runnable() {
							public void run(){
								// Index 0 is the marker added above, so it takes the focus.
								pointOverlay.onTap(0);
								getMapView().setZoomLevel(16.0f);
								getMapView().setMapCenter(poiCopy.getPoint().x, poiCopy.getPoint().y);
							}
						});
						
					}
				}});
		}
		
		getMapCustomizeManager().enableView(8);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		int automap_margin_top = getResources().getDimensionPixelSize(R.dimen.auto_dimen_80);
		int automap_left_bar =  getResources().getDimensionPixelSize(R.dimen.auto_dimen_214);
		// Centre of the area to the right of the margin and left bar. Example: width 1280, 80 and
		// 214 px give 294 + (1280 - 294) / 2 = 787, and a height of 720 gives y = 360.
		int x = automap_margin_top + automap_left_bar + (outMetrics.widthPixels - automap_margin_top - automap_left_bar)/2;
		
		int y = outMetrics.heightPixels/2;
		
		getMapView().setMapViewLeftTop(x, y);
		
		
	}

	@Override
	protected void onNightModeChanged(GLMapView.MapViewTime mapViewTime) {
		super.onNightModeChanged(mapViewTime);
		boolean isNight = (mapViewTime == GLMapView.MapViewTime.NIGHT);

		// The container, the map controls and the scale line each switch their style to match the
		// map's day or night time.
		getAutoMapContainer().processNightMode(isNight);
		NightModeManager.applyNightMode(getMapContainer().mapControlsView, isNight);
		NightModeManager.applyNightMode(getMapContainer().getScaleLineView(), isNight);

		// Keeps the current map mode and applies only the new time of day.
		getMapView().setMapModeAndStyle(getMapView().getMapMode(), mapViewTime);
	}

	@Override
	public NodeFragment.ON_BACK_TYPE onBackPressed() {
		return (backType == null )? super.onBackPressed() : backType;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the marker so it no longer shows on the map after this page is destroyed.
		pointOverlay.setVisible(false);
	}

	
}
