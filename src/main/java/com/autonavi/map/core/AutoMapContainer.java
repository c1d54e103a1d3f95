/*
 * A map view container for the car screen: it hooks the map view to a MapManager and a
 * GpsController and holds the on-map controls (zoom, locate, compass, traffic, car mode, overview,
 * GPS status, clock and network signal). A page sets customizeManager. Its view bits decide in
 * updateViewVisibility which controls show, and its suspend-action bits gate zooming. Car mode (0
 * for 2D north up, 1 for 2D car up, 2 for 3D car up) and the traffic layer are read from and
 * written to MapSharePreference; car mode goes to the static cachedCarMode instead when
 * useCachedCarMode is set. The listener classes in this package hold the container and read or
 * write its fields, such as gpsLocateState, lastClickTime and callback, so that state is shared
 * among them. Screenshots combine a GL surface grab with a draw of the activity content, and the
 * file is saved on a worker thread.
 */
package com.autonavi.map.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.autonavi.auto.MapDefaultCarOverlay;
import com.autonavi.auto.util.GpsStatusUtil;
import com.autonavi.auto.util.ViewTimer;
import com.autonavi.auto.view.AutoStrokeTextView;
import com.autonavi.auto.view.AutoWifiGuide;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.common.utils.NetworkUtil;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;
import com.autonavi.framework.widget.LaterImageButton;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.BaseMapContainer;
import com.autonavi.minimap.map.LocalReportOverlay;
import com.autonavi.minimap.map.TrafficOverlay;
import com.autonavi.navi.nightmode.widget.NightModeCheckBox;
import com.autonavi.navi.nightmode.widget.NightModeImageButton;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.navi.nightmode.widget.NightModeRelativeLayout;
import com.autonavi.navi.nightmode.widget.NightModeTextView;
import com.autonavi.sdk.log.LogManager;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.glanimation.ADGLMapAnimGroup;
import com.sydedex.minimap.map.gmap.indoor.IndoorBuilding;
import com.sydedex.minimap.map.gmap.scenic.ScenicListener;
import com.sydedex.minimap.map.gmap.scenic.ScenicWidget;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger2;
import unnamed.MapActionListener;
import unnamed.MapContainerListener;
import unnamed.MapLabelHelper;

public class AutoMapContainer extends BaseMapContainer implements IndoorBuilding.IndoorBuildingListener, ScenicListener, MapContainerListener {

	/**
	 * Background check for a first location fix: run waits 20 seconds, then shows the ic_loc_fail
	 * toast when CC.getLatestPosition(5) still returns null. The running flag both blocks a second
	 * run on the same object and lets stopLocationTimeout cancel the wait.
	 */
	final class LocationTimeoutThread extends Thread {
		volatile boolean running;

		AutoMapContainer container;

		@Override
		public final void run() {
			// A call of run while this object is already running returns at once, so only one wait
			// is active per object.
			if (!this.running) {
				this.running = true;

				try {
					sleep(20000);
					// stopLocationTimeout clears running before interrupting, so a cancel that
					// lands just after the sleep has ended still suppresses the toast here.
					if (!this.running) {
						return;
					}

					if (CC.getLatestPosition(5) == null) {
						ToastHelper.showToast(this.container.getResources().getText(R.string.ic_loc_fail).toString());
						this.running = false;
						return;
					}
				} catch (InterruptedException e) {
					// 被 stopLocationTimeout 打断
				}
				// Reached after a position was found or after an interrupt, so a later
				// stopLocationTimeout sees the thread as idle.
				this.running = false;
			}
		}
	}

	/**
	 * Clock tick handler that writes the current time into timeText.
	 */
	final class TimeUpdater implements ViewTimer.TimeTickListener {
		@Override
		public final void onTimeTick() {
			// The pattern is chosen again on every tick, so a change of ViewTimer.is12HourFormat
			// shows at the next tick; at 13:05, "hh:mm" gives "01:05" and "HH:mm" gives "13:05".
			SimpleDateFormat dateFormat;
			//判断是否是12小时制
			if(ViewTimer.is12HourFormat()) {
				dateFormat = new SimpleDateFormat("hh:mm");
			} else {
				dateFormat = new SimpleDateFormat("HH:mm");
			}

			// Ticks that arrive before timeText is bound are dropped.
			if (AutoMapContainer.this.timeText != null) {
				final String timeText = dateFormat.format(new Date(System.currentTimeMillis()));

				AutoMapContainer.this.timeText.setText(timeText);
			}
		}
	}

	public static interface GpsCountListener {
		/**
		 * @param gpscount
		 *            当前gps颗数
		 */
		public void onGpsCountChanged(int gpscount);
	}

	public static interface ScreenshotCallback {
		/**
		 * 屏幕截图保存结果回调
		 * 
		 * @param path
		 *            保存失败时为null
		 */
		void onResult(String path);
	}

	public static interface ContainerCallback {
		public void onNetworkStateChanged(boolean connected);

		public void onOverviewClicked();

		public void onWifiClicked();
		
		/**
		 * 模式改变时调用
		 */
		public void onCarModeChanged();
	}

	/**
	 * Shared by all containers. When true, toggleCarMode reads and writes cachedCarMode instead of
	 * the carMode preference and skips the callback, and restoreCarMode does nothing.
	 */
	public static boolean useCachedCarMode = false;

	/**
	 * Last mode passed to setCarMode, setWidgetState or a cached toggle; the values follow the
	 * apply methods: 0 for 2D north up, 1 for 2D car up, 2 for 3D car up.
	 */
	public static int cachedCarMode = 0;

	public WeakReference<View.OnClickListener> clickListenerRef;

	/**
	 * Optional page hooks. Every caller in these files checks it for null, so leaving it unset
	 * only drops the notifications.
	 */
	public ContainerCallback callback;

	private NightModeCheckBox overviewCheckBox;
	public LaterImageButton zoomInButton;
	public LaterImageButton zoomOutButton;
	public RelativeLayout rootLayout;

	/**
	 * The map manager and GPS controller are built first, because the map view listeners and
	 * carOverlay are both taken from the manager.
	 */
	public AutoMapContainer(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		long start_time = System.currentTimeMillis();
		 this.mapManager = new MapManager(this);
		 this.gpsController = new GpsController(this);
		 
		 getMapView().setMapListener(mapManager);
		 getMapView().setMapOverlayListener(mapManager);
		 getMapView().setIndoorBuildingListener(this);
		 getMapView().setScenicListener(this);
		 long end_time = System.currentTimeMillis();
		 System.out.println("mapContainer glMapView init: " + (end_time - start_time));
		this.attrs = attributeSet;
		this.carOverlay = mapManager.getOverlayManager().getMapDefaultCarOverlay();
		
		getMapView().lockMapCameraDegree();
		getMapView().lockMapAngle();
	}

	/**
	 * When gpsStatusUtil exists, the current satellite count is pushed to the new listener at once
	 * instead of waiting for the next change. Later counts arrive through
	 * GpsStatusListener.onSatelliteCountChanged. Passing null stops the forwarding.
	 */
	public final void setGpsCountListener(final GpsCountListener listener) {
		gpsCountListener = listener;
		if (gpsCountListener != null && gpsStatusUtil != null) {
			gpsCountListener.onGpsCountChanged(gpsStatusUtil.getGpsCount());
		}
	}

	public final MapDefaultCarOverlay getCarOverlay() {
		return mapManager.getOverlayManager().getMapDefaultCarOverlay();
	}

	/**
	 * Controls are bound only after rootLayout is set; the methods that touch them check this
	 * first.
	 */
	public final boolean isRootAttached() {
		return rootLayout != null;
	}

	public NightModeRelativeLayout navLayout;
	public NightModeImageView signalImage;
	public AutoWifiGuide wifiGuide;
	public NightModeImageView compassImage;
	public NightModeCheckBox trafficCheckBox;
	public AutoStrokeTextView timeText;

	public ImageButton locateButton;
	public NightModeImageButton carModeButton;
	GpsCountListener gpsCountListener;
	
	public LinearLayout roadCameraLayout;
	
	public NetworkUtil.NetWorkListener networkListener;
	
	public NetworkUtil.NetWorlkCallBack networkCallback;
	
	// 时间界面刷新
	public ViewTimer.TimeTickListener timeUpdateListener = new TimeUpdater();

	public MapCustomizeManager customizeManager;
	
	public NightModeImageView gpsImage;
	public NightModeTextView gpsStatusText;
	public AnimationDrawable gpsAnimation;
	public GpsStatusUtil gpsStatusUtil;
	
	public  GpsController gpsController;
	
	/** 上次点击时间, 用于防止重复点击*/
	public long lastClickTime = 0;
	
	public boolean cameraFree = false;
	
	MapDefaultCarOverlay carOverlay;
	
	/**
	 * 是否为夜间模式
	 */
	public boolean nightMode;
	
	public MapActionListener mapActionListener = new MapActionListener() {
		
		final Handler handler = new Handler() {
			@Override
			public final void handleMessage(final Message msg) {
				removeCallbacks(sendRunnable);
			};
		};

		Message pendingMessage;

		@Override
		public final void checkOrientation() {
			// 横屏
			if(AutoMapContainer.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			}
		}
		

		@Override
		public final void onZoomButtonClick(final View view) {
			final long clickTime = SystemClock.uptimeMillis();
			// Clicks are debounced: a click less than 1000 ms after the last accepted zoom or car
			// mode click (both write lastClickTime) is ignored. uptimeMillis does not jump when
			// the wall clock is changed.
			if(clickTime - AutoMapContainer.this.lastClickTime >= 1000L ) {
				AutoMapContainer.this.lastClickTime = clickTime;
				// Any view other than zoomInButton counts as zoom out.
				if(view.equals(AutoMapContainer.this.zoomInButton)) {
					LogManager.actionLogAuto("P00001", "B006");
					zoomIn2();
				} else {
					LogManager.actionLogAuto("P00001", "B007");
					zoomOut2();
				}
			}
		}

		final Runnable sendRunnable = new Runnable() {
			@Override
			public final void run() {
				pendingMessage.sendToTarget();
			}
		};
	};

	public boolean mapMoved = false;
	
	/**
	 * Synchronized, so the compare with the old mapMoved and the store happen together. A message
	 * is posted only when the value changes and the locate-button bit 0x200000 is enabled, so
	 * repeated calls with the same value post nothing.
	 */
	public final synchronized void setMapMoved(boolean moved) {
		if (customizeManager != null && customizeManager.isViewEnable(0x200000) && this.mapMoved != moved) {
			gpsButtonHandler.obtainMessage(0x00000001, moved).sendToTarget();
		}
		this.mapMoved = moved;
	}
	/**
	 * NetworkSignalCallback compares this with 1: when the network is lost and the value is not 1,
	 * the car overlay is switched with changeOverlay(2).
	 */
	public int overlayState = 3;
	/**
	 * GPS icon state as set in these files: 1 by GpsStatusListener on a fix, 2 by showGpsClosed, 3
	 * by startGpsLocating. The starting -1 matches none of them, so the first transition always
	 * applies.
	 */
	public int gpsLocateState = -1;
	/**
	 * Bound to the main looper, so locateButton visibility changes on the UI thread whichever
	 * thread calls setMapMoved.
	 */
	public Handler gpsButtonHandler = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(locateButton != null) {
				final boolean moved =  (Boolean)msg.obj;
				// A moved map shows the locate button and a map resting on the car hides it; for
				// example, setMapMoved(true) after a drag posts true and the button becomes
				// VISIBLE.
				int value = (moved)?View.VISIBLE:View.GONE;
				if(value != locateButton.getVisibility()) {
					locateButton.setVisibility(value);
				}
			}
		}
	};
	
	@Override
	public void processNightMode(boolean on) {
		// The flag is only stored here; getOverviewCheckBox applies it to the overview box when it
		// inflates it.
		nightMode = on;
	}
	
	/**
	 * True when the last updateZoomButtons call saw the map at its minimum level.
	 */
	boolean atMinZoom = false;

	/** Every control bit that updateViewVisibility applies. */
	private static final int ALL_WIDGETS = 0x800000 | 0x20000000 | 0x10000000 | 0x8000 | 0x2000000 | 0x40000
			| 0x40000000 | 0x200000 | 0x400000 | 0x8 | 0x2000;

	/**
	 * Shows or hides all controls of the container for the current page: the bits are set in the
	 * page's customize manager (the one the page set on resume), so other pages keep their own.
	 */
	public final void setWidgetVisible(boolean visible) {
		// Without a customize manager nothing changes. Only the bits are set here; the views
		// follow when updateViewVisibility next reads them.
		if (customizeManager == null) {
			return;
		}
		if (visible) {
			customizeManager.enableView(ALL_WIDGETS);
		} else {
			customizeManager.disableView(ALL_WIDGETS);
		}
	}

	/**
	 * Applies the customize manager's view bits to each control. It needs customizeManager and
	 * rootLayout. navLayout, signalImage, compassImage, trafficCheckBox, timeText, locateButton,
	 * both zoom buttons and scaleLineContainer are used without null checks, while the overview
	 * box, road camera layout and car mode button may be absent.
	 */
	public final void updateViewVisibility() {
		if(customizeManager != null && isRootAttached()) {
			MapSharePreference pref = new MapSharePreference(SharePreferenceName.SharedPreferences);
			// The scale line's current parent, or null when it has none; it is used to move the
			// line into or out of scaleLineContainer.
			ViewGroup childContainer =((ViewGroup.class.isInstance(getScaleLineView().getParent()))? (ViewGroup)getScaleLineView().getParent() : null);
			// 全览按钮
			if(customizeManager.isViewEnable(0x800000)) {
				// getOverviewCheckBox inflates the box from its stub on first use.
				getOverviewCheckBox().setVisibility(View.VISIBLE);
			} else {
				if(overviewCheckBox != null)
					overviewCheckBox.setVisibility(View.GONE);
			}
			// 导航界面
			navLayout.setVisibility((customizeManager.isViewEnable(0x20000000))?(View.VISIBLE):View.GONE);
			// 网络信号
			signalImage.setVisibility((customizeManager.isViewEnable(0x10000000))?(View.VISIBLE):View.GONE);
			// 指南针
			compassImage.setVisibility((customizeManager.isViewEnable(0x8000))?(View.VISIBLE):View.GONE);
			// 实时路况
			trafficCheckBox.setVisibility((customizeManager.isViewEnable(0x2000000))?(View.VISIBLE):View.GONE);
			// 时间
			timeText.setVisibility((customizeManager.isViewEnable(0x40000))?(View.VISIBLE):View.GONE);
			View scleContainerText = null;
			if ((timeText.getVisibility()) == View.GONE) {
				if (rootLayout != null) {
					scleContainerText = rootLayout.findViewById(R.id.tv_system_time_layout);
				}
			}else{
				if (rootLayout != null) {
					scleContainerText = rootLayout.findViewById(R.id.tv_system_time_layout);
				}
			}
			// 摄像头
			if(customizeManager.isViewEnable(0x40000000)) {
				// The road camera layout is inflated the first time its bit is enabled.
				inflateRoadCamera();
				roadCameraLayout.setVisibility(View.VISIBLE);
			} else {
				if(roadCameraLayout != null)
					roadCameraLayout.setVisibility(View.GONE);
			}
			if(customizeManager.isViewEnable(0x2000000)) {
				// 通用地图交通情况显示
				trafficCheckBox.setVisibility(View.VISIBLE);
				// Sets the box's checked state from the stored traffic preference.
				updateTrafficCheckBox();
			} else {
				if(trafficCheckBox != null)
					trafficCheckBox.setVisibility(View.GONE);
			}
			
			// 定位按钮
			locateButton.setVisibility((customizeManager.isViewEnable(0x200000))?(View.VISIBLE):View.GONE);
			
			// 地图模式
			if(customizeManager.isViewEnable(0x400000)) {
				if(carModeButton != null)
					carModeButton.setVisibility(View.VISIBLE);
			} else {
				if(carModeButton != null)
					carModeButton.setVisibility(View.GONE);
			}
			// 是否放大缩小按钮
			zoomInButton.setVisibility((customizeManager.isViewEnable(0x00000008)) && pref.getBooleanValue(SharePreferenceKeyEnum.showzoombtn, true)? (View.VISIBLE):View.INVISIBLE);
			// Both zoom buttons need bit 0x8 and the showzoombtn preference (default true). Hidden
			// buttons use INVISIBLE rather than GONE, so they keep their layout space.
			zoomOutButton.setVisibility((customizeManager.isViewEnable(0x00000008)) && pref.getBooleanValue(SharePreferenceKeyEnum.showzoombtn, true)? (View.VISIBLE):View.INVISIBLE);
			// 比例尺
			if(customizeManager.getNaviMode() > 0) {
				if(childContainer!=null && scaleLineContainer.equals(childContainer)) {
					childContainer.removeView(getScaleLineView());
				}
			} else { 
				if(!customizeManager.isViewEnable(0x00002000)) {
					if(childContainer!=null)
						childContainer.removeView(getScaleLineView());
				} else if(!scaleLineContainer.equals(childContainer)){
					if(childContainer!=null)
						childContainer.removeView(getScaleLineView());
					scaleLineContainer.addView(getScaleLineView());
				}
			}
		}
	}

	/**
	 * Brings the container's controls up to date after a page changed the map (its centre, level
	 * or traffic layer): each control is shown as the page's customize manager says and the
	 * traffic box shows the traffic state.
	 */
	public final void refresh() {
		// This only reruns updateViewVisibility; the traffic box's checked state is set there when
		// the traffic bit is on.
		updateViewVisibility();
	}

	/**
	 * 根据缩放级别更新放大缩小按钮, 从最小级别放大且地图未移动时回到车位
	 */
	public final void updateZoomButtons() {
		if (isRootAttached()) {
			// Returns to the car when the map has left its minimum level since the last call and
			// has not been moved. For example, with a minimum of 3, a call at level 3 sets
			// atMinZoom, and a later call at level 4 centres on the car without animation.
			if (atMinZoom && getMapView().getZoomLevel() > getMapView().getMinZoomLevel() && !mapMoved) {
				locateToCar(false);
			}
			// Updated after the check above, so that check compares against the previous call's
			// level.
			atMinZoom = getMapView().getZoomLevel() <= getMapView().getMinZoomLevel();
			// Each zoom button is disabled once the map reaches that button's limit level.
			zoomInButton.setEnabled(getMapView().getZoomLevel() < getMapView().getMaxZoomLevel());
			zoomOutButton.setEnabled(getMapView().getZoomLevel() > getMapView().getMinZoomLevel());
		}
	}

	/**
	 * 景区
	 */
	@Override
	public void onScenicWidgetActive(ScenicWidget widget) {
		
	}
	/**
	 * 景区
	 */
	@Override
	public void onScenicGuideActive(String guide) {
	}
	/**
	 * 景区
	 */
	@Override
	public void onScenicVoiceGuideActive(String guide) {
		
	}

	@Override
	public void indoorBuildingActivity(IndoorBuilding building) {
		
	}

	/**
	 * Starts the current GPS animation only while the top fragment is a MapInteractiveFragment,
	 * and returns whether it started.
	 */
	final boolean startGpsAnimation() {
		boolean gpsstart = false;
		if(gpsAnimation != null) {
			Logger2.log("chz.d", "GpsLocat startGpsImgAnimaition ", new Object[0]);
			if(CC.getLastFragment() instanceof MapInteractiveFragment) {
				gpsAnimation.start();
				gpsstart = true;
			}
		}
		return gpsstart;
	} 
	
	/**
	 * Returns true only when a running animation was actually stopped.
	 */
	final boolean stopGpsAnimation() {
		boolean gpsstop = false;
		if(gpsAnimation != null && gpsAnimation.isRunning()) {
			Logger2.log("chz.d", "GpsLocat stopGpsImgAnimation ", new Object[0]);
			gpsAnimation.stop();
			gpsstop = true;
		}
		return gpsstop;
	} 
	
	final void showGpsClosed() {
		// The state guard makes repeated closed events do no work. Otherwise the satellite count
		// text is hidden and the closed icon is shown.
		if(this.gpsLocateState != 2) {
			this.gpsLocateState = 2;
			stopGpsAnimation();
			Logger2.log("chz.d", "GpsLocat gpsSettingClose ", new Object[0]);
			this.gpsStatusText.setVisibility(View.GONE);
			this.gpsImage.setImageResource(R.drawable.ic_gps_close);
		}
	};
	
	final void startGpsLocating() {
		// Skips when an animation is already running or the state is already locating. The
		// auto_map_gps drawable is cast to AnimationDrawable, so that resource must be an
		// animation drawable, and it replaces gpsAnimation before being started.
		if((gpsAnimation == null || !gpsAnimation.isRunning()) && gpsLocateState != 3) {
			this.gpsLocateState = 3;
			Logger2.log("chz.d", "GpsLocat startGpsLocat ", new Object[0]);
			this.gpsStatusText.setVisibility(View.VISIBLE);
			this.gpsStatusText.setTextColor(getContext().getResources().getColor(R.color.auto_gps_local_text_color));
			final Drawable drawable = getContext().getResources().getDrawable(R.drawable.auto_map_gps);
			this.gpsImage.setImageDrawable(drawable);
			gpsAnimation = (AnimationDrawable)drawable;
			startGpsAnimation();
		}
	}
	/**
	 * 监听gps设置开关
	 * @param gpsSettingSwitch
	 */
	synchronized final void onGpsSettingChanged(final boolean gpsSettingSwitch) {
		// false means the GPS setting is off and shows the closed icon; true starts the locating
		// animation. GpsStatusListener calls this on the UI thread.
		if(!gpsSettingSwitch ) {
			showGpsClosed();
		} else {
			startGpsLocating();
		}
	};

	/**
	 * 隐藏wifi提示框
	 */
	public final void hideWifiGuide() {
		if (wifiGuide != null) {
			wifiGuide.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies a car mode with animation and no toast, caches it and notifies the callback; the
	 * preference is not written. A value other than 0, 1 or 2 applies nothing but is still cached
	 * and still notifies.
	 */
	public final void setCarMode(int carMode) {
		cachedCarMode = carMode;
		new MapSharePreference(SharePreferenceName.SharedPreferences);
		
		if (carMode == 1) {
			applyCar2DHandMode(false, true);
		} else if (carMode == 0) {
			applyCar2DNorthMode(false, true);
		} else if (carMode == 2) {
			applyCar3DHandMode(false, true);
		}

		if (callback != null) {
			callback.onCarModeChanged();
		}
	}

	/**
	 * Puts the map of the current page in a car mode (0 2D north up, 1 2D car up, 2 3D car up)
	 * without storing it as the user's choice (restoreCarMode brings the stored one back):
	 * notify tells the container callback, showToast names the mode to the user, animate turns
	 * the map with an animation instead of at once.
	 */
	/**
	 * Set by a page over the map whose map center is to be put back when the page is shown again;
	 * off by default.
	 */
	public boolean restoreCenter;

	public final void setLocateButtonVisible(boolean visible) {
		if (locateButton != null) {
			locateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public final void setCompassVisible(boolean visible) {
		if (compassImage != null) {
			compassImage.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Like setCarMode, except that the caller chooses the toast, the animation and the callback;
	 * animate is passed as each apply method's second parameter.
	 */
	public final void setWidgetState(int carMode, boolean notify, boolean showToast, boolean animate) {
		cachedCarMode = carMode;
		if (carMode == 1) {
			applyCar2DHandMode(showToast, animate);
		} else if (carMode == 0) {
			applyCar2DNorthMode(showToast, animate);
		} else if (carMode == 2) {
			applyCar3DHandMode(showToast, animate);
		}
		if (notify && callback != null) {
			callback.onCarModeChanged();
		}
	}

	/**
	 * 切换车辆模式,而且会保存改变;useCachedCarMode=true时只改变缓存的值,且不调用回调
	 */
	public final void toggleCarMode() {
		MapSharePreference pre = new MapSharePreference(SharePreferenceName.SharedPreferences);

		int carMode;
		if (useCachedCarMode) {
			carMode = cachedCarMode;
		} else {
			carMode = pre.getIntValue(SharePreferenceKeyEnum.carMode, 0);
		}

		// Advances the mode in the cycle 0, 1, 2, 0, each step with a toast and animation. For
		// example, a stored 0 runs applyCar2DHandMode, which returns 1, and 1 is saved. A value
		// outside 0..2 matches no branch and is written back unchanged.
		if (carMode == 1) {
			carMode = applyCar3DHandMode(true, true);
		} else if (carMode == 0) {
			carMode = applyCar2DHandMode(true, true);
		} else if (carMode == 2) {
			carMode = applyCar2DNorthMode(true, true);
		}

		if (useCachedCarMode) {
			cachedCarMode = carMode;
		} else {
			pre.putIntValue(SharePreferenceKeyEnum.carMode, carMode);
		}

		if (!useCachedCarMode && callback != null) {
			callback.onCarModeChanged();
		}
	}

	/**
	 * 设置车模式
	 */
	public final void restoreCarMode() {
		int carMode;
		// Needs the controls to be bound. With useCachedCarMode the cached mode is left in place
		// and nothing is applied. Otherwise the stored mode is applied at once, without animation
		// or toast.
		if (isRootAttached() && !useCachedCarMode) {
			MapSharePreference pre = new MapSharePreference(SharePreferenceName.SharedPreferences);
			carMode = pre.getIntValue(SharePreferenceKeyEnum.carMode, 0);
			if (0 == carMode) {
				applyCar2DNorthMode(false, false);
			} else if (1 == carMode) {
				applyCar2DHandMode(false, false);
			} else {
				// Any stored value other than 0 or 1 falls through to 3D.
				applyCar3DHandMode(false, false);
			}

			if (callback != null) {
				callback.onCarModeChanged();
			}
		}
	}

	/**
	 * 3D car-up mode: the map turns to the car's heading and the camera tilts. Returns 2, the
	 * value stored for this mode.
	 */
	public final int applyCar3DHandMode(final boolean showToast,
			final boolean changePreference) {
		getMapView().clearAllAnimationInQueueEvent();
		// changePreference picks the animated path: the angle is animated to the car heading and a
		// 45 degree flyover is queued. Otherwise the angle and a camera degree of 45 are set at
		// once.
		if (changePreference) {
			final ADGLMapAnimGroup group = getMapView().newMapAnimation();
			getMapView().addMapDstAngleExt(group, getCarOverlay().getCurrentCarDir());
			getMapView().addMapAnimation(group);
			// 第一个参数true,flyOver对3d起作用,否则只是对2d起作用
			setFlyoverAngle(true);
		} else {
			getMapView().setMapAngle(getCarOverlay().getCurrentCarDir());
			getMapView().setCameraDegree(45);
		}
		if (this.carModeButton != null) {
			this.carModeButton.setDayNightResource(R.drawable.auto_car_3d_hand, R.drawable.auto_car_3d_hand_night);
		}
		if (showToast) {
			ToastHelper
					.showLongToast(getContext().getResources().getString(
							R.string.auto_car_mode_3d_hand));
		}
		return 2;
	}

	/**
	 * 2D car-up mode: the same steps as the 3D mode, but with a flyover and camera degree of 0.
	 * Returns 1.
	 */
	public final int applyCar2DHandMode(final boolean showToast,
			final boolean changePreference) {
		getMapView().clearAllAnimationInQueueEvent();
		if (changePreference) {
			final ADGLMapAnimGroup group = getMapView().newMapAnimation();
			getMapView().addMapDstAngleExt(group, getCarOverlay().getCurrentCarDir());
			getMapView().addMapAnimation(group);
			// 第一个参数true,flyOver对3d起作用,否则只是对2d起作用
			setFlyoverAngle(false);
		} else {
			getMapView().setMapAngle(getCarOverlay().getCurrentCarDir());
			getMapView().setCameraDegree(0);
		}
		if (this.carModeButton != null) {
			this.carModeButton.setDayNightResource(R.drawable.auto_car_2d_hand, R.drawable.auto_car_2d_hand_night);
		}

		if (showToast) {
			ToastHelper
					.showLongToast(getContext().getResources().getString(
							R.string.auto_car_mode_2d_hand));
		}
		return 1;
	}

	/**
	 * 切换地图上北
	 * 
	 */
	public final int applyCar2DNorthMode(final boolean showToast,
			final boolean changePreference) {
		// North-up mode: the angle goes to 0 instead of the car heading, and the flyover and
		// camera degree go to 0. Returns 0.
		getMapView().clearAllAnimationInQueueEvent();
		if (changePreference) {
			final ADGLMapAnimGroup group = getMapView().newMapAnimation();
			getMapView().addMapDstAngleExt(group, 0);
			getMapView().addMapAnimation(group);
			// 第一个参数true,flyOver对3d起作用,否则只是对2d起作用
			setFlyoverAngle(false);
		} else {
			getMapView().setMapAngle(0);
			getMapView().setCameraDegree(0);
		}
		if (this.carModeButton != null) {
			this.carModeButton.setDayNightResource(R.drawable.auto_car_2d_noth, R.drawable.auto_car_2d_noth_night);
		}
		if (showToast) {
			ToastHelper
					.showLongToast(getContext().getResources().getString(
							R.string.auto_car_mode_2d_noth));
		}
		return 0;
	}

	/**
	 * Reads the stored mode, defaulting to 0; cachedCarMode is not consulted.
	 */
	public static int getCarModePreference() {
		MapSharePreference pre = new MapSharePreference(SharePreferenceName.SharedPreferences);
		return pre.getIntValue(SharePreferenceKeyEnum.carMode, 0);
	}

	/**
	 * Zooms when no customize manager is set or when its suspend action 1 is enabled; zoomOut2
	 * does the same with action 2.
	 */
	public final void zoomIn2() {
		if(customizeManager == null || customizeManager.isSuspendActionEnable(1)) {
			getMapView().zoomIn();
		}
	}

	public final void zoomOut2() {
		if(this.customizeManager == null || this.customizeManager.isSuspendActionEnable(2)) {
			getMapView().zoomOut();
		}
	}
	
	/**
	 * Animates the map centre to point and records it as the manager's initial centre; nothing
	 * happens without a car overlay. mapMoved is set directly rather than through setMapMoved, so
	 * no locate-button message is sent. It becomes false only when point equals the car position
	 * in both longitude and latitude, and it stays as it was when the car position is null.
	 */
	public final void moveMapCenter(GeoPoint point) {
		if(carOverlay != null) {
			GeoPoint car = carOverlay.getGLOverlay().getCarPosition();
			ADGLMapAnimGroup group = getMapView().newMapAnimation();
			getMapView().addMapDstCenter(group, point);
			getMapView().addMapAnimation(group, false);
			mapManager.setInitMapCenter(point);
			if(car != null && car != null)
			if(point.getLongitude() == car.getLongitude() && point.getLatitude() == car.getLatitude()) {
				this.mapMoved = false;
			} else {
				this.mapMoved = true;
			}
		}
	}
	
	/**
	 * 是否飞跃
	 * @param fly
	 */
	public final void setFlyoverAngle(boolean fly) {
		// Both branches run on the map view's event queue; true animates the flyover angle to 45
		// and false animates it to 0.
		if (fly) {
			// 如果是三维则飞跃
			getMapView().queueEvent(new Runnable() {

				@Override
				public void run() {
					ADGLMapAnimGroup group = getMapView().newMapAnimation();
					getMapView().addMapDstFlyoverAngle(group, 45);
					getMapView().addMapAnimation(group, true);
				}

			});
		} else {
			getMapView().queueEvent(new Runnable() {
				@Override
				public void run() {
					ADGLMapAnimGroup group = getMapView().newMapAnimation();
					getMapView().addMapDstFlyoverAngle(group, 0);
					getMapView().addMapAnimation(group, true);
				}
			});
		}
	}
	
	/**
	 * Does nothing without a car overlay or a known car position. Otherwise it tells the map
	 * manager, centres on the car (animated or at once) and clears mapMoved through setMapMoved,
	 * which hides the locate button when its bit is enabled; cameraFree goes false.
	 */
	public final void locateToCar(boolean anim) {
		if (this.carOverlay != null) {
			GeoPoint car = this.carOverlay.getGLOverlay().getCarPosition();
			if(car != null) {
				mapManager.onGpsBtnClick();
				if (anim) {
					getMapView().animateTo(car);
				} else {
					getMapView().setMapCenter(car.x, car.y);
				}
				setMapMoved(false);
				this.cameraFree = false;
			}
		}
	}

	/**
	 * 切换实时路况出图,会保存改变,包括是false的时候
	 */
	public final void toggleTraffic() {
		// The stored value (default true) is inverted and saved with a toast.
		boolean traffic = new MapSharePreference(SharePreferenceName.SharedPreferences).getBooleanValue(SharePreferenceKeyEnum.traffic, true);
		setTrafficStateAndSave(!traffic, true);
	}

	/**
	 * 设置实时路况状态, 只在偏好中开启了实时路况时生效, 不保存
	 * 
	 * @param trafficState
	 *            要设置的实时路况状态
	 */
	public final void applyTrafficState(boolean trafficState) {
		// Has no effect while the traffic preference is off, and never writes that key. true also
		// shows the traffic label overlays; false only turns off the map's traffic state.
		boolean trafficPre = new MapSharePreference(
				SharePreferenceName.SharedPreferences).getBooleanValue(SharePreferenceKeyEnum.traffic, true);
		if (trafficPre) {
			if (trafficState) {
				getMapView().setTrafficState(trafficPre);
				setTrafficOverlayEnabled(trafficPre);
			} else {
				getMapView().setTrafficState(false);
			}
		}
	}
	
	/**
	 * 设置实时路况状态并保存到偏好
	 * 
	 * @param trafficState
	 *            要设置的实时路况状态
	 * @param showToast
	 *            是否显示Toast
	 */
	public final void setTrafficStateAndSave(boolean trafficState, boolean showToast) {
		// The map state is set before the preference is written, and the toast names the new
		// state.
		getMapView().setTrafficState(trafficState);
		MapSharePreference preference = new MapSharePreference(SharePreferenceName.SharedPreferences);
		preference.putBooleanValue(SharePreferenceKeyEnum.traffic, trafficState);
		
		if (showToast) {
			int resId = -1;
			if (trafficState)
				resId = R.string.map_traffic_on;
			else
				resId = R.string.map_traffic_off;
			
			ToastHelper.showLongToast(getResources().getString(resId));
		}
	}

	/**
	 * 截取地图及界面并保存, 通过回调返回图片路径
	 */
	public final void takeScreenshot(final ScreenshotCallback screenshotCallback) {
		// Grabs the GL surface asynchronously; a null grab reports null on the UI thread.
		// Otherwise, on the UI thread, the grab stands in for the GL view while the activity
		// content is drawn into an RGB_565 bitmap, then the map view is reset and the grab
		// recycled. The file is saved on a new thread, and the path, or null on IOException, is
		// delivered on the UI thread. The context must be an Activity.
		getMapView().createBitmapFromGLSurface(0, 0, getMapView().getWidth(), getMapView().getHeight(),
				new GLMapView.ICraopMapCallBack() {
			@Override
			public final void onCallBack(final Bitmap mapBitmap) {
				if (mapBitmap == null) {
					if (screenshotCallback != null) {
						AutoMapContainer.this.post(new Runnable() {
							@Override
							public final void run() {
								screenshotCallback.onResult(null);
							}
						});
					}
				} else {
					AutoMapContainer.this.post(new Runnable() {
						@Override
						public final void run() {
							// 用地图截图替换GL视图后绘制整个界面
							AutoMapContainer.this.resetMapView(mapBitmap);
							View contentView = ((Activity) AutoMapContainer.this.getContext()).getWindow()
									.findViewById(android.R.id.content);
							// The bitmap is the screen width by the screen height minus the
							// content view's top; for example, a 1280x720 screen with content at
							// 48 gives 1280x672.
							final Bitmap screenBitmap = Bitmap.createBitmap(AutoMapContainer.this.getContext().getResources()
									.getDisplayMetrics().widthPixels,
									AutoMapContainer.this.getContext().getResources().getDisplayMetrics().heightPixels
									- contentView.getTop(), Bitmap.Config.RGB_565);
							contentView.draw(new Canvas(screenBitmap));
							AutoMapContainer.this.resetMapView(null);
							if (!mapBitmap.isRecycled()) {
								mapBitmap.recycle();
							}
							// The file write runs off the UI thread, and the bitmap is recycled
							// after saving whether or not the write succeeded.
							new Thread(new Runnable() {
								@Override
								public final void run() {
									String path;
									try {
										path = FileUtil.saveBitmap(screenBitmap);
									} catch (IOException e) {
										e.printStackTrace();
										path = null;
									}
									if (!screenBitmap.isRecycled()) {
										screenBitmap.recycle();
									}
									final String savedPath = path;
									AutoMapContainer.this.post(new Runnable() {
										@Override
										public final void run() {
											if (screenshotCallback != null) {
												screenshotCallback.onResult(savedPath);
											}
										}
									});
								}
							}).start();
						}
					});
				}
			}
		});
	}

	/**
	 * 更新实时路况按钮为图标icon的状态
	 */
	public final void updateTrafficCheckBox() {
		// The checked state comes from the stored traffic preference, defaulting to true.
		if (trafficCheckBox != null) {
			MapSharePreference pref = new MapSharePreference(
					SharePreferenceName.SharedPreferences);
			boolean traffic = pref.getBooleanValue(SharePreferenceKeyEnum.traffic, true);
			trafficCheckBox.setChecked(traffic);
		}
	}

	/**
	 * Inflated from its ViewStub once and then cached; an inflated stub leaves the layout, so a
	 * later lookup would find nothing. Returns null if called before the root is attached and
	 * before first inflation, or when the stub is missing. The stored night mode is applied on
	 * inflation.
	 */
	public final View getOverviewCheckBox() {
		if (!isRootAttached()) {
			return overviewCheckBox;
		}
		if(overviewCheckBox == null) {
			ViewStub stubOverrviewCheckBox = (ViewStub)rootLayout.findViewById(R.id.stub_ib_overview_id);
			if (stubOverrviewCheckBox != null) { 
				this.overviewCheckBox = (NightModeCheckBox) stubOverrviewCheckBox.inflate();
				overviewCheckBox.processNightMode(nightMode);
			}
		}
		
		return overviewCheckBox;
	}
	
	/**创建侧边栏摄像头*/
	public final void inflateRoadCamera() {
		// Same lazy pattern as the overview box: inflated once from stub_road_camera, then emptied
		// of any children it came with.
		if (!isRootAttached()) {
			return;
		}
		if(roadCameraLayout == null) {
			ViewStub viewStub = (ViewStub) rootLayout.findViewById(R.id.stub_road_camera);
			if (viewStub != null) {
				roadCameraLayout = (LinearLayout) viewStub.inflate();
				if (roadCameraLayout != null) {
					roadCameraLayout.removeAllViews();
				}
			}
		}
	}
	
	/**
	 * Each view is null-checked. Hiding the signal image also hides the Wi-Fi guide.
	 */
	public final void setSideViewsVisible(boolean visible) {
		if(navLayout!=null) {
			navLayout.setVisibility(visible? View.VISIBLE:View.GONE);
		}
		if (signalImage != null) {
			signalImage.setVisibility(visible? View.VISIBLE:View.GONE);
			if(!visible) {
				hideWifiGuide();
			}
		}
		if(roadCameraLayout!=null) {
			roadCameraLayout.setVisibility(visible?View.VISIBLE:View.GONE);
		}
	}
	
	AttributeSet attrs;
	
	public MapManager mapManager;
	/**
	 * 初始化
	 */
	boolean initialized = false;
	
	private LocationTimeoutThread locationTimeoutThread = null;
	
	/**
	 * Only acts on a running thread. running is cleared before the interrupt, so the thread skips
	 * its toast whether it is still sleeping or has just woken.
	 */
	public final void stopLocationTimeout() {
		if(locationTimeoutThread != null && locationTimeoutThread.running) {
			LocationTimeoutThread thread = locationTimeoutThread;
			thread.running = false;
			thread.interrupt();
		}
	}
	
	public MapLabelHelper trafficTopic; 
	/**
	 * 设置实时路况覆盖物层是否显示
	 */
	public final void setTrafficOverlayEnabled(boolean fetch) {
		// The label helper is created on the first call and reused. The traffic_ugc preference is
		// written only when it differs from fetch. Overlays change only after the helper is
		// initialized: enabling also makes both clickable and move-to-focus and refreshes them,
		// while disabling just hides them.
		TrafficOverlay trafficOverlay = (TrafficOverlay)mapManager.getTrafficOverlay();
		LocalReportOverlay reportOverlay = (LocalReportOverlay)mapManager.getLocalReportOverlay();
		if(trafficTopic == null) {
			trafficTopic = MapLabelHelper.create(getMapView(), trafficOverlay, reportOverlay, this);
		}
		MapLabelHelper topic = trafficTopic;
		Logger2.log("chz.d TrafficTopic", "setEnableOrFetch = {?}", new Object[] { fetch });
		if (fetch != topic.preference.getBooleanValue(SharePreferenceKeyEnum.traffic_ugc, false)) {
			topic.preference.putBooleanValue(SharePreferenceKeyEnum.traffic_ugc, fetch);
		}
		if (topic.initialized) {
			topic.trafficOverlay.setVisible(fetch);
			topic.reportOverlay.setVisible(fetch);
			if (fetch) {
				topic.reportOverlay.setClickable(true);
				topic.reportOverlay.setMoveToFocus(true);
				topic.trafficOverlay.setClickable(true);
				topic.trafficOverlay.setMoveToFocus(true);
				topic.refresh();
			}
		}
	}
	
	/**
	 * Target parent for the scale line in updateViewVisibility; it must be set before that method
	 * runs.
	 */
	public FrameLayout scaleLineContainer;
	
}
