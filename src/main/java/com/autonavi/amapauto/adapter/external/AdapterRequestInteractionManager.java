/*
 * Singleton bridge that takes requests from outside the app and forwards each one to an internal
 * module service (basemap, drive, user, offline, search, locator, fragment manager or adapter). It
 * looks the service up in the application's ServiceRegistry by its string key. Most requests run
 * only once isEnterMainMap() is true; otherwise they return false, 0, -1, null or "", or they
 * broadcast a "not supported" answer. Answers that arrive later come back as broadcast objects
 * sent through the adapter, for example search results, home/company data, exit info, gas messages
 * and route-refresh notices. Some requests must first pass hasPermissions() and wait for BL
 * startup or sync-manager initialisation. Work that touches the UI is posted to the main thread
 * through ThreadUtils or mHandler.
 */
package com.autonavi.amapauto.adapter.external;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.adapterBusiness.CarBusiness;
import com.autonavi.amapauto.adapter.external.delegate.IAdapterDelegate;
import com.autonavi.amapauto.adapter.internal.ProtocolSearcher;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.traffic.TrafficConditionManager;
import com.autonavi.common.bl.BLUtil;
import com.autonavi.common.global.AutoVolumeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.trafficreport.base.TrafficReportPicGetManager;
import com.autonavi.gbl.guide.model.ExitDirectionInfo;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.service.module.adapter.internal.protocol.model.drive.ParallelWayProtocolModel;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AutoSettings;
import unnamed.AppVersionInfo;
import unnamed.CommuteChecker;
import unnamed.MuteState;
import unnamed.DistanceCalculator;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import unnamed.PermissionUtils;
import unnamed.ThreadUtils;
import unnamed.AutoActivity;
import unnamed.ServiceRegistry;
import unnamed.ProtocalSearchResultEncoder;
import unnamed.ModuleServiceAdapter;
import unnamed.DriveService;
import unnamed.OfflineModuleService;
import unnamed.SearchService2;
import unnamed.ExitInfoCallback;
import unnamed.CustomerHandleRequest;
import unnamed.MapBackgroundDogHelper;
import unnamed.ExitInfoBroadcast;
import unnamed.RouteRefreshBroadcast;
import unnamed.LocationTrafficInfoBroadcast;
import unnamed.GasOilMessageBroadcast;
import unnamed.CruiseReportPolicyBroadcast;
import unnamed.AroundSearchResultBroadcast;
import unnamed.KeywordSearchResultBroadcast;
import unnamed.HomeCompanyBroadcast;
import unnamed.AroundSearchWidgetBroadcast;
import unnamed.KeywordSearchWidgetBroadcast;
import unnamed.AppState;
import unnamed.BatteryShortageInfo;
import unnamed.GasOilShortageInfo;
import unnamed.FavoritePoiRequest;
import unnamed.StorageActionType;
import unnamed.OfflineAddressInfo;
import unnamed.OfflineAddressUtils;
import unnamed.BLInitializer;
import unnamed.FavoriteBLManager;
import unnamed.ToastUtil;
import unnamed.AppContextHolder2;
import unnamed.AppContext;
import unnamed.UserLocationProvider;
import unnamed.CoordinateConverter;
import unnamed.BindingRequest;
import unnamed.CarTeamMember;
import unnamed.ChannelIdProvider;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.StatisticsLogger2;

/**
 * Adapter请求交互管理者<br/>
 * 管理 Adapter 层 对外提供的所有可调用的API
 */
public class AdapterRequestInteractionManager implements IAdapterDelegate {
    /**
     * Has no initializer, so its value is 0. goBackground compares its type argument against this
     * and TYPE_GO_BACKGROUND_ACTIVITY_TO_BACK (1); any other value does nothing.
     */
    public static int TYPE_GO_BACKGROUND_HOME_PAGE;                 //返回首页
    public static int TYPE_GO_BACKGROUND_ACTIVITY_TO_BACK = 1;             //退后台到后台/最小化

    private final String TAG = AdapterRequestInteractionManager.class.getSimpleName();

    /**
     * Both services are resolved once in the constructor and cached. Only the external-screen
     * methods use these fields; most other methods look their service up again on every call.
     */
    private ModuleServiceAdapter adapterService;
    private IModuleMapService basemapService;
    /**
     * Lazily created by getInstance() and shared by every caller, including handleC301SceneTwo,
     * which routes back through getInstance().
     */
    private static AdapterRequestInteractionManager sInstance;

    /**
     * Created on the first protocolSearch call and kept for later searches, so one searcher serves
     * every protocol search request.
     */
    private ProtocolSearcher mProtocolSearcher;
    /**
     * Bound to the main looper. The commute-check callback in handleC301OilScene posts its result
     * here so the gas handling runs on the UI thread, whatever thread delivers the callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Casts the application object to ServiceRegistry, so AppContextHolder2 must already hold the
     * application when getInstance() is first called, or the lookup fails.
     */
    private AdapterRequestInteractionManager() {
        adapterService =
                (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                                .getService("module_service_adapter");
        basemapService =
                (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_basemap");
    }

    /**
     * Returns the shared instance and builds it on the first call. The constructor's service
     * lookups therefore happen at that first call, not at class load.
     */
    public static AdapterRequestInteractionManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdapterRequestInteractionManager();
        }
        return sInstance;
    }

    /**
     * 移动到目标点
     *
     * @param longitude
     * @param latitude
     * @param poiType
     */
    @Override
    public boolean moveMap(double longitude, double latitude, int poiType) {
        // Follows the pattern used by most forwarding methods here: act only once the main map is
        // entered, and return true to mean the request was handed to the basemap service, not that
        // the map actually moved.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.moveMapToPoint(longitude, latitude, poiType);
            return true;
        }
        return false;
    }

    /**
     * The parameter order differs from the other overload: poiType comes first, then latitude
     * before longitude, as floats. It goes to moveMapToCoordinate instead of moveMapToPoint.
     */
    @Override
    public boolean moveMap(int poiType, float latitude, float longitude) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.moveMapToCoordinate(poiType, latitude, longitude);
            return true;
        }
        return false;
    }

    /**
     * 浏览POI
     *
     * @param keywords
     */
    @Override
    public boolean viewPOI(String keywords) {
        // Only the keyword is passed on; resolving it to a POI is left to the basemap service.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.viewPoiByKeyword(keywords);
            return true;
        }
        return false;
    }

    @Override
    public boolean viewPOI(String poiName, double longitude, double latitude, int poiType) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.viewPoi(poiName, longitude, latitude, poiType);
            return true;
        }
        return false;
    }

    /**
     * Acc状态
     *
     * @param c
     * @param code true 打开  false 关闭
     */
    @Override
    public boolean accStatus(Context c, boolean code) {
        // 车辆ACC状态变更请求
        JSONObject json = new JSONObject();
        // The state is written as 1 or 0 into the statistics payload. If put throws, the failure
        // is only logged and the event is still sent with an empty object.
        try {
            json.put("type", code ? 1 : 0);// 1: 打开  0: 关闭
        } catch (JSONException e) {
            Logger.logDebug("accstate", "accState LogManager put Exception!");
        }
        StatisticsLogger2.logEvent("P00085", "B001", json);
        // Looks the service up through the caller's context, not AppContextHolder2, so that
        // context's application must also be the ServiceRegistry. Unlike most requests, this one
        // is not gated on the main map and always returns true.
        OfflineModuleService service = (OfflineModuleService) ((ServiceRegistry) c.getApplicationContext()).getService(
                "module_service_offline");
        service.setAccStatus(code);
        return true;
    }

    @Override
    public Location getLastLocation() {

        // Not gated on the main map; it returns whatever the locator last held. handleC301SceneTwo
        // and setPoiDistance both check the result for null before using it.
        Locator locatorService = (Locator) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("locator_service");
        return locatorService.getLastLocation();
    }

    /**
     * 回车位置
     *
     * @param carType
     */
    @Override
    public boolean goCar(int carType) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.goCar(carType);
            return true;
        }
        return false;
    }

    /**
     * 地图操作
     *
     * @param operationName  标识操作类型
     * @param operationValue 操作值
     */
    @Override
    public boolean mapOpera(int operationName, int operationValue) {
        // Both integers are passed through unchanged; their meaning is defined by the basemap
        // service's mapOperate.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.mapOperate(operationName, operationValue);
            return true;
        }
        return false;
    }

    /**
     * 退出Auto
     */
    @Override
    public boolean exitApp() {
        // The work is posted to the UI thread, so true is returned before the activity finishes,
        // and even when nothing gets finished.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ((ModuleServiceAdapter)
                        ((ServiceRegistry) AppContextHolder2.getApplication())
                                .getService("module_service_adapter")).getCurrentActivity();
                // Skips an activity that is absent or already finishing, so finish is not called
                // twice.
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                // Activity.isDestroyed() exists only from API 17 (JELLY_BEAN_MR1), so older
                // devices rely on the isFinishing check alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
                // An AutoActivity is closed through its own finishAuto(false); any other activity
                // just gets finish().
                if (activity instanceof AutoActivity) {
                    AutoActivity autoActivity = (AutoActivity) activity;
                    autoActivity.finishAuto(false);
                } else {
                    activity.finish();
                }
            }
        });
        return true;
    }

    @Override
    public boolean notifyHeadLampChanged(boolean isOn) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.notifyHeadLampChanged(isOn);
            return true;
        }
        return false;
    }

    /**
     * 关键字搜索
     *
     * @param keywords
     */
    @Override
    public boolean searchByKeyword(String keywords, String lng, String lat, String poiType, String radius, String policy, String citycode) {
        // Resolves a centre point for the search, then needs the current fragment's screen rect
        // before it builds and starts a keyword search. Any missing piece returns false.
        Logger.logDebug(TAG, "searchByKeyword keywords = {?}", keywords);
        if (!AmapAutoAdapter.getInstance().isEnterMainMap()) {
            return false;
        }
        Locator la = ((Locator) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("locator_service"));
        GeoPoint tmpGeo;
        // Both strings are parsed here; the coordinate branch below is taken only when both parsed
        // values are nonzero.
        double dLng = StringUtils.toDouble(lng);
        double dLat = StringUtils.toDouble(lat);
        int iPoiType = StringUtils.toInt(poiType, 0);
        try {
            // A coordinate of exactly 0 on either axis counts as absent. For example, lng "116.4"
            // with lat "0" skips conversion and uses the locator's latest position.
            if (0 != dLng && 0 != dLat) {
                Point tempPoint = CoordinateConverter.convertToPoint(dLng, dLat);
                // poiType 1 means the point goes through Wgs84ToGcj02Converter. Any other value
                // uses the converted point directly as a GeoPoint.
                if (1 == iPoiType) {
                    GeoPoint geoPoint = Wgs84ToGcj02Converter.convertToGeoPoint(tempPoint.x, tempPoint.y);
                    tmpGeo = geoPoint;
                } else {
                    tmpGeo = new GeoPoint(tempPoint.x, tempPoint.y);
                }

            } else {
                tmpGeo = la.getLatestPosition();
            }
        } catch (Exception e) {
            tmpGeo = la.getLatestPosition();
        }

        // Reached when there is no usable coordinate and the locator has no fix yet; the search is
        // not started.
        if (tmpGeo == null) {
            return false;
        }

        IFragmentContainerManager fragmentManagerService = (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("fragment_manager_service");
        AutoNodeFragment currentFrament = fragmentManagerService.getCurrentFragment();
        if (currentFrament == null) {
            return false;
        }
        // The visible map area of the current fragment's container is passed into the keyword
        // search wrapper together with the centre point.
        Rect mapFrameRect = currentFrament.getFragmentContainer().getDelegate().getScreenRect();
        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(), keywords, mapFrameRect, tmpGeo);
        wrapper.search_operate = 1;
        SearchService2 searchService = ((SearchService2) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_search"));
        searchService.search(wrapper);
        return true;
    }

    @Override
    public boolean searchAround(String keywords, String lng, String lat, String poiType, String radius, String policy, String citycode, String adcode) {
        Logger.logDebug(TAG, "searchAround keywords = {?}", keywords);
        if (!AmapAutoAdapter.getInstance().isEnterMainMap()) {
            return false;
        }
        Locator la = ((Locator) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("locator_service"));
        GeoPoint tmpGeo;
        double dLng = StringUtils.toDouble(lng);
        double dLat = StringUtils.toDouble(lat);
        int iPoiType = StringUtils.toInt(poiType, 0);
        try {
            // A zero on either axis, or a failed conversion below, falls back to the locator's
            // latest position, as in searchByKeyword.
            if (0 != dLng && 0 != dLat) {
                Point tempPoint = CoordinateConverter.convertToPoint(dLng, dLat);
                if (1 == iPoiType) {
                    GeoPoint geoPoint = Wgs84ToGcj02Converter.convertToGeoPoint(tempPoint.x, tempPoint.y);
                    tmpGeo = geoPoint;
                } else {
                    tmpGeo = new GeoPoint(tempPoint.x, tempPoint.y);
                }

            } else {
                tmpGeo = la.getLatestPosition();
            }
        } catch (Exception e) {
            tmpGeo = la.getLatestPosition();
        }

        if (tmpGeo == null) {
            return false;
        }

        PoiSearchUrlWrapper wrapper = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keywords, tmpGeo);
        // The factory can return null, and the search is then abandoned with false.
        if (wrapper == null) {
            return false;
        }

        wrapper.search_sceneid = "101500";
        // SuperId is a shared singleton, so it is reset before the three bits are set; otherwise
        // bits from an earlier search would leak into this scene id.
        SuperId.getInstance().reset();
        SuperId.getInstance().setBit1("a");
        SuperId.getInstance().setBit2("01");
        SuperId.getInstance().setBit3("05");
        wrapper.superid = SuperId.getInstance().getScenceId();
        SearchService2 searchService = ((SearchService2) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_search"));
        searchService.search(wrapper);
        return true;
    }

    @Override
    public boolean searchAlong(int searchAlongType) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            driveService.searchAlongRoute(searchAlongType);
            return true;
        }
        return false;
    }

    /**
     * 搜索实时交通
     *
     * @param locationInfoJson 查询的位置信息
     */
    @Override
    public void searchTrafficCondition(String locationInfoJson) {
        // The JSON string is handed on unparsed. Outside the main map the request is dropped with
        // no reply to the caller.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            TrafficConditionManager.getInstance().search(locationInfoJson);
        }
    }

    @Override
    public void searchResultOperate(final int poiType, final int index, final int payloadSize) {
        Logger.logDebug(TAG, "searchResultOperate poiIndex = {?}", poiType);
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            SearchService2 searchService = ((SearchService2) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_search"));
            searchService.operateSearchResult(poiType, index, payloadSize);
        }
    }

    @Override
    public void protocolSearch(final Intent intent) {
        // Stops silently when the permission check fails, so the caller receives no result
        // broadcast in that case.
        if (!hasPermissions()) {//如果没有权限，不进行查询

            return;
        }
        if (intent == null) {
            Logger.logDebug(TAG, "protocolSearch intent == null,please check param!");
            return;
        }
        // Created before the extras are checked, so the searcher exists even if this particular
        // request is rejected below.
        if (mProtocolSearcher == null) {
            mProtocolSearcher = new ProtocolSearcher();
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger.logDebug(TAG, "protocolSearch intentget.Extras == null,please check param!");
            return;
        }
        // Bundle.getInt returns 0 when the key is missing, so a request without EXTRA_SEARCHTYPE
        // is answered as a keyword search (type 0).
        final int searchType = bundle.getInt("EXTRA_SEARCHTYPE");
        final String keyword = bundle.getString("EXTRA_KEYWORD");
        // Both branches end in sendProtocolSearchResult, so each accepted request gets exactly one
        // result broadcast, with status 2 on BL startup failure.
        Callback<Integer> initCallback = new Callback<Integer>() {
            @Override
            public void callback(Integer result) {
                Logger.logDebug(TAG, "initBl success:result{?}", result);
                if (mProtocolSearcher != null) {
                    mProtocolSearcher.startSearch(intent, new ProtocolSearcher.IProtocolSearchCallBack() {
                        @Override
                        public void onProtocolSearchCallBack(int searchStatus, List<ProtocalSearchResultEncoder> resultEncoders) {
                            sendProtocolSearchResult(searchType, searchStatus, resultEncoders, keyword);
                        }
                    });
                } else {
                    Logger.logDebug(TAG, "protocolSearch == null false!!!");
                    sendProtocolSearchResult(searchType, 2, null, keyword);
                }
            }

            @Override
            public void error(Throwable error, boolean isCallbackError) {
                Logger.logDebug(TAG, "initBL error:" + error.getMessage());
                Logger.logDebug(TAG, "protocolSearch BL startUp fail!!!");
                sendProtocolSearchResult(searchType, 2, null, keyword);
            }
        };
        // If BL is not running, both initialize calls are made in this order and the search starts
        // from the callback. If it is running, the callback runs at once on this thread with a
        // null result.
        if (!BLUtil.isBLStartup()) {
            Logger.logDebug(TAG, "syncManagerInit BL has not startup ");
            BLInitializer.initialize();
            BLInitializer.initialize(initCallback);
        } else {
            initCallback.callback(null);
        }
    }

    /**
     * Turns a search outcome into broadcasts. The payload is encoded only for status 0 or 5 with a
     * non-null list. The status is always sent, and search types other than 0 and 1 send nothing.
     */
    private void sendProtocolSearchResult(int searchType, int searchStatus, List<ProtocalSearchResultEncoder> resultEncoders, String keyword) {
        String result = null;
        // For any other status, such as 2 from an init failure, result stays null and the
        // broadcast carries only the status.
        if (searchStatus == 0 ||
                searchStatus == 5) {
            if (resultEncoders != null) {
                result = ProtocalSearchResultEncoder.encode(resultEncoders);
            }
        }
        if (searchType == 0) {
            KeywordSearchResultBroadcast broadcastMessage = new KeywordSearchResultBroadcast();
            if (result != null) {
                broadcastMessage.setResult(result);
                // The extra widget broadcast goes out only when there is an encoded result and
                // adapter boolean 19004 is true. It repeats the keyword and the result under the
                // widget keys.
                if (AmapAutoAdapter.getInstance().getBooleanValue(19004)) {
                    KeywordSearchWidgetBroadcast keywordSearchWidgetBroadcast = new KeywordSearchWidgetBroadcast();
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_KEYWORD_TYPE_USED_IN_INTERNAL_WIDGET", keyword);
                    bundle.putString("EXTRA_SEARCH_KEY_WORD_RESULT_USED_IN_INTERNAL_WIDGET", result);
                    keywordSearchWidgetBroadcast.setExtras(bundle);
                    AmapAutoAdapter.getInstance().sendBroadcast(keywordSearchWidgetBroadcast);
                }
            }
            broadcastMessage.setStatus(searchStatus);
            AmapAutoAdapter.getInstance().sendBroadcast(broadcastMessage);
        } else if (searchType == 1) {
            AroundSearchResultBroadcast aroundSearchResultBroadcast = new AroundSearchResultBroadcast();
            if (result != null) {
                aroundSearchResultBroadcast.setResult(result);
                if (AmapAutoAdapter.getInstance().getBooleanValue(19004)) {
                    AroundSearchWidgetBroadcast aroundSearchWidgetBroadcast = new AroundSearchWidgetBroadcast();
                    Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_KEYWORD_TYPE_USED_IN_INTERNAL_WIDGET", keyword);
                    bundle.putString("EXTRA_SEARCH_AROUND_RESULT_USED_IN_INTERNAL_WIDGET", result);
                    aroundSearchWidgetBroadcast.setExtras(bundle);
                    AmapAutoAdapter.getInstance().sendBroadcast(aroundSearchWidgetBroadcast);
                }
            }
            aroundSearchResultBroadcast.setStatus(searchStatus);
            AmapAutoAdapter.getInstance().sendBroadcast(aroundSearchResultBroadcast);
        }
    }

    /**
     * 获取当前地图数据路径
     */
    @Override
    public String getCurrentMapDataPath() {
        // Allowed in either the main-map or the warn stage, unlike most requests here, which need
        // the main map. An empty string means neither stage has been reached.
        if (!AmapAutoAdapter.getInstance().isEnterMainMap() && !AmapAutoAdapter.getInstance().isEnterWarn()) {
            return "";
        }
        OfflineModuleService service =
                (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_offline");
        return service.getCurrentMapDataPath();
    }

    /**
     * 通知AutoApp 系统接管设置音量
     *
     * @param value
     */
    @Override
    public boolean setVolume(int value) {
        // Returns false outside the main map, when volume control is disabled in AutoSettings, or
        // when there is no AudioManager. In every other case it returns true, even if the fallback
        // stream was used.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            if (!AutoSettings.getInstance().isVolumeEnabled()) {
                return false;
            }

            AudioManager service = (AudioManager) AppContextHolder2.getApplication().getSystemService(Context.AUDIO_SERVICE);
            if (service == null) {
                return false;
            }
            try {
                ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2
                        .getApplication()).getService("module_service_adapter");
                // The stream type comes from adapter int value 18016. FLAG_SHOW_UI makes the
                // system show its volume panel.
                service.setStreamVolume(moduleServiceAdapter.getIntValue(18016),
                        value, AudioManager.FLAG_SHOW_UI);
            } catch (Throwable e) {
                // If reading the configured stream or setting it throws anything, the same volume
                // is applied to STREAM_MUSIC instead.
                service.setStreamVolume(AudioManager.STREAM_MUSIC, value,
                        AudioManager.FLAG_SHOW_UI);
            }
            return true;
        }
        return false;
    }

    /**
     * 获取行政编号
     *
     * @param latitude
     * @param longitude
     */
    @Override
    public int getAdCode(double latitude, double longitude) {
        // Returns 0 as the "no answer" value when the main map is not entered.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            return AppVersionInfo.getAdCode(latitude, longitude);
        }
        return 0;
    }

    /**
     * 获取激活状态
     */
    @Override
    public void getActiveState() {
        // Not gated on the main map; it only asks the offline service to refresh, and this method
        // returns nothing.
        OfflineModuleService service =
                (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_offline");
        service.refreshActiveState();
    }

    /**
     * 播放音频
     *
     * @param path
     */
    @Override
    public void playSound(String path) {
        DriveService driveService =
                (DriveService) ((ServiceRegistry) AppContextHolder2
                        .getApplication()).getService("module_service_drive");
        driveService.playSound(path);
    }

    /**
     * 实时通知系统音量变化
     *
     * @param value
     */
    @Override
    public void systemVolumeResponse(int value) {
        Logger.logDebug(TAG, "systemVolumeResponse AutoIntentController value = {?}", value);
        // Passes the value straight to AutoVolumeManager with both extra flags false; it is not
        // gated on the main map.
        AutoVolumeManager.getInstance().setVolumeInternal(value, false, false);
    }

    @Override
    public List<String> adcode2Address(int adcode) {
        // Returns at most two names, province first and then city. For adcodes that
        // OfflineAddressUtils treats as special cities, only the city is returned. It returns null
        // when the main map is not entered.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            OfflineModuleService offlineModuleService = (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_offline");

            List<String> list = new ArrayList<>(2);
            OfflineAddressInfo offlineAddressInfo = offlineModuleService.getAddressInfo(adcode);

            if (!OfflineAddressUtils.isSpecialCity(adcode)) {
                list.add(offlineAddressInfo.getProvinceName());
            }

            list.add(offlineAddressInfo.getCityName());
            return list;
        }
        return null;
    }

    @Override
    public void notifyStorageAction(StorageActionType actionType, boolean canAuto) {
        // Not gated on the main map, so storage events reach the offline service at any stage.
        OfflineModuleService offlineModuleService = (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_offline");
        offlineModuleService.notifyStorageAction(actionType, canAuto);
    }

    @Override
    public void setVoiceRole(int role) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            OfflineModuleService offlineModuleService = (OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_offline");
            offlineModuleService.setVoiceRole(role);
        }
    }

    /**
     * 进入后台
     *
     * @param type
     */
    @Override
    public boolean goBackground(final int type) {
        // Posted to the UI thread, so true is returned before the task moves. Type values other
        // than 0 and 1 do nothing.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == TYPE_GO_BACKGROUND_HOME_PAGE) { //退后台到首页
                    ((ModuleServiceAdapter)
                            ((ServiceRegistry) AppContextHolder2.getApplication())
                                    .getService("module_service_adapter")).getBooleanValue(
                            15110);
                } else if (type == TYPE_GO_BACKGROUND_ACTIVITY_TO_BACK) { //退后台到后台
                    // moveTaskToBack(true) sends the whole task to the background even when the
                    // current activity is not the task root.
                    IFragmentContainerManager fragmentManagerService =
                            (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.getApplication())
                                    .getService("fragment_manager_service");
                    if (fragmentManagerService.getCurrentActivity() != null) {
                        fragmentManagerService.getCurrentActivity().moveTaskToBack(true);
                    } else {
                        // With no current activity, a local broadcast asks the receiver of
                        // REMOVE_SDCARD_ACTIVITY to go to the background instead. The extra
                        // carries 0.
                        Intent intent = new Intent();
                        intent.setAction("broadcast.action.REMOVE_SDCARD_ACTIVITY");
                        intent.putExtra("action_goto_background", 0);
                        LocalBroadcastManager.getInstance(AppContextHolder2.getApplication()).sendBroadcast(intent);
                    }
                }
            }
        });
        return true;
    }

    /**
     * 返回
     */
    @Override
    public void goBack() {
        // Simulates a hardware Back press on the UI thread. Activity treats KEYCODE_BACK as a
        // press when the up event follows a tracked down, so both events are dispatched in that
        // order.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IFragmentContainerManager fragmentManagerService =
                            (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.getApplication())
                                    .getService("fragment_manager_service");
                    // The current activity is fetched again for each dispatch; this null check
                    // covers only the state at the start.
                    if (fragmentManagerService.getCurrentActivity() == null) {
                        return;
                    }
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_BACK);
                    fragmentManagerService.getCurrentActivity()
                            .dispatchKeyEvent(keyEventDown);
                    KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_BACK);
                    fragmentManagerService.getCurrentActivity()
                            .dispatchKeyEvent(keyEventUp);
                }
            });
        }
    }

    /**
     * 设置白天夜间模式type
     *
     * @param type
     */
    @Override
    public void setDayNightModeType(int type) {
        // The type is passed unchanged to the user service; the mode values are defined there.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleUserService userService =
                    ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_user"));
            userService.setDayNightModeType(type);
        }
    }

    /**
     * 控制消息卡片
     *
     * @param bundle
     */
    @Override
    public void controlMessageCard(Bundle bundle) {
        // The same bundle format is used by handleC301SceneTwo, which sends KEY_TYPE 13005 through
        // this method, so that path is also skipped outside the main map.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.controlMessageCard(bundle);
        }
    }

    @Override
    public void setCruiseReportPolicy(final int type, final boolean status) {
        // Gated by hasPermissions(), and the policy is written only after the sync manager reports
        // successful init. On failure only a log line is written and the caller gets no reply.
        if (!hasPermissions()) {//如果没有权限，不进行查询
            return;
        }
        final IModuleUserService userService =
                (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_user");
        userService.initSyncManager(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public void onSyncManagerInitCallback(boolean syncManagerInitSuccess) {
                if (syncManagerInitSuccess) {
                    userService.setCruiseReportPolicy(type, status);
                } else {
                    Logger.logDebug("TAG_ADAPTER", "setCruiseReportPolicy syncManagerInit false!!!");
                }
            }
        });
    }

    @Override
    public void sendCruiseReportPolicy() {
        // Reads the stored policy only after the sync manager is ready and sends it back as a
        // CruiseReportPolicyBroadcast. If init fails, no broadcast is sent.
        if (!hasPermissions()) {//如果没有权限，不进行查询
            return;
        }
        final IModuleUserService userService =
                (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_user");
        userService.initSyncManager(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public void onSyncManagerInitCallback(boolean syncManagerInitSuccess) {
                if (syncManagerInitSuccess) {
                    int policy = userService.getCruiseReportPolicy();
                    CruiseReportPolicyBroadcast cruiseReportPolicyBroadcast = new CruiseReportPolicyBroadcast();
                    cruiseReportPolicyBroadcast.setPolicy(policy);
                    Logger.logDebug("TAG_ADAPTER", "sendCruiseReportPolicy policy = {?}", policy);
                    AmapAutoAdapter.getInstance().sendBroadcast(cruiseReportPolicyBroadcast);
                } else {
                    Logger.logDebug("TAG_ADAPTER", "sendCruiseReportPolicy syncManagerInit false!!!");
                }
            }
        });
    }

    /**
     * 停止 TTS播放
     */
    @Override
    public void stopTTS() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user");
        }
    }

    /**
     * 获取当前静音状态
     * <p>
     * 静音状态由两部分组成, 例如 01
     * 第一位: AutoVolumeManager 的静音状态
     * 第二位: 静音标记
     */
    @Override
    public String getMuteStatus() {
        // The first digit comes from AutoVolumeManager and the second from MuteState.muteFlag. For
        // example, muted with the flag false gives "10".
        boolean isMuted = AutoVolumeManager.getInstance().isMuted();
        return (isMuted ? "1" : "0") + (MuteState.muteFlag ? "1" : "0");
    }

    @Override
    public void setIsNeedPlayWarnSound(boolean isPlayWarnSound) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user");
        }
    }

    /**
     * 通知油量不足
     *
     * @param status 油量状态
     */
    @Override
    public boolean notifyGasolineShortage(GasOilShortageInfo status) {
        // isReportScene is true only when the type is 1 and the info is displayable. For example,
        // type 1, displayable, with flag 15138 on skips the C301 handling and goes to the drive
        // service.
        boolean isReportScene = !((status.getType() != 1) || !status.isDisplayable());
        // With adapter boolean 15138 on, every non-report case goes through the C301 scene
        // handling and never reaches the type checks below.
        if (AmapAutoAdapter.getInstance().getBooleanValue(15138) && !isReportScene) {
            return handleC301OilScene(status);
        } else {
            // Type 0 outside the main map is only broadcast as a message card; on the main map it
            // goes to CarBusiness. Any other type goes to the drive service.
            if (status.getType() == 0) {
                if (!AmapAutoAdapter.getInstance().isEnterMainMap()) {
                    return autoBackSendGasOil(status);
                }
                return new CarBusiness().notifyGasOnMainMap(status);
            } else {
                return ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")))
                        .notifyGasShortage(status);
            }
        }
    }

    /**
     * Checks three scenes in order: emergency, commute check, then percentage. The first match
     * decides, and true is returned on every path, including when no scene matches.
     */
    private boolean handleC301OilScene(final GasOilShortageInfo gasOilShortageStatus) {
        Logger.logDebug(TAG, "handleC301OilScene  OIL_PCT = {?}, OIL_STATE = {?}", gasOilShortageStatus.oilPct, gasOilShortageStatus.oilState);

        // In an emergency, scene two runs at once and the status is marked both handled and
        // finished.
        if (gasOilShortageStatus.isEmergency()) {
            Logger.logDebug(TAG, "handleC301OilScene E");
            handleC301SceneTwo(gasOilShortageStatus);
            gasOilShortageStatus.markHandled();
            gasOilShortageStatus.markFinished();
        } else if (gasOilShortageStatus.isCommuteCheck()) {
            //通勤场景
            Logger.logDebug(TAG, "handleC301OilScene gasOilShortageStatus.isOutputOilStatus() = {?}", gasOilShortageStatus.isOutputOilStatus());
            // When the low-oil status was already output, the commute check is skipped entirely.
            if (gasOilShortageStatus.isOutputOilStatus()) { //已经发送低油量提醒，则不在进行处理
                return true;
            }
            // The commute check is asynchronous, so markHandled happens later on the main thread,
            // and this method returns true before anything is shown.
            CommuteChecker.checkCommute(new Callback<Boolean>() {
                @Override
                public void callback(final Boolean result) {
                    Logger.logDebug(TAG, "handleC301OilScene checkCommute = {?}", result);
                    // A null result, like the empty error callback, leaves the status unmarked and
                    // shows nothing.
                    if (result == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Inside the commute area, scene one sends the message card and the
                            // normal notification. Outside it, scene two looks for gas stations.
                            if (result) { //判定为通勤区域
                                handleC301SceneOne(gasOilShortageStatus);
                            } else {      //判定为非通勤区域
                                handleC301SceneTwo(gasOilShortageStatus);
                            }
                            gasOilShortageStatus.markHandled();
                        }
                    });
                }

                @Override
                public void error(Throwable throwable, boolean b) {
                }
            });
        } else if (gasOilShortageStatus.isPctScene()) {
            //20%场景
            Logger.logDebug(TAG, "handleC301OilScene gasOilShortageStatus.isOutputOilPct() = {?}", gasOilShortageStatus.isOutputOilPct());
            // Runs only if neither the percentage alert nor the status alert was output before.
            // markPctHandled then records it so this branch does not fire again for the same info.
            if (!gasOilShortageStatus.isOutputOilPct() && !gasOilShortageStatus.isOutputOilStatus()) { //未发送过，则发送
                handleC301SceneOne(gasOilShortageStatus);
                gasOilShortageStatus.markPctHandled();
            }
        }


        return true;
    }

    /**
     * Always broadcasts the message card first, also outside the main map. The on-map notification
     * then follows, type 0 through CarBusiness and other types through the drive service.
     */
    private void handleC301SceneOne(GasOilShortageInfo status) {
        autoBackSendGasOil(status);
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            if (status.getType() == 0) {
                new CarBusiness().notifyGasOnMainMap(status);
            } else {
                ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")))
                        .notifyGasShortage(status);
            }
        }
    }

    /**
     * Picks how to offer gas stations. During navigation with a known location it runs a nearby
     * search. On the search page it reopens that page. Otherwise it sends a message card and, if a
     * location exists, opens an around-POI view by intent.
     */
    private void handleC301SceneTwo(GasOilShortageInfo status) {
        Location location = getInstance().getLastLocation();
        DriveService driveService = ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")));
        IFragmentContainerManager fragmentContainerManager = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("fragment_manager_service"));
        AutoNodeFragment nodeFragment = fragmentContainerManager.getCurrentFragment();
        // All three must hold. Without a location, or when not navigating, the card or intent path
        // below is used instead.
        if (AmapAutoAdapter.getInstance().isEnterMainMap() && (driveService.isNavigating())
                && location != null) {
            Bundle bundle = new Bundle();
            // The nearby search asks for at most 10 results, with search type 1, the same value
            // protocolSearch treats as an around search.
            bundle.putInt("EXTRA_MAXCOUNT", 10);
            bundle.putInt("EXTRA_SEARCHTYPE", 1);
            driveService.searchNearbyGas(bundle);
        } else {
            if (driveService.isSearchPage(nodeFragment)) {
                driveService.openSearchPage();
            } else {
                //发送消息到卡片
                Bundle targetType = new Bundle();
                // Routed through controlMessageCard, so the card is dropped when the main map is
                // not entered.
                targetType.putInt("KEY_TYPE", 13005);
                getInstance().controlMessageCard(targetType);

                if (location != null) {

                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    // The target package comes from project config string 18015. setPackage limits
                    // the VIEW intent to that package.
                    String packageName = ConfigManager.getInstance().getProjectInteractionImpl().getStringValue(18015);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The activity is started from the application context, not an Activity, so
                    // Android requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Latitude and longitude are appended using Java's default double-to-string
                    // form.
                    String uri = "androidauto://arroundpoi?sourceApplication=c301&keywords=加油站&lat=" + latitude + "&lon=" + longitude;
                    Uri data = Uri.parse(uri);
                    intent.setData(data);
                    intent.setPackage(packageName);
                    // markSent runs only after startActivity succeeds. When no activity matches or
                    // any other exception occurs, the trace is printed and the status stays
                    // unsent.
                    try {
                        AppContextHolder2.getApplication().startActivity(intent);
                        status.markSent();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Always returns true. The component message can be null when adapter boolean 14090 is off,
     * and the broadcast is still sent with that null message.
     */
    private boolean autoBackSendGasOil(final GasOilShortageInfo status) {
        GasOilMessageBroadcast gasOilMessageBroadcast = new GasOilMessageBroadcast();
        gasOilMessageBroadcast.init();
        /*
            根据指定协议发送字符串到服务卡片进行展示，类型固定
            {"MESSAGE_COMPONENT_TYPE":3, "MESSAGE_COMPONENT_RESULT":消息卡片在服务卡片上的显示标题}
         */
        String componentMessage = getComponentMessage(status);
        gasOilMessageBroadcast.setComponentMessage(componentMessage);
        ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_adapter")).sendBroadcast(gasOilMessageBroadcast);
        return true;
    }

    /**
     * Returns null unless adapter boolean 14090 is true. If put throws, the partly filled object
     * is still serialized.
     */
    private String getComponentMessage(final GasOilShortageInfo status) {
        String componentMessage = null;
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_adapter")).getBooleanValue(14090)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MESSAGE_COMPONENT_TYPE", 3);
                jsonObject.put("MESSAGE_COMPONENT_RESULT", getOilMessageTitle(status));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            componentMessage = jsonObject.toString();
        }
        return componentMessage;
    }

    /**
     * The commute-check title takes priority over the percentage title. When neither scene applies
     * the title is null, and JSONObject.put with a null value leaves MESSAGE_COMPONENT_RESULT out
     * of the object.
     */
    private String getOilMessageTitle(GasOilShortageInfo status) {
        String stringRes = null;
        int type = status.isCommuteCheck() ? 1 : (status.isPctScene() ? 0 : -1);
        if (type == 1) {
            stringRes = AppContextHolder.getStringRes(R.string.message_oil_alert_title);
        } else if (type == 0) {
            stringRes = AppContextHolder.getStringRes(R.string.message_oil_alert_pct_title);
        }
        return stringRes;
    }

    @Override
    public void notifyGasolineSearchOnNavi(Bundle bundle) {
        ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")))
                .notifyGasolineSearch(bundle);
    }

    /**
     * 通知电量不足
     *
     * @param status 电量状态
     */
    @Override
    public boolean notifyBatteryShortage(BatteryShortageInfo status) {

        // Unlike the gasoline path, there is no main-map gate or C301 handling here. Type 0 goes
        // to CarBusiness and any other type goes to the drive service.
        if (status.getType() == 0) {
            return new CarBusiness().notifyBatteryOnMainMap(status);
        } else {
            return ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")))
                    .notifyBatteryShortage(status);
        }
    }

    @Override
    public Object customerHandle(CustomerHandleRequest request) {
        return null;
    }

    @Override
    public void setBitmapFPS(int fps) {

    }

    @Override
    public void setBgScreenEnable(int enable) {

    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        // Resets the user settings only when the main map is entered; otherwise the request does
        // nothing.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user"));
            userService.resetSettings();
        }
    }

    @Override
    public void getMapBackgroundDog() {
        // Not gated on the main map; it only starts the helper.
        MapBackgroundDogHelper.start();
    }


    @Override
    public void setMapBackgroundDog(boolean hasBackgroundDog) {
        // The flag is compared before it is saved. After saveBackgroundDog the stored value would
        // equal the argument, and changed would always be false.
        final IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_user"));
        boolean changed = (userService.hasBackgroundDog() != hasBackgroundDog);
        userService.saveBackgroundDog(hasBackgroundDog);
        // The new value is always saved. While AppState.isActive, the map service applies it at
        // once. Otherwise the user service applies it only if it changed and the main map is
        // entered.
        if (AppState.isActive) {
            IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_basemap");
            mapService.setBackgroundDog(hasBackgroundDog);
            return;
        }
        if (changed && AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_user"))
                    .applyBackgroundDog(hasBackgroundDog);
        }
    }

    /**
     * 设置定位有效组合
     *
     * @param strategy 定位组合类型
     */
    @Override
    public boolean setLocationStrategy(final int strategy) {
        // Not gated on the main map; the locator's own result is returned.
        return ((Locator) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("locator_service"))
                .setLocationStrategy(strategy);
    }


    /**
     * 发送收藏点
     */
    @Override
    public void sendFavoritePOI() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user");
            userService.sendFavoritePoi();
        }
    }

    /**
     * 打开页面
     *
     * @param nCategory 页面类型
     */
    @Override
    public boolean openPage(int nCategory) {
        // Not gated on the main map; whether the page opens is decided and reported by the user
        // service.
        IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_user");
        return userService.openPage(nCategory);
    }



    /**
     * 开启自动返回导航界面功能。
     *
     * @param enable 是否开启自动返回导航界面功能
     */
    @Override
    public void setAutoGoBackNavi(boolean enable) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            driveService.setAutoGoBack(enable);
        }
    }

    /**
     * 修改导航过程中途经点
     */
    @Override
    public void modifyNaviViaInfo(Intent intent) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            driveService.modifyNaviViaInfo(intent);
        }
    }

    /**
     * 躲避拥堵
     *
     * @param avoidTrafficjam 是否躲避拥堵
     */
    @Override
    public void avoidTrafficJam(boolean avoidTrafficjam) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            driveService.avoidTrafficJam(avoidTrafficjam);
        }
    }

    /**
     * 车机获取当前位置路况
     */
    @Override
    public void getCurrentLocationTrafficInfo() {
        // Answers only failure cases through sendLocationTrafficInfo: no network, or neither
        // navigation nor cruising. Outside the main map nothing is sent.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ServiceRegistry serviceRegistry = (ServiceRegistry) AppContextHolder2.getApplication();

            if (!AppContextHolder2.isNetworkAvailable()) {
                sendLocationTrafficInfo(serviceRegistry.getApplicationContext().getString(
                        R.string.adapter_traffic_info_nonet));
                return;
            }

            DriveService driveService = (DriveService) serviceRegistry
                    .getService("module_service_drive");
            IModuleMapService mapService = (IModuleMapService) serviceRegistry
                    .getService("module_service_basemap");

            if (!driveService.isNaviActive() && !mapService.isCruising()) {
                sendLocationTrafficInfo(serviceRegistry.getApplicationContext().getString(
                        R.string.adapter_traffic_info_nonavi));
                return;
            }

            // When a traffic-jam view is showing, it is stopped. Nothing is broadcast on this
            // path.
            if (driveService.isTrafficJamShowing()) {
                driveService.stopTrafficInfo();
            }
        }
    }

    /**
     * Wraps the message in a LocationTrafficInfoBroadcast and sends it through the adapter
     * service.
     */
    private void sendLocationTrafficInfo(String msg) {
        LocationTrafficInfoBroadcast locationTrafficInfoBroadcast = new LocationTrafficInfoBroadcast();
        locationTrafficInfoBroadcast.setMessage(msg);
        ModuleServiceAdapter adapterService =
                (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_adapter");
        adapterService.sendBroadcast(locationTrafficInfoBroadcast);
    }

    /**
     * 改变app主页面的显示区域
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    @Override
    public void getChangeAppRect(int x1, int y1, int x2, int y2) {
        // All four coordinates are passed on together with the current activity. The request is
        // dropped when there is no activity.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            Activity activity = ((IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("fragment_manager_service")).getCurrentActivity();
            if (activity != null) {
                AppVersionInfo.changeAppRect(x1, y1, x2, y2, activity);
            }
        }
    }

    /**
     * 根据id设置交通播报图片
     *
     * @param id
     * @param picture
     */
    @Override
    public void setTrafficReportPic(String id, int picture) {
        // Not gated on the main map; the picture id is stored in TrafficReportPicGetManager.
        TrafficReportPicGetManager.getInstance().setTrafficPic(id, picture);
    }

    /**
     * 交通播报控制
     *
     * @param operatedId 播报的id
     * @param oparated   操作类型
     */
    @Override
    public void trafficReportViewOperate(int operatedId, int oparated) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleMapService basemapService =
                    (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_basemap");
            basemapService.trafficReportViewOperate(operatedId, oparated);
        }
    }

    /**
     * 设置外屏地图状态
     *
     * @param status 状态
     * @param width  宽
     * @param height 高
     * @param ppi    ppi
     */
    @Override
    public void setExternalScreenMapStatus(int status, int width, int height, int ppi) {
        // Uses the basemap service cached in the constructor. It is not gated on the main map.
        basemapService.getExternalScreenManager().setMapStatus(status, width, height, ppi);
    }

    /**
     * 控制是否显示放大路口
     *
     * @param type    类型
     * @param isShown 是否显示
     */
    @Override
    public void setExternalScreenCrossControl(int type, boolean isShown) {

        // The flag values used here (1, 2, 4, 8 and 128) are distinct single bits, so each setter
        // changes only its own multi-screen bit; this one sets bit 8 from isShown.
        adapterService.setMultiScreenFlag(8, isShown);
    }

    /**
     * 控制在内屏内部类型和选项
     *
     * @param groupId      类型
     * @param itemId       子选项
     * @param isItemActive 是否选中
     */
    @Override
    public void setExternalScreenCrossType(int groupId, int itemId, boolean isItemActive) {
        // Only itemId and isItemActive decide which multi-screen bit is set.
        setShowCrossType(itemId, isItemActive);
    }

    /**
     * 动态地图级别控制
     *
     * @param id 类型
     */
    @Override
    public void setExternalScreenDynamicLevelLock(int id, boolean isItemActive) {
        // Sets multi-screen bit 128 from isItemActive.
        adapterService.setMultiScreenFlag(128, isItemActive);
    }

    private void setShowCrossType(int itemId, boolean isItemActive) {
        // Maps itemId to bit 1 << itemId. For example, itemId 2 sets flag 4. Item ids other than 0
        // to 2 are ignored.
        switch (itemId) {
            case 0:
                adapterService.setMultiScreenFlag(1, isItemActive);
                break;
            case 1:
                adapterService.setMultiScreenFlag(2, isItemActive);
                break;
            case 2:
                adapterService.setMultiScreenFlag(4, isItemActive);
                break;
            default:
                break;

        }

    }

    /**
     * 设置指定poi
     *
     * @param type     类型
     * @param name     存储名称
     * @param lat      纬度
     * @param lon      经度
     * @param entryLat 引导纬度
     * @param entryLon 引导经度
     * @param address  地址
     * @param dev      dev
     * @param poiId    Poi id
     * @param poiType  Poi 类型
     */
    @Override
    public void setSpecialPOI(final int type, final String name, final double lat, final double lon,
                              final double entryLat, final double entryLon, final String address, final int dev, final String poiId, final String poiType) {
        // Uses the same gate as the other sync-backed requests: permission check first, then the
        // write only after the sync manager inits. A failed init is only logged.
        if (!hasPermissions()) {//如果没有权限，不进行查询
            return;
        }
        final IModuleUserService userService =
                (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_user");
        userService.initSyncManager(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public void onSyncManagerInitCallback(boolean syncManagerInitSuccess) {
                if (syncManagerInitSuccess) {
                    userService.setSpecialPoi(type, name, lat, lon, entryLat, entryLon, address, dev, poiId, poiType);
                } else {
                    Logger.logDebug("TAG_ADAPTER", "setSpecialPOI syncManagerInit false!!!");
                }
            }
        });
    }

    /**
     * 请求绑定车机用户
     *
     * @param request 请求绑定车机请求参数
     */
    @Override
    public void requestBinddingAutoUser(BindingRequest request) {
        // Binding, acknowledgement and plate changes below are forwarded without a main-map gate.
        IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_user"));
        userService.openCarBinding(request);
    }

    @Override
    public void ackRequestBinddingAutoUser(BindingRequest request) {
        IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_user"));
        userService.handleBindingResult(request);
    }

    /**
     * 更换车牌
     *
     * @param carNumber 车牌号
     */
    @Override
    public void changeCarPlateNumber(String carNumber) {
        IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_user"));
        userService.changeCarPlateNumber(carNumber);
    }

    /**
     * 重置用户数据
     */
    @Override
    public void resetAppUserData() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user"));
            userService.resetUserData();
        }
    }

    @Override
    public boolean selectRoute(int pathIndex, boolean isForce) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            // The drive service's result is returned. false is also the answer when the main map
            // is not entered, so callers cannot tell the two apart.
            return driveService.selectRoute(pathIndex, isForce);
        }
        return false;
    }

    @Override
    public boolean selectRouteAndStartNavi(int pathIndex) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.selectRouteAndStart(pathIndex);
        }
        return false;
    }

    @Override
    public void sendLastGuidingInfo() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            driveService.sendLastGuide();
        }
    }

    /**
     * 添加收藏点
     *
     * @param operateType       标志操作类型
     * @param favoritePoiRequet 收藏点请求
     */
    @Override
    public boolean addFavoritePOI(int operateType, FavoritePoiRequest favoritePoiRequet) {
        IFragmentContainerManager fragmentManagerService =  (IFragmentContainerManager) ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("fragment_manager_service");
        if (fragmentManagerService.getCurrentFragment() == null) {
            return false;
        }

        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            IModuleUserService userService = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_user"));
            // Needs both a current fragment and the main map. The third argument is passed as
            // null.
            return userService.favoriteMyLocation(operateType, favoritePoiRequet, null);
        }

        return false;
    }

    @Override
    public boolean requestRoute(double slon, double slat, String sName, double elon, double elat, String eName, int routeMethod, int routePrefer) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.requestRoute(slon, slat, sName, elon, elat, eName, routeMethod, routePrefer);
        }
        return false;
    }

    @Override
    public boolean requestRoute(double slon, double slat, String sName, double elon, double elat, String eName, double mlon1,
                                double mlat1, String mName1, double mlon2, double mlat2, String mName2, double mlon3, double mlat3, String mName3, int carId, int routeMethod, String carPlateNumber) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.requestRoute(slon, slat, sName, elon, elat, eName,
                    mlon1, mlat1, mName1, mlon2, mlat2, mName2, mlon3, mlat3, mName3,
                    carId, routeMethod, carPlateNumber);
        }
        return false;
    }

    @Override
    public boolean requestRoute(double lon, double lat, String name, double la, double longt, String name1, int strategy, int carId, String carPlateNumber) {

        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.requestRoute(lon, lat, name, la, longt, name1, strategy, carId, carPlateNumber);
        }
        return false;

    }

    @Override
    public boolean stopGuide() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.stopGuide();
        }
        return false;
    }

    @Override
    public boolean repeatLastVoice() {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.repeatVoice();
        }
        return false;
    }

    @Override
    public boolean naviPreview(int previewType) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.naviPreview(previewType);
        }
        return false;

    }

    @Override
    public int changeRoutePrefer(int routePrefer) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.changeRoutePrefer(routePrefer);
        }
        // -1 marks the case where the main map is not entered, instead of a preference value from
        // the drive service.
        return -1;
    }

    @Override
    public boolean startGuide(int type, int naviType) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return driveService.startGuide(type, naviType);
        }
        return false;
    }

    /**
     * 回家/去公司: plans from the car to the saved home (dest 0) or company (dest 1) as the
     * go-home link does; startNavi 1 starts the guidance once the route is planned.
     */
    public boolean naviToSpecialDest(int dest, int startNavi) {
        // The favorite store is initialised before it is read. dest 0 picks home and any other
        // value picks company. startNavi 1 starts guidance; any other value only plans the route.
        if (!AmapAutoAdapter.getInstance().isEnterMainMap()) {
            return false;
        }
        FavoriteBLManager.init();
        POI poi = dest == 0 ? FavoriteBLManager.getHomePoi() : FavoriteBLManager.getCompanyPoi();
        // When the POI is not set up, a toast names the missing home or company, and false is
        // returned without routing.
        if (poi == null) {
            ToastUtil.show(AppContextHolder2.getContext().getString(dest == 0 ? R.string.auto_no_home_setup
                    : R.string.auto_no_company_setup));
            return false;
        }
        ((DriveService) ((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive"))
                .startRouteWithOptions(null, null, poi, null, startNavi == 1, false);
        return true;
    }

    @Override
    public Bundle getTravelPointInfo(int type) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService("module_service_drive");
            return null;
        }
        return null;
    }

    /**
     * 获取指定类型的收藏点信息，并按协议发送
     *
     * @param type 指定类型
     */
    @Override
    public void sendSpecialPOI(final int type) {
        // Without permission, an empty record is broadcast at once so the caller still gets an
        // answer. On the main map hasPermissions() lets the request through.
        if (!hasPermissions()) {//如果没有权限，不进行查询
            sendHomeOrCompanyBroadcast(null, "", type);
            return;
        }
        final IModuleUserService userService =
                (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_user");
        userService.initSyncManager(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public void onSyncManagerInitCallback(boolean syncManagerInitSuccess) {
                if (syncManagerInitSuccess) {
                    // Type 3 asks for both entries at once and reads them as types 1 and 2 into
                    // one JSON list. Any other type sends a single record.
                    if (type != 3) {
                        POI poi = userService.getSpecialPoi(type);
                        if (poi != null) {
                            setPoiDistance(poi);
                            FavoritePOI favoritePOI = poi.as(FavoritePOI.class);
                            // A non-empty custom name is preferred over the POI's own name.
                            if (!TextUtils.isEmpty(favoritePOI.getCustomName())) {
                                sendHomeOrCompanyBroadcast(favoritePOI, favoritePOI.getCustomName(), type);
                            } else {
                                sendHomeOrCompanyBroadcast(favoritePOI, favoritePOI.getName(), type);
                            }
                        } else {
                            sendHomeOrCompanyBroadcast(null, "", type);
                        }
                    } else {
                        POI home = userService.getSpecialPoi(1);
                        POI company = userService.getSpecialPoi(2);
                        sendHomeAndCompanyBroadcast(home, company);
                    }
                } else {
                    // If the sync manager fails to init, nothing is broadcast, not even an empty
                    // record.
                    Logger.logDebug("TAG_ADAPTER", "sendSpecialPOI syncManagerInit false!!!");
                }
            }
        });
    }

    private boolean hasPermissions() {
        // On the main map the check passes at once. Otherwise it fails only when the permission
        // map is non-empty on API 23 or later, since older devices have no runtime permissions.
        if (!AmapAutoAdapter.getInstance().isEnterMainMap()) {
            ModuleServiceAdapter adapterService =
                    (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                            .getService("module_service_adapter");
            Map<String, String> permissionsMap = PermissionUtils.checkPermissions(AppContextHolder2.getApplication().getApplicationContext(), adapterService.getPermissionsMap());
            // For example, on API 22 with missing entries the method still returns true, and the
            // channel id is refreshed.
            if (permissionsMap == null || permissionsMap.size() <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //do nothing
            } else {
                Logger.logDebug("jdoe", "the lack of permissions, please startup auto first!");
                return false;
            }
            ChannelIdProvider.refresh();
        }
        return true;
    }

    private void setPoiDistance(POI poi) {
        ((ServiceRegistry) AppContextHolder2.getApplication())
                .getService("module_service_adapter");
        // Without a last location the POI keeps its previous distance.
        Location userLocation = getLastLocation();
        if (poi == null || userLocation == null) {
            return;
        }
        // GeoPoint takes longitude first, and the values are read back as latitude and longitude
        // for the calculator.
        GeoPoint geoPoint = new GeoPoint(userLocation.getLongitude(), userLocation.getLatitude());
        float distance = 0;
        // If the calculator throws, distance stays 0. The result is truncated to int, so 1234.9
        // becomes 1234.
        try {
            distance = DistanceCalculator.calculateDistance(geoPoint.getLatitude(),
                    geoPoint.getLongitude(), poi.getPoint().getLatitude(),
                    poi.getPoint().getLongitude());
        } catch (Exception e) {
        }

        poi.setDistance((int) distance);
    }

    /**
     * Sends one home or company record. A null POI produces an empty record with blank strings and
     * zero coordinates, so the receiver always gets a reply for the requested type.
     */
    private void sendHomeOrCompanyBroadcast(POI poi, String name, int type) {
        if (poi != null) {
            HomeCompanyBroadcast homeCompanyBroadcast = new HomeCompanyBroadcast();
            homeCompanyBroadcast.setType(type);
            homeCompanyBroadcast.setAddress(poi.getAddr());
            homeCompanyBroadcast.setDistance(poi.getDistance());
            homeCompanyBroadcast.setLatitude(poi.getPoint()
                    .getLatitude());
            homeCompanyBroadcast.setLongitude(poi.getPoint()
                    .getLongitude());
            AppVersionInfo.fillPoiExtra(homeCompanyBroadcast, poi);
            homeCompanyBroadcast.setName(name);
            homeCompanyBroadcast.setPoiType(poi.getType());

            AmapAutoAdapter.getInstance().sendBroadcast(
                    homeCompanyBroadcast);
            Logger.logDebug(TAG, "home or company {?}", poi.toString());
        } else {
            HomeCompanyBroadcast homeCompanyBroadcast = new HomeCompanyBroadcast();
            homeCompanyBroadcast.setType(type);
            homeCompanyBroadcast.setAddress("");
            homeCompanyBroadcast.setDistance(0);
            homeCompanyBroadcast.setLatitude(0.0);
            homeCompanyBroadcast.setLongitude(0.0);
            AppVersionInfo.fillPoiExtra(homeCompanyBroadcast, null);
            homeCompanyBroadcast.setName("");

            AmapAutoAdapter.getInstance().sendBroadcast(
                    homeCompanyBroadcast);
            Logger.logDebug(TAG, "home or company empty data,type {?}", type);
        }
    }

    /**
     * Builds a JSON array of up to two entries, CATEGORY 1 for the first POI and 2 for the second,
     * and broadcasts it with type 3. When both are null the list is "[]".
     */
    private void sendHomeAndCompanyBroadcast(POI poi, POI poi2) {
        JSONArray jsonArray = new JSONArray();

        if (poi != null) {
            // Each entry has its own try block, so a failure building the home entry still lets
            // the company entry be sent.
            try {
                // The distance is computed here and stored on the POI itself before it is read
                // into DISTANCE.
                setPoiDistance(poi);
                FavoritePOI fp = poi.as(FavoritePOI.class);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("POINAME", TextUtils.isEmpty(fp.getCustomName()) ?
                        fp.getName() : fp.getCustomName());
                jsonObject.put("LON", fp.getPoint().getLongitude());
                jsonObject.put("LAT", fp.getPoint().getLatitude());
                AppVersionInfo.fillPoiExtra(jsonObject, fp);
                jsonObject.put("DISTANCE", fp.getDistance());
                jsonObject.put("CATEGORY", 1);
                jsonObject.put("ADDRESS", fp.getAddr());
                jsonObject.put("EXTRA_POITYPE", fp.getType());

                jsonArray.put(jsonObject);
            } catch (Exception ex) {
                Logger.logDebug(TAG, "sendHomeAndCompanyBroadcast homeJson ex = {?}", ex.toString());
            }
        }

        if (poi2 != null) {
            try {
                setPoiDistance(poi2);
                FavoritePOI fp = poi2.as(FavoritePOI.class);
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("POINAME", !TextUtils.isEmpty(fp.getCustomName()) ?
                        fp.getCustomName() : fp.getName());
                jsonObject2.put("LON", fp.getPoint().getLongitude());
                jsonObject2.put("LAT", fp.getPoint().getLatitude());
                AppVersionInfo.fillPoiExtra(jsonObject2, fp);
                jsonObject2.put("DISTANCE", fp.getDistance());
                jsonObject2.put("CATEGORY", 2);
                jsonObject2.put("ADDRESS", fp.getAddr());
                jsonObject2.put("EXTRA_POITYPE", fp.getType());
                jsonArray.put(jsonObject2);
            } catch (Exception ex) {
                Logger.logDebug(TAG, "sendHomeAndCompanyBroadcast companyJson ex = {?}", ex.toString());
            }
        }

        HomeCompanyBroadcast homeCompanyBroadcast = new HomeCompanyBroadcast();
        homeCompanyBroadcast.setList(jsonArray.toString());
        homeCompanyBroadcast.setType(3);
        AmapAutoAdapter.getInstance().sendBroadcast(homeCompanyBroadcast);
        Logger.logDebug(TAG, "home or company {?}", jsonArray.toString());
    }

    /**
     * 通知导航当前组队成员和位置发生改变
     *
     * @param list 当前组队成员列表
     */
    @Override
    public void notifyCarTeamChanged(List<CarTeamMember> list) {
        ((DriveService) (((ServiceRegistry) AppContextHolder2.getApplication()).getService("module_service_drive")))
                .notifyCarTeamChanged(list);
    }

    @Override
    public boolean openHud(int type) {
        // Not gated on the main map. Type 1 passes false and type 0 passes true to openHud; any
        // other type returns false without calling it.
        DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                .getApplication()).getService("module_service_drive");
        if (type == 1) {
            return driveService.openHud(false);
        } else if (type == 0) {
            return driveService.openHud(true);
        }

        return false;
    }

    /**
     * 高速出口信息
     */
    @Override
    public void getExitInfo(boolean isAnyExit) {
        // Every path sends exactly one ExitInfoBroadcast: -1 when not on the main map or not
        // navigating, -2 on a lookup error, and 1 with data on success.
        Logger.logDebug(TAG, " getExitInfo isAnyExit{?}", isAnyExit);

        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_drive");
            if (!driveService.isNaviActive()) {
                notifyExitInfoNotSupport();
                return;
            }
            driveService.getExitInfo(new ExitInfoCallback() {
                @Override
                public void onFinish(ExitDirectionInfo info) {
                    notifyExitInfoResult(info);
                }

                @Override
                public void onError() {
                    notifyExitInfoNoResult();
                }
            }, isAnyExit);
        } else {
            notifyExitInfoNotSupport();
        }
    }

    /**
     * 实时重新算路
     */
    @Override
    public void routeRefresh() {
        // Outside the main map the caller gets a broadcast with the "unsupported" string instead
        // of a refresh.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2
                    .getApplication()).getService(
                    "module_service_drive");
            driveService.refreshRoute();
        } else {
            ServiceRegistry mServiceRegistry = (ServiceRegistry) AppContextHolder2
                    .getApplication();
            sendRouteRefreshInfo(mServiceRegistry
                    .getApplicationContext().getString(R.string.adapter_unsupport_route_refresh));
        }
    }

    private void sendRouteRefreshInfo(String msg) {
        RouteRefreshBroadcast routeRefreshBroadcast = new RouteRefreshBroadcast();
        routeRefreshBroadcast.setMessage(msg);
        ModuleServiceAdapter adapterService =
                (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getApplication())
                        .getService("module_service_adapter");
        adapterService.sendBroadcast(routeRefreshBroadcast);
    }

    /**
     * 设置语音交互当前状态
     *
     * @param state           状态
     * @param autoclose       是否自动关闭
     * @param isclearInteract 清空交互记录的方式
     */
    @Override
    public boolean setVoiceControl(int state, boolean autoclose, boolean isclearInteract) {
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_drive");
            return driveService.setVoiceControl(state, autoclose, isclearInteract);
        }
        return false;
    }

    /**
     * 上下平行路切换
     *
     * @param moveType 切换类型
     */
    @Override
    public boolean parallelWaySwitch(int moveType) {

        // The return value is false on every path. A broadcast goes out only when the callback
        // reports NO_SUPPORT; other result codes send nothing from here.
        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
            DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getApplication())
                    .getService("module_service_drive");
            driveService.parallelWaySwitch(moveType, new ModuleServiceAdapter.ProtocolRequestCallback() {

                @Override
                public void onProtocolRequestCallback(int resultCode) {
                    if (resultCode == ParallelWayProtocolModel.ParallelWayResultCode.NO_SUPPORT.value) {
                        ParallelWayProtocolModel parallelWayProtocolModel = new ParallelWayProtocolModel();
                        parallelWayProtocolModel.setState(resultCode);
                        AmapAutoAdapter.getInstance().sendBroadcast(parallelWayProtocolModel);
                    }
                }
            });
        }
        return false;
    }

    @Override
    public void showHalfScreen(boolean isShow) {

    }

    /**
     * 发送高速出口信息（不支持)
     */
    private void notifyExitInfoNotSupport() {
        ExitInfoBroadcast broadcastMessage = new ExitInfoBroadcast();
        broadcastMessage.setStatus(-1);//不支持
        AmapAutoAdapter.getInstance().sendBroadcast(broadcastMessage);
    }

    /**
     * 发送高速出口信息（导航中无结果)
     */
    private void notifyExitInfoNoResult() {
        ExitInfoBroadcast broadcastMessage = new ExitInfoBroadcast();
        broadcastMessage.setStatus(-2);//暂无结果
        AmapAutoAdapter.getInstance().sendBroadcast(broadcastMessage);
    }

    /**
     * 发送高速出口信息
     */
    private void notifyExitInfoResult(ExitDirectionInfo info) {
        // A null exit-name list counts as 0 names. The direction text is formatted by StringUtils,
        // and distance and time are widened to long for the broadcast.
        int exitNameNum = (info.exitNameInfo == null ? 0 : info.exitNameInfo.size());
        String directionInfo = StringUtils.formatDirection(info.directionInfo);
        int distance = info.disToCurrentPos;
        int time = info.remainTime;

        ExitInfoBroadcast broadcastMessage = new ExitInfoBroadcast();
        broadcastMessage.setStatus(1);//有结果
        broadcastMessage.setExitNameCount(exitNameNum);
        broadcastMessage.setDirectionInfo(directionInfo);
        broadcastMessage.setDistance((long) distance);
        broadcastMessage.setTime((long) time);
        Logger.logDebug(TAG, " notifyExitInfoResult exitNameNum={?} directionInfo={?} distance={?} time={?}",
                exitNameNum, directionInfo, distance, time);
        AmapAutoAdapter.getInstance().sendBroadcast(broadcastMessage);
    }

    @Override
    public void setScreenRect(int screenWidth, int screenHeight) {

    }
}
