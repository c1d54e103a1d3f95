/*
 * Exposes a native GL map engine to Android code. It owns one GLMapEngine and forwards camera,
 * style, overlay, label, gesture and screenshot requests to it by engine id. It also receives the
 * engine's render-thread callbacks through GLMapCoreCallback and relays listener notifications
 * through a Handler made on the constructing thread. mHasEglContextCreated gates most calls: it
 * turns true in onEGLContextCreated, which onEGLSurfaceChanged also calls if needed, and false in
 * onEGLContextDestroyed. While it is false, the navi-mode, landmark-POI, road-arrow and left-top
 * setters store their arguments in FunRunnable fields, and doAsyncRunnable replays them after the
 * surface changes. Sizes are kept per engine in 20-slot arrays, and engine 1 is treated as the
 * main map for gestures, screenshots and route boards.
 */
package com.autonavi.gbl.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLException;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.autonavi.ae.utils.NaviUtils;
import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.model.Coord2DInt32;
import com.autonavi.gbl.log.Logger;
import com.autonavi.gbl.map.callback.GLMapCoreCallback;
import com.autonavi.gbl.map.gesture.EAMapPlatformGestureInfo;
import com.autonavi.gbl.map.glinterface.CalculateMapZoomerParam;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.gbl.map.glinterface.GLSurfaceAttribute;
import com.autonavi.gbl.map.glinterface.IEngineUtils;
import com.autonavi.gbl.map.glinterface.IProjection;
import com.autonavi.gbl.map.glinterface.MapGeoStateDefaultParams;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.gbl.map.glinterface.NaviStateInfor;
import com.autonavi.gbl.map.glinterface.OpenLayerGetInfo;
import com.autonavi.gbl.map.glinterface.OpenLayerInputParam;
import com.autonavi.gbl.map.glinterface.OpenLayerSetInfo;
import com.autonavi.gbl.map.gloverlay.BaseMapOverlay;
import com.autonavi.gbl.map.gloverlay.GLGpsOverlay;
import com.autonavi.gbl.map.gloverlay.GLNaviOverlay;
import com.autonavi.gbl.map.gloverlay.GLOverlayBundle;
import com.autonavi.gbl.map.gloverlay.GLOverlayTexture;
import com.autonavi.gbl.map.gloverlay.GLRctModelOverlay;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;
import com.autonavi.gbl.map.gloverlay.PointOverlayCollisionInfo;
import com.autonavi.gbl.map.indoor.IndoorBuilding;
import com.autonavi.gbl.map.listener.MapListener;
import com.autonavi.gbl.map.listener.MapOverlayListener;
import com.autonavi.gbl.map.listener.MapServiceListener;
import com.autonavi.gbl.map.listener.MapSurfaceListener;
import com.autonavi.gbl.map.listener.MapWidgetListener;
import com.autonavi.gbl.map.listener.RouteBoardDataListener;
import com.autonavi.gbl.map.maploader.NetworkState;
import com.autonavi.gbl.map.nightnotify.NightNotify;
import com.autonavi.gbl.map.scenic.Label3rd;
import com.autonavi.gbl.map.scenic.MapHeatListener;
import com.autonavi.gbl.map.scenic.ScenicListener;
import com.autonavi.gbl.map.scenic.ScenicWidgetItem;
import com.autonavi.gbl.map.utils.GLConvertUtil;
import com.autonavi.gbl.map.utils.GLFileUtil;
import com.autonavi.gbl.map.utils.GLLogUtil;
import com.autonavi.gbl.map.utils.GLMapStaticValue;
import com.autonavi.gbl.map.utils.GLMapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class GLMapView implements GLMapCoreCallback, IProjection, NetworkState.NetworkChangeListener {

	/**
	 * Static, so it is shared by every instance; when true, the init and surface callbacks write
	 * SystemClock.elapsedRealtime stamps into fixed slots of mInitTimeStamp.
	 */
	public static boolean DEBUG_MAP_ENGINE_INIT_TIME;

	/**
	 * Default camera and style per engine id. createEngineWithFrame reads it to set the first
	 * angle, zoom, center and camera degree, and onEGLSurfaceChanged reads it to apply the first
	 * style before any frame is drawn; a missing entry falls back to a fresh
	 * MapGeoStateDefaultParams.
	 */
	private Map<Integer, MapGeoStateDefaultParams> mMapGeoStateDefaultParams = new HashMap<Integer, MapGeoStateDefaultParams>();

	private MapWidgetListener mMapWidgetListener;
	private MapSurfaceListener mMapSurfaceListener;
	private MapOverlayListener mMapOverlayListener;
	/**
	 * Static listener, so one registration serves all instances; only detachedFromWindow calls it,
	 * just before the GL device is destroyed.
	 */
	private static MapServiceListener mapServiceListener;
	private Context mContext;
	/**
	 * Static holder set and read through setEngineUtil and getEngineUtil; this class itself never
	 * calls it.
	 */
	private static IEngineUtils mEngineUtil;

	/**
	 * Upper bound checked by setMapGeoStateDefaultParams(int, ...); ids outside 1..8 are logged
	 * and dropped.
	 */
	private final int mMaxEngineId = 8;
	private final int mMinEngineId = 1;

	/**
	 * View size set through setMapWindowSize by surfaceCreated and surfaceChanged; it is separate
	 * from the per-engine sizes in mWidthArr and mHeightArr.
	 */
	private int mWidth;
	private int mHeight;
	private boolean mIsUseMapGesture = true;

	private boolean mGestureHasInertia;
	/** 上一次中心点X */
	private int mLastCenterX = 0;
	/** 上一次中心点Y */
	private int mLastCenterY = 0;
	/**
	 * Guards writes to mMotionState, which the UI-thread runnable posted by gestureEnd and the
	 * render-side onAfterDrawFrame both change.
	 */
	private final Object mLock = new Object();
	/** 截图区域 */
	private Rect mBitMapRect;
	/** 地图引擎 */
	private GLMapEngine glMapEngine;

	/**
	 * Per-engine surface width, indexed by engine id, so ids must stay below 20.
	 * onEGLSurfaceChanged writes only slot 1, while createEngineWithFrame writes the slot of each
	 * new engine.
	 */
	public int[] mWidthArr = new int[20];
	public int[] mHeightArr = new int[20];
	/** 上一次地图缩放等级 */
	private float mLastMapLevel = 0;
	/** 文字缩放值 */
	private float mTextScale = 1.0f;
	/** 是否是用dpi配置 */
	private boolean mUseDpiConfig = false;
	/**
	 * Last attribute passed to any attach or renderDeviceChanged call; getGLSurfaceAttribute
	 * returns it, and it is null until the first attach.
	 */
	private GLSurfaceAttribute mSurfaceAttribute;
	protected boolean isLastGpsLocked = false;

	// 地图回调所有外部监听器集合
	public MapListener mMapListener = null;

	public void setMapListener(MapListener mapListenerInstance) {
		mMapListener = mapListenerInstance;
		glMapEngine.setMapListener(mMapListener);
	}

	public void setMapOverlayListener(MapOverlayListener mapOverlayListener) {
		mMapOverlayListener = mapOverlayListener;
	}

	public void setMapSurfaceListener(MapSurfaceListener mapSurfaceListener) {
		mMapSurfaceListener = mapSurfaceListener;
	}

	public void setMapWidgetListener(MapWidgetListener mapWidgetListener) {
		this.mMapWidgetListener = mapWidgetListener;
		glMapEngine.setMapWidgetListener(mapWidgetListener);// 地图回调widget注册监听器

	}

	public static IEngineUtils getEngineUtil() {
		return mEngineUtil;
	}

	public static void setEngineUtil(IEngineUtils util) {
		mEngineUtil = util;
	}

	public static void setMapServiceListener(MapServiceListener listener) {
		mapServiceListener = listener;
	}

	/**
	 * Read by onPreDrawFrame to pick the navi or normal frame rate; setNaviMode changes it only
	 * inside the task it queues on the render thread.
	 */
	private boolean mIsNaviMode = false;
	/** 地图是否可以旋转或触摸 */
	private boolean mMapTouchable = true;

	/** 是否正在手势进行中过 */
	private boolean mIsInTouching = false;

	public static final int MAPVIEW_MODE_NORAML = 0;
	public static final int MAPVIEW_MODE_SATELLITE = 1;
	public static final int MAPVIEW_MODE_BUS = 2;
	public static final int MAPVIEW_TIME_DAY = 0;// 日间模式
	public static final int MAPVIEW_TIME_NIGHT = 1;// 夜间模式
	public static final int MAPVIEW_SKIN_DEFAULT = 0;
	public static final int MAPVIEW_SKIN_GAOLIANG = 1;

	public static final int RENDER_FPS_NAVI_MODE = 0x0;// 默认Navi渲染帧率
	public static final int RENDER_FPS_ANIMATION_MODE = 0x2;// 默认动画渲染帧率
	public static final int RENDER_FPS_GESTURE_ACTION_MODE = 0x3;// 默认手势渲染帧率
	public static final int RENDER_FPS_NORMAL_MODE = 0x1;// 默认常态渲染帧率
	public static final int RENDER_FPS_ANIMATION_WATERWAVE_MODE = 0x4;// 默认水波纹动画渲染帧率

	// ----------------------
	public static final int RENDER_MODE_DIRTY_WITH_DROP_FRAME = 0;
	public static final int RENDER_MODE_DIRTY_WITHOUT_DROP_FRAME = 1;
	public static final int RENDER_MODE_CONTINUOUS = 2;
	// ----------------------
	public static final int MAPVIEW_STATE_NORMAL = 0;
	public static final int MAPVIEW_STATE_PREVIEW_CAR = 1;
	public static final int MAPVIEW_STATE_PREVIEW_BUS = 2;
	public static final int MAPVIEW_STATE_PREVIEW_FOOT = 3;
	public static final int MAPVIEW_STATE_NAVI_CAR = 4;
	public static final int MAPVIEW_STATE_NAVI_BUS = 5;
	public static final int MAPVIEW_STATE_NAVI_FOOT = 6;
	public static final int MAPVIEW_STATE_CAMERA_PHOTO = 7;
	public static final int MAPVIEW_STATE_CAMERA_OPENLAYER = 8;
	public static final int MAPVIEW_STATE_CAMERA_FESTIVAL_SKIN = 9;
	public static final int MAPVIEW_STATE_CAMERA_SEARCH = 10;
	public static final int MAPVIEW_STATE_PREVIEW_RIDE = 11;
	public static final int MAPVIEW_STATE_NAVI_RIDE = 12;
	public static final int MAPVIEW_STATE_PREVIEW_TAKETAXI = 13;
	// ----------------------
	public static final int MAPVIEW_CHANNEL_DEFAULT = 0;
	public static final int MAPVIEW_RENDER_Listener_OFF = 0;
	public static final int MAPVIEW_RENDER_Listener_ON = 1;

	/**
	 * Timing slots: 0 and 1 bracket engine creation, 2 and 3 mark surfaceCreated and
	 * surfaceChanged, 4 marks context creation, 6 marks surface change, 7 and 8 mark the first
	 * surface-changed and first-frame notifications, and 9 and 10 bracket the constructor.
	 */
	private long mInitTimeStamp[] = new long[16];

	/**
	 * 1 once a main-map gesture has ended (set 300 ms later by gestureEnd), back to 0 when
	 * onAfterDrawFrame sees the map with no action or animation and fires onMotionFinished.
	 */
	private int mMotionState;

	/**
	 * Rate chosen for the previous frame; onPreDrawFrame lets the rate fall by at most 10 per
	 * frame from this value.
	 */
	private int mLastRenderFps = GLMapStaticValue.RENDER_FPS_NORMAL;
	/**
	 * Set true once the surface has been configured in onEGLSurfaceChanged and false again in
	 * surfaceDestroyed.
	 */
	protected boolean mCanAddTexture = false;
	/** 创建GLBitmap的配置 */
	private Bitmap.Config mGlConfig = Bitmap.Config.RGB_565;

	/** EGL上下文是否已创建 */
	private volatile boolean mHasEglContextCreated = false;
	/** 是否已经回调过onEGLSurfaceChanged */
	private volatile boolean mHasEglContextChange = false;
	/** 控制资源切换完成过 */
	private boolean mChangeEnvOver = true;
	/** 是否是第一次调用onDrawFrame */
	private boolean mOnDrawFrameFirst = false;
	/** 一次Surface onSurfaceChanged操作中是否已经调用了onSurfaceChanged */
	private boolean mIsSurfaceChangedCallBack = false;
	/** 是否已经回调了MapSurfaceListener.onSurfaceCreated */
	private boolean mHaveCalllSurfaceCreated = false;
	/** 当前的SurfaceView是否被Attach状态 */
	private boolean mSurfaceAttached = false;
	/** Surface是否回调过onDrawSurfaceViewFirst */
	private boolean mOnDrawSurfaceFirst = false;

	/** 异常纪录 */
	private int mExceptionX = 0, mExceptionY = 0;
	/** 异常纪录 */
	private float mExceptionLevel = 0;
	/** 上次回调异常的时间 */
	private long mOldExceptionTime = 0;
	/** 最大异常间隔时间 */
	private final long MAX_EXCEPTION_INTERNAL = 5000;

	/** ui线程处理 */
	private Handler mPostHandler = null;

	/** craopmap的截图回调接口 */
	private ICraopMapCallBack mCraopMapCallback = null;
	/** 储存craopmap需要的bitmap */
	private Bitmap mFinalBitmap = null;
	/** mapview截图的临时bitmap */
	private Bitmap mTempBitmap = null;
	/** 截图的引擎ID */
	private int mCurScreenShotEngineId = 0;
	/** 选点回调 */
	private ISelectMapPoisCallBack mSelectMapPoisCallBack = null;

	/** 选点回调接口 */
	public interface ISelectMapPoisCallBack {
		public void onCallBack(ArrayList<MapLabelItem> list);
	}

	/** 纹理清除结果回调 */
	public interface IOverlayTextureCallBack {
		public void onCallBack(int id, boolean ret);
	}

	/** craopmapcallback的回调接口 */
	public interface ICraopMapCallBack {
		public void onCallBack(Bitmap bitmap);
	}

	private float mActionDownX = 0;
	private float mActionDownY = 0;
	private float mActionPointerDownX = 0;
	private float mActionPointerDownY = 0;
	/**
	 * Last status passed to setGestureStatus; doMapCenterReport reports it and resets it to 0
	 * after a gesture has settled.
	 */
	private int mGestureStatus = 0;
	/** 本次手势操作的类型，根据第一次手势操作确定 */
	private int mGestureType = 0;

	/**
	 * Time of the last traffic refresh actually sent, used by refreshTraffic as a 5000 ms
	 * throttle.
	 */
	private long mLastRefreshTmcTme = 0;

	/** 本次是否是正在旋转屏幕 */
	private boolean mScreenSwitch = false;

	/** 屏幕适配执行结束 */
	private boolean mHasAdapterScreen = false;

	public static final int POI_FILTER_RIGHT = 0; // 主要显示右侧本地化label
	public static final int POI_FILTER_LEFT = 1; // 主要显示左侧本地化label
	public static final int POI_FILTER_CENTER = 2; // 主要显示中间本地化label
	public static final int POI_FILTER_RANDOM = 3; // 全部显示
	/**
	 * Filter kinds are single bits that can be ORed together: POI is bit 0, road name bit 1, road
	 * shield bit 2 and third-party labels bit 3, while FILTER_ALL sets every bit.
	 */
	public static final int FILTER_ROADNAME = 1 << 1;// 搜索内容为道路名
	public static final int FILTER_ROADSHIELD = 1 << 2;// 种类为道路指示牌
	public static final int FILTER_POI = 1 << 0;// 种类为POI 设置默认全部为Poi
	public static final int FILTER_LABLE3RD = 1 << 3;
	public static final int FILTER_ALL = 0xffffffff;

	/**
	 * Deferred call for setShowRoadArrow. When no context exists the setter fills flag and
	 * mEngineID and sets needToRun; doAsyncRunnable runs it after the surface changes, and
	 * super.run() clears needToRun first so it replays once.
	 */
	private FunRunnable mSetShowRoadArrowRun = new FunRunnable() {
		public void run() {
			super.run();
			setShowRoadArrow(mEngineID, flag);
		}
	};
	/**
	 * Deferred call for setNaviMode, replayed by doAsyncRunnable; onEGLContextDestroyed sets it to
	 * null, so calls made after destruction are not recorded.
	 */
	private FunRunnable mSetNaviModeRun = new FunRunnable() {
		public void run() {
			super.run();
			setNaviMode(mEngineID, flag);
		}
	};
	private FunRunnable mSetMapModeAndStyleRun = new FunRunnable() {
		public void run() {
			super.run();
			setMapModeAndStyle(mEngineID, mode, style, state, channel, styleName);
		}
	};
	/**
	 * Deferred call for setLandBuildPOIVisibility, replayed by doAsyncRunnable and dropped by
	 * onEGLContextDestroyed in the same way as the navi-mode runnable.
	 */
	private FunRunnable mSetLandBuildPOIVisibility = new FunRunnable() {
		public void run() {
			super.run();
			setLandBuildPOIVisibility(mEngineID, flag);
		}
	};
	/**
	 * Serializes setMapViewLeftTop's writes to mSetMapViewLeftTopRun with doAsyncRunnable's read
	 * and onEGLContextDestroyed's reset, so a replay never sees a half-written position.
	 */
	private final Object mLockMapViewLeftTopRun = new Object();
	/**
	 * Makes detachedFromWindow's check-and-reset of mDefaultDeviceId atomic, so concurrent calls
	 * destroy the GL device only once.
	 */
	private final Object mDetachLock = new Object();
	private FunRunnable mSetMapViewLeftTopRun = new FunRunnable() {
		public void run() {
			super.run();

			setMapViewLeftTop(mEngineID, x, y);
		}
	};

	/**
	 * Holds the arguments of a setter call made before the EGL context existed. Subclasses call
	 * super.run() first to clear needToRun, then call the real setter with the stored fields;
	 * which fields are meaningful depends on the subclass.
	 */
	abstract static class FunRunnable implements Runnable {
		boolean needToRun = false;
		boolean flag = false;
		int mode;
		int style;
		int state;
		int channel;
		String styleName;
		int mEngineID;
		int x;
		int y;

		public void run() {
			needToRun = false;
		}
	}

	/**
	 * Bundles the arguments of a POI filter, with level range 3 to 20 and anchor ratios 0 unless
	 * given; the shorter constructors fill those defaults.
	 */
	static class PoiFilterParams {
		public static final float DEFAULT_MAXLEVEL = 20.0f;
		public static final float DEFAULT_MINLEVEL = 3.0f;
		public static final float DEFAULT_RATIO = 0.0f;
		int p20x;
		int p20y;
		int anchor;
		float screenw;
		float screenh;
		float minFilterLevel;
		float maxFilterLevel;
		String key;
		int filterType;
		float xRatio;
		float yRatio;

		PoiFilterParams(int p20x, int p20y, int anchor, float screenw, float screenh, String key, int filterType) {
			this.p20x = p20x;
			this.p20y = p20y;
			this.anchor = anchor;
			this.screenw = screenw;
			this.screenh = screenh;
			this.minFilterLevel = DEFAULT_MINLEVEL;
			this.maxFilterLevel = DEFAULT_MAXLEVEL;
			this.key = key;
			this.filterType = filterType;
			this.xRatio = DEFAULT_RATIO;
			this.yRatio = DEFAULT_RATIO;
		}

		PoiFilterParams(int p20x, int p20y, int anchor, float screenw, float screenh, float minFilterLevel, float maxFilterLevel, String key, int filterType) {
			this.p20x = p20x;
			this.p20y = p20y;
			this.anchor = anchor;
			this.screenw = screenw;
			this.screenh = screenh;
			this.minFilterLevel = minFilterLevel;
			this.maxFilterLevel = maxFilterLevel;
			this.key = key;
			this.filterType = filterType;
			this.xRatio = DEFAULT_RATIO;
			this.yRatio = DEFAULT_RATIO;
		}

		PoiFilterParams(int p20x, int p20y, int anchor, float screenw, float screenh, float minFilterLevel, float maxFilterLevel, String key, int filterType, float xRatio,
				float yRatio) {
			this.p20x = p20x;
			this.p20y = p20y;
			this.anchor = anchor;
			this.screenw = screenw;
			this.screenh = screenh;
			this.minFilterLevel = minFilterLevel;
			this.maxFilterLevel = maxFilterLevel;
			this.key = key;
			this.filterType = filterType;
			this.xRatio = xRatio;
			this.yRatio = yRatio;
		}
	}

	/**
	 * Uses the default typeface and falls through to the full constructor with multithreaded
	 * rendering and a task length of 4.
	 */
	public GLMapView(Context mContext) {
		this(mContext, Typeface.DEFAULT);
	}

	public GLMapView(Context context, Typeface defaultFonts) {
		this(context, true, 4, defaultFonts);
	}

	public GLMapView(Context context, boolean bMultiThread, int nMaxTaskLength) {
		this(context, bMultiThread, nMaxTaskLength, Typeface.DEFAULT);
	}

	private String mUserAgent = "";

	/**
	 * Order matters here: the engine must exist before the GL device, render device and network
	 * listener are set up, because each of those calls goes through glMapEngine. The Handler is
	 * created on the calling thread, so construction must happen on a thread with a Looper,
	 * normally the UI thread, for posted listener callbacks to run.
	 */
	public GLMapView(Context context, boolean bMultiThread, int nMaxTaskLength, Typeface defaultFonts) {
		mInitTimeStamp[9] = SystemClock.elapsedRealtime();
		this.mContext = context;
		mUserAgent = System.getProperty("http.agent") + " amap/" + GLMapUtil.getAppVersionName(context);
		if (defaultFonts == null) {
			glMapEngine = new GLMapEngine(this, Typeface.DEFAULT);
		} else {
			glMapEngine = new GLMapEngine(this, defaultFonts);
		}
		// Set before InitGLDevice so that destroyGLDevice, called from uninit or
		// detachedFromWindow, knows a device exists to tear down.
		initGlDevice = true;
		glMapEngine.InitGLDevice();

		// The returned id is the device that surfaceCreated, surfaceChanged and surfaceDestroyed
		// attach and detach; uninit and detachedFromWindow reset it to -1 so teardown runs once.
		mDefaultDeviceId = createRenderDervice(bMultiThread, nMaxTaskLength);

		mPostHandler = new Handler();

		for (int i = 0; i < 20; i++) {
			mWidthArr[i] = 0;
			mHeightArr[i] = 0;
		}

		for (int i = 0; i < 20; i++) {
			mRenderPauseStatus[i] = false;
		}

		mIsNaviMode = false;
		// Starts at the normal-mode rate; onPreDrawFrame then adjusts it every frame.
		setRenderFps(GLMapStaticValue.RENDER_FPS_NORMAL);

		initNetworkState();
		mInitTimeStamp[10] = SystemClock.elapsedRealtime();

		setMapCenter(1, 221010004, 101712921);
		setMapLevel(1, 15);
	}

	/** 地图联网相关类 */
	private NetworkState mNetworkState = null;

	/**
	 * Registers this view for connectivity changes on the application context and pushes the
	 * current state to the engine at once, so the engine does not wait for the first change
	 * broadcast to learn it.
	 */
	private void initNetworkState() {
		mNetworkState = new NetworkState();
		mNetworkState.setNetworkListener(this);
		mNetworkState.registerNetChangeReceiver(mContext.getApplicationContext(), true);
		boolean connected = NetworkState.isNetworkConnected(mContext.getApplicationContext());
		glMapEngine.setNetStatus(connected);
	}

	/** GL设备是否已初始化 */
	boolean initGlDevice = false;

	/** 地图默认的设备ID */
	public int mDefaultDeviceId = -1;

	/**
	 * 获取地图UserAgent
	 * 
	 * @return
	 */
	@Override
	public String getUserAgent() {
		return mUserAgent;
	}

	/**
	 * 获取地图View 宽
	 * 
	 * @return
	 */
	public int getWidth(int engineId) {
		return mWidthArr[engineId];
	}

	/**
	 * 获取地图View 高
	 * 
	 * @return
	 */
	public int getHeight(int engineId) {
		return mHeightArr[engineId];
	}

	/**
	 * Skips the update while the native engine instance is 0; otherwise it passes the new
	 * connectivity state and extends rendering by 6 ticks so tiles that now load can be drawn.
	 */
	@Override
	public void networkStateChanged(Context context) {
		if (0l != glMapEngine.getNativeInstance()) {
			boolean flag = NetworkState.isNetworkConnected(context);
			glMapEngine.setNetStatus(flag);
			resetRenderTimeLong();
		}
	}

	/**
	 * Writes a static field on GLMapEngine, so the asset folder name changes for every engine, not
	 * only this view's.
	 */
	public void setMapAssertsDirName(String mapAssertsName) {
		GLMapEngine.MAP_MAP_ASSETS_NAME = mapAssertsName;
	}

	/** 获取地图引擎实例 */
	public GLMapEngine getGLMapEngine() {
		return glMapEngine;
	}

	/** 获得底图版本 */
	public static String getMapEngineVersion(int type) {
		return GLMapEngine.nativeGetMapEngineVersion(type);
	}

	/** 获得导航重构版本 */
	public static String GetNaviRebuildVersion(int type) {
		return GLMapEngine.nativeGetNaviRebuildVersion(type);
	}

	/**
	 * True only after the context exists and engineID appears in the engine's id list; the loop
	 * stops at the first match, and i reaching the array length means the id was not found.
	 */
	public boolean isMapInited(int engineID) {
		if (mHasEglContextCreated) {
			int engineIds[] = glMapEngine.getEngineIDs();
			if (null == engineIds) {
				return false;
			}
			int i = 0;
			while (i < engineIds.length && engineIds[i] != engineID) {
				i++;
			}
			return i != engineIds.length;
		}
		return false;
	}

	/** 手势所在的引擎：视口含手势点的引擎（主图优先）；没有时为 -1 */
	public int getEngineIDWithGestureInfo(EAMapPlatformGestureInfo info) {
		return glMapEngine.getEngineIDWithGestureInfo(info);
	}

	/**
	 * 向引擎发送手势：开始时地图进入手势状态，结束时退出；引擎按手势移动、缩放、旋转或倾斜地图。
	 */
	public void addGestureMessage(int engineID, EAMapPlatformGestureInfo info) {
		if (info == null) {
			return;
		}
		// State 1 starts and state 3 ends the gesture bookkeeping around the forwarded message;
		// any other state is only forwarded, and every call extends rendering by 2 ticks.
		if (info.mGestureState == 1) {
			gestureBegin(engineID);
		}
		glMapEngine.addGestureMessage(engineID, info);
		if (info.mGestureState == 3) {
			gestureEnd(engineID);
		}
		resetRenderTime();
	}

	/**
	 * The first status in a gesture is kept in mGestureType until onAfterDrawFrame resets it to 0
	 * when motion ends, while mGestureStatus always holds the latest.
	 */
	public void setGestureStatus(int engineID, int status) {
		if (mGestureType == 0) {
			mGestureType = status;
		}

		mGestureStatus = status;
	}

	/**
	 * Ignored unless a gesture type is set, so inertia is recorded only during a gesture and
	 * cleared with the type in onAfterDrawFrame.
	 */
	public void setGestureHasInertia(boolean bHasInertia) {
		if (mGestureType != 0) {
			mGestureHasInertia = bHasInertia;
		}
	}

	public void setGestureCenterType(int engineID, int nType) {
		glMapEngine.setGestureCenterType(engineID, nType);
	}

	/**
	 * 获取地图的最大缩放级别
	 * 
	 * @return
	 */
	public int getMaxZoomLevel(int engineID) {
		return glMapEngine.getMaxZoomLevel(engineID);
	}

	/**
	 * 获取地图的最小缩放级别
	 * 
	 * @return
	 */
	public int getMinZoomLevel(int engineID) {
		return glMapEngine.getMinZoomLevel(engineID);
	}

	/**
	 * 获取地图的最大俯仰角
	 * 
	 * @return
	 */
	public float getMaxCameraHeadeRangle() {
		return glMapEngine.GetMaxCameraHeadeRangle();
	}

	/**
	 * *
	 * 
	 * @return 返回地图中心点 地理坐标系
	 */
	public GLGeoPoint getMapCenter(int engineID) {
		// Copies the engine's center into a new GLGeoPoint, so callers can change the result
		// without moving the map.
		GLGeoPoint geoPoint;
		Point geoCent = glMapEngine.getMapCenter(engineID);
		int x = geoCent.x;
		int y = geoCent.y;
		geoPoint = new GLGeoPoint(x, y);
		return geoPoint;
	}

	/**
	 * *
	 * 
	 * @return 返回地图中心点x 地理坐标系
	 */
	public int getCenterX(int engineID) {
		return glMapEngine.getMapCenter(engineID).x;
	}

	/**
	 * *
	 * 
	 * @return 返回地图中心点y 地理坐标系
	 */
	public int getCenterY(int engineID) {
		return glMapEngine.getMapCenter(engineID).y;
	}

	/**
	 * 
	 *设置某个engine的地图中心点
	 * 
	 * @return 是否设置成功
	 */
	public boolean setMapCenter(int engineID, int centerX, int centerY) {
		// Returns false and does nothing before the context exists. Otherwise it first clears
		// engine animations of type 1 so a running animation does not move the center away again,
		// then sets it and requests 2 more frames.
		boolean bRet = false;
		if (mHasEglContextCreated) {
			this.glMapEngine.clearAnimationsByTypes(engineID, 1);
			glMapEngine.setMapCenter(engineID, centerX, centerY);
			resetRenderTime();
			bRet = true;
		}

		return bRet;
	}

	/**
	 * 设置地图数据pharse service相关参数
	 * 
	 * @param mEngineID
	 * @param adaCode
	 *            自适应模块码
	 * @param errLevel
	 *            错误纠正参数
	 * @param port
	 *            自适应端口号
	 * @param areaCode
	 *            城市区域信息
	 * @param ver
	 *            clm版本号
	 */
	public void setBusinessDataPara(int mEngineID, int adaCode, int errLevel, int port, int areaCode, int ver) {
		glMapEngine.setMapBusinessDataPara(mEngineID, adaCode, errLevel, port, areaCode, ver);
		resetRenderTime();
	}

	/**
	 * 获取地图数据pharse service相关参数
	 */
	public int[] getBusinessDataPara(int mEngineID, int ver) {
		return glMapEngine.getMapBusinessDataPara(mEngineID, ver);
	}

	/** 设置地图相关状态 */
	public void setViewState(int engineID, int key, boolean value) {
		glMapEngine.setMapViewState(engineID, key, value);
		resetRenderTime();
	}

	/** 获取地图相关状态 */
	public boolean getViewState(int engineID, int key) {
		return glMapEngine.getMapViewState(engineID, key);
	}

	/**
	 * Does nothing before the context exists or when textScale is 0.001 or less. Other values are
	 * clamped to [0.8, 2.0] and sent in thousandths: 0.5 becomes 800, 1.25 becomes 1250, and 3.0
	 * becomes 2000.
	 */
	public void setTextScale(int engineID, float textScale) {
		if (!mHasEglContextCreated) {
			return;
		}
		if (textScale > 0.001f) {
			if (textScale < 0.8f) {
				textScale = 0.8f;
			}
			if (textScale > 2.0f) {
				textScale = 2.0f;
			}
			mTextScale = textScale;
			glMapEngine.setParamater(engineID, 2052, (int) (textScale * 1000), 0, 0, 0);
			resetRenderTime();
		}
	}

	/**
	 * Leaves result untouched when either argument is null or the context is missing, so callers
	 * should not assume it was filled.
	 */
	protected void getPixel20Pnt(int engineID, Point pnt, GLGeoPoint result) {
		if (pnt == null || result == null) {
			return;
		}
		if (!mHasEglContextCreated) {
			return;
		}
		Point tmp = new Point();
		glMapEngine.screenToP20Point(engineID, pnt.x, pnt.y, tmp);
		result.x = tmp.x;
		result.y = tmp.y;
	}

	/**
	 * Screen coordinates come back as floats and are truncated toward zero, so 10.9 becomes 10.
	 */
	protected void getScreenPntBy20Pixel(int engineID, int px, int py, Point result) {
		if (result == null) {
			return;
		}
		if (!mHasEglContextCreated) {
			return;
		}
		PointF tmp = new PointF();
		glMapEngine.p20ToScreenPoint(engineID, px, py, tmp);
		result.x = (int) tmp.x;
		result.y = (int) tmp.y;
	}

	/**
	 * 重置缓存，在地图显示异常时执行
	 */
	public void resetCache(final int engineID) {
		if (!mHasEglContextCreated) {
			return;
		}
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (mHasEglContextCreated) {
					glMapEngine.setParamater(engineID, 2601, 0, 0, 0, 0);
					glMapEngine.setParamater(engineID, 2603, 0, 0, 0, 0);
					glMapEngine.setParamater(engineID, 2601, 1, 0, 0, 0);
				}
			}
		});
	}

	/**
	 * Same queued three-step sequence as resetCache, with 2604 in place of 2603 as the middle
	 * command.
	 */
	public void clearMapFileCache(final int engineID) {
		if (!mHasEglContextCreated) {
			return;
		}
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (mHasEglContextCreated) {
					glMapEngine.setParamater(engineID, 2601, 0, 0, 0, 0);
					glMapEngine.setParamater(engineID, 2604, 0, 0, 0, 0);
					glMapEngine.setParamater(engineID, 2601, 1, 0, 0, 0);
				}
			}
		});
	}

	/** 清除所有导航渲染队列中的消息 */
	public boolean clearNaviMsgs(int engineID) {
		// Returns true only when the context exists and the clear request was actually passed to
		// the engine.
		boolean bRet = false;
		if (mHasEglContextCreated) {
			bRet = true;
			glMapEngine.clearNaviMsgs(engineID);
		}
		return bRet;
	}

	/**
	 * 设置色盲模式
	 * 
	 * @param status
	 */
	public void setColorBlindStatus(int engineID, boolean status) {
		// Stores the flag in boolean view-state slot 3, which getColorBlindStatus reads back, and
		// extends rendering by 6 ticks.
		setBooleanValue(engineID, 3, status);
		resetRenderTimeLong();
	}

	/**
	 * 获取色盲模式
	 * 
	 * @return
	 */
	public boolean getColorBlindStatus(int engineID) {
		return getBooleanValue(engineID, 3);
	}

	/**
	 * 设置红绿灯样式
	 * 
	 * @param status
	 */
	public void setTrafficLightStyle(int engineID, boolean status) {
		// Slot 2 holds the inverse of the flag, so true stores false; isTrafficLight negates it
		// again on read.
		setBooleanValue(engineID, 2, !status);
		resetRenderTimeLong();
	}

	/**
	 * 获取是否是红绿灯
	 * 
	 * @return
	 */
	public boolean isTrafficLight(int engineID) {
		return !getBooleanValue(engineID, 2);
	}

	/**
	 * 获取路况状态
	 * 
	 * @return 是否开启了交通态势
	 */
	public boolean getTrafficState(int engineID) {
		return getBooleanValue(engineID, 1);
	}

	/**
	 * 设置地图路况
	 * 
	 * @param enable
	 */
	public void setTrafficState(int engineID, boolean enable) {
		// The flag goes both into view-state slot 1, which getTrafficState and doMapCenterReport
		// read, and into engine parameter 2055.
		setBooleanValue(engineID, 1, enable);
		glMapEngine.setParamater(engineID, 2055, (enable ? 1 : 0), 0, 0, 0);
		resetRenderTime();
	}

	/**
	 * 刷新路况
	 */
	public void refreshTraffic(int engineID) {
		// The refresh command is sent at most once per 5000 ms of wall time. With the last refresh
		// at 10000 ms, a call at 13000 ms only requests frames, while a call at 15001 ms sends the
		// refresh again.
		long tm = System.currentTimeMillis();
		if ((tm - mLastRefreshTmcTme) > 5000) {
			mLastRefreshTmcTme = tm;
			glMapEngine.setParamater(engineID, 2038, 1, 0, 0, 0);
			resetRenderTime();
		}
		resetRenderTime();
	}

	/**
	 * 
	 * anime to the special position
	 * 
	 * @param pnt
	 */
	public void animateTo(final int engineID, GLGeoPoint pnt) {
		if (pnt == null) {
			return;
		}
		if (!mHasEglContextCreated) {
			return;
		}
		// -9999 marks zoom, angle and camera degree as unchanged, so this is a 300 ms pan to the
		// point only.
		addMapAnimation(engineID, 300, -9999.0f, -9999.0f, -9999.0f, pnt.x, pnt.y);
	}

	/**
	 * 地图旋转动画
	 * 
	 * @param newAngle
	 */
	public void animateRoateTo(final int engineId, final float newAngle) {
		// Rotation-only animation: every field except the angle is the -9999 "unchanged" marker.
		addMapAnimation(engineId, 300, -9999.0f, newAngle, -9999.0f, -9999, -9999);
	}

	/**
	 * 缩放到某级别动画
	 * 
	 * @param level
	 */
	public void animateZoomTo(final int engineId, final float level) {
		// Zoom-only animation lasting 500 ms; the center, angle and degree stay as they are.
		addMapAnimation(engineId, 500, level, -9999.0f, -9999.0f, -9999, -9999);
	}

	/*
	 * 延迟缩放到某个级别
	 */
	public void animateZoomToDelay(final int engineID, final float dstLevel, int time) {
		// Runs on the UI handler after time ms, and it is dropped if onEGLContextDestroyed clears
		// the handler first.
		mPostHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				animateZoomTo(engineID, dstLevel);
			}
		}, time);
	}

	/**
	 * 获取地图当前缩放等级
	 * 
	 * @return
	 */
	public float getPreciseLevel(int engineID) {
		return glMapEngine.getMapZoomer(engineID);
	}

	/**
	 * get current zoone level
	 * 
	 * @return
	 */
	public int getZoomLevel(int engineID) {
		int nLevel;
		// Truncates the fractional zoom, so 15.7 reports level 15.
		nLevel = (int) glMapEngine.getMapZoomer(engineID);
		return nLevel;
	}

	public void setMapLevel(int engineID, int level) {
		setMapLevel(engineID, (float) level);
	}

	/**
	 * 设置地图当前缩放等级
	 * 
	 * @param level
	 * @return 是否设置成功
	 */
	public boolean setMapLevel(int engineID, float level) {
		// Returns false before the context exists; otherwise it always returns true after passing
		// the level to the engine.
		boolean bRet = false;
		if (!mHasEglContextCreated) {
			return bRet;
		}
		// 此处先结束动画最后在设置级别 减少无谓的渲染
		glMapEngine.FinishAnimations(engineID);
		glMapEngine.setMapZoom(engineID, level);
		resetRenderTime();
		bRet = true;
		return bRet;
	}

	/**
	 * 设置地图当前缩放最小等级
	 * 
	 * @param level
	 */
	public void setMinZoomLevel(int engineID, float level) {
		glMapEngine.setMinZoomLevel(engineID, level);
		resetRenderTime();
	}

	/**
	 * 设置地图当前缩放最大等级
	 * 
	 * @param level
	 */
	public void setMaxZoomLevel(int engineID, float level) {
		glMapEngine.setMaxZoomLevel(engineID, level);
		resetRenderTime();
	}

	/**
	 * 地图放大
	 */
	public void zoomIn(int engineID) {
		zoomIn(engineID, null);
	}

	/**
	 * 地图放大
	 * 
	 * @param
	 * @return 是否执行了放大
	 */
	public boolean zoomIn(int engineID, Point pivot) {
		boolean bRet = false;
		if (!mHasEglContextCreated) {
			return bRet;
		}
		// A null pivot is passed straight to the engine; the direction 1 means one step in and -1
		// one step out, each animated over 300 ms.
		glMapEngine.startPivotZoomAnim(this, engineID, pivot, 1, 300);
		resetRenderTimeLong();
		bRet = true;
		return bRet;

	}

	/**
	 * 地图缩小
	 */
	public void zoomOut(int engineID) {
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.startPivotZoomAnim(this, engineID, null, -1, 300);
		resetRenderTimeLong();
	}

	/**
	 * 地图缩小
	 */
	public void zoomOut(int engineID, Point pivot) {
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.startPivotZoomAnim(this, engineID, pivot, -1, 300);
		resetRenderTimeLong();
	}

	/**
	 * 锁定地图拖动后的俯仰角
	 */
	public void lockMapCameraDegree(int engineID, boolean animation) {
		// The lock is set at once; with animation it also tilts the camera to 0 degrees over 500
		// ms, leaving zoom, angle and center as they are.
		glMapEngine.setMapCameraDegreeLockStatus(engineID, true);
		if (animation) {
			addMapAnimation(engineID, 500, -9999.0f, -9999.0f, 0, -9999, -9999);
		}
	}

	/**
	 * 不锁定地图拖动后的俯仰角
	 */
	public void unlockMapCameraDegree(int engineID) {
		glMapEngine.setMapCameraDegreeLockStatus(engineID, false);
	}

	/**
	 * 获取地图是否锁定俯仰角
	 * 
	 * @return
	 */
	public boolean isLockMapCameraDegree(int engineID) {
		return glMapEngine.isLockMapCameraDegree(engineID);
	}

	/**
	 * 锁定地图拖动后的角度
	 * 
	 */
	public void lockMapAngle(int engineID, boolean animation) {
		// Locks rotation and, if asked, animates the angle to 0 over 500 ms with the other fields
		// marked unchanged.
		glMapEngine.setMapAngleLockStatus(engineID, true);
		if (animation) {

			addMapAnimation(engineID, 500, -9999.0f, 0, -9999.0f, -9999, -9999);
		}
	}

	/**
	 * 解锁地图拖动后的角度
	 */
	public void unlockMapAngle(int engineID) {
		glMapEngine.setMapAngleLockStatus(engineID, false);
	}

	/**
	 * 获取地图是否锁定角度
	 * 
	 * @return
	 */
	public boolean isLockMapAngle(int engineID) {
		return glMapEngine.isLockMapAngle(engineID);
	}

	/**
	 * The flags are set even if the queued render task is late, so onPreDrawFrame picks the
	 * gesture frame rate from the next frame on. The render task clears pending engine messages
	 * for this engine and turns parameter 4001 on; gestureEnd turns it off again.
	 */
	private void gestureBegin(final int engineID) {
		if (GLMapStaticValue.LOG_NAVI_STATE) {
			GLLogUtil.saveToFileLog("navioverlay", "gestureBegin: " + engineID + Log.getStackTraceString(new Throwable()));
		}
		if (!mHasEglContextCreated) {
			return;
		}
		mIsUseMapGesture = true;
		mIsInTouching = true;

		// Records whether the gesture began on engine 1, the main map; gestureEnd uses it to
		// decide whether to schedule the motion-finished bookkeeping.
		if (engineID != 1) {
			mTouchInMain = false;
		} else {
			mTouchInMain = true;
		}

		boolean bMain = mTouchInMain;
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				glMapEngine.clearAllMessages(engineID);
				glMapEngine.setParamater(engineID, 4001, 1, 0, 0, 0);
			}
		});
	}

	/**
	 * Only a gesture that began on engine 1 sets the motion state, 300 ms later on the UI thread.
	 * The next onAfterDrawFrame that finds the map still then fires onMotionFinished and the
	 * center report.
	 */
	private void gestureEnd(final int engineID) {
		mIsUseMapGesture = true;
		mIsInTouching = false;
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				glMapEngine.setParamater(engineID, 4001, 0, 0, 0, 0);
			}
		});
		if (mTouchInMain) {
			mPostHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					setMotionState(1);
				}
			}, 300);
		}
	}

	public void useMapGesture(int engineID, boolean bUse) {
		mIsUseMapGesture = bUse;
	}

	private boolean mTouchInMain = true;

	public boolean isGestureInMain() {
		return mTouchInMain;
	}

	public void enableFocusClear(int engineID, boolean bEnable) {
		setBooleanValue(engineID, 6, bEnable);
		resetRenderTime();
	}

	public boolean isEnableFocusClear(int engineID) {
		return getBooleanValue(engineID, 6);
	}

	/**
	 * ********************
	 * 手势事件相关
	 * ********************
	 **/
	public boolean onSingleTapConfirmed(int engineID, MotionEvent e) {// 单击

		if (!mHasEglContextCreated) {
			return false;
		}
		if (e == null) {
			return false;
		}

		GLOverlayBundle ovelayBundle = getOverlayBundle(engineID);
		if (ovelayBundle == null) {
			return false;
		}
		// When focus clearing is enabled (view-state slot 6), each pass that misses also clears
		// overlay focus, and a full miss also tells the listener no feature was clicked.
		boolean isFoucusClear = getBooleanValue(engineID, 6);
		int ret = 0;
		if (ovelayBundle.onSingleTap(engineID, (int) e.getX(), (int) e.getY(), 1)) {
			onNoBlankClick(engineID);
			clearHightSubway(engineID);
			return true;
		} else {
			if (isFoucusClear) {
				ovelayBundle.clearFocus();
			}
		}
		if (ovelayBundle.onSingleTap(engineID, (int) e.getX(), (int) e.getY(), 2)) {
			ret = 1;
		} else {
			if (isFoucusClear) {
				ovelayBundle.clearFocus();
			}
			ret = 0;
		}
		if (ret != 0) {
			onNoBlankClick(engineID);
			clearHightSubway(engineID);
			return true;
		}

		onBlankClick(engineID);
		if (isFoucusClear) {
			clearFocus(engineID);
		}
		return false;
	}

	/**
	 * Listener callbacks are posted to the UI handler rather than called directly, because this
	 * method can run off the UI thread.
	 */
	private void onNoBlankClick(final int engineID) {
		if (mMapOverlayListener != null) {
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					mMapOverlayListener.onNoBlankClick(engineID);
				}
			});
		}
	}

	private void onBlankClick(final int engineID) {
		if (mMapOverlayListener != null) {
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					mMapOverlayListener.onBlankClick(engineID);
				}
			});
		}
	}

	/** 设置是否为卫星地图 */
	private void setSateliteMode(int engineID, boolean bSate) {
		glMapEngine.setParamater(engineID, 2012, bSate ? 1 : 0, 0, 0, 0);
		resetRenderTime();
	}

	/**
	 * Writes static fields in GLMapStaticValue, so the rate changes for every map view; unknown
	 * modes are ignored.
	 */
	public static void setRenderFpsByMode(int mode, int fps) {
		switch (mode) {
		case RENDER_FPS_NAVI_MODE:
			GLMapStaticValue.RENDER_FPS_NAVI = fps;
			break;
		case RENDER_FPS_NORMAL_MODE:
			GLMapStaticValue.RENDER_FPS_NORMAL = fps;
			break;
		case RENDER_FPS_ANIMATION_MODE:
			GLMapStaticValue.RENDER_FPS_ANIMATION = fps;
			break;
		case RENDER_FPS_GESTURE_ACTION_MODE:
			GLMapStaticValue.RENDER_FPS_GESTURE_ACTION = fps;
			break;
		case RENDER_FPS_ANIMATION_WATERWAVE_MODE:
			GLMapStaticValue.RENDER_FPS_ANIMATION_WATERWAVE = fps;
			break;
		default:
			break;
		}
	}

	// draw frame前动作
	@Override
	public void onPreDrawFrame(int engineID) {
		// Called before every frame to choose a rate by priority: a gesture or touch gets the
		// gesture rate, then an animation or an unfinished fade on the type-1 engine gets the
		// animation rate, then water-wave, then navi or normal. Animated cases also extend
		// rendering by 15 ticks so they finish.
		int id = glMapEngine.getEngineIDWithType(1);
		// 渲染帧率的控制：手势、动画、常态帧率的切换
		int lastRenderFps = 0;
		if (glMapEngine.isInMapAction(engineID) || mIsInTouching) {
			lastRenderFps = GLMapStaticValue.RENDER_FPS_GESTURE_ACTION;
		} else if (glMapEngine.isInMapAnimation(engineID) || !glMapEngine.getMapFadeAnimOver(id)) {
			lastRenderFps = GLMapStaticValue.RENDER_FPS_ANIMATION;
			resetTickCount(15);
		} else {
			if (glMapEngine.isMapInWaterWave(engineID)) {
				lastRenderFps = GLMapStaticValue.RENDER_FPS_ANIMATION_WATERWAVE;
				resetTickCount(15);
			} else {
				lastRenderFps = mIsNaviMode ? GLMapStaticValue.RENDER_FPS_NAVI : GLMapStaticValue.RENDER_FPS_NORMAL;
			}
		}
		// Rises at once but falls by at most 10 per frame. With the last frame at 60 and a target
		// of 20, successive frames run at 50, 40, 30 and then 20.
		lastRenderFps = Math.max(lastRenderFps, mLastRenderFps - 10);
		setRenderFps(lastRenderFps);
		mLastRenderFps = lastRenderFps;

		// The route board is recalculated every frame, and always for engine 1, whatever engine is
		// being drawn.
		GLOverlayBundle ovelayBundle = getOverlayBundle(1);
		if (ovelayBundle != null) {
			ovelayBundle.reculateRouteBoard(this);
		}
	}

	// draw frame后动作
	@Override
	public void onAfterDrawFrame(final int engineID) {
		// A pending pause request for this engine is consumed here, after the frame, so the frame
		// in flight finishes before rendering pauses.
		if (mRenderPauseStatus[engineID]) {
			mRenderPauseStatus[engineID] = false;
			renderPause(engineID);
		}
		float fLevel = 0f;
		GLMapState mapState = glMapEngine.getMapState(engineID);
		if (null != mapState) {
			fLevel = mapState.getMapZoomer();
		}

		if (null != mMapWidgetListener) {
			mMapWidgetListener.paintCompass(engineID);
			mMapWidgetListener.refreshScaleLineView(engineID);// 标尺重绘
		}

		// 执行回调相关操作, 地图静止，发送操作结束监听器回调
		if (!glMapEngine.isInMapAction(engineID) && !glMapEngine.isInMapAnimation(engineID)) {
			if (mMotionState == 1) {// 运动状态
				setMotionState(0);
				if (mMapListener != null) {
					sendToRenderEvent(engineID, new Runnable() {
						@Override
						public void run() {
							mMapListener.onMotionFinished(engineID, 1);
						}
					});
				}

				// 手势操作结束时，统计页面中心点发生了变化
				if (mGestureStatus != 0) {
					doMapCenterReport(engineID, fLevel);
				}

				if (mGestureType != 0) {
					mGestureType = 0;
					mGestureHasInertia = false;
				}

			}

			// 地图等级发生变化
			if (mLastMapLevel != fLevel) {
				mLastMapLevel = fLevel;
				if (mMapListener != null) {
					mPostHandler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			}
		}

		// The next three blocks are one-shot notifications posted to the UI thread:
		// surface-changed after the first frame following each surface change, the first frame
		// ever, and the first frame after each surface attach. Each flag is set before posting so
		// it fires once.
		if (!mIsSurfaceChangedCallBack) {
			mIsSurfaceChangedCallBack = true;
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mMapSurfaceListener != null) {
						if (DEBUG_MAP_ENGINE_INIT_TIME) {
							mInitTimeStamp[7] = SystemClock.elapsedRealtime();
						}
						mMapSurfaceListener.onSurfaceChanged(engineID, mWidthArr[engineID], mHeightArr[engineID]);
					}
				}
			});
		}
		if (!mOnDrawFrameFirst) {
			mOnDrawFrameFirst = true;
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mMapSurfaceListener != null) {
						if (DEBUG_MAP_ENGINE_INIT_TIME) {
							mInitTimeStamp[8] = SystemClock.elapsedRealtime();
						}

						mMapSurfaceListener.onDrawFrameFirst(1);
					}
				}
			});
		}
		if (mSurfaceAttached) {
			if (!mOnDrawSurfaceFirst) {
				mOnDrawSurfaceFirst = true;
				mPostHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mMapSurfaceListener != null) {
							mMapSurfaceListener.onDrawSurfaceViewFirst(1);
						}
					}
				});
			}
		}

	}

	/**
	 * Synchronized on mLock because the UI-thread runnable from gestureEnd and the render-side
	 * onAfterDrawFrame both write this state.
	 */
	public void setMotionState(int motionState) {
		synchronized (mLock) {
			mMotionState = motionState;
		}
	}

	@Override
	public void onClearException(int engineID) {

	}

	/**
	 * Code 1004 skips all reporting. For other codes a report is suppressed when the center and
	 * zoom match the last reported exception or when less than 5000 ms have passed since it. For
	 * example, a second error at the same view 2 s later is dropped, while one at a new center 6 s
	 * later is recorded.
	 */
	@Override
	public void onException(int engineID, int args) {
		if (args != 1004) {
			Point geoCent = glMapEngine.getMapCenter(engineID);
			int x = geoCent.x;
			int y = geoCent.y;
			float level = glMapEngine.getMapZoomer(engineID);
			if (mExceptionX == x && mExceptionY == y && mExceptionLevel == level) {
				return;
			}

			long curTime = System.currentTimeMillis();
			if (curTime - mOldExceptionTime < MAX_EXCEPTION_INTERNAL) {
				return;
			}
			mOldExceptionTime = System.currentTimeMillis();

			mExceptionX = x;
			mExceptionY = y;
			mExceptionLevel = level;
			String msg = getErrorInfo(args);
			if (mMapListener != null && !TextUtils.isEmpty(msg)) {
				mPostHandler.post(new Runnable() {
					@Override
					public void run() {

					}
				});
			}
		}
		resetRenderTime();

	}

	/**
	 * 异常提示信息
	 * 
	 * @param errorCode
	 * @return
	 */
	protected String getErrorInfo(int errorCode) {
		// Returns null for any code other than 1001, 1006 and 1007, and onException treats that as
		// no message.
		String err = null;

		switch (errorCode) {
		case 1001:
			err = "请检查网络后重试";
			break;
		case 1006:
			err = "请检查网络后重试";
			break;
		case 1007:
			err = "室内地图加载失败";
			break;
		default:
			break;
		}
		return err;
	}

	/**
	 * Frames are requested only when the lock state actually changes from the last call, so
	 * repeated calls with the same flag do not wake the renderer.
	 */
	public void setGpsOverlayCenterLocked(int engineID, GLGpsOverlay gpsOverlay, boolean flag) {
		if (gpsOverlay != null) {
			gpsOverlay.setGpsOverlayCenterLocked(flag);
			if (isLastGpsLocked != flag) {
				resetRenderTime();
				isLastGpsLocked = flag;
			}
		}
	}

	/**
	 * Synchronized, and it rejects any point at or beyond the engine's size: with width 1080, x =
	 * 1079 is accepted and x = 1080 is ignored. While sizes are still 0, every call is ignored
	 * before anything is recorded for replay.
	 */
	public synchronized void setMapViewLeftTop(int mEngineID, int x, int y) {
		if (x >= mWidthArr[mEngineID]) {
			return;
		}
		if (y >= mHeightArr[mEngineID]) {
			return;
		}

		if (mHasEglContextCreated) {
			glMapEngine.setMapLeftTop(mEngineID, x, y);
			return;
		} else {
			// Without a context the engine id and position are recorded; doAsyncRunnable applies
			// them once the context exists.
			if (mLockMapViewLeftTopRun != null) {
				synchronized (mLockMapViewLeftTopRun) {
					if (mSetMapViewLeftTopRun != null) {
						mSetMapViewLeftTopRun.needToRun = true;
						mSetMapViewLeftTopRun.mEngineID = mEngineID;
						mSetMapViewLeftTopRun.x = x;
						mSetMapViewLeftTopRun.y = y;
					}
				}
			}

		}
	}

	/** 异步设置地图状态 [只是存进地图内核队列里而已] */
	public void setNaviStateAsync(int engineID, GLNaviOverlay naviOverlay, GLRctModelOverlay RctModelOverlay, NaviStateInfor info) {
		if (naviOverlay == null || info == null) {
			return;
		}
		if (!mHasEglContextCreated) {
			return;
		}
		if (glMapEngine.addNaviState3DMsg(engineID, naviOverlay, RctModelOverlay, info.mNavicar2DPosition, info.mNavicar3DPosition, info.mMapCenter, info.mCarAngle,
				info.mCarPitch, info.mMapAngle, info.mCameraHeaderAngle, info.mMapLevel, info.mCar3DBearing)) {
			resetTickCount(2);
		}
	}

	/** 异步设置地图状态 [只是存进地图内核队列里而已] */

	public void setNaviStateAsync(int engineID, GLNaviOverlay naviOverlay, GLRctModelOverlay RctModelOverlay, GLGeoPoint carPos, int angle, int carPitch, int mapAngle,
			int mapLevel, GLGeoPoint mapCenter) {
		// The log line is built only when navi-state logging is on; the two branches differ only
		// in whether carPos and mapCenter are dereferenced, so null points can still be logged.
		if (GLMapStaticValue.LOG_NAVI_STATE) {
			if (carPos != null && mapCenter != null) {
				GLLogUtil.saveToFileLog("navioverlay", "setNaviStateAsync 1: " + engineID + ", " + naviOverlay + ", " + RctModelOverlay + ", (" + carPos.x + "," + carPos.y
						+ ")" + angle + ", " + carPitch + ", " + mapAngle + ", " + mapLevel + ", (" + mapCenter.x + "," + mapCenter.y + ")"
						+ Log.getStackTraceString(new Throwable()));
			} else {
				GLLogUtil.saveToFileLog("navioverlay", "setNaviStateAsync 1: " + engineID + ", " + naviOverlay + ", " + RctModelOverlay + ", (" + carPos + ")" + angle + ", "
						+ carPitch + ", " + mapAngle + ", " + mapLevel + ", (" + mapCenter + ")" + Log.getStackTraceString(new Throwable()));
			}
		}
		if (naviOverlay == null) {
			return;
		}
		// This overload has no 3D bearing and passes 0 for it; the queued message is drawn on a
		// later frame, hence the tick reset.
		glMapEngine.addNaviStateMsg(engineID, naviOverlay, RctModelOverlay, carPos, carPitch, mapCenter, mapLevel, angle, mapAngle, 0);
		resetTickCount(2);
	}

	public void setNaviStateAsync(int engineID, GLNaviOverlay naviOverlay, GLRctModelOverlay RctModelOverlay, GLGeoPoint carPos, int angle, int carPitch, int mapAngle,
			int mapLevel, GLGeoPoint mapCenter, float car3dBearing) {
		if (GLMapStaticValue.LOG_NAVI_STATE) {
			if (carPos != null && mapCenter != null) {
				GLLogUtil.saveToFileLog("navioverlay", "setNaviStateAsync 2: " + engineID + ", " + naviOverlay + ", " + RctModelOverlay + ", (" + carPos.x + "," + carPos.y
						+ ")" + angle + ", " + carPitch + ", " + mapAngle + ", " + mapLevel + ", " + car3dBearing + ", (" + mapCenter.x + "," + mapCenter.y + ")"
						+ Log.getStackTraceString(new Throwable()));
			} else {
				GLLogUtil.saveToFileLog("navioverlay", "setNaviStateAsync 2: " + engineID + ", " + naviOverlay + ", " + RctModelOverlay + ", (" + carPos + ")" + angle + ", "
						+ carPitch + ", " + mapAngle + ", " + mapLevel + ", " + car3dBearing + ", (" + mapCenter + ")" + Log.getStackTraceString(new Throwable()));
			}
		}
		if (naviOverlay == null) {
			return;
		}
		// Same as the previous overload but with the caller's 3D car bearing; a null overlay is
		// ignored after logging.
		glMapEngine.addNaviStateMsg(engineID, naviOverlay, RctModelOverlay, carPos, carPitch, mapCenter, mapLevel, angle, mapAngle, car3dBearing);
		resetTickCount(2);

	}

	/**
	 * Every touch is routed to engine 1, and the event is always reported as consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		addTouchEvent(1, event);
		return true;
	}

	/**
	 * 设置导航模式
	 * 
	 * @param isNaviMode
	 */
	public void setNaviMode(final int engineID, final boolean isNaviMode) {
		// The early return compares against the value last applied on the render thread, because
		// the field changes only when the queued task runs. Navi mode sends parameter 1900 with 1
		// and 15, and leaving it sends all zeros.
		if (mIsNaviMode == isNaviMode) {
			return;
		}
		if (mHasEglContextCreated) {
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					mIsNaviMode = isNaviMode;
					if (mIsNaviMode) {
						glMapEngine.setParamater(engineID, 1900, 1, 15, 0, 0);
					} else {
						glMapEngine.setParamater(engineID, 1900, 0, 0, 0, 0);
					}
					resetRenderTime();
				}
			});
		} else {
			if (mSetNaviModeRun != null) {
				mSetNaviModeRun.flag = isNaviMode;
				mSetNaviModeRun.needToRun = true;
				mSetNaviModeRun.mEngineID = engineID;
			}
		}
	}

	/**
	 * Uses the same parameter 1900 as setNaviMode, with rate in place of 15 when positive. Nothing
	 * happens before the context exists; unlike setNaviMode, the call is not recorded for replay.
	 */
	public void setMapNeedForceDrawLabel(final int engineID, final int rate) {
		if (mHasEglContextCreated) {
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					if (rate > 0) {
						glMapEngine.setParamater(engineID, 1900, 1, rate, 0, 0);
					} else {
						glMapEngine.setParamater(engineID, 1900, 0, 0, 0, 0);
					}
					resetRenderTime();
				}
			});

		}
	}

	/**
	 * point overlay items should be focused
	 * 
	 * @param items
	 */
	public void focusPointOverlayItems(final int engineID, GLOverlayBundle.GLAmapFocusHits items) {
		// The hits are captured in a final local so the posted UI-thread runnable sees them. A
		// null argument is ignored entirely, and frames are requested even when no listener is
		// set.
		if (items == null) {
			return;
		}
		if (mMapOverlayListener != null) {
			final GLOverlayBundle.GLAmapFocusHits focusItemHits = items;
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					mMapOverlayListener.onPointOverlayClick(engineID, focusItemHits);
				}
			});
		}
		resetRenderTimeInTouch();
	}

	/**
	 * line overlay items should be focused
	 * 
	 * @param items
	 */
	public void focusLineOverlayItems(final int engineID, GLOverlayBundle.GLAmapFocusHits items) {
		if (mMapOverlayListener != null) {
			final GLOverlayBundle.GLAmapFocusHits focusItemHits = items;
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					mMapOverlayListener.onLineOverlayClick(engineID, focusItemHits);
				}
			});
		}

	}

	public void clearFocus(final int engineID) {
		if (mMapOverlayListener != null) {
			mPostHandler.post(new Runnable() {
				@Override
				public void run() {
					mMapOverlayListener.onNoFeatureClick(engineID);
				}
			});
		}
	}

	/**
	 * set the value of map angle
	 * 
	 * @param angle
	 */
	public void setMapAngle(final int engineID, final float angle) {
		// Clears every running animation first, so an animated rotation cannot override the new
		// angle on the next frame.
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.clearAnimations(engineID, true);
		glMapEngine.setMapAngle(engineID, angle);
		resetRenderTime();
	}

	/**
	 * 设置地图角度，angle-地图角度，clear-是否清除动画
	 * 
	 * @param angle
	 */
	public void setMapAngle(final int engineID, final float angle, final boolean clear) {
		if (!mHasEglContextCreated) {
			return;
		}
		if (clear) {
			glMapEngine.clearAnimations(engineID, true);
		}
		glMapEngine.setMapAngle(engineID, angle);
		resetRenderTime();
	}

	/*
	 * 把屏幕坐标点转换为P20坐标点
	 */
	@Override
	public GLGeoPoint fromPixels(int engineID, int x, int y) {
		// Returns a new point even without a context; it is then left unfilled, because
		// getPixel20Pnt returns early.
		GLGeoPoint geoPoint = new GLGeoPoint();
		getPixel20Pnt(engineID, new Point(x, y), geoPoint);
		return geoPoint;
	}

	/*
	 * P20坐标点转换为屏幕坐标点
	 * 
	 * @return 屏幕坐标点 执行失败返回null
	 */
	@Override
	public Point toPixels(int engineID, GLGeoPoint p, Point result) {
		// Returns null when p or result is null; otherwise it fills and returns the caller's own
		// result object.
		if (p == null)
			return null;
		if (result != null) {
			getScreenPntBy20Pixel(engineID, p.x, p.y, result);
			return result;
		}

		return null;
	}

	/**
	 * 根据屏幕的中心点和坐标点和缩放级别计算地图的中心点
	 * 
	 * @param geoPoint
	 *            坐标点
	 * @param level
	 *            缩放级别
	 * @param screenCent
	 *            屏幕的中心点
	 * @param result
	 *            计算完成的中心点
	 */
	public void getGeoPointByScreen(int engineID, GLGeoPoint geoPoint, float level, Point screenCent, GLGeoPoint result) {
		// Uses a scratch map state centered on geoPoint at level, finds the P20 point under
		// screenCent, then mirrors that offset around geoPoint. For example, geoPoint.x 1000 with
		// 1300 under the screen point gives result.x 700, so geoPoint ends up at screenCent. The
		// scratch state is recycled afterwards.
		if (geoPoint == null || screenCent == null) {
			return;
		}
		if (result == null) {
			return;
		}
		GLMapState mapState = glMapEngine.getNewMapState(engineID);
		if (null == mapState) {
			return;
		}
		Point pc = new Point();
		mapState.setMapGeoCenter(geoPoint.x, geoPoint.y);
		mapState.setMapZoomer(level);
		mapState.recalculate();
		mapState.screenToP20Point(screenCent.x, screenCent.y, pc);
		int offx = pc.x - geoPoint.x;
		int offy = pc.y - geoPoint.y;
		result.x = geoPoint.x - offx;
		result.y = geoPoint.y - offy;
		mapState.recycle();
	}

	/**
	 * 
	 * 获取两组坐标点之间的地图缩放级别
	 * 
	 */
	public float getMapZoom(int engineID, int leftBottomX, int leftBottomY, int rightUpX, int rightUpY) {
		// Fits the rectangle into the engine's stored surface size and scale factor; the overload
		// below takes an explicit size instead.
		float scaleFactor = glMapEngine.getScaleFactor(engineID);
		return glMapEngine.calMapZoomLevel(engineID, leftBottomX, leftBottomY, rightUpX, rightUpY, mWidthArr[engineID], mHeightArr[engineID], scaleFactor);
	}

	/**
	 * 
	 * 获取两组坐标点之间的地图缩放级别
	 * 
	 */
	public float getMapZoom(int engineID, int leftBottomX, int leftBottomY, int rightUpX, int rightUpY, int nWidth, int nHeight) {
		float scaleFactor = glMapEngine.getScaleFactor(engineID);
		return glMapEngine.calMapZoomLevel(engineID, leftBottomX, leftBottomY, rightUpX, rightUpY, nWidth, nHeight, scaleFactor);
	}

	public void setMapZoom(int engineID, int leftBottomX, int leftBottomY, int rightUpX, int rightUpY) {
		setMapZoom(engineID, leftBottomX, leftBottomY, rightUpX, rightUpY, mWidthArr[engineID], mHeightArr[engineID]);
	}

	public void setMapZoom(int engineID, int left, int bottom, int right, int top, int nWidth, int nHeight) {
		// A rectangle collapsed to one point cannot be fitted, so the map is simply centered on
		// it. Otherwise only the zoom is animated; the center is not moved to the rectangle.
		if (left == right && bottom == top) {
			setMapCenter(engineID, left, bottom);
			return;
		}
		float scaleFactor = glMapEngine.getScaleFactor(engineID);
		final float fZoom = glMapEngine.calMapZoomLevel(engineID, left, bottom, right, top, nWidth, nHeight, scaleFactor);
		animateZoomTo(engineID, fZoom);
		resetRenderTime();
	}

	/**
	 * 设置地图View的显示级别
	 * 
	 * @param level
	 */
	public void setZoomLevel(int engineID, float level) {
		setMapLevel(engineID, level);
	}

	/**
	 * 计算缩放级别
	 * 
	 * @param param
	 * 
	 * @return 缩放级别
	 */
	public float calculateMapZoomer(int engineID, CalculateMapZoomerParam param) {
		// Falls back to level 3 when no engine or parameter is available.
		if (glMapEngine != null && param != null) {
			return glMapEngine.calculateMapZoomer(engineID, param);
		}
		return 3f;
	}

	/**
	 * 取消当前选点接口正在缓冲的数据
	 */
	public void clearSelectMapPois(int engineID) {
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.clearSelectMapPois(engineID);
	}

	ArrayList<MapLabelItem> mSelectLabelItems = null;

	/**
	 * Parses the engine's label buffer. It starts with a 4-byte count, then per item: seven 4-byte
	 * ints (screen x and y, P20 x, y and z, type, sublayer), a focus byte, a 20-byte
	 * NUL-terminated id field, a 1-byte name length and that many 2-byte characters. A positive
	 * count yields one parsed item, zero or less an empty list.
	 */
	private ArrayList<MapLabelItem> labelBufferToItems(byte[] buf) {
		if (buf == null) {
			return null;
		}
		ArrayList<MapLabelItem> items = new ArrayList<MapLabelItem>();
		int index = 0;
		int count = GLConvertUtil.getInt(buf, index);
		index += 4;
		count = count > 0 ? 1 : 0;
		for (int i = 0; i < count; i++) {
			MapLabelItem item = new MapLabelItem();
			int x = GLConvertUtil.getInt(buf, index);
			index += 4;
			int y = GLConvertUtil.getInt(buf, index);
			index += 4;
			item.x = x;
			// Screen y is flipped against the view height: a reported y of 100 in a 1920-pixel
			// view becomes 1820.
			item.y = getHeight() - y;
			item.pixel20X = GLConvertUtil.getInt(buf, index);
			index += 4;
			item.pixel20Y = GLConvertUtil.getInt(buf, index);
			index += 4;
			item.pixel20Z = GLConvertUtil.getInt(buf, index);
			index += 4;
			item.type = GLConvertUtil.getInt(buf, index);
			index += 4;
			item.mSublayerId = GLConvertUtil.getInt(buf, index);
			index += 4;
			if (index < buf.length) {
				item.mIsFouces = buf[index] != 0;
			}
			index += 1;
			if (index < buf.length) {
				// Reads at most 20 bytes and stops at the first zero byte; a zero first byte
				// leaves poiid null rather than empty. The index always advances by the full 20
				// bytes.
				String poiIdStr = "";
				if (buf[index] != 0) {
					for (int j = 0; j < 20; j++) {
						if (index + j < buf.length) {
							if (0 != buf[j + index]) {
								poiIdStr += (char) buf[j + index];
							} else {
								break;
							}
						}
					}
					item.poiid = poiIdStr;
				} else {
					item.poiid = null;
				}

			}
			index += 20;
			// Without a length byte the name stays empty; otherwise each character is one 16-bit
			// value read with GLConvertUtil.getShort.
			short nameLen = 0;
			if (index < buf.length) {
				nameLen = buf[index];
				index += 1;
			}
			StringBuffer nameBuf = new StringBuffer();
			for (int j = 0; j < nameLen; j++) {
				nameBuf.append((char) (GLConvertUtil.getShort(buf, index)));
				index += 2;
			}
			item.name = nameBuf.toString();
			items.add(item);
		}
		return items;
	}

	/**
	 * 同步获取屏幕坐标位置的label点
	 */
	public ArrayList<MapLabelItem> getLabelItem(int engineID, int x, int y, int range) {
		if (!mHasEglContextCreated) {
			return null;
		}
		ArrayList<MapLabelItem> list = new ArrayList<MapLabelItem>();
		// Blocking variant: the final argument false asks the engine for the buffer now. A null
		// buffer returns null, and the parsed result is also kept in mSelectLabelItems.
		byte[] buf = glMapEngine.getLabelBuffer(engineID, x, y, range, false);
		if (buf == null) {
			return null;
		}
		mSelectLabelItems = null;
		mSelectLabelItems = labelBufferToItems(buf);
		return mSelectLabelItems;
	}

	/**
	 * 异步选点接口，结果通过OnSelectMapPois回调
	 */
	public void getLabelItem(int engineID, int x, int y, int range, ISelectMapPoisCallBack ambAction) {
		// Asynchronous variant: the engine is asked with true and answers later through
		// OnSelectMapPois. A newer call replaces the stored callback, so only the latest caller is
		// notified.
		if (mHasEglContextCreated) {
			if (ambAction == null) {
				return;
			}

			mSelectLabelItems = null;
			glMapEngine.getLabelBuffer(engineID, x, y, range, true);
			mSelectMapPoisCallBack = ambAction;
		}

	}

	@Override
	public void OnSelectMapPois(byte[] buf) {
		// A null buffer gives the callback null rather than an empty list.
		mSelectLabelItems = labelBufferToItems(buf);
		if (mSelectMapPoisCallBack != null) {
			mSelectMapPoisCallBack.onCallBack(mSelectLabelItems);
		}
	}

	/**
	 * 获取当前像素的边框
	 * 
	 * @return
	 */
	public Rect getPixel20Bound(int engineID) {
		// Returns an empty Rect when no context exists; the do-while(false) is only a breakable
		// block.
		Rect rect = new Rect();
		do {
			if (!mHasEglContextCreated) {
				break;
			}
			this.glMapEngine.getPixel20Bound(engineID, rect);
		} while (false);
		return rect;
	}

	/** 获取地图角度 */
	public float getMapAngle(int engineID) {
		if (mHasEglContextCreated) {
			return glMapEngine.getMapAngle(engineID);
		}
		return 0;
	}

	/**
	 * 设置地图中心点，使指定坐标点位于屏幕中的指定位置
	 * 
	 * @param p20x
	 *            坐标点x
	 * @param p20y
	 *            坐标点y
	 * @param screenX
	 *            点于view中位置（屏幕坐标）
	 * @param screenY
	 *            点于view中位置（屏幕坐标）
	 */
	public void setMapCenterScreen(int engineID, int p20x, int p20y, int screenX, int screenY) {
		// Puts P20 point (p20x, p20y) at screen position (screenX, screenY). A scratch state
		// centered on the point finds which P20 point lies under the target position, and the new
		// center is the mirror of that point. With p20x 5000 and 5400 under screenX, the center
		// becomes 4600.
		if (!mHasEglContextCreated) {
			return;
		}
		if (mWidthArr[engineID] == 0 || mHeightArr[engineID] == 0) {
			return;
		}
		GLMapState mapState = glMapEngine.getNewMapState(engineID);
		if (mapState == null) {
			return;
		}
		clearAllAnimation(engineID);
		Point result = new Point();
		mapState.setMapGeoCenter(p20x, p20y);
		mapState.recalculate();
		mapState.screenToP20Point(screenX, screenY, result);
		mapState.recycle();

		int newx = (p20x << 1) - result.x;
		int newy = (p20y << 1) - result.y;
		setMapCenter(engineID, newx, newy);
		resetRenderTime();

	}

	/**
	 * 设置地图中心点像素点，以屏幕上一像素点为中心点
	 * 
	 * @param px
	 * @param py
	 */
	public void setMapCenterScreen(int engineID, int px, int py) {
		// Uses the live map state instead of a scratch one: the P20 point under (px, py) is
		// mirrored around the current center. Center x 8000 with 8300 under the pixel moves the
		// center to 7700. Sizes of 0 mean the engine has not been laid out yet, so the call
		// returns.
		if (!mHasEglContextCreated) {
			return;
		}
		if (mWidthArr[engineID] == 0 || mHeightArr[engineID] == 0) {
			return;
		}
		Point result = new Point();
		GLMapState.nativeScreenToP20Point(glMapEngine.getMapStateInstance(engineID), px, py, result);

		clearAllAnimation(engineID);
		Point geoCent = glMapEngine.getMapCenter(engineID);
		int x = geoCent.x;
		int y = geoCent.y;
		int newx = (x << 1) - result.x;
		int newy = (y << 1) - result.y;

		setMapCenter(engineID, newx, newy);
		resetRenderTime();
	}

	/** 获取地图俯仰角 */
	public float getCameraDegree(int engineID) {
		if (mHasEglContextCreated) {
			return glMapEngine.getCameraDegree(engineID);
		}
		return 0;
	}

	/** 设置视角倾斜度 */
	public void setCameraDegree(int engineID, float degree) {
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.clearAnimations(engineID, true);
		glMapEngine.setCameraDegree(engineID, degree);
		resetRenderTime();
	}

	/**
	 * 延迟500ms设置视角倾斜度
	 * 
	 * @param header
	 */
	public void setCameraDegreeDelay(final int engineID, final float header) {
		mPostHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setCameraDegree(engineID, header);
			}
		}, 500);
	}

	// 获取窗口像素X对应到像素Y下的真实长度
	public float getGLUnitWithWinByY(int engineID, int x, int y) {
		// Without a context the input x is returned unchanged as the length.
		if (mHasEglContextCreated) {
			return glMapEngine.getGLUnitWithWinByY(engineID, x, y);
		}
		return x;
	}

	/** 切换地图2D/3D模式 */
	public void animateChangeMapMode(int engineID) {
		// Toggles between flat and tilted. A north-up, untilted map gets its angle lock released
		// and tilts to 55 degrees; an angle within 2 degrees of a full turn snaps at once to angle
		// 0 and tilt 0; any other angle animates back to 0 and 0 over 500 ms.
		if (!mHasEglContextCreated) {
			return;
		}
		if (!mIsNaviMode) {
			fadeCompass(engineID);
		}
		float angle = getMapAngle(engineID);
		// The Java remainder keeps the sign, so -358 stays -358; the second test uses absolute
		// values, so both 358 and -358 count as a full turn (|360 - 358| = 2).
		angle = angle % 360f;
		if (Math.abs(angle) < 1e-9f && getCameraDegree(engineID) == 0) {
			unlockMapAngle(engineID);
			glMapEngine.AddGroupAnimation(engineID, -1, 500, -9999.0f, -9999.0f, 55, -9999, -9999, true);
		} else if (Math.abs(360f - Math.abs(angle)) <= 2) {
			setMapAngle(engineID, 0);
			setCameraDegree(engineID, 0);
		} else {
			glMapEngine.AddGroupAnimation(engineID, -1, 500, -9999.0f, 0, 0, -9999, -9999, true);
		}
		resetRenderTime();
	}

	/** 还原地图 */
	public void animateResoreMap(int engineID) {
		if (!mHasEglContextCreated) {
			return;
		}
		if (!mIsNaviMode) {
			fadeCompass(engineID);
		}
		glMapEngine.AddGroupAnimation(engineID, -1, 500, -9999.0f, 0, 0, -9999, -9999, true);
		resetRenderTime();
	}

	public void animateUnResoreMap(int engineID, float fmapAngle) {
		if (!mHasEglContextCreated) {
			return;
		}
		glMapEngine.AddGroupAnimation(engineID, -1, 500, -9999.0f, fmapAngle, 55, -9999, -9999, true);
		resetRenderTime();
	}

	/**
	 * Defaults fromGM to false.
	 */
	public void addMapAnimation(int engineID, int animDuration, float mapZoom, float mapAngle, float cameraDegree, int geoPointX, int geoPointY) {
		addMapAnimation(engineID, animDuration, mapZoom, mapAngle, cameraDegree, geoPointX, geoPointY,false);
	}
	
	/**
	 * 地图添加组动画，每个参数若设置为 -9999 ，则此参数不参与改变
	 * 
	 * @param animDuration
	 *            动画时间 ms
	 * @param mapZoom
	 *            地理级别
	 * @param mapAngle
	 *            地图旋转角
	 * @param cameraDegree
	 *            地图倾角
	 * @param geoPointX
	 *            中心点x
	 * @param geoPointY
	 *            中心点y
	 */
	public void addMapAnimation(int engineID, int animDuration, float mapZoom, float mapAngle, float cameraDegree, int geoPointX, int geoPointY,boolean fromGM) {
		if (!mHasEglContextCreated) {
			return;
		}
		// A call where every field is the -9999 marker would animate nothing, so it returns early;
		// otherwise rendering is extended by 30 ticks to cover the animation.
		if (geoPointX == -9999 && geoPointY == -9999 && mapZoom == -9999.0f
				&& mapAngle == -9999.0f && cameraDegree == -9999.0f) {
			return;
		}
		glMapEngine.AddGroupAnimation(engineID, -1, animDuration, mapZoom, mapAngle, cameraDegree,
				geoPointX, geoPointY, fromGM);
		resetTickCount(30);
	}

	/**
	 * Same as above but forwards an explicit animation flag instead of -1.
	 */
	public void addMapAnimation(int engineID, int animationFlag, int animDuration, float mapZoom, float mapAngle, float cameraDegree, int geoPointX, int geoPointY,boolean fromGM) {
		if (!mHasEglContextCreated) {
			return;
		}
		if (geoPointX == -9999 && geoPointY == -9999 && mapZoom == -9999.0f
				&& mapAngle == -9999.0f && cameraDegree == -9999.0f) {
			return;
		}
		glMapEngine.AddGroupAnimation(engineID, animationFlag, animDuration, mapZoom, mapAngle, cameraDegree, geoPointX, geoPointY,fromGM);
		resetTickCount(30);
	}

	/**
	 * No tick reset is requested here, unlike addMapAnimation.
	 */
	public void AddGeoAndScreenCenterGroupAnimation(int engineID, int animationFlag, GLGeoPoint mapNoise, Point screenNoise, boolean fromGM) {
		if (!mHasEglContextCreated) {
			return;
		}
		if (null == glMapEngine) {
			return;
		}
		if (mapNoise == null || screenNoise == null) {
			return;
		}
		glMapEngine.AddGeoAndScreenCenterGroupAnimation(engineID, animationFlag, mapNoise, screenNoise,fromGM);
	}

	/**
	 * render pause
	 */
	public void renderPause(final int engineID) {
		// Pauses the render loop before finishing animations, so finished animations jump to their
		// end state without being drawn mid-way.
		renderPauseIn();
		finishAllAnimation(engineID);
	}

	/**
	 * render resume
	 */
	public void renderResume(final int engineID) {
		// Animations are finished before resuming; rendering restarts only while a surface is
		// attached, so a resume without a surface leaves the loop paused.
		finishAllAnimation(engineID);
		if (mSurfaceAttached) {
			renderResumeIn();
		}
	}

	/**
	 * is Render Paused
	 */
	public boolean isRenderPaused() {
		return isRenderPauseIn();
	}

	/**
	 * 重置渲染时间（较长）
	 */
	public void resetRenderTimeLong() {
		// Tick counts used across the class: 2 for a normal refresh, 6 for the long one, 10 for
		// resetRenderTime(true), and 30 for the longest and for animations.
		resetTickCount(6);
	}

	public void resetRenderTimeLongLong() {
		resetTickCount(30);
	}

	/**
	 * 重置渲染时间
	 */
	public void resetRenderTime() {
		resetTickCount(2);
	}

	/**
	 * 重置渲染时间 用于onTouch事件中
	 */
	public void resetRenderTimeInTouch() {
		resetTickCount(2);
	}

	public void resetRenderTime(boolean bLongTime) {
		if (bLongTime) {
			resetTickCount(10);
		} else {
			resetTickCount(2);
		}
	}

	/**
	 * 刷新Render线程
	 */
	public void refreshRender() {
		// Only requests frames while running; requestMapRender below is the counterpart that acts
		// only while paused.
		if (!mHasEglContextCreated || isRenderPaused()) {
			return;
		}
		resetRenderTime();
	}

	/**
	 * 请求渲染事件，在地图进入休眠后唤醒地图
	 */
	public void requestMapRender() {
		if (!mHasEglContextCreated || !isRenderPaused()) {
			return;
		}
		requestRender();
	}

	public GLOverlayBundle<BaseMapOverlay<?, ?>> getOverlayBundle(int engineID) {
		return glMapEngine.getOvelayBundle(engineID);
	}

	/**
	 * Registers the texture with the engine and records its anchor and pixel size in the overlay
	 * bundle, which later reads them to place route-board markers.
	 */
	public void addMarkerRouteBoardBitmap(int engineID, int id, Bitmap bmp, int anchorRouteBoard, float xRatio, float yRatio, boolean isReplace) {
		if (bmp == null) {
			return;
		}
		GLOverlayBundle ovelayBundle = getOverlayBundle(engineID);
		if (ovelayBundle == null) {
			return;
		}
		// 设置纹理bitmap纹理
		glMapEngine.addOverlayTexture(engineID, id, anchorRouteBoard, xRatio, yRatio, bmp, isReplace);
		ovelayBundle.addOverlayTextureItem(id, anchorRouteBoard, xRatio, yRatio, bmp.getWidth(), bmp.getHeight());

	}

	/**
	 * A live bitmap takes priority. Otherwise a PNG buffer is used, and the engine reports its
	 * decoded width and height into size. A null property, a null bitmap without a buffer, or a
	 * recycled bitmap without a buffer adds nothing.
	 */
	public void addOverlayTexture(int engineID, GLTextureProperty property) {
		GLOverlayBundle ovelayBundle = getOverlayBundle(engineID);
		if (ovelayBundle == null) {
			return;
		}
		// bitmap优先
		if (property != null && property.mBitmap != null && !property.mBitmap.isRecycled()) {
			// 设置纹理bitmap纹理
			glMapEngine.addOverlayTexture(engineID, property, null);
			// 保存此纹理
			ovelayBundle.addOverlayTextureItem(property.mId, property.mAnchor, property.mXRatio, property.mYRatio, property.mBitmap.getWidth(), property.mBitmap.getHeight());
		} else if (property != null && property.mPngBuffer != null) {
			int size[] = new int[2];
			glMapEngine.addOverlayTexture(engineID, property, size);
			ovelayBundle.addOverlayTextureItem(property.mId, property.mAnchor, property.mXRatio, property.mYRatio, size[0], size[1]);
		} else if (property == null) {

		} else if (property.mBitmap == null) {

		} else if (property.mBitmap.isRecycled()) {

		}

	}

	/**
	 * Negative ids and missing bundles are ignored. On the render thread, a successful clean
	 * shrinks the bundle's record of the texture to 1x1 with anchor 9 and ratios 1.0. The callback
	 * then runs on the render thread with the engine's result, whatever it was.
	 */
	public void cleanOverlayTexture(final int engineID, final int id, final IOverlayTextureCallBack callback) {
		final GLOverlayBundle ovelayBundle = getOverlayBundle(engineID);
		if (ovelayBundle == null) {
			return;
		}
		if (id < 0) {
			return;
		}
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				boolean ret = glMapEngine.cleanOverlayTexture(engineID, id);
				if (ret) {
					GLOverlayTexture texture = ovelayBundle.getOverlayTextureItem(id);
					if (texture != null) {
						texture.mAnchor = 9;
						texture.mWidth = 1;
						texture.mHeight = 1;
						texture.mResWidth = 1;
						texture.mResHeight = 1;
						texture.mAnchorXRatio = 1.0f;
						texture.mAnchorYRatio = 1.0f;
					}
				}
				resetRenderTime();
				if (callback != null) {
					callback.onCallBack(id, ret);
				}
			}
		});
	}

	/**
	 * True when a context exists and no gesture action is running on the engine.
	 */
	public boolean isAllMapGridRenderOver(int engineID) {
		return mHasEglContextCreated && !glMapEngine.isInMapAction(engineID);// 当前地图没有手势正在操作
	}

	/**
	 * 截取当前屏幕的矩形区域
	 * 
	 * @param left
	 * @param bottom
	 * @param right
	 * @param top
	 * @param callBack
	 */
	public void createBitmapFromGLSurface(final int engineID, int left, int bottom, int right, int top, final ICraopMapCallBack callBack) throws OutOfMemoryError {
		// Wakes a paused renderer so pixels can be read, stores the rectangle and callback for
		// OnCreateBitmapFromGLSurface, and allocates both bitmaps at half size. Width comes from
		// right and height from top, rounded down to a multiple of 4: right 800 and top 602 give
		// 400 by 300.
		if (isRenderPaused()) {
			if (mHasEglContextCreated) {
				requestRender();
			}
		}
		mCraopMapCallback = callBack;

		mBitMapRect = new Rect();
		mBitMapRect.left = left;
		mBitMapRect.bottom = bottom;
		mBitMapRect.top = top;
		mBitMapRect.right = right;
		mCurScreenShotEngineId = engineID;
		final int nWidth = (int) ((right) * 0.5f);
		final int nHeight = (((int) ((top) * 0.5f)) / 4) * 4;
		mFinalBitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.RGB_565);
		mTempBitmap = Bitmap.createBitmap(nWidth, nHeight, getGLBmpConfig());
		glMapEngine.readMapPixelsToBmp(engineID, mTempBitmap, left, bottom, 0);
	}

	@Override
	public void OnCreateBitmapFromGLSurface(int engineID) throws OutOfMemoryError {
		// Depends on mBitMapRect, mFinalBitmap and mTempBitmap stored by
		// createBitmapFromGLSurface, and recomputes the same half-size dimensions from them.
		int left = mBitMapRect.left;
		int bottom = mBitMapRect.bottom;
		int right = mBitMapRect.right;
		int top = mBitMapRect.top;
		final int nWidth = (int) ((right) * 0.5f);
		final int nHeight = (((int) ((top) * 0.5f)) / 4) * 4;
		Canvas canvas = new Canvas(mFinalBitmap);
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		Rect dst = new Rect(0, 0, nWidth, nHeight);
		// 上下翻转GL读出的像素
		Matrix matrix = new Matrix();
		// GL rows come bottom-up, so scale(1, -1) followed by translate(0, nHeight) maps source
		// row y to nHeight - y and turns the image upright.
		matrix.postScale(1, -1);
		matrix.postTranslate(0, nHeight);
		canvas.setMatrix(matrix);
		if (mTempBitmap != null) {
			canvas.drawBitmap(mTempBitmap, null, dst, paint);
		}
		canvas.setMatrix(null);
		// The temporary bitmap is recycled once it has been copied, so each capture needs a new
		// createBitmapFromGLSurface call.
		if (mTempBitmap != null && !mTempBitmap.isRecycled()) {
			mTempBitmap.recycle();
		}
		// Only the callback call is guarded: if it throws an OutOfMemoryError, GLException or
		// other Exception, the callback is called again with null.
		try {
			if (mCraopMapCallback != null) {
				mCraopMapCallback.onCallBack(mFinalBitmap);
			}
		} catch (OutOfMemoryError e) {
			if (mCraopMapCallback != null) {
				mCraopMapCallback.onCallBack(null);
			}
		} catch (GLException e) {
			if (mCraopMapCallback != null) {
				mCraopMapCallback.onCallBack(null);
			}
		} catch (Exception e) {
			if (mCraopMapCallback != null) {
				mCraopMapCallback.onCallBack(null);
			}
		}

	}

	protected Bitmap.Config getGLBmpConfig() {
		return mGlConfig;
	}

	/** 设置地图状态值【角度、倾角、缩放级别、中心点】 */
	public void setMapStatus(int engineID, int centerX, int centerY, float level, float angle, float cameraDegree) {
		// Applies all four values to a fresh state object in one setMapState call, so no frame
		// shows only part of the change; the state is recycled afterwards.
		GLMapState mapState = glMapEngine.getNewMapState(engineID);
		if (null == mapState) {
			return;
		}
		mapState.setCameraDegree(cameraDegree);
		mapState.setMapAngle(angle);
		mapState.setMapZoomer(level);
		mapState.setMapGeoCenter(centerX, centerY);
		glMapEngine.setMapState(engineID, mapState);
		mapState.recycle();
		resetRenderTime();
	}

	/**
	 * 显示或隐藏label
	 * 
	 * @param show
	 */
	public void showLabel(int engineID, boolean show) {
		setBooleanValue(engineID, 28, show);
		resetRenderTime();
	}

	public void clearLabel(final int engineID) {
		if (mHasEglContextCreated) {
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					// Switches parameter 1024 off and on again on the render thread, in that
					// order.
					glMapEngine.setParamater(engineID, 1024, 0, 0, 0, 0);
					glMapEngine.setParamater(engineID, 1024, 1, 0, 0, 0);
				}
			});

		}
	}

	/** 切换环境后设置资源目录 */
	public void changeMapEnv(final int engineID) {
		// Only one switch can run at a time: mChangeEnvOver stays false until the queued task has
		// set the data path and resumed rendering, and calls made in between return at once.
		if (!mChangeEnvOver) {
			return;
		}
		mChangeEnvOver = false;
		renderPause(engineID);
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				glMapEngine.setDataPath(engineID);
				renderResume(engineID);
				mChangeEnvOver = true;
			}
		});

	}

	/** 隐藏指南针 */
	private void fadeCompass(int engineID) {
		if (mMapWidgetListener != null) {
			mMapWidgetListener.fadeCompassWidget(engineID);
		}
	}

	// 切换颜色
	@Override
	public void onChangeMapLogo(int engineID, final boolean showBlack) {
		// showBlack gives white-on-black scale colors, otherwise black-on-white.
		if (mMapWidgetListener != null) {
			if (showBlack) {
				mMapWidgetListener.setScaleColor(engineID, Color.WHITE, Color.BLACK);
			} else {
				mMapWidgetListener.setScaleColor(engineID, Color.BLACK, Color.WHITE);
			}
		}
	}

	@Override
	public Context getAppContext() {
		return mContext.getApplicationContext();
	}

	/**
	 * 设置3d建筑物动画效果
	 * 
	 * @param enable
	 *            是否有动画效果
	 * @param alpha
	 *            是否有透明效果
	 * @param animeTime
	 *            动画步长
	 */
	public void setBuildingAnimationAndAlpha(final int engineID, final boolean enable, final boolean alpha, final float animeTime) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				int enable_flag = enable ? 1 : 0;
				int alpha_flag = alpha ? 1 : 0;
				// animeTime is sent in hundredths and truncated: 0.555 becomes 55.
				int time_int = (int) (animeTime * 100);
				glMapEngine.setParamater(engineID, 2054, enable_flag, alpha_flag, time_int, 0);
				resetRenderTime();
			}
		});
	}

	public float getMapZoomScale(int engineID) {
		return glMapEngine.getScaleFactor(engineID);
	}

	/**
	 * 添加POI过滤，默认最小层级3，最大层级20
	 */
	public void addPoiFilter(int engineID, int p20x, int p20y, int anchor, float screenw, float screenh, String key) {
		// Every overload ends in the last one, which forwards to the engine and requests 2 frames;
		// defaults are levels 3 to 20, anchor ratios 0 and, here, the POI filter type.
		addPoiFilter(engineID, p20x, p20y, anchor, screenw, screenh, PoiFilterParams.DEFAULT_MINLEVEL, PoiFilterParams.DEFAULT_MAXLEVEL, key, FILTER_POI, PoiFilterParams.DEFAULT_RATIO,
				PoiFilterParams.DEFAULT_RATIO);

	}

	/**
	 * 添加POI过滤，默认最小层级3，最大层级20
	 */
	public void addPoiFilter(int engineID, int p20x, int p20y, int anchor, float screenw, float screenh, String key, int filterType) {
		addPoiFilter(engineID, p20x, p20y, anchor, screenw, screenh, PoiFilterParams.DEFAULT_MINLEVEL, PoiFilterParams.DEFAULT_MAXLEVEL, key, filterType, PoiFilterParams.DEFAULT_RATIO,
				PoiFilterParams.DEFAULT_RATIO);

	}

	/**
	 * 添加POI过滤，指定最小和最大层级
	 */
	public void addPoiFilter(int engineID, int p20x, int p20y, int anchor, float screenw, float screenh, float minLevel, float maxLevel, String key, int filterType) {
		addPoiFilter(engineID, p20x, p20y, anchor, screenw, screenh, minLevel, maxLevel, key, filterType, PoiFilterParams.DEFAULT_RATIO, PoiFilterParams.DEFAULT_RATIO);

	}

	public void addPoiFilter(int engineID, int p20x, int p20y, int anchor, float screenw, float screenh, float minLevel, float maxLevel, String key, int filterType, float xRatio,
			float yRatio) {
		glMapEngine.addPoiFilter(engineID, p20x, p20y, anchor, screenw, screenh, minLevel, maxLevel, key, filterType, xRatio, yRatio);
		resetRenderTime(false);
	}

	/**
	 * 去除不想显示的poi
	 * 
	 * @param key
	 */
	public void removePoiFilter(int engineID, String key) {
		glMapEngine.removePoiFilter(engineID, key);
		resetRenderTime(false);
	}

	/**
	 * 清除过滤器,此方法清除所有过滤poi key
	 */
	public void clearPoiFilter(int engineID) {
		glMapEngine.clearPoiFilter(engineID);
		resetRenderTime(false);

	}

	/**
	 * 控制是否显示KEY过滤的POI
	 * 
	 * @param flag
	 */
	public void setShowPoiFilter(int engineID, boolean flag) {
		// Only toggles parameter 5101; no frame is requested, so the change appears at the next
		// render.
		if (flag) {
			glMapEngine.setParamater(engineID, 5101, 1, 0, 0, 0);
		} else {
			glMapEngine.setParamater(engineID, 5101, 0, 0, 0, 0);
		}
	}

	/**
	 * 设置地图模式
	 */
	@Deprecated
	public synchronized void setMapModeAndStyle(final int engineID, int mode, int time, int state) {
		// Sends the style both through SetMapModeAndStyle with channel and state type 0 and
		// through parameter 2053.
		glMapEngine.SetMapModeAndStyle(engineID, mode, time, state, 0, 0);
		glMapEngine.setParamater(engineID, 2053, mode, time, state, 0);
		resetRenderTime();
	}

	@Deprecated
	public synchronized void setMapModeAndStyle(final int engineID, int mode, int time, int state, int channel, int stateType) {
		glMapEngine.SetMapModeAndStyle(engineID, mode, time, state, channel, stateType);
		glMapEngine.setParamater(engineID, 2053, mode, time, state, 0);
		resetRenderTime();
	}

	/**
	 * 
	 * @param engineId
	 * @param styleType
	 *            皮肤类型（mode）
	 * @param time
	 *            款状态(time)
	 * @param stateType
	 *            状态类型(mode_state)
	 * @param mode_channel
	 *            mode_channel
	 * @param styleName
	 *            皮肤名称
	 */
	public synchronized void setMapModeAndStyle(int engineId, int styleType, int time, int stateType, int mode_channel, String styleName) {
		// Unlike the deprecated overloads, this one also stores the style as the engine's restored
		// state.
		GLMapStyleParam param = new GLMapStyleParam();
		param.mode = styleType;
		param.time = time;
		param.state = stateType;
		param.channel = mode_channel;
		param.style = styleName;
		glMapEngine.SetMapModeAndStyle(engineId, param);
		glMapEngine.setRestoredMapModeState(engineId, param);
		resetRenderTime();
	}

	/**
	 * <p>
	 * 地图结构体方式设置当前皮肤，设置白天黑夜皮肤状态时可调用此函数
	 * </p>
	 * 
	 * @param styleParam
	 *            GLMapStyleParam 类
	 */
	public synchronized void setMapModeAndStyle(int engineId, GLMapStyleParam styleParam) {
		glMapEngine.SetMapModeAndStyle(engineId, styleParam);
		glMapEngine.setRestoredMapModeState(engineId, styleParam);
		resetRenderTime();
	}

	/**
	 * 判断是否存在Skin
	 * 
	 * @return
	 */
	public boolean IsSkinExist(int engineID, int mode, int time, int state) {
		if (!mHasEglContextCreated) {
			return false;
		}
		return glMapEngine.IsSkinExist(engineID, mode, time, state, 0, 0);
	}

	/**
	 * 获取当前模式日/夜
	 */
	public int getMapIntTime(int engineID, boolean bDayMode) {
		// The engine call takes the inverse flag, so bDayMode true asks for false; this holds for
		// every style getter below. A null style gives 0.
		GLMapStyleParam param = glMapEngine.getMapStyleParam(engineID, !bDayMode);
		if (param == null) {
			return 0;
		} else {
			return param.time;
		}
	}

	public static void setMapDataDirName(String dirName) {
		GLMapEngine.setMapDataDirName(dirName);
	}

	public static void setMapDataDirPath(String dirPath) {
		GLMapEngine.setMapDataDirPath(dirPath);
	}

	/**
	 * 获取当前皮肤
	 */
	public int getMapIntSkin(int engineID, boolean bDayMode) {
		// The skin is element 4 of the engine's mode-state array; a null array gives 0.
		int[] states = glMapEngine.getMapModeState(engineID, !bDayMode);
		if (states == null) {
			return 0;
		}
		return states[4];
	}

	public String getMapStyleName(int engineID, boolean bDayMode) {
		String styleName = null;
		GLMapStyleParam param = glMapEngine.getMapStyleParam(engineID, !bDayMode);
		if (param == null) {
			return "";
		} else {
			styleName = param.style;
		}
		return styleName;
	}

	/**
	 * 获取当前地图模式
	 */
	public int getMapIntMode(int engineID, boolean bDayMode) {
		GLMapStyleParam param = glMapEngine.getMapStyleParam(engineID, !bDayMode);
		if (param == null) {
			return 0;
		} else {
			return param.mode;
		}
	}

	/**
	 * 获取当前模式状态
	 */
	public int getMapIntModeState(int engineID, boolean bDayMode) {
		GLMapStyleParam param = glMapEngine.getMapStyleParam(engineID, !bDayMode);
		if (param == null) {
			return 0;
		} else {
			return param.state;
		}
	}

	/**
	 * 
	 * <p>
	 * 返回还原皮肤状态
	 * </p>
	 */

	public GLMapStyleParam getMapStyleParam(int engineID, boolean bDayMode) {
		return glMapEngine.getMapStyleParam(engineID, bDayMode ? false : true);
	}

	public void setRenderListenerStatus(final int engineID, final int status) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (glMapEngine != null) {
					glMapEngine.setRenderListenerStatus(engineID, status);
					resetRenderTime();
				}
			}
		});
	}

	/**
	 * Same queued clear as clearAllMessageAndAnimationAsync, with optional stack-trace logging
	 * added.
	 */
	public void clearAllMessageAsync(final int engineID) {
		if (GLMapStaticValue.LOG_NAVI_STATE) {
			GLLogUtil.saveToFileLog("navioverlay", "clearAllMessageAsync: " + engineID + Log.getStackTraceString(new Throwable()));
		}
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				glMapEngine.clearAllMessages(engineID);
				glMapEngine.clearAnimations(engineID, true);
			}
		});
	}

	public void clearAllMessageAndAnimationAsync(final int engineID) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				glMapEngine.clearAllMessages(engineID);
				glMapEngine.clearAnimations(engineID, true);
			}
		});
	}

	/**
	 * Runs on the calling thread, unlike the queued Async variants above.
	 */
	public void clearAllAnimation(int engineID) {
		glMapEngine.clearAnimations(engineID, true);
	}

	public void finishAllAnimation(int engineID) {
		glMapEngine.FinishAnimations(engineID);
	}

	/**
	 * Alias for queueEvent, which sends the task to the given engine's render queue;
	 * postQueueEventAlong uses the queue without an engine id.
	 */
	public void postQueueEvent(int engineID, Runnable r) {
		queueEvent(engineID, r);
	}

	public void postQueueEventAlong(Runnable r) {
		queueEventAlong(r);
	}

	public void setNaviRouteBoardListener(RouteBoardDataListener listener) {
		glMapEngine.setNaviRouteBoardDataListener(listener);
	}

	public PointF getP20ToScreenPoint(int engineID, int x, int y) {
		PointF pt = new PointF();
		glMapEngine.p20ToScreenPoint(engineID, x, y, pt);
		return pt;
	}

	public PointF getP20ToScreenPointWithZ(int engineID, int x, int y, int z) {
		PointF pt = new PointF();
		glMapEngine.p20ToScreenPoint(engineID, x, y, z, pt);
		return pt;
	}

	public void setSearchedSubwayIds(int engineID, String[] ids) {
		glMapEngine.setSearchedSubwayIds(engineID, ids);
		resetRenderTime();
	}

	public void clearHightSubway(int engineID) {
		glMapEngine.setParamater(engineID, 2014, 0, 0, 0, 0);
		resetRenderTime();
	}

	public void setIndoorBuildingToBeActive(int engineID, String activeFloorName, int activeFloorIndex, String poiid) {
		glMapEngine.setIndoorBuildingToBeActive(engineID, activeFloorName, activeFloorIndex, poiid);
	}

	public void setIndoorBuildingListener(IndoorBuilding.IndoorBuildingListener listener) {
		glMapEngine.setIndoorBuildingListener(listener);
	}

	public void setScenicListener(ScenicListener listener) {
		glMapEngine.setScenicListener(listener);
	}

	public void setScenicGuideEnable(final int engineID, final boolean enable) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (glMapEngine != null) {
					glMapEngine.setScenicGuideEnable(engineID, enable);
					resetRenderTime();
				}
			}
		});
	}

	public void setScenicWidgetFilter(final int engineID, final ScenicWidgetItem filterItem) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (glMapEngine != null) {
					glMapEngine.setScenicWidgetFilter(engineID, filterItem);
					resetTickCount(30);
				}
			}
		});
	}

	public void setShowMapMask(int engineID, boolean isShow) {
		glMapEngine.setShowMask(engineID, isShow);
		resetRenderTime();
	}

	public boolean isShowMapMask(int engineID) {
		if (glMapEngine != null) {
			return glMapEngine.isShowMask(engineID);
		}
		return false;
	}

	public void setMapMaskColor(int engineID, int color) {
		glMapEngine.setMaskColor(engineID, color);
		resetRenderTime();
	}

	public void setShowFeatureSpotIcon(int engineID, boolean isShow) {
		glMapEngine.setShowFeatureSpotIcon(isShow);
		resetRenderTime();
	}

	public boolean isShowFeatureSpotIcon(int engineID) {
		if (glMapEngine != null) {
			return glMapEngine.isShowFeatureSpotIcon(engineID);
		}
		return true;
	}

	public void setMapHeatListener(MapHeatListener listener) {
		if (glMapEngine != null) {
			glMapEngine.setMapHeatListener(listener);
		}
	}

	public void setMapHeatEnable(int engineID, boolean enable) {
		glMapEngine.setMapHeatEnable(engineID, enable);
		resetRenderTime();
	}

	public void setMapHeatPoiRegion(int engineID, String poiId, ArrayList<ArrayList<GLGeoPoint>> regions) {
		if (glMapEngine != null) {
			if (!TextUtils.isEmpty(poiId)) {
				glMapEngine.setMapHeatPoiRegion(engineID, poiId, null, null);
			} else {
				glMapEngine.setMapHeatPoiRegion(engineID, null, null, null);
			}
			resetRenderTime();
		}
	}

	@Override
	public void postOnUIThread(Runnable r) {
		mPostHandler.post(r);
	}

	/** 上报手势操作结束时的地图中心点 */
	private void doMapCenterReport(int engineID, float level) {
		// Sends the center, truncated level and camera degree, style mode and state, gesture
		// status and traffic flag. mGestureStatus is reset to 0 only when a style could be read,
		// so a missing style leaves it for the next report.
		GLGeoPoint center = getMapCenter(engineID);
		if (center != null) {
			int cameraDegree = (int) getCameraDegree(engineID);
			int trafficOn = getBooleanValue(engineID, 1) ? 1 : 0;
			GLMapStyleParam param = glMapEngine.getMapStyleParam(engineID, false);
			if (param != null) {
				GLLogUtil.onMapCenterReport(engineID, center, (int) level, param.mode, param.state, mGestureStatus, cameraDegree, trafficOn);
				mGestureStatus = 0;
			}
		}
	}

	public boolean doMapDataControl(int engineID, int commandType, int param1, int param2, int param3) {
		if (glMapEngine != null) {
			return glMapEngine.doMapDataControl(engineID, commandType, param1, param2, param3);
		}
		return false;
	}

	public void addLabels3rd(int engineID, int labelType, Label3rd[] labels, boolean clearAll) {
		glMapEngine.addLabels3rd(engineID, labelType, labels, clearAll);
		resetRenderTime();
	}

	public void clearLabels3rd(int engineID, int labelType, boolean clearAll) {
		glMapEngine.clearLabels3rd(engineID, labelType, clearAll);
		resetRenderTime();
	}

	public void addCustomStyle(int engineID, CustomStyleParam[] params, boolean clearAll) {
		glMapEngine.addCustomStyle(engineID, params, clearAll);
		resetRenderTime();
	}

	public void clearCustomStyle(int engineID) {
		glMapEngine.clearCustomStyle(engineID);
		resetRenderTime();
	}

	public void setLandBuildVisibility(int engineID, boolean visibility) {

	}

	/**
	 * 设置建筑及模型是否显示
	 * 
	 * @param engineID
	 * @param flag
	 */
	public void setBldAndModelVisibility(int engineID, boolean flag) {
		setBooleanValue(engineID, 23, flag);
		resetRenderTime();
	}

	/**
	 * 获取建筑及模型是否显示
	 * 
	 * @param engineID
	 */
	public boolean getBldAndModelVisibility(int engineID) {
		return getBooleanValue(engineID, 23);
	}

	public void setNormalBuildVisibility(int engineID, boolean flag) {
		setBooleanValue(engineID, 23, flag);
		resetRenderTime();
	}

	public boolean getNormalBuildVisibility(int engineID) {
		return getBooleanValue(engineID, 23);
	}

	/**
	 * The context check decides between queueing the change on the render thread and recording it
	 * for doAsyncRunnable to replay after the next surface change.
	 */
	public void setLandBuildPOIVisibility(final int engineID, final boolean flag) {

		if (mHasEglContextCreated) {
			resetRenderTime();
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					if (flag) {
						glMapEngine.setParamater(engineID, 2018, 1, 0, 0, 0);
					} else {
						glMapEngine.setParamater(engineID, 2018, 0, 0, 0, 0);
					}
				}
			});
		} else {
			if (mSetLandBuildPOIVisibility != null) {
				mSetLandBuildPOIVisibility.flag = flag;
				mSetLandBuildPOIVisibility.needToRun = true;
				mSetLandBuildPOIVisibility.mEngineID = engineID;
			}
		}
	}

	public boolean isShowLandBuildingPoi(int engineID) {
		if (glMapEngine != null) {
			return glMapEngine.isShowLandMarkBuildingPoi(engineID);
		}
		return false;
	}

	public boolean isShowLandBuild(int engineID) {
		return getLandBuildVisibility(engineID);
	}

	private boolean getLandBuildVisibility(int engineID) {
		return false;
	}

	public void setBuildTextureVisibility(int engineID, boolean flag) {
		setBooleanValue(engineID, 24, flag);
		resetRenderTime();
	}

	public boolean isShowBuildTexture(int engineID) {
		return getBooleanValue(engineID, 24);
	}

	public void appendOpenLayer(int engineID, byte[] xml) {
		if (glMapEngine != null) {
			glMapEngine.appendOpenLayer(engineID, xml);
			resetRenderTime();
		}
	}

	public void deleteOpenLayer(int engineID, int layerId) {
		if (glMapEngine != null) {
			glMapEngine.deleteOpenLayer(engineID, layerId);
			resetRenderTime();
		}
	}

	public void setOpenLayerVisibility(int engineID, boolean flag) {
		glMapEngine.setParamater(engineID, 2020, flag ? 1 : 0, 0, 0, 0);
		resetRenderTime();
	}

	public void setOpenLayerVisibility(int engineID, int id, boolean flag) {
		glMapEngine.setParamater(engineID, 2020, flag ? 1 : 0, id, 0, 0);
		resetRenderTime();
	}
	

	public void setOpenlayerParam(int engineID,OpenLayerSetInfo openLayerSetInfo){
		if(!mHasEglContextCreated||openLayerSetInfo == null){
			return;
		}
		glMapEngine.setOpenlayerParam(engineID,openLayerSetInfo); 
		resetRenderTime();
	}
	
	public OpenLayerGetInfo getOpenlayerParam(int engineID,OpenLayerInputParam inputInfo){
		if(!mHasEglContextCreated||inputInfo == null){
			return new OpenLayerGetInfo();
		}
		return glMapEngine.getOpenlayerParam(engineID,inputInfo);
	}
	/**
	 * 切换地图环境
	 * 
	 * @param filepath
	 */
	public boolean changeMapEnv(String filepath) {
		return this.glMapEngine.changeMapEnv(filepath);

	}

	// GPU渲染字符串
	protected String mstrGPUInfor = null;

	/**
	 * 获取GPU渲染字符串
	 * 
	 * @return
	 */
	public String getGLRenderString() {
		return mstrGPUInfor;
	}

	/** 地图状态回调 */
	@Override
	public synchronized void onEGLContextCreated(int engineID, GL10 gl10) // 引擎初始化回调
	{
		// Synchronized, and also reached from onEGLSurfaceChanged when no context was recorded.
		// mIsSurfaceChangedCallBack is cleared so the next drawn frame reposts onSurfaceChanged.
		if (DEBUG_MAP_ENGINE_INIT_TIME) {
			mInitTimeStamp[4] = SystemClock.elapsedRealtime();
		}
		mIsSurfaceChangedCallBack = false;
		mHasEglContextCreated = true;
		// The renderer name is read from the current EGL context; any failure is swallowed and
		// mstrGPUInfor stays as it was, null on the first attempt.
		try {
			EGL10 egl10 = (EGL10) EGLContext.getEGL();
			EGLContext eglContext = egl10.eglGetCurrentContext();
			GL10 gl = (GL10) eglContext.getGL();
			mstrGPUInfor = gl.glGetString(GL10.GL_RENDERER);
		} catch (Exception e) {
		}

	}

	/**
	 * Records the size for an engine and flags a screen switch when a nonzero earlier size differs
	 * from it, for example 1080x1920 turning into 1920x1080.
	 */
	private void adapterScreen(int engineID, int w, int h) {
		if (mHasAdapterScreen) {
			return;
		}
		mScreenSwitch = false;
		if (mWidthArr[engineID] != 0 && mHeightArr[engineID] != 0) {
			if (mWidthArr[engineID] != w || mHeightArr[engineID] != h) {
				mScreenSwitch = true;
			}
		}
		mWidthArr[engineID] = w;
		mHeightArr[engineID] = h;
	}

	/**
	 * Only engine 1's size is stored here, with the same switch detection as adapterScreen. The
	 * config code picks the bitmap format used for GL reads: 1 gives ALPHA_8, 2 gives ARGB_8888,
	 * and anything else RGB_565.
	 */
	@Override
	public void onEGLSurfaceChanged(int engineID, int w, int h, int config) {
		if (DEBUG_MAP_ENGINE_INIT_TIME) {
			mInitTimeStamp[6] = SystemClock.elapsedRealtime();
		}
		mIsSurfaceChangedCallBack = false;
		mScreenSwitch = false;
		if (engineID == 1) {
			if (mWidthArr[engineID] != 0 && mHeightArr[engineID] != 0) {
				if (mWidthArr[engineID] != w || mHeightArr[engineID] != h) {
					mScreenSwitch = true;
				}
			}

			mWidthArr[engineID] = w;
			mHeightArr[engineID] = h;
		}

		// Some platforms report the surface before the context callback, so the context is marked
		// created here to let the gated calls below work.
		if (!mHasEglContextCreated) {
			onEGLContextCreated(engineID, null);
		}

		switch (config) {
		case 1:
			mGlConfig = Bitmap.Config.ALPHA_8;
			break;
		case 2:
			mGlConfig = Bitmap.Config.ARGB_8888;
			break;
		default:
			mGlConfig = Bitmap.Config.RGB_565;
			break;
		}
		mCanAddTexture = true;

		// Replays the setters recorded before a context existed; this must come after the context
		// flag is set, or the replayed setters would record themselves again.
		doAsyncRunnable();

		// The default style is applied only until the first frame has been drawn, so later surface
		// changes keep the style the app chose.
		if (!mOnDrawFrameFirst) {
			if (mMapGeoStateDefaultParams != null) {
				MapGeoStateDefaultParams params = getMapGeoStateDefaultParam(engineID);
				if (null == params) {
					if (engineID != 1) {// 不是主图的情况
						params = getMapGeoStateDefaultParam(engineID);
					}
				}

				if (null == params) {
					Log.e("GLMapView", "GLMapView onEGLSurfaceChanyyged defaultParam = null new again ");
					params = new MapGeoStateDefaultParams();
				}
				if (params != null) {
					int mode = params.mMode;
					int time = params.mTime;
					int state = params.mState;
					int channel = params.mChannel;
					String style = params.mStyleType;
					setMapModeAndStyle(engineID, mode, time, state, channel, style);
				}
			} else {
				Log.e("GLMapView", "GLMapView onEGLSurfaceChanged mMapGeoStateDefaultParams  = null ");
			}
		}

		// Lets getMapViewLeft and getMapViewTop read the engine's left-top instead of returning
		// half the window size.
		mHasEglContextChange = true;
	}

	/**
	 * For engine 1 only. After a size switch the left-top is reset to the middle of the new size;
	 * otherwise the current value is kept, and a zero coordinate is replaced by half the width or
	 * height.
	 */
	private void setViewLeftTop(int engineID) {
		if (engineID == 1) {
			if (mScreenSwitch) {
				glMapEngine.setMapLeftTop(engineID, mWidthArr[engineID] >> 1, mHeightArr[engineID] >> 1);
			} else {

				Point geoCent = glMapEngine.getMapLeftTop(engineID);
				int x = geoCent.x;
				int y = geoCent.y;

				if (geoCent.x == 0) {
					x = mWidthArr[engineID] >> 1;
				}
				if (geoCent.y == 0) {
					y = mHeightArr[engineID] >> 1;
				}
				glMapEngine.setMapLeftTop(engineID, x, y);
			}
		}
	}

	/**
	 * Replays the navi-mode, landmark-POI, road-arrow and left-top settings recorded before the
	 * context existed. Each run clears its own needToRun flag.
	 */
	private void doAsyncRunnable() {
		if (mSetNaviModeRun != null && mSetNaviModeRun.needToRun) {
			mSetNaviModeRun.run();
		}
		if (mSetLandBuildPOIVisibility != null && mSetLandBuildPOIVisibility.needToRun) {
			mSetLandBuildPOIVisibility.run();
		}
		if (mSetShowRoadArrowRun != null && mSetShowRoadArrowRun.needToRun) {
			mSetShowRoadArrowRun.run();
		}
		// The reference is read under the lock because onEGLContextDestroyed sets it to null under
		// the same lock; the run happens outside the lock.
		FunRunnable leftTopRun;
		synchronized (mLockMapViewLeftTopRun) {
			leftTopRun = mSetMapViewLeftTopRun;
		}
		if (leftTopRun != null && leftTopRun.needToRun) {
			leftTopRun.run();
		}
	}

	/**
	 * Stops network updates, drops every pending UI post (including delayed zooms and motion-state
	 * changes), and clears textures and overlays of every engine while the context is still marked
	 * live. It then resets the context flags and drops the deferred setters, so later pre-context
	 * calls are no longer recorded. Any exception is swallowed.
	 */
	@Override
	public void onEGLContextDestroyed(int engineID) {
		mNetworkState.registerNetChangeReceiver(mContext.getApplicationContext(), false);

		try {
			mPostHandler.removeCallbacksAndMessages(null);

			if (mHasEglContextCreated) {
				int ids[] = glMapEngine.getEngineIDs();
				if (null != ids && ids.length > 0) {
					GLOverlayBundle ovelayBundle;
					for (int i : ids) {
						ovelayBundle = getOverlayBundle(i);
						if (ovelayBundle != null) {
							ovelayBundle.clearOverlayTexture();
							ovelayBundle.removeAll(true);
						}
					}
				}

				if (this.mMapSurfaceListener != null)
					this.mMapSurfaceListener.onSurfaceDestroy(engineID);
			}
			mHasEglContextCreated = false;
			mHasEglContextChange = false;
			mIsSurfaceChangedCallBack = false;

			this.mSetLandBuildPOIVisibility = null;
			this.mSetMapModeAndStyleRun = null;

			if (mLockMapViewLeftTopRun != null) {
				synchronized (mLockMapViewLeftTopRun) {
					this.mSetMapViewLeftTopRun = null;
				}
			}

			this.mSetNaviModeRun = null;
		} catch (Exception e) {
		}
	}

	/**
	 * GPU是否支持渲染矢量建筑
	 * 
	 * @return 1,支持;0,不支持;
	 */
	public int isSupportRealcity(int engineID, int id) {
		// Returns 0 when no engine exists; otherwise the engine's answer is returned as is.
		if (null != glMapEngine) {
			return glMapEngine.IsSupportRealcity(engineID, id);
		}
		return 0;
	}

	/**
	 * 触发开启或关闭白模渲染
	 * 
	 * @param open
	 *            true：开启，false：关闭
	 */
	public void setRealCityEnable(int engineID, boolean open) {
		// Touch is disabled while this mode is on and enabled again when it is turned off.
		if (null != glMapEngine) {
			int enable = open ? 1 : 0;
			glMapEngine.setParamater(engineID, 3001, enable, 0, 0, 0);
			setTouchEnable(engineID, !open);
		}
	}

	/**
	 * 触发开启或关闭建筑动画
	 * 
	 * @param opened
	 *            true：开启，false：关闭
	 */
	public void setRealCityAnimationEnable(int engineID, boolean opened) {
		if (null != glMapEngine) {
			int enable = opened ? 1 : 0;
			glMapEngine.setParamater(engineID, 3003, enable, 0, 0, 0);
		}
	}

	/**
	 * 开启数据库
	 */
	public void openRctDB(int engineID, int version) {
		// Sets parameter 2601 to 1, the same value resetCache writes last.
		if (null != glMapEngine) {
			int isLoaded = 1;
			glMapEngine.setParamater(engineID, 2601, isLoaded, 0, 0, 0);
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeRctDB(int engineID, int version) {
		if (null != glMapEngine) {
			int isLoaded = 0;
			glMapEngine.setParamater(engineID, 2601, isLoaded, 0, 0, 0);
		}
	}

	/**
	 * 开启数据库
	 */
	public void openRctDB(int engineID) {
		if (null != glMapEngine) {
			int isLoaded = 1;
			glMapEngine.setParamater(engineID, 2601, isLoaded, 0, 0, 0);
		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeRctDB(int engineID) {
		if (null != glMapEngine) {
			int isLoaded = 0;
			glMapEngine.setParamater(engineID, 2601, isLoaded, 0, 0, 0);
		}
	}

	/**
	 * 设置简模是否显示
	 * 
	 * @param flag
	 */
	public void setSimple3DEnable(int engineID, boolean flag) {
		setBooleanValue(engineID, 29, flag);
		resetRenderTime();
	}

	/** 获得简模是否显示 */
	public boolean getSimple3DEnable(int engineID) {
		return getBooleanValue(engineID, 29);
	}

	/**
	 * 返回建筑显示与否的标志
	 * 
	 * @param engineID
	 * @return
	 */
	public boolean isSimple3DShow(int engineID) {
		if (null != glMapEngine) {
			return glMapEngine.isSimple3DShow(engineID);
		}
		return false;
	}

	public void setSimple3DHeightEnable(int engineID, boolean flag) {
		if (null != glMapEngine) {
			int iEnable = flag ? 1 : 0;
			glMapEngine.setParamater(engineID, 2037, iEnable, 0, 0, 0);
			resetRenderTime();
		}
	}

	public void setMapDensityDpi(int engineID, float density, int densityDpi) {
		if (null != glMapEngine) {
			glMapEngine.setMapDensityDpi(engineID, density, densityDpi, 1.0f);
			resetRenderTime();
		}
	}

	public void showIndoorBuilding(int engineID, boolean flag) {
		if (null != glMapEngine) {
			int iEnable = flag ? 1 : 0;
			glMapEngine.setParamater(engineID, 1026, iEnable, 0, 0, 0);
			resetRenderTime();
		}
	}

	/**
	 * Returns the engine id for the requested type. For a new engine it records the size, resolves
	 * density settings, creates the engine, attaches a new overlay bundle and applies the default
	 * camera state. An existing engine only gets its view rectangle updated. Fling gestures are
	 * enabled on the returned id in both cases.
	 */
	private int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, float density, float fZoomScale, float fScaleFactorValue,
			float fScaleFactorDpi, int iDensityDpi, boolean enabledDpi, float fExtendScale, int iExtendDpi) {
		if (DEBUG_MAP_ENGINE_INIT_TIME && engineType == 0) {
			mInitTimeStamp[0] = SystemClock.elapsedRealtime();
		}
		int nRet = 0;
		if (null != glMapEngine && engineType >= 0 && null != frame) {
			int engineID = glMapEngine.getEngineIDWithType(engineType);

			if (!glMapEngine.isEngineCreated(engineID)) {
				if (1 == engineID) {
					adapterScreen(engineID, surfaceWidth, surfaceHeight);
				} else {
					mWidthArr[engineID] = surfaceWidth;
					mHeightArr[engineID] = surfaceHeight;
				}

				float fDeviceDensity = mContext.getResources().getDisplayMetrics().density;
				int iDeviceDensityDpi = mContext.getResources().getDisplayMetrics().densityDpi;

				mUseDpiConfig = enabledDpi;
				// With DPI config on, a scale below 0.01 or a non-positive dpi makes the device
				// density the scale and keeps the device dpi; otherwise the caller's dpi is used.
				// With it off, the caller's dpi is always used, and a negative scale factor is
				// replaced by the device density. For example, the defaults -1 and -1 with DPI on
				// become the device density and dpi.
				if (enabledDpi) {
					if (fScaleFactorDpi < 0.01f || iDensityDpi <= 0) {
						fScaleFactorDpi = fDeviceDensity;
					} else {
						iDeviceDensityDpi = iDensityDpi;
					}
				} else if (fScaleFactorValue < 0) {
					iDeviceDensityDpi = iDensityDpi;
					fScaleFactorValue = fDeviceDensity;
				} else {
					iDeviceDensityDpi = iDensityDpi;
				}

				// The density argument is forwarded as given, while fZoomScale is not used: 0 is
				// passed in its place.
				glMapEngine.createEngineWithFrame(engineId, engineID, frame, surfaceWidth, surfaceHeight, density, 0, fScaleFactorValue, fScaleFactorDpi, iDeviceDensityDpi,
						enabledDpi, fExtendScale, iExtendDpi);
				// Engine 2 is created with content type -1 switched off; the change is queued on
				// the render thread.
				if (engineID == 2) {
					setContentType(engineID, -1, false);
				}
				GLOverlayBundle ovelayBundle = new GLOverlayBundle(engineID, this);
				glMapEngine.setOvelayBundle(engineID, ovelayBundle);
				// 此处初始化完地图后首个需要渲染的地图状态信息
				if (mMapGeoStateDefaultParams != null) {
					MapGeoStateDefaultParams params = getMapGeoStateDefaultParam(engineID);
					if (null == params) {
						if (engineID != 1) {// 不是主图的情况
							params = getMapGeoStateDefaultParam(engineID);
						}
					}

					if (null == params) {
						Log.e("GLMapView", "GLMapView createEngineWithFrame defaultParam = null new again engine id:" + engineID);
						params = new MapGeoStateDefaultParams();
					}
					if (params != null) {
						glMapEngine.setMapAngle(engineID, params.mMapAngle);
						glMapEngine.setMapZoom(engineID, params.mMapLevel);
						glMapEngine.setMapCenter(engineID, params.mMapCenter_X, params.mMapCenter_Y);
						glMapEngine.setCameraDegree(engineID, params.mMapCameraDegree);
					}
				} else {
					Log.e("GLMapView", "GLMapView createEngineWithFrame mMapGeoStateDefaultParams = null engined id:" + engineID);
				}
				nRet = engineID;
			} else {
				setServiceViewRect(engineID, frame.left, frame.top, frame.width(), frame.height(), surfaceWidth, surfaceHeight);
				nRet = engineID;
			}
		}
		if (DEBUG_MAP_ENGINE_INIT_TIME && engineType == 0) {
			mInitTimeStamp[1] = SystemClock.elapsedRealtime();
		}

		setFlingGestureEnable(nRet, true);
		// When the id is -2, the native paths are read back and set again, logging is masked, the
		// native side is shut down, and the offline path is restored.
		if (nRet == -2) {
			String datapath = NaviUtils.nativeGetDataPath();
			String difpath = NaviUtils.nativeGetDiffPath();
			String respath = NaviUtils.nativeGetResPath();
			String logpath = NaviUtils.nativeGetLogPath();
			String offlinedatapath = NaviUtils.nativeGetOfflineDataPath();
			NaviUtils.nativeSetConfigFile(datapath + difpath, respath);
			NaviUtils.nativeSetConfigMem(logpath, offlinedatapath);
			NaviUtils.nativeSetLogMask(0);
			NaviUtils.nativeShutdown();
			NaviUtils.nativeSetOfflineDataPath(offlinedatapath);
		}
		return nRet;
	}

	/**
	 * Uses DPI config with device-derived values, an extend scale of 2.0 and dpi -1; the overloads
	 * below change only the listed arguments.
	 */
	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, -1.0f, -1.0f, -1.0f, -1.0f, -1, true, 2.0f, -1);
	}

	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, int iExtendDpi, float fExtendScale) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, -1.0f, -1.0f, -1.0f, -1.0f, -1, true, fExtendScale, iExtendDpi);
	}

	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, float fScaleFactorDpi, int iDensityDpi) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, -1.0f, -1.0f, -1.0f, fScaleFactorDpi, iDensityDpi, true, 2.0f, -1);
	}

	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, float fScaleFactorDpi, int iDensityDpi, float fExtendScale,
			int iExtendDpi) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, -1.0f, -1.0f, -1.0f, fScaleFactorDpi, iDensityDpi, true, fExtendScale, iExtendDpi);
	}

	/**
	 * Turns DPI config off, so the caller's density and scale factor are used and a negative
	 * factor becomes the device density.
	 */
	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, float density, float fZoomScale, float fScaleFactorValue) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, density, fZoomScale, fScaleFactorValue, -1.0f, -1, false, 2.0f, -1);
	}

	public int createEngineWithFrame(int engineId, int engineType, Rect frame, int surfaceWidth, int surfaceHeight, float density, float fZoomScale, float fScaleFactorValue,
			float fExtendScale, int iExtendDpi) {
		return createEngineWithFrame(engineId, engineType, frame, surfaceWidth, surfaceHeight, density, fZoomScale, fScaleFactorValue, -1.0f, -1, false, fExtendScale, iExtendDpi);
	}

	/**
	 * Stores a copy for engine 1 only; the logging calls read the argument directly.
	 */
	@Deprecated
	public void setMapGeoStateDefaultParams(MapGeoStateDefaultParams defaultParam) {
		if (defaultParam != null) {
			MapGeoStateDefaultParams params = new MapGeoStateDefaultParams();
			params.setParams(defaultParam.mMapAngle, defaultParam.mMapCameraDegree, defaultParam.mMapLevel, defaultParam.mMapCenter_X, defaultParam.mMapCenter_Y, defaultParam.mMode,
					defaultParam.mTime, defaultParam.mState, defaultParam.mChannel, defaultParam.mStyleType);
			if (mMapGeoStateDefaultParams != null) {
				mMapGeoStateDefaultParams.put(1, params);
			}
			Logger.d("GLMapView", "setMapGeoStateDefaultParams params:{?} angle:{?} degree:{?} level:{?} center({?},{?})", defaultParam != null, defaultParam.mMapAngle,
					defaultParam.mMapCameraDegree, defaultParam.mMapLevel, defaultParam.mMapCenter_X, defaultParam.mMapCenter_Y);

			Logger.d("GLMapView", "setMapGeoStateDefaultParams params:{?} mode:{?} time:{?} state:{?} channel:{?} stateType:{?}", defaultParam != null, defaultParam.mMode, defaultParam.mTime,
					defaultParam.mState, defaultParam.mChannel, defaultParam.mStyleType);

		} else {
			Logger.d("GLMapView", "setMapGeoStateDefaultParams params:{?}", defaultParam == null ? false : true);
		}

	}

	/**
	 * @brief engine对应的defaultparam
	 * @param engineId
	 * @param defaultParam
	 */
	public void setMapGeoStateDefaultParams(int engineId, MapGeoStateDefaultParams defaultParam) {
		// 保存默认设置
		if (engineId <= 0 || engineId > mMaxEngineId) {
			Log.e("GLMapView", "setMapGeoStateDefaultParams engine id error  engine id:" + engineId);
			return;
		}

		// A copy is stored through setParams, so later changes to the caller's object do not
		// affect the defaults. The formatted strings are built but not logged.
		if (defaultParam != null) {
			MapGeoStateDefaultParams params = new MapGeoStateDefaultParams();
			params.setParams(defaultParam.mMapAngle, defaultParam.mMapCameraDegree, defaultParam.mMapLevel, defaultParam.mMapCenter_X, defaultParam.mMapCenter_Y, defaultParam.mMode,
					defaultParam.mTime, defaultParam.mState, defaultParam.mChannel, defaultParam.mStyleType);
			if (mMapGeoStateDefaultParams != null) {
				mMapGeoStateDefaultParams.put(engineId, params);
			}
			String msg = String.format("params: not null  engine id:%d angle:%d degree:%d level:%d center(%d,%d)", engineId, defaultParam.mMapAngle, defaultParam.mMapCameraDegree,
					defaultParam.mMapLevel, defaultParam.mMapCenter_X, defaultParam.mMapCenter_Y);
			msg = String.format("params: not null engine id:%d mode:%d time:%d state:%d channel:%d style:%s", engineId, defaultParam.mMode, defaultParam.mTime, defaultParam.mState,
					defaultParam.mChannel, defaultParam.mStyleType);
		} else {
			Log.e("GLMapView", "setMapGeoStateDefaultParams params = null engine id:" + engineId);
			Logger.d("GLMapView", "setMapGeoStateDefaultParams params:{?} engine id:{?}", defaultParam != null, engineId);
		}
	}

	/**
	 * Returns null when no default exists for the id; callers create a fresh default in that case.
	 */
	private MapGeoStateDefaultParams getMapGeoStateDefaultParam(int engineId) {
		MapGeoStateDefaultParams defaultParam = null;
		if (mMapGeoStateDefaultParams != null) {
			defaultParam = mMapGeoStateDefaultParams.get(engineId);
		}
		return defaultParam;
	}

	public void removeEngine(int engineID) {
		glMapEngine.removeEngine(engineID);
		resetRenderTime();
	}

	/**
	 * The visibility change and the frame request run on the render thread.
	 */
	public void setEngineVisible(final int engineID, final boolean visible) {
		if (null != glMapEngine) {
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					glMapEngine.setEngineVisible(engineID, visible);
					resetRenderTime();
					mPostHandler.post(new Runnable() {
						@Override
						public void run() {
						}
					});
				}
			});

		}
	}

	public void setMapBoardTexture(int engineID, int type, byte[] pngBuffer) {
		if (null != glMapEngine && null != pngBuffer) {
			// Only type 0 is forwarded; other types are ignored, and the replace flag of the
			// second overload is not used.
			if (0 == type) {
				int rawBuffer = 20;
				glMapEngine.setInternaltexture(engineID, pngBuffer, rawBuffer);
			}
		}
	}

	public void setMapBoardTexture(int engineID, int type, byte[] pngBuffer, boolean replace) {
		if (null != glMapEngine && null != pngBuffer) {
			if (0 == type) {
				int rawBuffer = 20;
				glMapEngine.setInternaltexture(engineID, pngBuffer, rawBuffer);
			}
		}
	}

	/**
	 * Queued on the render thread; the engine null check is repeated because it runs later.
	 */
	public void setContentType(final int engineID, final int type, final boolean enabled) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (null != glMapEngine) {
					glMapEngine.setParamater(engineID, 2702, type, enabled ? 1 : 0, 0, 0);
				}
			}
		});
	}

	public void setContentShowOption(final int engineID, final int opt) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				if (null != glMapEngine) {
					glMapEngine.setParamater(engineID, 2701, opt, 0, 0, 0);
				}
			}
		});
	}

	public void setBackGroundColor(int engineID, float red, float green, float blue, float alpha) {
		glMapEngine.setBackGroundColor(engineID, red, green, blue, alpha);
		resetRenderTime();
	}

	public void setBackGroundColor(int engineID, float red, float green, float blue, float alpha, boolean enabled) {
		glMapEngine.setBackGroundColor(engineID, red, green, blue, alpha);
		resetRenderTime();
	}

	/**
	 * Also used by createEngineWithFrame to resize an engine that already exists.
	 */
	public void setServiceViewRect(int engineID, int left, int top, int width, int height, int displayWidth, int displayHeight) {
		glMapEngine.setServiceViewRect(engineID, left, top, width, height, displayWidth, displayHeight);
		resetRenderTime();
	}

	public MapViewPortParam getCurrentServiceViewRect(int engineID) {
		MapViewPortParam params = null;
		if (null != glMapEngine) {
			params = glMapEngine.getCurrentServiceViewRect(engineID);
		}
		return params;
	}

	/**
	 * These helpers read and write the engine's per-engine view-state slots by type number. They
	 * do nothing without an engine, and the getters then return false or 0.
	 */
	private void setBooleanValue(int engineID, int type, boolean flag) {
		if (null != glMapEngine) {
			glMapEngine.setSrvViewStateBoolValue(engineID, type, flag);
		}
	}

	private boolean getBooleanValue(int engineID, int type) {
		boolean result = false;
		if (null != glMapEngine) {
			result = glMapEngine.getSrvViewStateBoolValue(engineID, type);
		}
		return result;
	}

	private void setIntValue(int engineID, int type, int value) {
		if (null != glMapEngine) {
			glMapEngine.setSrvViewStateIntValue(engineID, type, value);
		}
	}

	private int getIntValue(int engineID, int type) {
		int result = 0;
		if (null != glMapEngine) {
			result = glMapEngine.getSrvViewStateIntValue(engineID, type);
		}
		return result;
	}

	private void setFloatValue(int engineID, int type, float value) {
		if (null != glMapEngine) {
			glMapEngine.setSrvViewStateFloatValue(engineID, type, value);
		}
	}

	private float getFloatValue(int engineID, int type) {
		float result = 0;
		if (null != glMapEngine) {
			result = glMapEngine.getSrvViewStateFloatValue(engineID, type);
		}
		return result;
	}

	/**
	 * 设置天空纹理
	 *
	 */
	public void setSkyTexture(int engineID, byte[] pngData) {
		// A null buffer is ignored; otherwise it is uploaded as internal texture type 16 with a
		// longer frame request.
		int type = 16;
		if (pngData == null) {
			return;
		}
		glMapEngine.setInternaltexture(engineID, pngData, type);
		resetRenderTimeLong();
	}

	/**
	 * 地图建筑物高亮
	 * @param needHighlight 是否需要高亮，为true 时高亮，false 时取消高亮
	 * @param coordX 墨卡托坐标
	 * @param coordY 墨卡托坐标
	 * @param type   高亮类型
	 * @param style   高亮样式
	 */
	public void setHightlightBuilding(int engineID, boolean needHighlight, double coordX, double coordY, int type, int style) {
		glMapEngine.setHightlightBuilding(engineID, needHighlight, coordX, coordY, type, style);
		resetRenderTimeLong();
	}

	/**
	 * 设置缩放比例，取值范围(0.5, 1.0]
	 */
	public void setZoomScaleRatio(int engineID, float fScale) {
		// Accepts only (0.5, 1.0]: 0.5 and 1.1 are rejected, 0.75 and 1.0 pass. Device density and
		// dpi are re-sent with the new scale.
		if (fScale <= 0.5f || fScale > 1.0f) {
			return;
		}
		float fDensity = mContext.getResources().getDisplayMetrics().density;
		int iDensityDpi = mContext.getResources().getDisplayMetrics().densityDpi;

		if (null != glMapEngine) {
			glMapEngine.setMapDensityDpi(engineID, fDensity, iDensityDpi, fScale);
			resetRenderTime();
		}
	}

	/**
	 * 设置导航模式下的帧率。帧率越高则渲染频率越高，越耗电。
	 * 
	 * @param FPS
	 *            期望渲染帧率，取值范围(0, 60]
	 */
	public void setNaviRenderFps(int FPS) {
		// The FPS setters each write a shared static value and ignore anything outside 1 to 60.
		if (FPS > 0 && FPS <= 60) {
			GLMapStaticValue.RENDER_FPS_NAVI = FPS;
		}
	}

	public void setNormalRenderFps(int FPS) {
		if (FPS > 0 && FPS <= 60) {
			GLMapStaticValue.RENDER_FPS_NORMAL = FPS;
		}
	}

	public void setAnimationRenderFps(int FPS) {
		if (FPS > 0 && FPS <= 60) {
			GLMapStaticValue.RENDER_FPS_ANIMATION = FPS;
		}
	}

	public void setActionRenderFps(int FPS) {
		if (FPS > 0 && FPS <= 60) {
			GLMapStaticValue.RENDER_FPS_GESTURE_ACTION = FPS;
		}
	}

	/**
	 * <p>
	 * 将分配的RenderDevice释放
	 * </p>
	 */
	public void uninit() {
		// Runs once: the device id is set to -1 before teardown, so a second call, or a later
		// detachedFromWindow, does nothing.
		if (-1 != mDefaultDeviceId) {
			int deviceId = mDefaultDeviceId;
			mDefaultDeviceId = -1;

			mNetworkState.registerNetChangeReceiver(mContext.getApplicationContext(), false);
			detachRenderDevice(deviceId);

			destroyGLDevice();
		}
	}

	public void setLabelClickable(int engineID, boolean flag) {
		glMapEngine.setLabelClickable(engineID, flag);
	}

	/**
	 * 是否绘制室内建筑
	 * 
	 * @param engineID
	 * @param isShown
	 */
	public void setIndoorBuildingShow(int engineID, boolean isShown) {
		glMapEngine.setIndoorBuildingShow(engineID, isShown);
	}

	/**
	 * The old surface is detached before the new one is attached, so a repeated surfaceCreated
	 * replaces the surface instead of stacking it. onSurfaceCreated reaches the listener only the
	 * first time.
	 */
	public void surfaceCreated(SurfaceHolder holder, int width, int height) {
		if (DEBUG_MAP_ENGINE_INIT_TIME) {
			mInitTimeStamp[2] = SystemClock.elapsedRealtime();
		}
		GLSurfaceAttribute surfaceAttribute = new GLSurfaceAttribute();
		surfaceAttribute.mSurfaceWidth = width;
		surfaceAttribute.mSurfaceHeight = height;
		setMapWindowSize(width, height);

		detachRenderDevice(mDefaultDeviceId);
		if (holder != null) {
			attachRenderDevice(mDefaultDeviceId, holder.getSurface(), surfaceAttribute);
		}
		if (!mHaveCalllSurfaceCreated && mMapSurfaceListener != null) {
			mMapSurfaceListener.onSurfaceCreated(1);
			mHaveCalllSurfaceCreated = true;
		}
		mSurfaceAttached = true;
	}

	/**
	 * Updates the window size and passes the new surface size to the attached device; a null
	 * holder is ignored.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (holder == null) {
			return;
		}
		if (DEBUG_MAP_ENGINE_INIT_TIME) {
			mInitTimeStamp[3] = SystemClock.elapsedRealtime();
		}
		GLSurfaceAttribute surfaceAttribute = new GLSurfaceAttribute();
		surfaceAttribute.mSurfaceWidth = width;
		surfaceAttribute.mSurfaceHeight = height;
		setMapWindowSize(width, height);

		renderDeviceChanged(mDefaultDeviceId, holder.getSurface(), surfaceAttribute);
	}

	public GLSurfaceAttribute getGLSurfaceAttribute() {
		return mSurfaceAttribute;
	}

	/**
	 * Stops texture uploads and detaches the device, then resets the first-draw flag so the next
	 * attached surface gets onDrawSurfaceViewFirst again.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		mCanAddTexture = false;
		if (-1 != mDefaultDeviceId) {
			detachRenderDevice(mDefaultDeviceId);
		}

		mOnDrawSurfaceFirst = false;
	}

	/**
	 * <p>
	 * 设置渲染帧率
	 * </p>
	 * 
	 * @param iFps
	 *            帧率
	 */
	public void setRenderFps(int iFps) {
		this.glMapEngine.setRenderFps(iFps);
	}

	/**
	 * The count is how many more frames the engine draws before it can idle; callers pick 2, 6,
	 * 10, 15 or 30 by how long the change animates.
	 */
	public void resetTickCount(int tickCount) {
		this.glMapEngine.resetTickCount(tickCount);
	}

	public void setRenderMode(int renderMode) {
		this.glMapEngine.setRenderMode(renderMode);
	}

	public float getRealRenderFPS(int engineID) {
		return glMapEngine.getRealRenderFPS(engineID);
	}

	public boolean setMaxRenderDuration(int engineID, long duration) {
		boolean bRet = false;
		bRet = this.glMapEngine.setMaxRenderDuration(engineID, duration);
		return bRet;
	}

	/**
	 * send a task to glmap engine's render thread
	 */
	public void sendToRenderEvent(int engineID, Runnable r) {
		// Runs the task on the engine's render thread for that engine; sendToRenderEventAlong uses
		// the render queue without an engine id.
		glMapEngine.sendToRenderEventByView(engineID, r);
	}

	public void sendToRenderEventAlong(Runnable r) {
		glMapEngine.sendToRenderEvent(r);
	}

	public void queueEvent(int engineID, Runnable r) {
		sendToRenderEvent(engineID, r);
	}

	public void queueEventAlong(Runnable r) {
		sendToRenderEventAlong(r);
	}

	/**
	 * Per-engine pause requests, read and cleared by onAfterDrawFrame, which pauses only after
	 * that engine's frame.
	 */
	private boolean[] mRenderPauseStatus = new boolean[20];
	private boolean isRenderPause = false;

	/**
	 * <p>
	 * 设置当前对应Render线程渲染暂停
	 * </p>
	 */

	public void renderPauseIn() {
		// isRenderPause mirrors the last pause or resume call, while isRenderPauseIn asks the
		// engine directly.
		isRenderPause = true;
		glMapEngine.renderPauseIn();
	}

	/**
	 * <p>
	 * 恢复渲染线程
	 */
	public void renderResumeIn() {
		isRenderPause = false;
		glMapEngine.renderResumeIn();
	}

	/**
	 * 判断当前渲染线程是否被停止
	 */
	public boolean isRenderPauseIn() {
		return glMapEngine.isRenderPauseIn();
	}

	/**
	 * 渲染处于暂停状态时，请求刷新
	 */
	public void requestRender() {
		// Acts only while paused, where a 2-tick reset lets the paused loop draw again.
		if (this.isRenderPaused()) {
			glMapEngine.resetTickCount(2);
		}
	}

	/**
	 * 地图左上角位置x
	 * 
	 * @return
	 */
	public int getMapViewLeft(int engineID) {
		// Before the first surface change the engine's left-top is not trusted, so half the window
		// width is returned instead.
		if (mHasEglContextChange) {
			Point geoCent = glMapEngine.getMapLeftTop(engineID);
			return geoCent.x;
		}
		return getWidth() / 2;
	}

	/**
	 * 地图左上角位置y
	 * 
	 * @return
	 */
	public int getMapViewTop(int engineID) {
		if (mHasEglContextChange) {
			Point geoCent = glMapEngine.getMapLeftTop(engineID);
			return geoCent.y;
		}
		return getHeight() / 2;
	}

	/**
	 * 设置地图是否需要一直处于处理状态
	 * 
	 * @param bNeedProcess
	 *            是否需要设置地图为一直活跃状态
	 */
	private void setNeedProcessMap(int engineID, boolean bNeedProcess) {
		glMapEngine.setParamater(engineID, 1025, bNeedProcess ? 1 : 0, 0, 0, 0);
	}

	/**
	 * Queued on the render thread when a context exists; otherwise stored for doAsyncRunnable.
	 */
	public void setShowRoadArrow(final int engineID, final boolean bFinalShow) {
		if (mHasEglContextCreated) {
			queueEvent(engineID, new Runnable() {
				@Override
				public void run() {
					int param1 = bFinalShow ? 1 : 0;
					glMapEngine.setParamater(engineID, 1023, param1, 0, 0, 0);
					resetRenderTimeLong();
				}
			});
		} else {
			if (mSetShowRoadArrowRun != null) {
				mSetShowRoadArrowRun.flag = bFinalShow;
				mSetShowRoadArrowRun.needToRun = true;
				mSetShowRoadArrowRun.mEngineID = engineID;
			}
		}
	}

	public void setPolygonFillEnable(final int engineID, final boolean enable) {
		queueEvent(engineID, new Runnable() {
			@Override
			public void run() {
				int flag = enable ? 1 : 0;
				GLMapView.this.glMapEngine.setParamater(engineID, 2055, flag, 0, 0, 0);
				resetRenderTime();
			}
		});

	}

	/** 创建渲染设备 */
	public int createRenderDervice() {
		return createRenderDervice(true, 4);
	}

	public int createRenderDervice(boolean bUseThread, int threadCount) {
		return this.glMapEngine.createRenderDervice(bUseThread, threadCount);
	}

	/**
	 * Negative ids, including the -1 "none" value, are ignored.
	 */
	public void destroyRenderDevice(int renderDeviceID) {
		if (renderDeviceID < 0) {
			return;
		}
		glMapEngine.destroyRenderDevice(renderDeviceID);
	}

	/**
	 * Each attach and change overload stores the attribute for getGLSurfaceAttribute before
	 * forwarding it.
	 */
	public void attachRenderDevice(int renderDeviceID, Surface surface, GLSurfaceAttribute bNeedRes) {
		mSurfaceAttribute = bNeedRes;
		glMapEngine.attachRenderDevice(renderDeviceID, surface, bNeedRes);
	}

	public void attachRenderDevice(int renderDeviceID, long nativeWindow, GLSurfaceAttribute bNeedRes) {
		mSurfaceAttribute = bNeedRes;
		glMapEngine.attachRenderDeviceEx(renderDeviceID, nativeWindow, bNeedRes);
	}

	public void detachRenderDevice(int renderDeviceID) {
		glMapEngine.detachRenderDevice(renderDeviceID);
	}

	public void renderDeviceChanged(int renderDeviceID, Surface surface, GLSurfaceAttribute bNeedRes) {
		mSurfaceAttribute = bNeedRes;
		glMapEngine.renderDeviceChanged(renderDeviceID, surface, bNeedRes);
	}

	public void renderDeviceChanged(int renderDeviceID, long nativeWindow, GLSurfaceAttribute bNeedRes) {
		mSurfaceAttribute = bNeedRes;
		glMapEngine.renderDeviceChangedEx(renderDeviceID, nativeWindow, bNeedRes);
	}

	/**
	 * Guarded by initGlDevice, so only the first call after construction destroys the device.
	 */
	public void destroyGLDevice() {
		if (!initGlDevice) {
			return;
		}
		glMapEngine.DestroyGLDevice();
		initGlDevice = false;
	}

	/**
	 * The screenshot setters run on the render queue without an engine id, in call order.
	 */
	public void setScreenShotCarType(final int nDeviceID, final int type) {
		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				glMapEngine.setScreenShotCarType(nDeviceID, type);
			}
		});
	}

	public void setScreenShotMode(final int nDeviceID, final int mode) {
		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				glMapEngine.setScreenShotMode(nDeviceID, mode);
				// Rendering of engine 1 is resumed after the mode change, so a paused map produces
				// the shot.
				renderResume(1);
			}
		});
	}

	private int mScreenShotX1 = 0;
	private int mScreenShotY1 = 0;
	private int mScreenShotX2 = 0;
	private int mScreenShotY2 = 0;
	/** 截屏回调方式 */
	private int mScreenShotCallbackMethod = GLMapStaticValue.ESCREEN_SHOT_CALLBACK_BUFFER;
	/** 截屏bitmap缓存 */
	private ArrayList<Bitmap> mScreenShotBitmaps = new ArrayList<Bitmap>();

	/**
	 * Recycled bitmaps are skipped, so a recycled entry of the right size does not count as
	 * existing.
	 */
	private boolean isScreenShotSizeExist(int nWidth, int nHeight) {
		int iSize = mScreenShotBitmaps.size();
		for (int i = 0; i < iSize; i++) {
			Bitmap bmp = mScreenShotBitmaps.get(i);
			if (bmp.isRecycled()) {
				continue;
			}

			if (bmp.getWidth() == nWidth && bmp.getHeight() == nHeight) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 设置截屏区域
	 */
	public void setScreenShotRect(final int nDeviceID, final int nX1, final int nY1, final int nX2, final int nY2) {
		// Clamps the rectangle to engine 1's size: with width 1080, nX1 = -20 and nX2 = 1200
		// become 0 and 1080, a width of 1080. Nothing is sent when width or height is not
		// positive. A bitmap of a new size is created once, given to the engine as cache and put
		// first in the list.
		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				mScreenShotX1 = nX1;
				mScreenShotY1 = nY1;
				mScreenShotX2 = nX2;
				mScreenShotY2 = nY2;

				if (nX1 < 0) {
					mScreenShotX1 = 0;
				}
				if (nY1 < 0) {
					mScreenShotY1 = 0;
				}
				if (nX2 > GLMapView.this.mWidthArr[1]) {
					mScreenShotX2 = GLMapView.this.mWidthArr[1];
				}
				if (nY2 > GLMapView.this.mHeightArr[1]) {
					mScreenShotY2 = GLMapView.this.mHeightArr[1];
				}

				int nWidth = mScreenShotX2 - mScreenShotX1;
				int nHeight = mScreenShotY2 - mScreenShotY1;
				if (nWidth > 0 && nHeight > 0) {
					try {
						if (mGlConfig != null) {
							// 判断是否当前截屏size的buffer已经存在，没有则在此创建，防止重复创建buffer
							if (!isScreenShotSizeExist(nWidth, nHeight)) {
								Bitmap bitmap = Bitmap.createBitmap(nWidth, nHeight, mGlConfig);
								if (bitmap != null) {
									glMapEngine.addScreenShotBitmapCache(nDeviceID, bitmap);
									mScreenShotBitmaps.add(0, bitmap);
								}
							}

							glMapEngine.setScreenShotRect(nDeviceID, mScreenShotX1, mScreenShotY1, nWidth, nHeight);
						}
					} catch (Exception e) {
					}
				}
			}
		});
	}

	/**
	 * Recycles every cached screenshot bitmap and empties the list; it is not queued, so it runs
	 * on the calling thread.
	 */
	public void recycleScreenShotBitmaps() {
		if (mScreenShotBitmaps == null) {
			return;
		}

		int iSize = mScreenShotBitmaps.size();
		for (int i = 0; i < iSize; i++) {
			Bitmap bmp = mScreenShotBitmaps.get(i);
			if (bmp != null && !bmp.isRecycled()) {
				bmp.recycle();
			}
		}
		mScreenShotBitmaps.clear();
	}

	/**
	 * 设置截屏图片压缩率，取值范围(0, 100]
	 */
	public void setScreenShotBitmapCompressRatio(final int nRatio) {
		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				// Values outside 1 to 100 are ignored; the ratio is the JPEG quality used by
				// OnScreenShot's file mode.
				if (nRatio > 0 && nRatio <= 100) {
					GLMapStaticValue.SCREEN_SHOT_BITMAP_COMPRESS_RATIO = nRatio;
				}
			}
		});
	}

	/**
	 * 设置截屏回调方式：buffer、Bitmap或文件绝对路径
	 */
	public void setScreenShotCallBackMethod(final int nDeviceID, final int nCallbackMethod) {
		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				// The field and the engine are updated in the same render-thread task, so they
				// stay in step.
				mScreenShotCallbackMethod = nCallbackMethod;
				glMapEngine.setScreenShotCallBackMethod(nDeviceID, nCallbackMethod);
			}
		});
	}

	/**
	 * 回调地图截屏buffer
	 * 
	 * @param bufferInstance
	 *            buffer instance
	 * @see com.autonavi.gbl.map.GLMapView#freeScreenShotBuffer(int, long)
	 */
	private void onScreenShotFinished(int engineID, long bufferInstance) {
		if (mMapListener != null) {
			mMapListener.onScreenShotFinished(engineID, bufferInstance);
		}
	}

	/**
	 * 回调地图截屏Bitmap
	 * 
	 * @param bitmap
	 */
	private void onScreenShotFinished(int engineID, Bitmap bitmap) {
		if (mMapListener != null) {
			if (bitmap == null) {
				return;
			}
			mMapListener.onScreenShotFinished(engineID, bitmap);
		}
	}

	/**
	 * 回调地图截屏图片文件
	 * 
	 * @param filePath
	 */
	private void onScreenShotFinished(int engineID, String filePath) {
		if (mMapListener != null) {
			mMapListener.onScreenShotFinished(engineID, filePath);
		}
	}

	/**
	 * 释放渲染线程缓存的截屏buffer，在调用onScreenShotFinished回调得到buffer之后，释放buffer防止内存泄露
	 * 
	 * @param bmpInstance
	 */
	public void freeScreenShotBuffer(final int nDeviceID, final long bmpInstance) {
		// Handles and device ids that are not positive are ignored; the free runs on the render
		// queue.
		if (bmpInstance <= 0 || nDeviceID <= 0) {
			return;
		}

		queueEventAlong(new Runnable() {
			@Override
			public void run() {
				glMapEngine.freeScreenShotBuffer(nDeviceID, bmpInstance);
			}
		});
	}

	/**
	 * Needs exactly 8 info entries with a nonzero handle at index 3. Buffer mode reports the
	 * handle without checking size. The other modes need a positive size (indexes 6 and 7) and
	 * format 2 or 4 (index 5); bitmap mode passes the bitmap on, and any other mode writes a JPEG
	 * and reports its path.
	 */
	@Override
	public void OnScreenShot(int engineID, int nCallbackMethod, byte[] infos, long[] bitmapInfo, final Bitmap bitmap) {
		if (DEBUG_SCREEN_SHOT_PERFORMANCE && mScreenShotTimeStamp == 0) {
			mScreenShotTimeStamp = SystemClock.elapsedRealtime();
		}
		
		if (bitmapInfo == null || bitmapInfo.length != 8) {
			return;
		}
		
		long bmpinstance = bitmapInfo[3];
		if (bmpinstance == 0) {
			return;
		}
		
		if (nCallbackMethod == GLMapStaticValue.ESCREEN_SHOT_CALLBACK_BUFFER) {
			if (DEBUG_SCREEN_SHOT_PERFORMANCE) {
				long timeStamp = SystemClock.elapsedRealtime();
				mScreenShotTimeStamp = timeStamp;
			}

			onScreenShotFinished(engineID, bmpinstance);
			return;
		}
		
		// 只处理尺寸有效且格式为2或4的截屏数据
		int w = (int) bitmapInfo[6];
		int h = (int) bitmapInfo[7];
		int format = (int) bitmapInfo[5];
		if ((w <= 0) || (h <= 0) || !(format == 0x02 || format == 0x04)) {
			return;
		}

		if (nCallbackMethod == GLMapStaticValue.ESCREEN_SHOT_CALLBACK_BITMAP) {
			if (DEBUG_SCREEN_SHOT_PERFORMANCE) {
				long timeStamp = SystemClock.elapsedRealtime();
				mScreenShotTimeStamp = timeStamp;
			}

			onScreenShotFinished(engineID, bitmap);
		} else {
			// The path is reported only after the JPEG was written and the stream closed; a null
			// or recycled bitmap writes nothing, and write errors are printed.
			File savePath = GLFileUtil.getSaveBitmapPath();
			if (savePath == null) {
				return;
			}
			String strPath = savePath.getAbsolutePath();
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(savePath);
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, GLMapStaticValue.SCREEN_SHOT_BITMAP_COMPRESS_RATIO, out);
					out.flush();
					out.close();
					if (DEBUG_SCREEN_SHOT_PERFORMANCE) {
						long timeStamp = SystemClock.elapsedRealtime();
						mScreenShotTimeStamp = timeStamp;
					}

					onScreenShotFinished(engineID, strPath);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * When true, OnScreenShot stamps mScreenShotTimeStamp as it delivers each result.
	 */
	public boolean DEBUG_SCREEN_SHOT_PERFORMANCE = false;

	/** 统计调试 */
	protected long mScreenShotTimeStamp = 0;

	private void printScreenShotSizeInfo(int nWidth, int nHeight) {
		int iSize = mScreenShotBitmaps.size();
		String info = "printScreenShotSizeInfo: " + nWidth + ", " + nHeight + ", " + iSize;
		for (int i = 0; i < iSize; i++) {
			Bitmap bmp = mScreenShotBitmaps.get(i);
			if (bmp.isRecycled()) {
				info = "mScreenShotBitmaps is recycled: " + i + ", " + bmp;
				continue;
			}

			info = "mScreenShotBitmaps[" + i + "]: " + bmp.getWidth() + ", " + bmp.getHeight();
		}
	}

	/**
	 * Forwards the lock, unlock and query of a render device to the engine.
	 */
	public void lockRenderDevice(int nDeviceID) {
		glMapEngine.lockRenderDevice(nDeviceID);
	}

	public void unlockRenderDevice(int nDeviceID) {
		glMapEngine.unlockRenderDevice(nDeviceID);
	}

	public boolean isRenderDeviceLocked(int nDeviceID) {
		return glMapEngine.isRenderDeviceLocked(nDeviceID);
	}

	/**
	 * <p>
	 * 设置地图淡入动画
	 * </p>
	 * 
	 * @param localTime
	 */
	public void setMapViewFadeIn(int engineID, int localTime) {
		glMapEngine.setMapViewFadeIn(engineID, localTime);
	}

	/**
	 * <p>
	 * 设置地图淡出动画
	 * </p>
	 * 
	 * @param localTime
	 */
	public void setMapViewFadeOut(int engineID, int localTime) {
		glMapEngine.setMapViewFadeOut(engineID, localTime);
	}

	public long getNativeMapViewInstance(int engineID) {
		return glMapEngine.getNativeMapViewInstance(engineID);
	}

	public long getNativeMapDeviceInstance(int engineID) {
		return glMapEngine.getNativeMapDeviceInstance(engineID);
	}

	/**
	 * 设置手势事件是否有效
	 * 
	 * @param engineID
	 * @param enable
	 */
	public void setTouchEnable(int engineID, boolean enable) {
		glMapEngine.setTouchEnable(engineID, enable);
	}

	/** 设置惯性滑动手势的开关 */
	public void setFlingGestureEnable(int engineID, boolean enable) {
		if (glMapEngine != null) {
			glMapEngine.setFlingGestureEnable(engineID, enable);
		}
	}

	public void setLongPressTimeOut(int engineID, int longPressTimeInMs) {
		glMapEngine.setLongPressTimeOut(engineID, longPressTimeInMs);
	}

	public void addTouchEvent(int engineID, MotionEvent event) {
		glMapEngine.addTouchEvent(engineID, event);
	}

	public void addTouchEvent(int engineID, GTouchEvent event) {
		glMapEngine.addTouchEvent(engineID, event);
	}

	public void setCarHeightRatio(float fNormalPosRatio, float fFixPosRatio) {

	}

	/** 设置小车在屏幕上的位置 */
	public void setCarPositionRatio(int engineID, float fNormalXPosRatio, float fNormalYPosRatio) {
		glMapEngine.setCarPositionRatio(engineID, fNormalXPosRatio, fNormalYPosRatio);
	}

	/**
	 * Requests 10 frames when cancleAni is true and 2 otherwise, through resetRenderTime(boolean);
	 * gotoPosition and showPreview do the same.
	 */
	public void setMapMode(int engineID, MapviewModeParam modeParam, boolean cancleAni, boolean clearCacheData) {
		glMapEngine.setMapMode(engineID, modeParam, cancleAni, clearCacheData);
		resetRenderTime(cancleAni);
	}

	public int getMapMode(int engineID) {
		return glMapEngine.getMapMode(engineID);
	}

	public void setMapSkyboxParam(int engineID, boolean isDayMode, byte[] pngbuffer) {
		glMapEngine.setSkyboxParam(engineID, isDayMode, pngbuffer);
	}

	public boolean setShowBuildingCollision(int engineID, boolean isShown) {
		return glMapEngine.setShowBuildingCollision(engineID, isShown);
	}

	public void gotoPosition(int engineID, MapPositionParam position, boolean cancleAni, boolean clearCacheData) {
		glMapEngine.gotoPosition(engineID, position, cancleAni, clearCacheData);
		resetRenderTime(cancleAni);
	}

	public void showPreview(int engineID, PreviewParam param, boolean cancleAni, int clockwise, int motion) {
		glMapEngine.showPreview(engineID, param, cancleAni, clockwise, motion);
		resetRenderTime(cancleAni);
	}

	public void exitPreview(final int engineID, boolean cancleAni, boolean clearCacheData) {
		glMapEngine.exitPreview(engineID, cancleAni, clearCacheData);
		resetRenderTime();
	}

	public void setCollisionEnable(final int engineID, final boolean isEnableCollision) {
		glMapEngine.setCollisionEnable(engineID, isEnableCollision);
	}

	public void calculatePointOverlayCollisionOnce(int engineID) {
		glMapEngine.calculatePointOverlayCollisionOnce(engineID);
	}

	public long addPointOverlayCollisionCombination(int engineID, PointOverlayCollisionInfo[] infos) {
		return glMapEngine.addPointOverlayCollisionCombination(engineID, infos);
	}

	public void removePointOverlayCollisionCombination(int engineID, long hCombination) {
		glMapEngine.removePointOverlayCollisionCombination(engineID, hCombination);
	}

	public Coord2DDouble mapToLonLat(int engineID, int x, int y) {
		return glMapEngine.mapToLonLat(engineID, x, y);
	}

	public Coord2DInt32 lonLatToMap(int engineID, double x, double y) {
		return glMapEngine.lonLatToMap(engineID, x, y);
	}

	/**
	 * <p>
	 * 平台方onWindowDetached调用此方法
	 * </p>
	 */
	public void detachedFromWindow() {
		// Under mDetachLock, the first call resets the device id, unregisters the network
		// receiver, stops NightNotify, notifies the static service listener and destroys the GL
		// device. Later calls, or calls after uninit, find the id already -1 and do nothing.
		synchronized (mDetachLock) {
			if (-1 != mDefaultDeviceId) {
				mDefaultDeviceId = -1;

				mNetworkState.registerNetChangeReceiver(mContext.getApplicationContext(), false);
				NightNotify.stop();
				if (mapServiceListener != null) {
					mapServiceListener.onPreMapServiceDestroy();
				}
				destroyGLDevice();
			}
		}
	}

	/**
	 * Get context
	 * 
	 * @return Context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * Get Resources of context
	 * 
	 * @return Resources
	 */
	public Resources getResources() {
		return mContext.getResources();
	}

	/**
	 * Get View width
	 * 
	 * @return width
	 */
	public int getWidth() {
		return mWidth;
	}

	/**
	 * Get View height
	 * 
	 * @return height
	 */
	public int getHeight() {
		return mHeight;
	}

	/**
	 * Sets only the window size returned by getWidth and getHeight; per-engine sizes come from the
	 * surface callbacks.
	 */
	public void setMapWindowSize(int width, int height) {
		this.mWidth = width;
		this.mHeight = height;
	}

	@Deprecated
	public String getRealCityDataVerSion(int engineID, int watchId) {
		return null;
	}
}
