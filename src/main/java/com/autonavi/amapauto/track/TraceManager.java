/*
 * Records GPS driving tracks into files in the app's private "403" directory, keeps one JSON
 * summary per track in the behavior database, and finishes each closed track by looking up names
 * for its start, fastest and end points. init2 must run first, because it fetches the track and
 * behavior services, registers the point getter and the track observer, and loads the on/off
 * switch. The track service pulls points through gpsInfoGetter and reports start, close and
 * depth-info results to gpsTrackObserver. Those callbacks write or delete records and start a
 * three-step reverse geocoding chain, and each step ends in AutoMapPoiCallback. State shared
 * across these paths includes currentFileName, unfinishList, reverseQueryId and reversingPoi, and
 * handleUnfinishTrace2 closes out incomplete tracks before it starts a new one.
 */
package com.autonavi.amapauto.track;

import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.cloudsync.AutoTracePoiReverser;
import com.autonavi.gbl.pos.model.LocGpgsv;
import com.autonavi.gbl.servicemanager.ServiceMgr;
import com.autonavi.gbl.user.behavior.BehaviorService;
import com.autonavi.gbl.user.gpstrack.GpsTrackService;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;
import com.autonavi.gbl.user.gpstrack.observer.intfc.IGpsInfoGetter;
import com.autonavi.gbl.user.gpstrack.observer.intfc.IGpsTrackObserver;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.Locator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.BLInitializer;
import unnamed.ChannelIdProvider;
import unnamed.FileFilterCallback;
import unnamed.FileUtil2;
import unnamed.LocationChangeListener;
import unnamed.LocationDataManager;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.PoiFactory;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.TraceRecord;
import unnamed.TrackDepthListener;

/**
 * 轨迹管理器, 管理轨迹的每一条生命线
 * {@link #init2()} 轨迹框架初始化
 * {@link #clearTraceOverlay(MapView)}  清除地图上上一次页面绘制的轨迹
 * {@link #handleUnfinishTrace2()} 处理上次没有走完的轨迹，进行扫尾工作
 * {@link #startGpsTrack2(int)} 开始记录轨迹
 * {@link #closeGpsTrack2()} 关闭轨迹记录
 * {@link #getTotalDistance2()}  获取总轨迹获取到距离
 * {@link #setNeedMerge2(boolean)} 设置是否需要合轨的标志位
 * {@link #deleteOldFiles()} 删除过期文件
 * {@link #setTraceEnabled(boolean)} 设置轨迹总开关状态
 */
public final class TraceManager {
    private static final String TAG = "[Track]-TraceManager";

    /**
     * 轨迹反车编码方式编码类型
     */
    private static final int REVERSE_TYPE_START = 8;
    /**
     * The three reverse types also give the order of the naming chain: a START result triggers
     * MAX_SPEED, a MAX_SPEED result triggers END, and the END result saves the finished record.
     */
    private static final int REVERSE_TYPE_MAX_SPEED = 9;
    private static final int REVERSE_TYPE_END = 10;
    /**
     * SimpleDateFormat keeps internal state, so each thread gets its own copy; saveTrace runs both
     * from track callbacks and from runnables posted to the main thread.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal() {
        protected final Object initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };
    /**
     * Assigned by init2 only so it can register locatorListener; gpsInfoGetter looks up its own
     * locator on every call instead of using this field.
     */
    private static Locator locator;
    /**
     * Receives depth info for any file that is not in unfinishList; it may be null, in which case
     * that info is dropped.
     */
    public TrackDepthListener depthInfoListener;

    /**
     * 定位成功的标志位
     */
    public boolean locationInitialized = false;


    /**
     * 记录轨迹的存储路径
     */
    public String trackDirectory = "";
    /**
     * Created in init2; setTraceEnabled writes through it, so calling that before init2 has no
     * preferences object to write to.
     */
    public MapSharePreference sharePreference;
    /**
     * Fetched in init2; startGpsTrack2, closeGpsTrack2 and handleUnfinishTrace2 call it without a
     * null check, so init2 must have run before them.
     */
    public GpsTrackService gpsTrackService;
    /**
     * Every database helper below checks this for null, then logs and returns an empty result
     * instead of reading or writing.
     */
    public BehaviorService behaviorService;
    /**
     * Loaded by init2 from preferences and left empty when nothing has been saved there yet.
     */
    public String lastSyncTime;
    /**
     * 轨迹反车编码对象
     */
    protected AutoTracePoiReverser poiReverser;
    /**
     * 正在反车编码的标志位
     */
    public boolean reversingPoi = false;
    /**
     * 当前记录的文件名称标志
     */
    private String currentFileName = "";
    /**
     * 是否需要合轨
     */
    private boolean needMerge = false;
    /**
     * 轨迹总开关
     */
    public boolean traceEnabled = true;
    /**
     * File names of tracks left incomplete, filled by the background job in handleUnfinishTrace2;
     * onGpsTrackDepInfo removes each name when its depth info arrives and saves that track.
     */
    private List<String> unfinishList;
    /**
     * 开始记录前已跳过的定位点个数
     */
    private int skipCount = 0;
    /**
     * 封装定位信息为轨迹定位信息
     */
    public IGpsInfoGetter gpsInfoGetter = new IGpsInfoGetter() {
        // Pulled by the track service once init2 registers this getter; a null return means no
        // point is recorded for this tick, so every filter below just returns null.
        public final GpsTrackPoint getGpsTrackPoint() {

            if (!traceEnabled) {
                Logger.error(TAG, "Trace disbaled.", null, new Object[0]);
                return null;
            }

            //获取当前位置
            Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.appContext).getService("locator_service");

            if (locator == null) {
                Logger.error(TAG, "Locator is null.", null, new Object[0]);
                return null;
            }

            GeoPoint geoPoint = locator.getLatestPosition();
            if (geoPoint == null) {
                Logger.error(TAG, "geopoint is null.", null, new Object[0]);
                return null;
            }
            Location currentLocation = locator.getLatestLocation();

            //屏蔽非gps定位结果和速度为0的定位结果
            if (!TextUtils.equals(currentLocation.getProvider(), LocationManager.GPS_PROVIDER) || currentLocation.getSpeed() == 0) {
                Logger.debug(TAG, "location info is not from GPS, skip it.");
                return null;
            }

            // 跳过前两个坐标, 从第三个点开始记录
            if (skipCount <= 1) {
                skipCount++;
                return null;
            }
            // 记录轨迹开始
            Logger.debug(TAG, "com.autonavi.gbl.user.gpstrack.observer.intfc.IGpsInfoGetter.getGpsTrackPoint,\ncurrentFile={?}, location={?}", currentFileName, currentLocation);

            //构造一条新的轨迹点
            GpsTrackPoint gpsTrackPoint = new GpsTrackPoint();

            //构造GPS轨迹点的相关数据
            gpsTrackPoint.f64Longitude = geoPoint.getLongitude();
            gpsTrackPoint.f64Latitude = geoPoint.getLatitude();
            gpsTrackPoint.f32Speed = currentLocation.getSpeed();
            gpsTrackPoint.n64TickTime = locator.getTickTime();
            gpsTrackPoint.f64Altitude = currentLocation.getAltitude();
            gpsTrackPoint.f32Accuracy = currentLocation.getAccuracy();
            gpsTrackPoint.f32Course = currentLocation.getBearing();
            // Satellite fields are filled only when satellite data has been received; otherwise
            // they keep the values the new GpsTrackPoint started with.
            LocGpgsv gpgsv = LocationDataManager.getInstance().gpgsv;
            if (gpgsv != null) {
                // The satellite type comes from the module adapter using key 17009, not from the
                // satellite sentence itself.
                gpsTrackPoint.n32SateliteType = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getIntValue(17009);
                gpsTrackPoint.n32SateliteRPN = gpgsv.prn;
                gpsTrackPoint.n32SateliteSNR = gpgsv.snr;
                gpsTrackPoint.n32SateliteTotal = gpgsv.num;
            }
            return gpsTrackPoint;
        }
    };
    /**
     * 定位变化监听
     */
    private LocationChangeListener locatorListener = new LocationChangeListener() {
        @Override
        public final void onStatusChanged(Object value) {
            // Only the two OK statuses set the flag, and nothing here ever clears it, so it stays
            // true once any fix has succeeded.
            Locator.Status status = (Locator.Status) value;
            if (status == Locator.Status.ON_LOCATION_OK || status == Locator.Status.ON_LOCATION_GPS_OK) {
                if (!locationInitialized) {
                    locationInitialized = true;
                }
            }
        }
    };
    /**
     * 轨迹信息回调监听
     */
    public IGpsTrackObserver gpsTrackObserver = new IGpsTrackObserver() {
        // Only codes 0 and 1 count as success: -1 and any other value are logged and nothing is
        // stored. On success a first record is written whose endLocation is empty and which has no
        // start time or distance; saveTrace fills those in later under the same key.
        public final void onStartGpsTrack(int n32SuccessTag, String strTrackName, String strFileName) {
            Logger.debug(TAG, "onStartGpsTrack() " + n32SuccessTag + " , " + strTrackName + " , " + strFileName);
            if (n32SuccessTag == -1) {
                Logger.error(TAG, "onStartGpsTrack() failed with code = " + n32SuccessTag, null, new Object[0]);
                return;
            }
            if (n32SuccessTag != 0 && n32SuccessTag != 1) {
                Logger.error(TAG, "onStartGpsTrack() failed with unkown reason. code = {?}", null, new Object[]{n32SuccessTag});
                return;
            }

            //成功初始化
            currentFileName = strFileName;
            JSONObject json = new JSONObject();
            // The type tag is the second part of the name built in startGpsTrack2; for example,
            // "123_2_abc" gives "2".
            String rideRunType = currentFileName.split("_")[1];

            try {
                json.put("id", strFileName);
                json.put("type", 403);
                json.put("rideRunType", rideRunType);
                json.put("trackFileName", strFileName);
                json.put("endLocation", "");
                json.put("version", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            saveTraceToDB2(strFileName, json.toString());
        }

        // A non-negative result makes saveTrace build the full record with empty point names,
        // which starts the naming chain; a negative result removes the database record and the
        // file.
        public final void onCloseGpsTrack(int n32SuccessTag, String strTrackName, String strFileName, GpsTrackDepInfo gpsTrackDepthInfo) {
            if (n32SuccessTag >= 0) {
                Logger.debug(TAG, "onCloseGpsTrack() " + n32SuccessTag + " , " + strTrackName + " , " + strFileName);
                saveTrace(strFileName, gpsTrackDepthInfo, "", "", "");
            } else {
                Logger.debug(TAG, "onCloseGpsTrack() n32SuccessTag＝ " + n32SuccessTag);
                deleteTrack2(strFileName);
            }
        }

        // Depth info arrives here for requests made by handleUnfinishTrace2 and for other
        // requests; only names still in unfinishList are saved, and the rest go to
        // depthInfoListener.
        public final void onGpsTrackDepInfo(int n32SuccessTag, String strTrackName, String strFileName, GpsTrackDepInfo gpsTrackDepthInfo) {
            Logger.debug(TAG, "onGpsTrackDepInfo() " + n32SuccessTag + " , " + strTrackName + " , " + strFileName);
            if (n32SuccessTag >= 0) {
                // Removing the name first means a second result for the same file goes to the
                // listener and does not save the track again.
                if (unfinishList != null && unfinishList.contains(strFileName)) {
                    Logger.debug(TAG, "remove()  psFileName={?}", strFileName);
                    unfinishList.remove(strFileName);
                    saveTrace(strFileName, gpsTrackDepthInfo, "", "", "");
                } else if (gpsTrackDepthInfo != null && depthInfoListener != null) {
                    depthInfoListener.onDepthInfo(gpsTrackDepthInfo);
                }
            } else {
                // A failed result removes both the database item and the track file.
                deleteTrack2(strFileName);
            }
        }
    };
    /**
     * 轨迹是否已经扫尾的标志
     */
    public boolean unfinishHandled = false;
    /**
     * 轨迹反车编码对应的id
     */
    protected long reverseQueryId = -1L;

    /**
     * The holder class is loaded only on first use, and the JVM's class initialization creates the
     * single instance exactly once.
     */
    public static TraceManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 轨迹初始化工作
     */
    public final void init2() {
        // Gets the track and behavior services, registers gpsTrackObserver and gpsInfoGetter,
        // works out traceEnabled, prepares the track directory, and hooks up the reverse-geocoding
        // helper and the locator listener. Each call adds the observer and the status listener
        // again, so repeated calls register them more than once.
        Logger.debug(TAG, "init() ");
        gpsTrackService = (GpsTrackService) ServiceMgr.getServiceMgrInstance().getBLService(5);
        behaviorService = (BehaviorService) ServiceMgr.getServiceMgrInstance().getBLService(3);

        // The observer is added before the service is initialized, so any callback the service
        // sends reaches this instance.
        gpsTrackService.addObserver(gpsTrackObserver);
        BLInitializer blInitializer = BLInitializer.getInstance();
        blInitializer.gpsTrackService = (GpsTrackService) ServiceMgr.getServiceMgrInstance().getBLService(5);
        Logger.debug(blInitializer.tag, "before initGpsTrackService: " + blInitializer.gpsTrackService.isInit());
        // The service is initialized with gpsInfoGetter as its point source only when isInit()
        // returns 1.
        if (blInitializer.gpsTrackService.isInit() == 1) {
            blInitializer.gpsTrackService.init(gpsInfoGetter);
        }
        Logger.debug(blInitializer.tag, "after initGpsTrackService: " + blInitializer.gpsTrackService.isInit());

        ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.appContext;
        sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        traceEnabled = sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.trace_on, true);

        boolean isTrackEnabled = ((ModuleServiceAdapter) serviceRegistry.getService("module_service_adapter")).getBooleanValue(18060);
        Logger.debug(TAG + "[init]", "feature enabled = {?}", isTrackEnabled);
        // The switch is the saved preference ANDed with the feature flag; for example, a saved
        // true with the flag off gives false, and the preference itself is left unchanged.
        traceEnabled = isTrackEnabled ? traceEnabled : false;

        lastSyncTime = sharePreference.getStringValue(MapSharePreference.SharePreferenceKeyEnum.last_sync_time, "");
        // Every track file lives in this directory; start, close, delete and expiry all use this
        // path.
        trackDirectory = serviceRegistry.getApplicationContext().getFilesDir() + "/403";
        Logger.debug(TAG, "Track path: {?}", trackDirectory);
        // A failure to create the directory is only logged; later writes into it are attempted
        // anyway.
        boolean created = FileUtil2.ensureDirectory(trackDirectory);
        Logger.debug(TAG, "Track storage file directory created = {?}", created);

        IModuleMapService mapService = (IModuleMapService) serviceRegistry.getService("module_service_basemap");
        poiReverser = new AutoTracePoiReverser(mapService);
        locator = (Locator) serviceRegistry.getService("locator_service");
        locator.addStatusListener(locatorListener);
        // Resetting here means the two-fix skip in gpsInfoGetter applies again after every init2.
        skipCount = 0;
    }

    /**
     * 删除地图上之前页面画的轨迹点
     * MID = 1328
     */
    public static void clearTraceOverlay(@Nullable MapView mapView) {
        if (mapView == null) {
            Logger.error(TAG, "[drawGpsTraceDraw] mapview is null", new NullPointerException(), new Object[0]);
            return;
        }
        // Removes overlay id 1328, the layer used to draw traces on the map.
        mapView.overlayControl.clearOverlay(1328);
    }

    /**
     * 轨迹预处理 --- 收尾工作
     * 执行扫尾收尾工作, 然后开始记录新的轨迹
     */
    public final void handleUnfinishTrace2() {
        // The flag is set before the background job starts, so a second call returns at once even
        // while the first is still running.
        if (unfinishHandled) {
            Logger.debug(TAG, "handleUnfinishTrace() return ");
            return;
        }
        Logger.debug(TAG, "handleUnfinishTrace() isAlreadyHandleUnFinish={?}", unfinishHandled);
        unfinishHandled = true;
        // A fresh list is created here, so any names left from before are discarded.
        unfinishList = new ArrayList<>();
        // The database reads and the depth-info requests run off the calling thread, and the new
        // track starts only after all of them have been issued.
        ThreadUtils.runInBackground(new Runnable() {
            public final void run() {
                // 获取未完成轨迹的item id
                List mDataIds = null;
                if (behaviorService != null) {
                    Integer[] arrayId = behaviorService.getIncompleteTrailIds(15);
                    if (arrayId != null) {
                        mDataIds = new ArrayList();
                        Collections.addAll(mDataIds, arrayId);
                    }
                }
                if (mDataIds != null) {
                    Logger.debug(TAG, "handleUnfinishTrace() length  = {?}", mDataIds.size());
                    for (int i = 0; i < mDataIds.size(); i++) {
                        int n = (Integer) mDataIds.get(i);
                        String traceJson = getTraceById(n);
                        Logger.debug(TAG, "getTraces() str = " + traceJson);
                        if (!TextUtils.isEmpty(traceJson)) {
                            try {
                                JSONObject json = new JSONObject(traceJson);
                                String trackFileName = json.getString("trackFileName");
                                Logger.debug(TAG, "trackFileName = {?}", trackFileName);
                                // The name is added before obtainGpsTrackDepInfo is called, so it
                                // is already in the list when onGpsTrackDepInfo checks for it.
                                unfinishList.add(trackFileName);
                                int result = gpsTrackService.obtainGpsTrackDepInfo(trackDirectory, trackFileName);
                                Logger.debug(TAG, "obtainGpsTrackDepInfo() strFileName={?}, result={?}", trackFileName, result);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logger.debug(TAG, "handleUnfinishTrace() error ={?} ", e.toString());
                            }
                        }

                    }
                } else {
                    Logger.debug(TAG, " handleUnfinishTrace()  mUnfinishList is null");
                }
                // A new track of type 0 starts whether or not any incomplete tracks were found.
                startGpsTrack2(0);
            }
        });
    }

    /**
     * 开始记录定位信息
     *
     * @param systemId 写入文件名的类型标识, 回调中作为rideRunType保存
     */
    public final void startGpsTrack2(int systemId) {
        // Does nothing while the switch is off; the service reports the result through
        // onStartGpsTrack, which then sets currentFileName.
        if (traceEnabled) {
            // The name is "<start millis>_<systemId>_<channel id>"; saveTrace and onStartGpsTrack
            // read the second part and getStartTimeFromFile reads the first.
            String fileName = "" + System.currentTimeMillis() + "_" + systemId + "_" + ChannelIdProvider.getChannelId();

            int result = gpsTrackService.startGpsTrack(trackDirectory, fileName, 5000L);
            Logger.debug(TAG, "startGpsTrack() file={?}, result={?}", fileName, result);
        }
    }

    /**
     * 关闭轨迹定位记录
     */
    public final void closeGpsTrack2() {
        // The service reports the result through onCloseGpsTrack with the file name; clearing
        // currentFileName here means a second close passes an empty name.
        if (traceEnabled) {
            int result = gpsTrackService.closeGpsTrack(trackDirectory, currentFileName);
            Logger.debug(TAG, "closeGpsTrack() mCurrentFileName={?}, result={?}", currentFileName, result);
            currentFileName = "";
        }
    }

    /**
     * 轨迹反车编码
     * 〈1〉离线反车编码
     * 〈2〉在线反车编码
     */
    private void reversePoi2(int reverseType, String fileName, GpsTrackDepInfo depthInfo, String startPoiName,
                             String fastPoiName) {
        // Picks one point by reverse type, stamps a new reverseQueryId, and then asks for its name
        // online when a network is connected or offline when not. Each result comes back to an
        // AutoMapPoiCallback, which carries the names found so far.
        Logger.debug(TAG, "reversePoi() reverseType = {?}  ,startPoiName={?} ,fastPoiName={?} ", reverseType, startPoiName, fastPoiName);
        // With no depth info there is nothing to locate, so the chain stops and no record is
        // saved.
        if (depthInfo == null) {
            reversingPoi = false;
            return;
        }
        reversingPoi = true;
        // Any callback still pending from an earlier lookup now carries an old id, and
        // AutoMapPoiCallback.callback drops it.
        reverseQueryId = System.currentTimeMillis();
        GeoPoint geoPoint = new GeoPoint();
        POI poi = PoiFactory.createPoi();
        GpsTrackPoint[] gpsTrackPoints = depthInfo.trackPoints;
        if (reverseType == REVERSE_TYPE_START) {
            GpsTrackPoint gpsTrackPoint = gpsTrackPoints[0];
            geoPoint.setLonLat(gpsTrackPoint.f64Longitude, gpsTrackPoint.f64Latitude);
        } else if (reverseType == REVERSE_TYPE_MAX_SPEED) {
            // fastestIndex is an index into trackPoints chosen by the track service; END uses the
            // last element and START uses the first.
            geoPoint.setLonLat(gpsTrackPoints[depthInfo.fastestIndex].f64Longitude, gpsTrackPoints[depthInfo.fastestIndex].f64Latitude);
        } else if (reverseType == REVERSE_TYPE_END) {
            geoPoint.setLonLat(gpsTrackPoints[gpsTrackPoints.length - 1].f64Longitude, gpsTrackPoints[gpsTrackPoints.length - 1].f64Latitude);
        }

        poi.setPoint(geoPoint);

        Logger.debug(TAG, "reversePoi() queryId={?}, lon={?} ,lat={?} ",
                reverseQueryId, poi.getPoint().getLongitude(), poi.getPoint().getLatitude());

        if (AutoNetworkUtil.isNetworkConnected(AppContextHolder2.appContext)) {
            Logger.debug(TAG, "Network:Online---start online revert poi---" + poi.getName());
            AutoTracePoiReverser reverser = this.poiReverser;
            final POI offlinePoi = poi;
            // The online callback replaces error so that a failed online lookup is retried offline
            // with the same query id and context, instead of saving at once.
            AutoMapPoiCallback onlineCallback = new AutoMapPoiCallback(reverseQueryId, reverseType, fileName, depthInfo, startPoiName, fastPoiName) {
                @Override
                public void error(Throwable error, boolean needAbort) {
                    // 在线反车编码失败时改用离线反车编码
                    poiReverser.reverseOffline(offlinePoi, new AutoMapPoiCallback(queryId, reverseType, fileName, depthInfo, startPoiName, fastPoiName));
                }
            };
            // The online request works on a clone, while the offline retry uses the original POI.
            POI reversePoi = offlinePoi.clone();
            // The lookup order is by POI id first, then by name, and only then by coordinates
            // through reverse geocoding.
            if (!TextUtils.isEmpty(reversePoi.getId())) {
                Logger.debug("trackdev.AutoTracePoiReverser", "reverseOnline idPoi id = {?}, name = {?}", reversePoi.getId(),
                        reversePoi.getName());
                // The request handle is stored on the reverser as currentRequest, and its status
                // is logged below.
                reverser.currentRequest = reverser.mapService.requestPoiById(reversePoi.getId(), reversePoi.getPoint().getAdCode(),
                        new AutoTracePoiReverser.PoiIdNameReverseOnlineCallback(reversePoi, onlineCallback));
            } else if (!TextUtils.isEmpty(reversePoi.getName())) {
                Logger.debug("trackdev.AutoTracePoiReverser", "reverseOnline xyPoi id = {?}, name = {?}", reversePoi.getId(),
                        reversePoi.getName());
                reverser.currentRequest = reverser.mapService.requestPoiByName(reversePoi.getName(), reversePoi.getPoint(),
                        new AutoTracePoiReverser.PoiIdNameReverseOnlineCallback(reversePoi, onlineCallback));
            } else {
                Logger.debug("trackdev.AutoTracePoiReverser",
                        "reverseOnline ReverseGeocodeResult id = {?}, name = {?}, lon={?} , lat= {?}", reversePoi.getId(),
                        reversePoi.getName(), reversePoi.getPoint().getLongitude(), reversePoi.getPoint().getLatitude());
                reverser.currentRequest = ReverseGeocodeManager.getReverseGeocodeResult(reversePoi.getPoint(),
                        new AutoTracePoiReverser.PoiXyReverseOnlineCallback(reversePoi, onlineCallback));
            }
            Logger.error("trackdev.AutoTracePoiReverser", "" + reverser.currentRequest.getStatus(), new Object[0]);
        } else {
            Logger.debug(TAG, "Network:Offline---start online revert poi---" + poi.getName());
            // With no network connection the offline lookup is the only attempt, and its result or
            // error goes straight to a plain AutoMapPoiCallback.
            poiReverser.reverseOffline(poi, new AutoMapPoiCallback(reverseQueryId, reverseType, fileName, depthInfo, startPoiName, fastPoiName));
        }
    }

    /**
     * 获取轨迹总距离
     *
     * @return 获取行走轨迹总距离
     */
    public final int getTotalDistance2() {
        // Returns 0 when the behavior service is missing, which looks the same as a real total of
        // zero.
        int dis = 0;
        if (behaviorService != null) {
            dis = behaviorService.getTotalDistance(15, 0);
        } else {
            Logger.error(TAG, "behavitorService is null", new NullPointerException("behavitorService is null"), new Object[0]);
        }
        Logger.debug(TAG, "getTotalDistance() dis =" + dis);
        return dis;
    }

    /**
     * 删除轨迹数据库中的记录
     *
     * @param itemId 轨迹id
     */
    public final void deleteTrackDBItem2(String itemId) {
        // The result stays 0 and is only logged when the service is missing; callers get nothing
        // back either way.
        int result = 0;
        if (behaviorService != null) {
            result = behaviorService.delBehaviorData(15, itemId, 0);
        } else {
            Logger.error(TAG, "behavitorService is null", new NullPointerException("behavitorService is null"), new Object[0]);
        }
        Logger.debug(TAG, "deleteTrackDBItem() strItemId={?} , result={?}", itemId, result);
    }

    /**
     * 格式化时间输出
     * 传递的单位需要是秒
     */
    public static String formatDuration(long second) {
        // For example, 3725 seconds gives min = 62 % 60 = 2 and hour = 1, so the hour-and-minute
        // string is used; 125 seconds gives hour 0 and the minute-only string with 2.
        int min = ((int) (second / 60)) % 60;
        int hour = ((int) (second / 3600)) % 24;
        if (hour > 0) {
            return String.format(Locale.CHINA, AppContextHolder.getAppContext().getString(R.string.track_format_hour_minute), hour, min);
        } else {
            return String.format(Locale.CHINA, AppContextHolder.getFormattedString(R.string.track_format_minute, min));
        }
    }

    /**
     * The stored and active value is the request ANDed with the feature flag. This method does not
     * start or stop recording; it only changes what later startGpsTrack2 and closeGpsTrack2 calls
     * do.
     */
    public final void setTraceEnabled(boolean isTrackEnabled) {
        // check feature availability
        boolean isFeatureOn = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getBooleanValue(18060);
        isTrackEnabled = isFeatureOn ? isTrackEnabled : false;

        traceEnabled = isTrackEnabled;
        sharePreference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.trace_on, isTrackEnabled);
    }

    /**
     * 单条轨迹记录,保存到数据库
     *
     * @param strId      轨迹文件名
     * @param resultJson 轨迹json格式
     */
    private void saveTraceToDB2(String strId, String resultJson) {
        // The track file name is the database key, so the first record from onStartGpsTrack and
        // the full one from saveTrace are stored under the same id.
        if (behaviorService != null) {
            int result = behaviorService.setBehaviorData(15, strId, resultJson, 0);
            Logger.debug(TAG, " saveTraceToDB() jsonString={?}  result={?}", resultJson, result);
        } else {
            Logger.error(TAG, "behavitorService is null", new NullPointerException("behavitorService is null"), new Object[0]);
        }
    }

    /**
     * 删除轨迹的数据库记录和文件
     *
     * @param trackName 轨迹保存文件名
     */
    private void deleteTrack2(String trackName) {
        // The database item is removed first and then the file named trackName in trackDirectory.
        Logger.debug(TAG, "deleteTrack()  trackName={?}", trackName);
        deleteTrackDBItem2(trackName);
        FileUtil2.deleteFile(trackName, trackDirectory);
    }

    /**
     * 获取数据库中item的id标识数组
     *
     * @return 数据id数组
     */
    public final List<Integer> getBehaviorDataIds() {
        // Returns null both when the service is missing and when it has no ids; otherwise
        // Arrays.asList gives a fixed-size list backed by the array.
        List<Integer> idArray = null;
        if (behaviorService != null) {
            Integer[] originalArray = behaviorService.getBehaviorDataIds(15);
            if (originalArray != null) {
                idArray = Arrays.asList(originalArray);
            }
        } else {
            Logger.error(TAG, "behavitorService is null", new NullPointerException("behavitorService is null"), new Object[0]);
        }
        return idArray;
    }

    /**
     * 获取轨迹数据
     */
    public final String getTraceById(int id) {
        // Returns null when the service is missing; the id is the database item id, not a file
        // name.
        if (behaviorService != null) {
            return behaviorService.getBehaviorDataById(15, id);
        } else {
            Logger.error(TAG, "behavitorService is null", new NullPointerException("behavitorService is null"), new Object[0]);
        }
        return null;
    }

    /**
     * 删除过期的轨迹文件, 按文件名中的开始时间判断
     */
    public final void deleteOldFiles() {
        Logger.debug(TAG, "deleteOldFile()");
        ThreadUtils.runInBackground(new Runnable() {
            public final void run() {

                Calendar mCalendar = Calendar.getInstance();
                int maxSaveDate = 180; //最大保存天数--默认180
                // Subtracting 180 usually makes the day
                // negative, and the default lenient Calendar rolls it back into earlier months.
                mCalendar.set(Calendar.DAY_OF_MONTH, mCalendar.get(Calendar.DAY_OF_MONTH) - maxSaveDate);
                // The cutoff is in epoch milliseconds, the same unit as the start time at the
                // front of each file name.
                final long expiredDateLong = mCalendar.getTime().getTime();

                FileFilterCallback filter = new FileFilterCallback() {
                    @Override
                    public boolean accept(Object anything) {
                        File file = (File) anything;
                        boolean isValid = false;
                        if (file != null) {
                            long startTime = getStartTimeFromFile(file);
                            // A file counts as expired only when it started strictly before the
                            // cutoff; a name with no numeric prefix yields -1 and is also treated
                            // as expired.
                            isValid = startTime < expiredDateLong ? true : false;
                            if (isValid) {
                                Logger.debug(TAG, "Track start time = {?}, expiredDateLong = {?}, file '{?}' is out of date and will be deleted.",
                                        new Date(startTime), new Date(expiredDateLong), file.getName());
                            }
                        }
                        return isValid;
                    }
                };
                FileUtil2.deleteFiles(trackDirectory, filter);
            }
        });
    }

    /**
     * 从轨迹文件名里面获取文件开始时间
     *
     * @param file 轨迹文件
     * @return 时间绝对值
     */
    private static long getStartTimeFromFile(File file) {
        // -1 is returned for a null file or a name whose first part is not a number; for example,
        // "1500_0_ch" gives 1500.
        long startTimeLong = -1;
        if (file != null) {
            //文件名: 开始时间_类型标识_渠道id
            String[] fileNames = TextUtils.split(file.getName(), "_");
            if (fileNames.length > 0) {
                String timeStr = fileNames[0];
                if (timeStr != null) {
                    try {
                        startTimeLong = Long.parseLong(timeStr);
                    } catch (NumberFormatException e) {
                        Logger.error(TAG, "getStartTimeFromFile parseLong error", e, new Object[0]);
                    }
                }
            }
        }
        return startTimeLong;
    }

    /**
     * 获取是否需要合轨的标志位
     *
     * @return 是，需要合轨。
     */
    public final boolean isNeedMerge2() {
        // needMerge is only read and written through this getter and setter, and nothing in this
        // class acts on it.
        Logger.debug(TAG, "isNeedMerge() needMerge = {?}", needMerge);
        return needMerge;
    }

    /**
     * 设置合轨标志位，是否需要合轨
     *
     * @param isNeedMerge true:需要合轨
     */
    public final void setNeedMerge2(boolean isNeedMerge) {
        Logger.debug(TAG, "setNeedMerge() needMerge = {?}", isNeedMerge);
        needMerge = isNeedMerge;
    }

    /**
     * 轨迹埋点统计
     */
    public static void reportTraceStart() {
        // The "type" value is always 1 here, while the other report methods pass the caller's
        // value.
        JSONObject json = new JSONObject();
        try {
            json.put("type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger2.logEvent("P00091", "B001", json);
    }

    /**
     * 轨迹埋点统计
     */
    public static void reportTraceStatus(int fileNumber) {
        // The file count is sent under the "type" key of this event.
        JSONObject json = new JSONObject();
        try {
            json.put("type", fileNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger2.logEvent("P00093", "B001", json);
    }

    /**
     * 轨迹埋点统计
     */
    public static void reportTraceAction(int action) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger2.logEvent("P00093", "B002", json);
    }

    /**
     * 轨迹录制类型和来源日志统计
     */
    public static void reportTraceSource(int fromWhere, int rideType) {
        // The source and the ride type are sent together in a single event.
        JSONObject json = new JSONObject();
        try {
            json.put("from", fromWhere);
            json.put("type", rideType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsLogger2.logEvent("P00088", "B001", json);
    }

    /**
     * 读取数据库中下标从start到end(不含)的轨迹记录
     */
    public final List<TraceRecord> getTraceRecords(int start, int end) {
        // Reads the records whose position in the id list lies in [start, end); for example, with
        // 5 ids, start 3 and end 10 the end is clamped to 5, so indexes 3 and 4 are read.
        List<TraceRecord> records = new ArrayList<>();
        Integer[] dataIds = behaviorService != null ? behaviorService.getBehaviorDataIds(15) : null;
        if (dataIds != null) {
            int min = Math.min(dataIds.length, end);
            for (; start < min; start++) {
                String traceJson = getTraceById(dataIds[start]);
                if (!TextUtils.isEmpty(traceJson)) {
                    try {
                        // Any missing field throws JSONException and the record is skipped, so
                        // first records from onStartGpsTrack, which have no startTime, never
                        // appear in the list.
                        JSONObject json = new JSONObject(traceJson);
                        String id = json.getString("id");
                        String trackFileName = json.getString("trackFileName");
                        String startTime = json.getString("startTime");
                        int rideRunType = json.getInt("rideRunType");
                        String startPoiName = json.getString("startPoiName");
                        String endPoiName = json.getString("endPoiName");
                        long runDistance = json.getLong("runDistance");
                        long timeInterval = json.getLong("timeInterval");
                        // maxSpeed is stored as a string and truncated after parsing; for example,
                        // "12.7" becomes 12.
                        int maxSpeed = (int) Double.parseDouble(json.getString("maxSpeed"));
                        records.add(new TraceRecord(id, trackFileName, startTime, rideRunType, startPoiName, endPoiName,
                                runDistance, timeInterval, maxSpeed));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return records;
    }

    /**
     * 保存完整的轨迹信息, 距离不足1000的轨迹直接删除
     */
    private void saveTrace(String fileName, GpsTrackDepInfo depthInfo, String startPoiName, String maxSpeedPoiName,
                           String endPoiName) {
        // Builds the full JSON record from the depth info and stores it under the file name;
        // tracks shorter than 1000 in the service's distance unit are deleted instead. A null
        // depthInfo is only logged.
        if (depthInfo != null) {
            JSONObject json = new JSONObject();
            // The type tag is the second part of the file name and is stored as an int; a name
            // without a numeric second part throws before anything is saved.
            String rideRunType = fileName.split("_")[1];
            try {
                long distance = depthInfo.distance;
                Logger.debug(TAG, "saveTrace()  runDistance={?} startPoiName={?} maxSpeedPoiName={?}  endPoiName = {?}",
                        distance, startPoiName, maxSpeedPoiName, endPoiName);
                if (distance < 1000L) {
                    deleteTrack2(fileName);
                    return;
                }
                GpsTrackPoint[] trackPoints = depthInfo.trackPoints;
                json.put("id", fileName);
                json.put("type", 403);
                json.put("rideRunType", Integer.parseInt(rideRunType));
                json.put("timeInterval", depthInfo.duration);
                json.put("runDistance", depthInfo.distance);
                json.put("maxSpeed", "" + trackPoints[depthInfo.fastestIndex].f32Speed);
                // The millisecond tick time is formatted as a Date, for example "2020-01-02
                // 03:04:05" in the pattern set above.
                json.put("startTime", dateFormat.get().format(trackPoints[0].n64TickTime));
                json.put("endTime", dateFormat.get().format(trackPoints[trackPoints.length - 1].n64TickTime));
                json.put("trackFileName", fileName);
                json.put("startPoiName", startPoiName);
                json.put("endPoiName", endPoiName);
                JSONObject startLocation = new JSONObject();
                startLocation.put("x", "" + trackPoints[0].f64Longitude);
                startLocation.put("y", "" + trackPoints[0].f64Latitude);
                json.put("startLocation", startLocation.toString());
                JSONObject endLocation = new JSONObject();
                endLocation.put("x", "" + trackPoints[trackPoints.length - 1].f64Longitude);
                endLocation.put("y", "" + trackPoints[trackPoints.length - 1].f64Latitude);
                Logger.debug(TAG, "endLoc = " + endLocation.toString());
                json.put("endLocation", endLocation.toString());
                json.put("maxSpeedTime", dateFormat.get().format(trackPoints[depthInfo.fastestIndex].n64TickTime));
                JSONObject maxSpeedLocation = new JSONObject();
                maxSpeedLocation.put("x", "" + trackPoints[depthInfo.fastestIndex].f64Longitude);
                maxSpeedLocation.put("y", "" + trackPoints[depthInfo.fastestIndex].f64Latitude);
                json.put("maxSpeedLocation", maxSpeedLocation.toString());
                json.put("maxSpeedPoiName", maxSpeedPoiName);
                // The first point's tick time is converted to whole seconds; for example, 1234567
                // ms gives 1234.
                int updateTime = (int) (trackPoints[0].n64TickTime / 1000L);
                json.put("updateTime", updateTime);
                Logger.debug(TAG, " saveTrace()   updateTime=" + updateTime);
                json.put("version", 1);
                Logger.debug(TAG, "json =" + json.toString());
                // The record is saved before any names are known, so a track still has a summary
                // even if the naming chain never finishes.
                saveTraceToDB2(fileName, json.toString());
                // 还没有poi名称时, 从起点开始反车编码
                if (TextUtils.isEmpty(startPoiName) && TextUtils.isEmpty(maxSpeedPoiName)) {
                    reversePoi2(REVERSE_TYPE_START, fileName, depthInfo, startPoiName, maxSpeedPoiName);
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        Logger.debug(TAG, "onGpsTrackDepInfo() is null");
    }

    /**
     * 静态内部类确保初始化的线程安全性
     */
    static final class SingletonHolder {
        private static final TraceManager instance = new TraceManager();
    }

    /**
     * Holds the context for one step of the naming chain; queryId ties it to the lookup that
     * created it, and the names collected so far are passed on to the next step.
     */
    public class AutoMapPoiCallback implements Callback<POI> {
        long queryId;
        int reverseType;
        String fileName;
        GpsTrackDepInfo depthInfo;
        String startPoiName;
        String fastPoiName;
        String endPoiName;

        public AutoMapPoiCallback(long queryId, int reverseType, String fileName, GpsTrackDepInfo depthInfo, String startPoiName, String fastPoiName) {
            this.queryId = queryId;
            this.reverseType = reverseType;
            this.fileName = fileName;
            this.depthInfo = depthInfo;
            this.startPoiName = startPoiName;
            this.fastPoiName = fastPoiName;
        }

        /**
         * The result is handled on the main thread and ignored unless it belongs to the latest
         * lookup started by reversePoi2.
         */
        public void callback(final POI poi) {
            ThreadUtils.runOnMain(new Runnable() {
                public final void run() {
                    if (queryId != reverseQueryId) {
                        return;
                    }
                    if (reverseType == REVERSE_TYPE_START) {
                        final String startPoiName = poi.getName();
                        // The start name found here is passed on, and the max-speed name starts
                        // empty.
                        reversePoi2(REVERSE_TYPE_MAX_SPEED, fileName, depthInfo, startPoiName, "");
                    } else if (reverseType == REVERSE_TYPE_MAX_SPEED) {
                        final String maxSpeedPoiName = poi.getName();
                        // The start name kept from the earlier step is carried forward together
                        // with the new max-speed name.
                        reversePoi2(REVERSE_TYPE_END, fileName, depthInfo, startPoiName, maxSpeedPoiName);
                    } else if (reverseType == REVERSE_TYPE_END) {
                        // The last step fills any empty start or max-speed name with the generic
                        // map-point string, saves the record with all three names, and clears
                        // reversingPoi.
                        endPoiName = poi.getName();
                        if (TextUtils.isEmpty(startPoiName)) {
                            startPoiName = AppContextHolder.getAppContext().getString(R.string.track_point_map);
                        }
                        if (TextUtils.isEmpty(fastPoiName)) {
                            fastPoiName = AppContextHolder.getAppContext().getString(R.string.track_point_map);
                        }
                        Logger.debug(TAG, "AutoMapPoiCallback callback  mStartPoiName={?} mFastPoiName={?}  mEndPoiName = {?}",
                                startPoiName, fastPoiName, endPoiName);
                        saveTrace(fileName, depthInfo, startPoiName, fastPoiName, endPoiName);
                        reversingPoi = false;
                    }
                }
            });
        }

        /**
         * Runs when a lookup fails, and also for offline failures; it has no queryId check. It
         * fills every missing name, including the end name that is still null before the last
         * step, with the map-point string, then saves and ends the chain.
         */
        public void error(Throwable error, boolean needAbort) {
            Logger.debug(TAG, "AutoMapPoiCallback() error " + error.toString() + " ,  callbackError=" + needAbort);
            Logger.debug(TAG, "Network:offline---revert offline poi failed---"
                    + TextUtils.join("---", error.getStackTrace()));
            if (TextUtils.isEmpty(startPoiName)) {
                startPoiName = AppContextHolder.getAppContext().getString(R.string.track_point_map);
            }

            if (TextUtils.isEmpty(endPoiName)) {
                endPoiName = AppContextHolder.getAppContext().getString(R.string.track_point_map);
            }

            if (TextUtils.isEmpty(fastPoiName)) {
                fastPoiName = AppContextHolder.getAppContext().getString(R.string.track_point_map);
            }

            saveTrace(fileName, depthInfo, startPoiName, fastPoiName, endPoiName);
            reversingPoi = false;
        }
    }

}
