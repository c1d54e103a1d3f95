package com.autonavi.amapauto.controller;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.fragment.DriveSimNavigationFragment;
import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.auto.offline.cityhome.OfflineDataListFragment;
import com.autonavi.auto.search.fragment.AutoSearchAroundCategoryFragment;
import com.autonavi.auto.search.fragment.AutoSearchAroundFragment;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.search.fragment.AutoSearchHomeFragment;
import com.autonavi.auto.search.fragment.AutoSearchSwitchCityFragment;
import com.autonavi.auto.search.inter.SearchType;
import com.autonavi.auto.tts.OfflineVoiceListFragment;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.framework.widget.AutoWebViewFragment;
import com.autonavi.function.speechrecognition.speechcontrol.SpeechRecoginizerSemanticControl;
import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;
import com.autonavi.function.trafficreport.TrafficReportFragment;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.iflytek.bean.Poi;
import com.autonavi.map.favorite.fragment.FavoriteListFragment;
import com.autonavi.map.main.MainMapFragment;
import com.autonavi.map.message.fragment.MsgCenterFragment;
import com.autonavi.map.route.RouteCarResultMapFragment;
import com.autonavi.map.set.SettingsMainFragment;
import com.autonavi.service.api.Account;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.api.Locator;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.service.module.search.model.SuperId;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.param.SearchUrlWrapperFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.SimuNaviConfig;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.AutoActivity;
import unnamed.AutoStateBroadcast;
import unnamed.BackSchemeParam;
import unnamed.CarMsg;
import unnamed.CarMsgManager;
import unnamed.ComponentManager;
import unnamed.CoordinateConverter;
import unnamed.Wgs84ToGcj02Converter;
import unnamed.DistanceCalculator;
import unnamed.DriveService;
import unnamed.FavoriteBLManager;
import unnamed.IntentHandler;
import unnamed.LocationPoiHelper;
import unnamed.MapBackgroundDogHelper;
import unnamed.MapPagePresenter;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.MyLocationEvent;
import unnamed.NaviSettings;
import unnamed.PlateLimitManager;
import unnamed.PoiFactory;
import unnamed.PoiReverseGeocoder;
import unnamed.ProjectedPoint;
import unnamed.RouteMethodCodec;
import unnamed.SearchResultCallback;
import unnamed.SearchService2;
import unnamed.ServiceRegistry;
import unnamed.SpeechController;
import unnamed.JsonUtil;
import unnamed.StatisticsLogger2;
import unnamed.StringUtils;
import unnamed.SearchTaskExecutor;
import unnamed.ThreadUtils;
import unnamed.ToastUtil;
import unnamed.UserLocationProvider;

/**
 * Looks up the host's services (fragment_manager_service, locator_service, module_service_user) by
 * string key on each use. App-wide services come from AppContextHolder2.context cast to
 * ServiceRegistry. Static helpers such as doSchemaNow, doMonkeyIntent, postOpenFragment and
 * buildPoi take the controller as their first argument rather than using this, so code outside an
 * instance method can call them.
 */
public final class AutoIntentController implements IntentHandler {
    
    /**
     * URI host names that doSchemaNow and doMonkeyIntent compare against uri.getHost(). Most
     * branches compare with equalsIgnoreCase, but route, myLocation, viewGeo, viewReGeo,
     * derectSimuNavi and trafficReport use case-sensitive equals. homeHost and companyHost are
     * instead compared with the dest query parameter of navi2SpecialDest.
     */
    private static String offlineDataHost = "offline_data";
    private static String offlineTtsHost = "offline_tts";
    private static String naviSettingHost = "naviSetting";
    private static String simuNaviHost = "derectSimuNavi";
    private static String homeHost = "home";
    private static String companyHost = "crop";
    private static String citySelectHost = "citySelect";
    private static String searchBaseHost = "searchBase";
    private static String searchCategoryHost = "searchCategory";
    private static String searchAroundHost = "searchAround";
    private static String userLoginHost = "userLogin";
    private static String aloneSearchHost = "aloneSearch";
    private static String settingHomeOrCompanyHost = "settingHomeOrCompany";
    private static String userMessageHost = "userMessage";
    private static String userTraceHost = "userTrace";
    private static String trafficReportHost = "trafficReport";
    private static String openOfflineDataHost = "openOfflinedata";
    private static String openUsbGuideHost = "openUsbguide";
    /**
     * The only public host. launchAuto builds a URI with this host, and doSchemaNow only logs for
     * it, so that URI brings the app forward without triggering any page change.
     */
    public static String launchDoNothingHost = "launch_do_nothing";
    private static String rootMapHost = "rootmap";
    private static String poiHost = "poi";
    private static String routeHost = "route";
    private static String myLocationHost = "myLocation";
    private static String viewReGeoHost = "viewReGeo";
    private static String viewGeoHost = "viewGeo";
    private static String keywordNaviHost = "keywordNavi";
    private static String aroundPoiHost = "arroundpoi";
    private static String naviHost = "navi";
    private static String viewMapHost = "viewMap";
    private static String mapOperaHost = "mapOpera";
    private static String voiceOperHost = "voiceOper";
    private static String navi2SpecialDestHost = "navi2SpecialDest";
    private static String naviPreviewHost = "naviPreview";
    private static String naviExitHost = "naviExit";
    private static String naviRoutePreferHost = "naviRoutePrefer";
    private static String naviRoutePreferNewHost = "naviRoutePreferNew";
    private static String naviRouteLimiteHost = "naviRouteLimite";
    private static String naviRoutePreferExHost = "naviRoutePreferEx";
    private static String appExitHost = "appExit";
    private static String openFavoriteHost = "openFavorite";
    private static String settingHost = "setting";
    private final int modeDefault = 0;
    private final int modeAuto = 1;
    /**
     * FavoriteReverseCallback drops any result whose own seq differs from this value.
     */
    private int requestSeq;
    /**
     * Bound to the main looper, so every Runnable posted here, delayed or not, runs on the UI
     * thread in post order; release clears everything still queued on it.
     */
    Handler mainHandler;
    AutoActivity nodeHost;
    /**
     * Reset to false by each reverseGeocode call; the geocode callbacks in
     * addCurrentPositionToFavorite return early without saving while it is true.
     */
    boolean cancelled;
    /**
     * The POI built by the last addCurrentPositionToFavorite call; the geocode error path renames
     * and saves this object, not the callback's argument.
     */
    private POI pendingPoi;
    /**
     * Overwritten by every androidauto intent with its key_caller extra, or with null when the
     * extra is absent.
     */
    private String intentCaller;
    /**
     * Fetched once from the app-wide registry; nearly every branch that must reply to a voice or
     * external request calls its notifyMessageResult with a text.
     */
    ModuleServiceAdapter adapterService;
    /**
     * Created lazily by the first reverseGeocode call and then reused, so its isRequesting flag
     * can block overlapping lookups.
     */
    public PoiReverseGeocoder planner;
    private List<FavoritePOI> favoritePois;
    /**
     * Taken from the host once at construction; used for address geocoding in viewGeo and as the
     * fallback search center in keywordNavi and arroundpoi.
     */
    private Locator locator;

    /**
     * Static bridge to the private showPoi, which itself posts to the main handler.
     */
    static void postShowPoi(AutoIntentController controller, POI poi) {
        controller.showPoi(poi);
    }

    /**
     * Static bridge to the private openFragment. Because openFragment posts again, a caller
     * already running inside a posted Runnable starts the page one more message later, after any
     * work queued in between.
     */
    static void postOpenFragment(AutoIntentController controller, Class fragmentClass, NodeFragmentBundle bundle) {
        controller.openFragment(fragmentClass, bundle);
    }

    /**
     * Both service lookups happen here, once. Any later change to the host's locator service is
     * not seen by the locator field, while methods that call nodeHost.getService each time are.
     */
    public AutoIntentController(AutoActivity nodeHost) {
        pendingPoi = null;
        mainHandler = new Handler(Looper.getMainLooper());
        favoritePois = new ArrayList<>();
        requestSeq = 0;
        cancelled = false;
        this.nodeHost = nodeHost;
        locator = (Locator) nodeHost.getService("locator_service");
        adapterService = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
    }

    /**
     * Passing a null token removes every pending callback and message on the handler, including
     * the one-second delayed doSchemaNow and doMonkeyIntent runs, so intents not yet dispatched
     * are silently dropped.
     */
    public final void release() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Entry point for every incoming intent. The data path is: filterIntent for fragment actions,
     * then the androidauto scheme check, then the key_caller extra, which chooses between
     * immediate handling, an immediate post, or a post delayed by 1000 ms. Intents with any other
     * scheme or no data are only logged.
     */
    @Override
    public final void dispatchIntent(Intent intent) {
        Logger.info("AutoIntentController", new Object[]{"dispatch intent"});
        // A null intent, or one consumed by filterIntent, falls through to the final log line
        // only.
        if (intent != null && !filterIntent(intent)) {
            Uri data = intent.getData();
            Logger.info("AutoIntentController", new Object[]{"getScheme = {?}", data != null ? data.getScheme() : ""});
            if (data != null && data.getScheme() != null && "androidauto".equals(data.getScheme())) {
                intentCaller = intent.getStringExtra("key_caller");
                Logger.info("AutoIntentController", new Object[]{"intentCallOwner = {?}", intentCaller});
                // Push callers only use the openFeature host. featureName auto plans a route to a
                // pushed point and openUrl opens a web page; any other host or featureName does
                // nothing.
                if ("value_caller_push".equals(intentCaller)) {
                    if ("openFeature".equals(data.getHost())) {
                        String featureName = data.getQueryParameter("featureName");
                        if ("auto".equals(featureName)) {
                            routeToPushedPoi(data);
                            return;
                        }
                        if ("openUrl".equals(featureName)) {
                            // Runs on the calling thread, not through the handler, so the web page
                            // fragment starts synchronously.
                            openWebPage(data, nodeHost);
                        }
                    }
                    return;
                }
                // The owning app's requests are posted with no delay, but still run after messages
                // already in the handler queue.
                if ("from_owner".equals(intentCaller)) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            AutoIntentController.doSchemaNow(AutoIntentController.this, intent);
                        }
                    });
                    return;
                }
                // Monkey test intents are handled by the separate, smaller host table in
                // doMonkeyIntent, one second later.
                if ("monkey".equals(intentCaller)) {
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            AutoIntentController.doMonkeyIntent(AutoIntentController.this, intent);
                        }
                    }, 1000L);
                    return;
                }
                // Every other caller, including a missing key_caller, waits 1000 ms before
                // doSchemaNow runs; the Runnable keeps the Intent alive until then or until
                // release clears it.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        AutoIntentController.doSchemaNow(AutoIntentController.this, intent);
                    }
                }, 1000L);
            }
            return;
        }
        Logger.info("AutoIntentController", new Object[]{"intent == null || filterIntent(intent)"});
    }

    // Handles intents that directly start or replace a fragment; returns true when consumed.
    private boolean filterIntent(Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "intent_action_startfragment")) {
            // The fragment class arrives as a Serializable extra and is passed on without a type
            // check.
            Class fragmentClass = (Class) intent.getSerializableExtra("intent_key_clazz");
            if (nodeHost != null) {
                getFragmentStack().startFragment(fragmentClass);
            }
            // Returns true even when nodeHost is null, so the intent counts as consumed although
            // no page is opened.
            return true;
        }
        if (TextUtils.equals(action, "intent_action_replacefragment")) {
            Class fragmentClass = (Class) intent.getSerializableExtra("intent_key_clazz");
            if (nodeHost != null) {
                getFragmentStack().replaceFragment(fragmentClass);
            }
            return true;
        }
        return false;
    }

    private static BackSchemeParam buildBackSchemeParam(Uri uri) {
        BackSchemeParam backSchemeParam = null;
        if (uri != null) {
            String backScheme = uri.getQueryParameter("backScheme");
            Uri backUri;
            if (!TextUtils.isEmpty(backScheme)) {
                backUri = Uri.parse(backScheme);
            } else {
                backUri = null;
            }
            String sourceApplication = uri.getQueryParameter("sourceApplication");
            String backCategory = uri.getQueryParameter("backCategory");
            String backAction = uri.getQueryParameter("backAction");
            if (TextUtils.isEmpty(sourceApplication)) {
                // Resource id 2131498787 supplies the default source application text when the
                // caller sent none.
                sourceApplication = AppContextHolder2.context.getString(2131498787);
            }
            if (TextUtils.isEmpty(backCategory)) {
                backCategory = "android.intent.category.DEFAULT";
            }
            // backCategory has just been defaulted, so it is never empty here; whether a param is
            // returned depends only on backUri.
            if (backUri != null && !TextUtils.isEmpty(backCategory)) {
                backSchemeParam = new BackSchemeParam();
                backSchemeParam.valid = true;
                backSchemeParam.backUri = backUri;
                backSchemeParam.sourceApplication = sourceApplication;
                backSchemeParam.category = backCategory;
                backSchemeParam.action = backAction;
            }
        }
        return backSchemeParam;
    }

    /**
     * Always asynchronous: the start request is posted, and nodeHost is checked only when the
     * Runnable runs, so a host cleared in between makes the post a no-op.
     */
    private void openFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoIntentController.this.nodeHost != null) {
                    AutoIntentController.this.getFragmentStack().startFragment(fragmentClass, bundle);
                }
            }
        });
    }

    // Leaves navigation or pops back to the root page.
    final void exitToMainMap() {
        AutoNodeFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return;
        }
        // A navigation page is ended through its presenter's finishNavi(false) instead of being
        // popped; any other top page pops the whole stack to its root. Both paths then restore the
        // base map state. With no top fragment the method returns before the restore.
        if (fragment instanceof DriveNavigationFragment) {
            ((DriveNavigationPresenter) ((DriveNavigationFragment) fragment).getPresenter()).finishNavi(false);
        } else {
            NodeFragment.popToRoot();
        }
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap")).restoreMapState();
    }

    /**
     * Returns null when there is no host; otherwise the fragment manager's top page, which may
     * itself be null.
     */
    final AutoNodeFragment getCurrentFragment() {
        if (nodeHost != null) {
            return getFragmentStack().getTopFragment();
        }
        return null;
    }

    // The page stack of the host (the fragment_manager_service).
    final IFragmentContainerManager getFragmentStack() {
        // Requires a non-null nodeHost; getCurrentFragment, startFragment and the openFragment
        // Runnable check that first, but several host branches call this directly.
        return (IFragmentContainerManager) nodeHost.getService("fragment_manager_service");
    }

    // Opens the page at once; callers already run on the main thread.
    final void startFragment(Class<? extends NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        // Unlike openFragment, this starts the page synchronously on the caller's thread.
        if (nodeHost != null) {
            getFragmentStack().startFragment(fragmentClass, bundle);
        }
    }

    final void startFragment(Class<? extends NodeFragment> fragmentClass) {
        startFragment(fragmentClass, null);
    }

    // The main map's view.
    final MapView getMapView() {
        return ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_basemap")).getMapView();
    }

    /**
     * Loads the pushed destination off the UI thread on the search task executor, then plans a
     * route from the current location to it in onPostExecute, which AsyncTask runs on the main
     * thread.
     */
    private void routeToPushedPoi(Uri uri) {
        new AsyncTask() {
            @Override
            protected final Object doInBackground(Object[] params) {
                return loadPoi();
            }

            @Override
            protected final void onPostExecute(Object result) {
                POI poi = (POI) result;
                super.onPostExecute(poi);
                // The start point is read from the activity when the background work finishes, not
                // when the intent arrived.
                AutoIntentController.this.planRoute(LocationPoiHelper.getCurrentPoi(AutoIntentController.this.nodeHost.getActivity()), poi);
            }

            // Reads lon, lat and name from the push URI. Before building the POI it parses a
            // CarMsg from the same URI, sets its status to 1 and saves it through CarMsgManager.
            private POI loadPoi() {
                Double lon = StringUtils.toDouble(uri.getQueryParameter("lon"));
                Double lat = StringUtils.toDouble(uri.getQueryParameter("lat"));
                String name = uri.getQueryParameter("name");
                CarMsg carMsg = CarMsgManager.parseCarMsg(uri);
                carMsg.status = 1;
                CarMsgManager.getInstance(AppContextHolder2.context).save(carMsg);
                // Longitude is passed before latitude, the same order used for the entrance point
                // in requestRouteWithCategory.
                return PoiFactory.createNamedPoi(name, new GeoPoint(lon.doubleValue(), lat.doubleValue()));
            }
        }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT), new Void[0]);
    }

    /**
     * Common route start for pushed, home, company and non-voice scheme routes; the last three
     * arguments are passed as null, false and false in every call.
     */
    private void planRoute(POI startPoi, POI endPoi) {
        ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive"))
                .startRouteWithOptions(nodeHost, startPoi, endPoi, null, false, false);
    }

    /**
     * Opens AutoWebViewFragment with actionUrl under auto_webview_url; whatever getQueryParameter
     * returns, including null when the parameter is absent, is stored as is.
     */
    private static void openWebPage(Uri uri, AutoActivity activity) {
        String actionUrl = uri.getQueryParameter("actionUrl");
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("auto_webview_url", actionUrl);
        ((IFragmentContainerManager) activity.getService("fragment_manager_service")).startFragment(AutoWebViewFragment.class, bundle);
    }

    /**
     * exitToMainMap runs synchronously first; the main map page is then started one handler
     * message later with action_show_main_map.
     */
    private void showMainMap() {
        exitToMainMap();
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("key_action", "action_show_main_map");
        openFragment(MainMapFragment.class, bundle);
    }

    /**
     * Handles the route host: reads start, destination, coordinate type (dev), route method (m),
     * category, traffic flag, POI id and type, and a navigation entrance point, then hands them to
     * requestRouteWithCategory. Nothing happens unless dlat and dlon parse to non-zero values and
     * dname is non-empty.
     */
    private void doRoute(Uri uri) {
        StatisticsLogger2.logAction("P00050", "B019");
        String slat = uri.getQueryParameter("slat");
        String slon = uri.getQueryParameter("slon");
        String sname = uri.getQueryParameter("sname");
        String dlat = uri.getQueryParameter("dlat");
        String dlon = uri.getQueryParameter("dlon");
        String dname = uri.getQueryParameter("dname");
        String dev = uri.getQueryParameter("dev");
        String m = uri.getQueryParameter("m");
        String category = uri.getQueryParameter("category");
        String queryTraffic = uri.getQueryParameter("queryTraffic");
        String sourceApplication = uri.getQueryParameter("sourceApplication");
        String poiid = uri.getQueryParameter("poiid");
        String poitype = uri.getQueryParameter("poitype");
        String navilon = uri.getQueryParameter("navilon");
        String navilat = uri.getQueryParameter("navilat");
        // A missing or unparsable coordinate is expected to become 0.0, which the guard below
        // treats as absent.
        double destLat = StringUtils.toDouble(dlat);
        double destLon = StringUtils.toDouble(dlon);
        if (destLat != 0.0 && destLon != 0.0 && !TextUtils.isEmpty(dname)) {
            double startLat = StringUtils.toDouble(slat);
            double startLon = StringUtils.toDouble(slon);
            // Missing dev and m default to 0, while a missing queryTraffic defaults to -1. Only
            // the value 0 later turns the traffic query on, so queryTraffic=0 gives true and both
            // 1 and an absent parameter give false.
            int devType = StringUtils.toInt(dev, 0);
            int method = StringUtils.toInt(m, 0);
            int trafficFlag = StringUtils.toInt(queryTraffic, -1);
            // 103 asks for a route that avoids plate restrictions
            if (method == 103) {
                boolean canAvoidLimit;
                // Avoiding restrictions needs the network. When it is down, the first message is
                // sent and the later checks are skipped, so the caller gets at most one message.
                if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context.getApplicationContext())) {
                    adapterService.notifyMessageResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u5f53\u524d\u65e0\u6cd5\u89c4\u5212\u907f\u5f00\u9650\u884c\u8def\u7ebf");
                    canAvoidLimit = false;
                } else {
                    canAvoidLimit = true;
                }
                // Checked only while canAvoidLimit is still true; a missing plate number sends the
                // second message and stops the avoid setting from being enabled.
                if (TextUtils.isEmpty(PlateLimitManager.getPlateNumber()) && canAvoidLimit) {
                    adapterService.notifyMessageResult("\u8f66\u724c\u53f7\u672a\u8bbe\u5b9a\uff0c\u5f53\u524d\u65e0\u6cd5\u89c4\u5212\u907f\u5f00\u9650\u884c\u8def\u7ebf");
                    canAvoidLimit = false;
                }
                // Enables the avoid-limit setting only when both checks passed and it is not
                // already on; the route itself is still requested in every case.
                if (canAvoidLimit && !PlateLimitManager.isAvoidLimitEnabled()) {
                    PlateLimitManager.setAvoidLimit(true);
                }
            }
            // Picks the fromVr flag. A sourceApplication that is present and not softname (any
            // letter case) gives false and a normal route plan. A null sourceApplication or
            // softname gives true and the voice path.
            if (sourceApplication != null && !sourceApplication.equalsIgnoreCase("softname")) {
                requestRouteWithCategory(startLat, startLon, sname, destLat, destLon, dname, devType, method, category, poiid,
                        poitype, navilon, navilat, false, trafficFlag == 0);
                return;
            }
            requestRouteWithCategory(startLat, startLon, sname, destLat, destLon, dname, devType, method, category, poiid,
                    poitype, navilon, navilat, true, trafficFlag == 0);
            return;
        }
    }

    /**
     * Logs the arguments, then does all page and route work in a main-thread Runnable, so fields
     * and pages are touched only on the UI thread.
     */
    private void requestRouteWithCategory(double startLat, double startLon, String startName, double destLat,
            double destLon, String destName, int devType, int method, String category, String poiId, String poiType,
            String naviLon, String naviLat, boolean fromVr, boolean queryTraffic) {
        Logger.debug("AutoIntentController",
                "requestRouteWithCategory slat = {?},slon = {?},sname = {?},dlat = {?},dlon = {?},dname = {?},dev = {?},m = {?},category = {?}, poiid={?}, poitype={?}, navilon={?}, navilat={?}, fromVR = {?},queryTraffic = {?}",
                Double.valueOf(startLat), Double.valueOf(startLon), startName, Double.valueOf(destLat),
                Double.valueOf(destLon), destName, Integer.valueOf(devType), Integer.valueOf(method), category, poiId,
                poiType, naviLon, naviLat, Boolean.valueOf(fromVr), Boolean.valueOf(queryTraffic));
        this.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                Logger.debug("AutoIntentController", "requestRouteWithCategory post run");
                // The destination check is repeated on the main thread; if it fails only a debug
                // line is written.
                if (destLat != 0.0 && destLon != 0.0 && !TextUtils.isEmpty(destName)) {
                    AutoIntentController.this.exitToMainMap();
                    AutoIntentController controller = AutoIntentController.this;
                    NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment",
                            "com.autonavi.amapauto");
                    bundle.putString("key_action", "action_dismiss_message_component");
                    // Sends the main map component action_dismiss_message_component through
                    // showFragment after leaving navigation, before the route is planned.
                    controller.getFragmentStack().showFragment(bundle, 0);
                    // buildPoi returns null when either start coordinate is 0.0, so a request with
                    // no slat or slon passes a null start POI to the route call.
                    POI startPoi = AutoIntentController.buildPoi(startLat, startLon, startName, devType);
                    // The destination coordinates were checked non-zero, so endPoi is not null
                    // here; the category string becomes its type.
                    POI endPoi = AutoIntentController.buildPoiWithType(destLat, destLon, destName, devType, category);
                    if (endPoi != null && endPoi.getPoiExtra() != null) {
                        // The traffic flag travels to route planning inside the destination's
                        // extra map, and only when that map exists.
                        endPoi.getPoiExtra().put("queryTraffic", queryTraffic);
                    }
                    if (!TextUtils.isEmpty(poiId)) {
                        // An empty or missing poiid leaves the id that PoiFactory gave the new
                        // POI.
                        endPoi.setId(poiId);
                    }
                    double entranceLat = StringUtils.toDouble(naviLat);
                    double entranceLon = StringUtils.toDouble(naviLon);
                    // Only strictly positive values count, so a missing navilat or navilon, which
                    // parses to 0.0, adds no entrance.
                    if (entranceLat > 0.0 && entranceLon > 0.0) {
                        GeoPoint point = new GeoPoint(entranceLon, entranceLat);
                        ArrayList<GeoPoint> list = new ArrayList<>();
                        list.add(point);
                        endPoi.setEntranceList(list);
                    }
                    if (fromVr) {
                        // Voice requests mark the destination with end type "2" before route
                        // planning.
                        endPoi.setEndTypes("2");
                    }
                    if (method != 0) {
                        // A non-zero m is decoded by RouteMethodCodec and stored as the route
                        // preference before planning, so m=103 both sets the avoid-limit switch
                        // earlier and becomes a preference here.
                        PlateLimitManager.setRoutePreference(RouteMethodCodec.decode(method));
                    }
                    if (fromVr) {
                        // Voice requests use the drive service's plain startRoute; all others go
                        // through planRoute and startRouteWithOptions.
                        AutoIntentController.startPlanRouteFromVr(AutoIntentController.this, startPoi, endPoi);
                        return;
                    }
                    AutoIntentController.this.planRoute(startPoi, endPoi);
                    return;
                }
                Logger.debug("AutoIntentController",
                        "requestRouteWithCategory post run dlat == 0 || dlon == 0 || TextUtils.isEmpty(dname)");
            }
        });
    }

    /**
     * Shows one POI on the main map with action_show_poi and special_action_dismiss_all. The post
     * here plus the post inside openFragment means the page starts two handler messages later.
     */
    private void showPoi(POI poi) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putObject("poi", poi);
                bundle.putString("key_action", "action_show_poi");
                bundle.putString("key_special_action", "special_action_dismiss_all");
                AutoIntentController.postOpenFragment(AutoIntentController.this, MainMapFragment.class, bundle);
            }
        });
    }

    /**
     * Leaves any current navigation synchronously, then opens DriveNavigationFragment with doNavi
     * set to true and the whole URI under navi_uri, so that fragment reads the navigation
     * parameters itself.
     */
    private void doNavi(Uri uri) {
        exitToMainMap();
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("doNavi", true);
        bundle.putObject("navi_uri", uri);
        BackSchemeParam backSchemeParam = buildBackSchemeParam(uri);
        if (backSchemeParam != null) {
            // With a back scheme present, the action key is set to actiono_back_scheme so the
            // navigation page can return to the calling app.
            bundle.putObject("key_action", "actiono_back_scheme");
            bundle.putObject("key_back_scheme_param", backSchemeParam);
        }
        MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.ROUTE);
        // A non-empty stored upload_id_share_where value in the ROUTE preferences is reset to the
        // empty string before each scheme navigation.
        if (!TextUtils.isEmpty(preference.getStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where,
                ""))) {
            preference.putStringValue(MapSharePreference.SharePreferenceKeyEnum.upload_id_share_where, "");
        }
        openFragment(DriveNavigationFragment.class, bundle);
    }

    /**
     * Leaves navigation and starts the search home page synchronously, without a bundle.
     */
    private void doSearchBase() {
        Logger.debug("AutoIntentController", "doSearchBase");
        exitToMainMap();
        getFragmentStack().startFragment(AutoSearchHomeFragment.class);
    }

    /**
     * Switches to map mode 0, 1 or 2, using the numbering described at getCurrentMapMode. When the
     * requested mode is already active it only reports the matching resource text. Otherwise it
     * asks the navigation page, while in real navigation, or the main map page to switch through a
     * doSwitchView bundle.
     */
    private void switchMapMode(int mode) {
        int current;
        // The current mode is read from the navigation settings while navigating and from the user
        // settings otherwise.
        if (isNavigating2()) {
            current = getCurrentMapMode(1);
        } else {
            current = getCurrentMapMode(0);
        }
        // Three equal-mode checks, one per mode value, each reporting its own text. A mode outside
        // 0 to 2 never equals the current mode, so it goes on to the switch request.
        if (mode == current && current == 0) {
            adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_2d_car_head_up));
            return;
        }
        if (mode == current && current == 1) {
            adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_2d_car_north_up));
            return;
        }
        if (mode == current && current == 2) {
            adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_3d_car_head_up));
            return;
        }
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter");
        // Mode 2 needs adapter boolean 12036; when that is false the request ends with no message.
        if (mode == 2 && !adapter.getBooleanValue(12036)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                AutoNodeFragment fragment = AutoIntentController.this.getCurrentFragment();
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putBoolean("doSwitchView", true);
                bundle.putInt("switchView", mode);
                // Real navigation takes the request even when another page is on top. Outside
                // navigation only a MainMapFragment on top gets it, and any other top page makes
                // the request a no-op.
                if (AutoIntentController.isRealNavigating()) {
                    AutoIntentController.postOpenFragment(AutoIntentController.this, DriveNavigationFragment.class, bundle);
                    return;
                }
                if (fragment instanceof MainMapFragment) {
                    AutoIntentController.postOpenFragment(AutoIntentController.this, MainMapFragment.class, bundle);
                }
            }
        });
    }

    // source 0 reads the map mode from the user settings, 1 from the navigation settings;
    // modes: 0 = 2D car-up, 1 = 2D north-up, 2 = 3D car-up.
    private static int getCurrentMapMode(int source) {
        int mode = 1;
        if (source == 0) {
            mode = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user")).getMapMode();
        } else {
            if (source == 1) {
                // Both head-up and 3D give 2; neither gives the default 1; exactly one of them
                // falls through to 0. For example head-up without 3D reports 0.
                if (NaviSettings.isCarHeadUp() && NaviSettings.is3dMode()) {
                    return 2;
                }
                if (!NaviSettings.isCarHeadUp() && !NaviSettings.is3dMode()) {
                    return mode;
                }
            }
            // Reached for source 1 with mixed settings and for any source other than 0 or 1, so
            // both of those report 0.
            mode = 0;
        }
        return mode;
    }

    /**
     * Plans a route from the current location to the saved home or company favorite, chosen by the
     * dest parameter; dest values other than home and crop do nothing.
     */
    private void naviToSpecialDest(Uri uri) {
        String dest = uri.getQueryParameter("dest");
        if (homeHost.equals(dest)) {
            StatisticsLogger2.logAction("P00050", "B006");
            // FavoriteBLManager.init runs before each home or company lookup.
            FavoriteBLManager.init();
            POI poi = FavoriteBLManager.getHomePoi();
            // Without a saved home a toast is shown and the current page is left as is.
            if (poi == null) {
                ToastUtil.show(AppContextHolder2.context.getResources().getString(R.string.auto_no_home_setup));
                return;
            }
            exitToMainMap();
            // The start POI is read from the activity's current location at the moment of the
            // request.
            planRoute(LocationPoiHelper.getCurrentPoi(nodeHost.getActivity()), poi);
            return;
        }
        if (companyHost.equals(dest)) {
            StatisticsLogger2.logAction("P00050", "B007");
            FavoriteBLManager.init();
            POI poi = FavoriteBLManager.getCompanyPoi();
            if (poi == null) {
                ToastUtil.show(AppContextHolder2.context.getResources().getString(R.string.auto_no_company_setup));
                return;
            }
            exitToMainMap();
            planRoute(LocationPoiHelper.getCurrentPoi(nodeHost.getActivity()), poi);
        }
    }

    /**
     * Closes the app on the main thread with exitApp(false); nothing is posted when the handler is
     * null.
     */
    private void postExitApp() {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    AutoIntentController.this.nodeHost.exitApp(false);
                }
            });
        }
    }

    /**
     * Returns null if either coordinate is exactly 0.0. The latitude and longitude are turned into
     * map Point coordinates; dev type 1 passes them through
     * Wgs84ToGcj02Converter.convertDevicePoint and any other type uses them as they are.
     */
    static POI buildPoi(double lat, double lon, String name, int devType) {
        if (lat != 0.0 && lon != 0.0) {
            POI poi = PoiFactory.createPoi();
            Point point = CoordinateConverter.latLonToPoint(lat, lon);
            GeoPoint geoPoint = devType == 1 ? Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y) : new GeoPoint(point.x, point.y);
            poi.setName(name);
            poi.setPoint(geoPoint);
            return poi;
        }
        return null;
    }

    private void openFavorites() {
        // Leaves navigation, then closes every page in the fragment manager before opening the
        // favorites list.
        exitToMainMap();
        ((IFragmentContainerManager) nodeHost.getService("fragment_manager_service")).closeAll();
        new NodeFragmentBundle();
        // The POI handed to the favorites page sits at the current map view center and is named
        // with resource string 2131496537.
        GeoPoint point = GeoPoint.glGeoPoint2GeoPoint(getMapView().getCenter());
        PoiFactory.createNamedPoi(AppContextHolder.getContext().getString(2131496537), point);
        POI poi = PoiFactory.createNamedPoi(AppContextHolder.getContext().getString(2131496537), point);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("poi", poi);
        openFragment(FavoriteListFragment.class, bundle);
    }

    /**
     * Requests 2D car-up (mode 0) unless it is already active. For source 0 it is active when the
     * user map mode is 0. For source 1 it is active when exactly one of head-up and 3D is set, the
     * same cases getCurrentMapMode maps to 0. Otherwise switchMapMode(0) runs.
     */
    private void switchToCarHeadUp2d(int source) {
        if (((source == 0 ? ((IModuleUserService) nodeHost.getService("module_service_user")).getMapMode() != 0
                : !NaviSettings.isCarHeadUp() && !NaviSettings.is3dMode() || NaviSettings.isCarHeadUp() && NaviSettings.is3dMode()) ? 0 : 1) != 0) {
            adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_2d_car_mode));
            return;
        }
        switchMapMode(0);
    }

    // Cycles the map mode: 3D car-up -> 2D north-up -> 2D car-up -> 3D car-up.
    private void switchToNextMapMode(int source) {
        int nextMode = 2;
        int current;
        // Source 1 reads the same navigation settings as getCurrentMapMode; any other source
        // counts as mode 0.
        if (source == 0) {
            current = ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_user")).getMapMode();
        } else if (source == 1) {
            if (NaviSettings.isCarHeadUp() && NaviSettings.is3dMode()) {
                current = 2;
            } else if (!NaviSettings.isCarHeadUp() && !NaviSettings.is3dMode()) {
                current = 1;
            } else {
                current = 0;
            }
        } else {
            current = 0;
        }
        // Traced: current 2 gives next 1, current 1 gives next 0, and current 0 keeps the initial
        // 2. Any other value also gives 0.
        if (current == 2) {
            nextMode = 1;
        } else if (current == 1 || current != 0) {
            nextMode = 0;
        }
        switchMapMode(nextMode);
    }

    /**
     * Starts a reverse geocode of the POI through the shared planner, reporting to the callback. A
     * lookup already in progress blocks a new one; the same toast is shown in both cases.
     */
    private void reverseGeocode(POI poi, Callback<POI> callback) {
        // Cleared before every request, so a cancel flag set for an earlier lookup does not
        // suppress this one's result.
        cancelled = false;
        if (planner == null) {
            planner = new PoiReverseGeocoder(nodeHost);
        }
        if (planner.isRequesting) {
            ToastUtil.show(AppContextHolder.getContext().getString(2131495565));
            return;
        }
        ToastUtil.show(AppContextHolder.getContext().getString(2131495565));
        if (planner != null) {
            planner.reverseGeocodePoi(poi, callback);
        }
    }

    /**
     * True only when this app's own process is listed among running processes with importance 100,
     * the value of RunningAppProcessInfo.IMPORTANCE_FOREGROUND. An empty or null package name, or
     * a NameNotFoundException, gives false.
     */
    private static boolean isAutoInForeground() {
        try {
            String packageName = AppContextHolder2.context.getBaseContext().getPackageManager()
                    .getPackageInfo(AppContextHolder2.context.getBaseContext().getPackageName(), 0).packageName;
            if (!"".equals(packageName) && packageName != null) {
                for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) AppContextHolder2.context.getBaseContext()
                        .getSystemService("activity")).getRunningAppProcesses()) {
                    // Process names are matched exactly against the package name, so a separate
                    // process with a suffixed name does not count.
                    if (info.processName.equals(packageName) && info.importance == 100) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when a top fragment exists and is a MainMapFragment.
     */
    private boolean isMainMapShowing() {
        return getCurrentFragment() != null && getCurrentFragment() instanceof MainMapFragment;
    }

    /** True when the intent carries an other app's request (an androidauto:// URI). */
    public static boolean checkIsThirdIntent(Intent intent) {
        // A null intent or one with no data also gives false.
        Uri uri = intent != null ? intent.getData() : null;
        return uri != null && "androidauto".equals(uri.getScheme());
    }

    /**
     * Asks the drive service's isRealNavigating; isNavigating2 below asks its isNavigating
     * instead, and the two are used for different host checks.
     */
    public static boolean isRealNavigating() {
        return ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).isRealNavigating();
    }

    public static boolean isNavigating2() {
        if (((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).isNavigating()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when AppState.background is false and only logs. Otherwise it starts a
     * MAIN/HOME activity whose URI has the launch_do_nothing host, so the app comes to the front
     * and doSchemaNow later ignores that URI.
     */
    private static void launchAuto() {
        if (!AppState.background) {
            Log.e("launchAuto", "\u5224\u65ad\u5f53\u524d\u5728\u524d\u53f0\uff0c\u4e0d\u505a\u542f\u52a8\u64cd\u4f5c");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setData(Uri.parse("androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal"));
        AppContextHolder2.context.startActivity(intent);
    }

    /**
     * Centers the map on the car. During navigation the navigation page does it through a
     * doBackCarPosition bundle. Otherwise the stack returns to the main map if needed and the top
     * page's MapPagePresenter moves to the car position. With closeOtherView set, a
     * ReturnToMainMapTask is queued after that.
     */
    private void backToCarPosition(boolean closeOtherView) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (AutoIntentController.isNavigating2()) {
                    NodeFragmentBundle bundle = new NodeFragmentBundle();
                    bundle.putBoolean("doBackCarPosition", true);
                    bundle.putBoolean("isCloseOtherView", closeOtherView);
                    AutoIntentController.postOpenFragment(AutoIntentController.this, DriveNavigationFragment.class, bundle);
                    return;
                }
                // exitToMainMap runs only when the top page is not already the main map, so
                // repeated requests on the main map keep its stack intact.
                if (!(AutoIntentController.this.getCurrentFragment() instanceof MainMapFragment)) {
                    AutoIntentController.this.exitToMainMap();
                }
                // Only an MvpFragment whose presenter is a MapPagePresenter can be moved; other
                // top pages are left where they are.
                if (AutoIntentController.this.getCurrentFragment() != null && AutoIntentController.this.getCurrentFragment() instanceof MvpFragment) {
                    MvpFragment fragment = (MvpFragment) AutoIntentController.this.getCurrentFragment();
                    if (fragment.getPresenter() instanceof MapPagePresenter) {
                        ((MapPagePresenter) fragment.getPresenter()).moveToCarPosition();
                    }
                }
                if (closeOtherView) {
                    AutoIntentController controller = AutoIntentController.this;
                    controller.mainHandler.post(new ReturnToMainMapTask(controller));
                }
            }
        });
    }

    /**
     * Saves the car's latest position as a favorite. With showToSave the voice save page is shown
     * at once, skipping the geocode. Without it the position is reverse geocoded first and the
     * named result is saved. On a geocode error the POI keeps the position and takes resource
     * string 2131497479 as its name.
     */
    private void addCurrentPositionToFavorite(boolean showToSave) {
        Logger.debug("AutoIntentController", "addCurrentPositionToFavorite()");
        Locator currentLocator = (Locator) nodeHost.getService("locator_service");
        // Requires a current top fragment, whose host context provides resource string 2131496537
        // as the provisional name.
        pendingPoi = PoiFactory.createNamedPoi(getCurrentFragment().getHostContext().getResources().getString(2131496537), currentLocator.getLatestPosition());
        if (showToSave) {
            saveFavorite(pendingPoi, showToSave);
            return;
        }
        reverseGeocode(pendingPoi, new Callback<POI>() {
            @Override
            public void callback(POI poi) {
                // Both callback paths stop when cancelled is set, so a result that arrives after a
                // cancel saves nothing.
                if (AutoIntentController.this.cancelled) {
                    return;
                }
                if (poi != null) {
                    AutoIntentController.this.saveFavorite(poi, showToSave);
                }
            }

            @Override
            public void error(Throwable throwable, boolean flag) {
                if (AutoIntentController.this.cancelled) {
                    return;
                }
                // The error path saves pendingPoi itself, which still holds the raw location from
                // when the request was made.
                AutoIntentController.this.pendingPoi.setName(AppContextHolder2.context.getApplicationContext().getString(2131497479));
                AutoIntentController.this.saveFavorite(AutoIntentController.this.pendingPoi, showToSave);
            }
        });
    }

    /**
     * With showToSave the poi argument is not used; the main map's voice POI page is asked to save
     * instead. Otherwise a null poi does nothing, a duplicate gets a toast, and a new favorite is
     * saved and its address reported back through notifyMessageResult.
     */
    private void saveFavorite(POI poi, boolean showToSave) {
        if (showToSave) {
            showPoiForVoiceToSave();
            return;
        }
        if (poi != null) {
            if (isFavoriteSaved(poi)) {
                ToastUtil.show(AppContextHolder2.context.getApplicationContext().getString(2131493396));
                return;
            }
            addToFavorite(poi);
            String addr = poi.getAddr();
            adapterService.notifyMessageResult(addr);
        }
    }

    private static boolean isFavoriteSaved(POI poi) {
        new StringBuilder("checkSave() ").append(poi.getName()).append(", ").append(poi.getAddr()).append(" ,")
                .append(poi.getPoint().x).append(" , ").append(poi.getPoint().y);
        boolean saved;
        // A POI still carrying the default name from resource 2131496537 is checked as a clone
        // renamed to resource 2131499397, so the caller's POI keeps its name.
        if (poi.getName().equals(AppContextHolder2.context.getApplicationContext().getResources().getString(2131496537))) {
            POI copy = poi.clone();
            copy.setName(AppContextHolder.getContext().getString(2131499397));
            FavoriteBLManager.init();
            saved = FavoriteBLManager.checkExist(copy);
        } else {
            FavoriteBLManager.init();
            saved = FavoriteBLManager.checkExist(poi);
        }
        return saved;
    }

    /**
     * Needs a top fragment whose map delegate receives the favorite overlay; without one it logs
     * an error and saves nothing.
     */
    private void addToFavorite(POI poi) {
        AutoNodeFragment fragment = getCurrentFragment();
        if (fragment == null) {
            Logger.error("AutoIntentController", "fragment is null", new NullPointerException(), new Object[0]);
            return;
        }
        ToastUtil.show(AppContextHolder2.context.getApplicationContext().getString(2131497974));
        // The toast is shown before the save call is made, not after it completes.
        FavoriteOverlayBLManager.getInstance().saveAndAddFavorite(fragment.getDelegate(), poi);
        // Tells external listeners through the adapter service that favorites changed, with state
        // FAV_NORAML_CHANGE.
        AutoStateBroadcast broadcast = new AutoStateBroadcast();
        broadcast.state = AmapAutoState.FAV_NORAML_CHANGE;
        adapterService.sendBroadcast(broadcast);
    }

    /**
     * Both voice POI methods post a showFragment call for the main map component with
     * action_show_poi_vr; the to-save variant also sets key_single_poi_need_save.
     */
    private void showPoiForVoice() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment",
                        "com.autonavi.amapauto");
                bundle.putString("key_action", "action_show_poi_vr");
                AutoIntentController.this.getFragmentStack().showFragment(bundle, 0);
            }
        });
    }

    private void showPoiForVoiceToSave() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                NodeFragmentBundle bundle = new NodeFragmentBundle("plugin.minimap.MainMapFragment",
                        "com.autonavi.amapauto");
                bundle.putString("key_action", "action_show_poi_vr");
                bundle.putBoolean("key_single_poi_need_save", true);
                AutoIntentController.this.getFragmentStack().showFragment(bundle, 0);
            }
        });
    }

    // Handles an androidauto:// scheme by its host.
    static boolean doSchemaNow(AutoIntentController controller, Intent intent) {
       // Returns false only when the URI's host is empty; a null URI, any unknown host and every
       // handled host return true. Several branches also return true early after a failed parse or
       // a missing network.
       Uri uri = intent.getData();
       Object[] args = new Object[1];
       args[0] = uri;
       
       Logger.debug("AutoIntentController", "doSchemaNow uri:{?}", args);
       if(uri != null) {
          String host = uri.getHost();
          if(TextUtils.isEmpty(host)) {
              return false;
          }
              // The host chain is tested top to bottom and the first match wins, so only one
              // branch runs per intent.
              if(rootMapHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B001");
                  controller.showMainMap();
              }
              else if("rootmap_park".equals(host)) {
                  NodeFragmentBundle bundle = new NodeFragmentBundle();
                  bundle.putObject("key_action", "action_show_main_map_park");
                  controller.openFragment(MainMapFragment.class, bundle);
              } else if(routeHost.equals(host)) {
                  controller.doRoute(uri);
              }
              else if(myLocationHost.equals(host)) {
                  StatisticsLogger2.logAction("P00050", "B014");
                  // Centering on the current position is posted as a MoveToCurrentPositionTask
                  // rather than run inline.
                  controller.mainHandler.post(new MoveToCurrentPositionTask(controller));
              } else if(viewGeoHost.equals(host)) {
                  StatisticsLogger2.logAction("P00050", "B011");
                  String addr = uri.getQueryParameter("addr");
                  if(!TextUtils.isEmpty(addr)) {
                      if(!TextUtils.isEmpty(addr)) {
                          // An empty or missing addr skips geocoding entirely; otherwise the
                          // locator geocodes the text and ShowGeocodedPoiCallback receives the
                          // result.
                          controller.locator.geocode(new ShowGeocodedPoiCallback(controller), addr);
                      }
                  }
              } else if(viewReGeoHost.equals(host)) {
                  StatisticsLogger2.logAction("P00050", "B012");
                  String lat = uri.getQueryParameter("lat");
                  String lon = uri.getQueryParameter("lon");
                  String dev = uri.getQueryParameter("dev");
                  double latitude = StringUtils.toDouble(lat);
                  double longitude = StringUtils.toDouble(lon);
                  // Both coordinates must be non-zero. dev 1 routes the projected point through
                  // the device converter, and the resulting point is shown by a posted
                  // ShowGeoPointTask.
                  if(latitude != 0.0 && longitude != 0.0) {
                      int devType = StringUtils.toInt(dev, 0);
                      if(latitude != 0.0 && longitude != 0.0) {
                          Point point = CoordinateConverter.latLonToPoint(latitude, longitude);
                          GeoPoint geoPoint;
                          if(devType == 1) {
                              geoPoint = Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y);
                          } else {
                              geoPoint = new GeoPoint(point.x, point.y);
                          }
                          controller.mainHandler.post(new ShowGeoPointTask(controller, geoPoint));
                      }
                  }
              } else if(poiHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B024");
                  controller.exitToMainMap();
                  String keywords = uri.getQueryParameter("keywords");
                  String lat1 = uri.getQueryParameter("lat1");
                  String lon1 = uri.getQueryParameter("lon1");
                  String lat2 = uri.getQueryParameter("lat2");
                  String lon2 = uri.getQueryParameter("lon2");
                  String dev = uri.getQueryParameter("dev");
                  String showType = uri.getQueryParameter("showType");
                  NodeFragmentBundle bundle = new NodeFragmentBundle();
                  double latG = StringUtils.toDouble(lat1);
                  double lonG = StringUtils.toDouble(lon1);
                  double latB = StringUtils.toDouble(lat2);
                  double lonB = StringUtils.toDouble(lon2);
                  int dev2 = StringUtils.toInt(dev, 0);
                  int st = StringUtils.toInt(showType, -1);
                  // The search rectangle is set only when all four corner values are non-zero,
                  // from corner lat1/lon1 to corner lat2/lon2; otherwise the bundle has no
                  // searchRect.
                  if(latG != 0.0 && lonG != 0.0 && latB != 0.0 && lonB != 0.0) {
                      Point pointG = CoordinateConverter.latLonToPoint(latG, lonG);
                      Point pointB = CoordinateConverter.latLonToPoint(latB, lonB);
                      Rect rect = new Rect(pointG.x, pointG.y, pointB.x, pointB.y);
                      // With dev 1 the rectangle is rebuilt from both converted corners, replacing
                      // the one made from the raw projected points.
                      if(dev2 == 1) {
                          GeoPoint geopointG  = Wgs84ToGcj02Converter.convertDevicePoint(pointG.x, pointG.y);
                          GeoPoint geopointB = Wgs84ToGcj02Converter.convertDevicePoint(pointB.x, pointB.y);
                          rect = new Rect(geopointG.x, geopointG.y, geopointB.x, geopointB.y);
                      }
                      bundle.putObject("searchRect", rect);
                  }
                  // showType defaults to -1 when absent or unparsable, and keywords may be null;
                  // both go to AutoSearchFragment unchanged.
                  bundle.putObject("searchFor", SearchType.SearchFor.SCHEME_POI);
                  bundle.putString("keyword", keywords);
                  bundle.putInt("showType", st);
                  BackSchemeParam backSchemeParam = buildBackSchemeParam(uri);
                  if ( backSchemeParam != null ) {
                     bundle.putObject("key_action", "actiono_back_scheme");
                     bundle.putObject("key_back_scheme_param", backSchemeParam);
                  }
                  controller.openFragment(AutoSearchFragment.class, bundle);
              } else if(keywordNaviHost.equalsIgnoreCase(host)) {
                  String keywords;
                  StatisticsLogger2.logAction("P00050", "B023");
                  keywords = uri.getQueryParameter("keywords");
                  if(!TextUtils.isEmpty(keywords)) {
                      Logger.debug("AutoIntentController","doSearchByKeyword keywords = {?}", keywords);
                      // lat and lon are the literal "0", so both parse to 0.0 and geoPoint becomes
                      // the locator's latest position; the catch block falls back to the same
                      // value.
                      String lat = "0";
                      String lon = "0";
                      String dev = "0";
                      controller.exitToMainMap();
                      double latG = StringUtils.toDouble(lat);
                      double lonG = StringUtils.toDouble(lon);
                      int dev2 = StringUtils.toInt(dev, 0);
                      NodeFragmentBundle bundle = new NodeFragmentBundle();
                      GeoPoint geoPoint;
                      try {
                          if(latG != 0.0 && lonG != 0.0) {
                              Point point = CoordinateConverter.latLonToPoint(latG, lonG);
                              if(dev2 == 1) {
                                  geoPoint = Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y);
                              } else {
                                  geoPoint = new GeoPoint(point.x, point.y);
                              }
                          } else {
                              geoPoint = controller.locator.getLatestPosition();
                          }
                      } catch(Exception e) {
                          geoPoint = controller.locator.getLatestPosition();
                      }
                      AutoNodeFragment fragment = controller.getCurrentFragment();
                      // Nothing is searched when there is no top fragment or no known position.
                      if(fragment != null && geoPoint != null) {
                          bundle.putObject("key_action", "actiono_back_scheme");
                          controller.openFragment(MainMapFragment.class, bundle);
                          // The screen rectangle is read from the fragment that was on top before
                          // the posted MainMapFragment start runs.
                          Rect screenRect = fragment.getDelegate().getScreenRect();
                          PoiSearchUrlWrapper querySearchUrlWrapper = SearchUrlWrapperFactory.keywordSearch(UserLocationProvider.getUserLoc(), keywords, screenRect, geoPoint);
                          // The search operation flag is set to 1 before the request is sent
                          // through the search service with SearchResultCallback.
                          querySearchUrlWrapper.search_operate = 1;
                          SearchResultCallback search = new SearchResultCallback(controller.nodeHost, querySearchUrlWrapper, 0, 3);
                          ((SearchService2) controller.nodeHost.getServiceRegistry().getService("module_service_search")).searchPoi(querySearchUrlWrapper, search, 0);
                      }
                  }
              } else if(aroundPoiHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B025");
                  controller.exitToMainMap();
                  String keywords = uri.getQueryParameter("keywords");
                  String lat = uri.getQueryParameter("lat");
                  String lon = uri.getQueryParameter("lon");
                  String dev = uri.getQueryParameter("dev");
                  double latG = StringUtils.toDouble(lat);
                  double lonG = StringUtils.toDouble(lon);
                  int dev2 = StringUtils.toInt(dev, 0);
                  GeoPoint geoPoint;
                  // Non-zero lat and lon give the search center, converted when dev is 1;
                  // otherwise the locator's latest position is used.
                  if(latG != 0.0 && lonG != 0.0) {
                     Point point = CoordinateConverter.latLonToPoint(latG, lonG);
                     if(dev2 == 1) {
                        geoPoint = Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y);
                     } else {
                        geoPoint = new GeoPoint(point.x, point.y);
                     }
                  }
                  else {
                     geoPoint = controller.locator.getLatestPosition();
                  }
                  if(geoPoint != null) {
                     // The around search is delayed by one second, and is skipped entirely when no
                     // center point exists.
                     controller.mainHandler.postDelayed(new StartAroundSearchTask(controller, uri, geoPoint, keywords), 1000L);
                  }
              } else if(naviHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B022");
                  controller.doNavi(uri);
              }

              else if(viewMapHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B016");
                  String lat = uri.getQueryParameter("lat");
                  String lon = uri.getQueryParameter("lon");
                  String poiname = uri.getQueryParameter("poiname");
                  String dev = uri.getQueryParameter("dev");
                  double latitude = StringUtils.toDouble(lat);
                  double longitude = StringUtils.toDouble(lon);
                  int devType = StringUtils.toInt(dev, 0);
                  // All three of lat, lon and poiname are needed; exitToMainMap runs only after
                  // they pass.
                  if(latitude != 0.0 && longitude != 0.0 && !TextUtils.isEmpty(poiname)) {
                      controller.exitToMainMap();
                      POI poi = buildPoi(latitude, longitude, poiname, devType);
                      if(poi != null) {
                          controller.showPoi(poi);
                      }
                  }
              } else if(mapOperaHost.equalsIgnoreCase(host)) {
                  // traffic, zoom, switchView and preView are handled independently in that order,
                  // so one URI can carry several map operations.
                  String traffic = uri.getQueryParameter("traffic");
                  String zoom = uri.getQueryParameter("zoom");
                  String zoomValue = uri.getQueryParameter("zoomValue");
                  String switchView = uri.getQueryParameter("switchView");
                  String preView = uri.getQueryParameter("preView");
                  if(traffic != null) {
                      int trafficType = StringUtils.toInt(traffic, 0);
                      if(trafficType == 0) {
                          StatisticsLogger2.logAction("P00050", "B004");
                      } else {
                          StatisticsLogger2.logAction("P00050", "B005");
                      }
                      // The stored traffic preference defaults to true when it has never been
                      // written.
                      boolean lastIsVisualTrafficOn = (new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)).getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, true);
                      
                      // Traffic type 0 with the preference on, or a non-zero type with it off,
                      // goes straight to MapBackgroundDogHelper.switchTraffic. Any other pairing
                      // is handled by a posted TrafficRunnable; for example traffic=1 with the
                      // preference on posts TrafficRunnable with type 1.
                      if(trafficType == 0 && lastIsVisualTrafficOn)
                          MapBackgroundDogHelper.switchTraffic(true, false);
                      else if(trafficType != 0 && !lastIsVisualTrafficOn) {
                         MapBackgroundDogHelper.switchTraffic(false, false);
                      } else {
                         controller.mainHandler.post(new TrafficRunnable(controller, trafficType));
                      }
                  }
                  // The label lets the zoom part stop early with break while the later switchView
                  // and preView parts still run.
                  zoomBlock:
                  if(zoom != null) {
                      int scaleType = StringUtils.toInt(zoom, 0);
                      if(scaleType == 0) {
                          StatisticsLogger2.logAction("P00050", "B002");
                      } else {
                          StatisticsLogger2.logAction("P00050", "B003");
                      }
                      if(!TextUtils.isEmpty(zoomValue)) {
                          Logger.debug("AutoIntentController","doMapOpera zoomValue :".concat(String.valueOf(zoomValue)));
                          // zoomValue must be an integer string here, since Integer.parseInt
                          // throws for anything else.
                          int zoomLevel = Integer.parseInt(zoomValue);
                          if(controller.getCurrentFragment() != null) {
                              MapView presenter = controller.getCurrentFragment().getDelegate();
                              int v1 = presenter.getCurrentLevel();
                              int maxLevel1 = presenter.getMaxLevel();
                              int minLevel = presenter.getMinLevel();
                              // Zoom type 0 raises the level and type 1 lowers it, each clamped to
                              // the map's limits with a message. For example level 15, max 17 and
                              // zoomValue 3 gives 18, which is reported and clamped to 17. Any
                              // other type leaves the level unchanged.
                              if(scaleType == 0) {
                                  if(v1 == maxLevel1) {
                                    controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_largest_scale));
                                    // Already at the limit, so the message is sent and no zoom
                                    // task is posted.
                                    break zoomBlock;
                                  }
                                  v1 += zoomLevel;
                                  if(v1 > maxLevel1) {
                                    controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_largest_scale));
                                    v1 = maxLevel1;
                                  }
                              }
                              else if(scaleType == 1) {
                                  if(v1 == minLevel) {
                                    controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_smallest_scale));
                                    break zoomBlock;
                                  }
                                  v1 -= zoomLevel;
                                  if(v1 < minLevel) {
                                    controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_smallest_scale));
                                    v1 = minLevel;
                                  }
                              }
                              // The zoom itself runs in a posted ZoomLevelTask with the target
                              // level, the type, the map view and the requested step. With no top
                              // fragment nothing is posted in this path.
                              controller.mainHandler.post(new ZoomLevelTask(controller, v1, scaleType, presenter, zoomLevel));
                          }
                      } else {
                          if(controller.getCurrentFragment() != null) {
                              MapView mapView = controller.getCurrentFragment().getDelegate();
                              if(scaleType == 0) {
                                  if(mapView.getCurrentLevel() == mapView.getMaxLevel()) {
                                      controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_largest_scale));
                                      break zoomBlock;
                                  }
                              } else if(scaleType == 1 && mapView.getCurrentLevel() == mapView.getMinLevel()) {
                                  controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_is_smallest_scale));
                                  break zoomBlock;
                              }
                          }
                          // Without zoomValue a single-step ZoomStepTask is posted after the limit
                          // check; it is posted even when there is no top fragment.
                          controller.mainHandler.post(new ZoomStepTask(controller, scaleType));
                      }
                  }
                  if(switchView != null) {
                      final int mapMode = StringUtils.toInt(switchView, 0);
                      // Only modes 0, 1 and 2 log a statistics action; every value, including
                      // unknown ones, is passed on to switchMapMode.
                      switch(mapMode) {
                      default:
                          break;

                      case 0: 
                          StatisticsLogger2.logAction("P00050", "B009");
                          break;

                      case 1: 
                          StatisticsLogger2.logAction("P00050", "B008");
                          break;

                      case 2: 
                          StatisticsLogger2.logAction("P00050", "B010");
                          break;
                      }

                      controller.switchMapMode(mapMode);
                  }
                  if(preView != null) {
                      int mode = StringUtils.toInt(preView, 0);
                      // Preview needs navigation by isNavigating and a top page that is not the
                      // simulated navigation page; a null top page also qualifies. Otherwise the
                      // caller gets the escaped message string.
                      if(((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).isNavigating()
                              && (controller.getCurrentFragment() == null || !(controller.getCurrentFragment() instanceof DriveSimNavigationFragment)))
                          ThreadUtils.runOnUiThread(new PreviewRunnable(controller, mode));
                      else
                        controller.adapterService.notifyMessageResult("\u5F53\u524D\u4E0D\u5728\u5BFC\u822A\u4E2D\uFF0C\u65E0\u6CD5\u67E5\u770B\u5168\u89C8");
                  }
              } else if(navi2SpecialDestHost.equalsIgnoreCase(host)) {
                  controller.naviToSpecialDest(uri);
              } else if(voiceOperHost.equalsIgnoreCase(host)) {
                  // Voice operations are chosen by integer operType; a missing or empty operType
                  // runs none of them, and an unknown value hits the default branch.
                  String operType = uri.getQueryParameter("operType");
                  String parameters = uri.getQueryParameter("parameters");
                  if(!TextUtils.isEmpty(parameters)) {
                      Logger.info("NaviVoice : parameters ={\uFF1F}", new Object[] {
                          parameters
                      });
                  } else {
                      Logger.info("NaviVoice : parameters =\u7A7A", new Object[] {
                          ""
                      }); 
                  }
                  if(!TextUtils.isEmpty(operType)) {
                      // Operation codes 1 to 7 and 9 to 14 are handled; 8 and any other value fall
                      // to the default branch.
                      switch(StringUtils.toInt(operType, 0)) {
                      case 1:
                          Logger.debug("AutoIntentController","doAddCurrentPositionToFavorite");
                          // Several voice cases test two separate states: isAutoInForeground,
                          // which inspects the process importance, and AppState.background, which
                          // decides whether launchAuto is needed.
                          if(isAutoInForeground()) {
                             Logger.debug("AutoIntentController","isOpenAuto()");
                             controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_collecting_current_location));
                             if(AppState.background) {
                                Logger.debug("AutoIntentController","takeAutoToFrontStack()");
                                launchAuto();
                             }
                             // The map is centered on the car first. While navigating the position
                             // is geocoded and saved directly; otherwise the voice POI page
                             // handles the save.
                             controller.backToCarPosition(false);
                             Logger.debug("AutoIntentController","backToCarPosition()");
                             if(isNavigating2()) {
                                Logger.debug("AutoIntentController","isNavigating()");
                                controller.addCurrentPositionToFavorite(false);
                             } else {
                                controller.addCurrentPositionToFavorite(true);
                             }
                          } else {
                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_please_start_navigation_first));
                          }
                          break;

                      case 2:
                          if(isAutoInForeground()) {
                              // In the background only launchAuto runs, without recentring; in the
                              // foreground the map is recentred with other views closed. Either
                              // way the back-to-map text is reported.
                              if(AppState.background) {
                                launchAuto();
                              } else {
                                controller.backToCarPosition(true);
                              }
                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_back_to_map));
                          } else {
                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_navigation_not_start));
                          }
                          break;

                      case 3:
                          if(isAutoInForeground()) {
                              if(AppState.background) {
                                  launchAuto();
                              }
                              // While navigating, the car's latest position is reverse geocoded
                              // and ReportAddressCallback handles the answer; otherwise, or when
                              // the app was not in front, the voice POI page is shown.
                              if(isNavigating2()) {
                                  POI poi = PoiFactory.createPoi();
                                  Locator locator = (Locator)controller.nodeHost.getService("locator_service");
                                  poi.setPoint(locator.getLatestPosition());
                                  controller.reverseGeocode(poi, new ReportAddressCallback(controller));
                              } else {
                                  controller.showPoiForVoice();
                              }
                          } else {
                              launchAuto();
                              controller.showPoiForVoice();
                          }
                          break;

                      case 4:
                          // Exits the app through a posted exitApp call, whatever state it is in.
                          controller.postExitApp();
                          break;

                      case 5:
                          if(isAutoInForeground()) {
                              if(isNavigating2()) {
                                  AutoNodeFragment currentFragment = controller.getCurrentFragment();
                                  // The destination change works only when the navigation page is
                                  // on top; navigating with another page on top does nothing and
                                  // sends no message.
                                  DriveNavigationFragment driveNaviFragment = currentFragment instanceof DriveNavigationFragment ? (DriveNavigationFragment) currentFragment : null;
                                  String parameters2 = uri.getQueryParameter("parameters");
                                  if(driveNaviFragment != null) {
                                      // The new end POI is accepted only while the presenter
                                      // reports at most 2 waypoints; otherwise the waypoints-full
                                      // text is reported.
                                      if(((DriveNavigationPresenter)driveNaviFragment.getPresenter()).getWayPointCount() <= 2) {
                                          Poi poi1 = JsonUtil.toPoi(parameters2);
                                          if(poi1 == null) {
                                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_no_results_found));
                                          } else {
                                              if(AppState.background) {
                                                  launchAuto();
                                              }
                                              POI poi2 = PoiFactory.createPoi();
                                              poi2.setName(poi1.getName());
                                              poi2.setAddr(poi1.getAddress());
                                              // The parsed Poi holds longitude and latitude as
                                              // strings, parsed here with Double.parseDouble and
                                              // passed longitude first to setLonLat.
                                              poi2.getPoint().setLonLat(Double.parseDouble(poi1.getLongitude()), Double.parseDouble(poi1.getLatitude()));
                                              ((DriveNavigationPresenter)driveNaviFragment.getPresenter()).setEndPoi(poi2);
                                          }
                                      } else {
                                          controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_waypoints_number_isfull));
                                      }
                                  }
                              } else {
                                  controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_please_start_navigation));
                              }
                          } else {
                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_please_start_navigation));
                          }
                          break;

                      // Reports remaining distance and time from the navigation page's NaviInfo.
                      // With another page on top naviInfo stays null and nothing is reported.
                      case 6:
                          NaviInfo naviInfo = null;
                          if(isAutoInForeground()) {
                            if(isNavigating2()) {
                                if(controller.getCurrentFragment() instanceof DriveNavigationFragment)
                                    naviInfo = ((DriveNavigationPresenter)((DriveNavigationFragment)controller.getCurrentFragment()).getPresenter()).getNaviInfo();
                                if(naviInfo != null) {
                                    String remainTime = DistanceCalculator.formatTime(naviInfo.routeRemainTime);
                                    String remainDistance = DistanceCalculator.formatDistance(naviInfo.routeRemainDist);
                                    // A remaining time of 60 or more uses the text with distance
                                    // and time; below 60, for example 45, only the distance text
                                    // is sent.
                                    if(naviInfo.routeRemainTime >= 60) {
                                        controller.adapterService.notifyMessageResult(String.format(AppContextHolder2.context.getResources().getString(R.string.auto_remaining_route_distance_time), remainDistance, remainTime));
                                    } else {
                                        controller.adapterService.notifyMessageResult(String.format(AppContextHolder2.context.getResources().getString(R.string.auto_remaining_route_info), remainDistance));
                                    }
                                }
                            } else {
                                controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_dont_support_query));
                            }
                          } else { 
                              controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_dont_support_query));
                          }
                          break;

                      case 7:
                          String parameters3 = uri.getQueryParameter("parameters");
                          Logger.debug("AutoIntentController","doShowTraffic parameters: ".concat(String.valueOf(parameters3)));
                          Poi poi3 = JsonUtil.toPoi(parameters3);
                          if(poi3 != null) {
                              Logger.debug("AutoIntentController","doShowTraffic poi != null getPoi = " + poi3.getPoi());
                              // The query text is built from a resource format with the Poi's
                              // getPoi value and is used either as a speech search keyword or
                              // shown on the map.
                              String traffic = String.format(AppContextHolder2.context.getResources().getString(R.string.auto_destination_traffic_info), poi3.getPoi());
                              Logger.debug("AutoIntentController","doShowTraffic keyword = {?}", traffic);
                              if(isAutoInForeground()) {
                                  Logger.debug("AutoIntentController","doShowTraffic isOpenAuto()");
                                  if(AppState.background) {
                                     Logger.debug("AutoIntentController","doShowTraffic isOnBackStack()");
                                     launchAuto();
                                  }
                                  if(isNavigating2()) {
                                    Logger.debug("AutoIntentController","doShowTraffic isNavigating()");
                                    Logger.debug("AutoIntentController", "showTraffic keyword ={?}", traffic);
                                    SpeechRequestParams requestParams = new SpeechRequestParams();
                                    requestParams.user_loc = UserLocationProvider.getUserLoc();
                                    requestParams.keywords = traffic;
                                    MapView mapView = controller.getMapView();
                                    Rect screenRect = mapView.getScreenRect();
                                    // geoobj is the screen rectangle as four values joined by |,
                                    // top-left then bottom-right, each corner converted back from
                                    // map coordinates; with no screen rectangle the string stays
                                    // empty and geoobj is not set.
                                    StringBuilder screenBuilder = new StringBuilder();
                                    if (screenRect != null) {
                                        ProjectedPoint topLeft = CoordinateConverter.pointToLonLat(screenRect.left, screenRect.top);
                                        ProjectedPoint bottomRight = CoordinateConverter.pointToLonLat(screenRect.right, screenRect.bottom);
                                        screenBuilder.append(topLeft.x);
                                        screenBuilder.append("|");
                                        screenBuilder.append(topLeft.y);
                                        screenBuilder.append("|");
                                        screenBuilder.append(bottomRight.x);
                                        screenBuilder.append("|");
                                        screenBuilder.append(bottomRight.y);
                                    }
                                    String screenToStr = screenBuilder.toString();
                                    if (!TextUtils.isEmpty(screenToStr)) {
                                        requestParams.geoobj = screenToStr;
                                    }
                                    requestParams.superid = SuperId.getInstance().getScenceId();
                                    GeoPoint showCenter = GeoPoint.glGeoPoint2GeoPoint(mapView.getCenter());
                                    Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.context).getService("locator_service");
                                    requestParams.user_city = "" + locator.getLatestPosition().getAdCode();
                                    GeoPoint geoPoint = locator.getLatestPosition();
                                    // Longitude and latitude of the map center are sent only when
                                    // its area code differs from the car position's, for example
                                    // when the user has panned to another city.
                                    if (showCenter != null && geoPoint != null && showCenter.getAdCode() != geoPoint.getAdCode()) {
                                        requestParams.longitude = String.valueOf(showCenter.getLongitude());
                                        requestParams.latitude = String.valueOf(showCenter.getLatitude());
                                    }
                                    requestParams.interior_scene = "";
                                    SpeechRecoginizerSemanticControl semanticControl = new SpeechRecoginizerSemanticControl(traffic, requestParams);
                                    semanticControl.listener = new TrafficQueryListener(controller);
                                    // The search request is sent by the AppContextHolder2.search
                                    // call inside this log statement's argument, so it runs no
                                    // matter what the log level is; the listener set just before
                                    // receives the result.
                                    Logger.debug("SpeechRecognizerManager", "search Url:" + AppContextHolder2.search(semanticControl, requestParams).toString());
                                  } else {
                                    Logger.debug("AutoIntentController","doShowTraffic ! isNavigating()");
                                    // Outside navigation the stack returns to the main map first
                                    // and the keyword is shown on whatever page is then on top.
                                    controller.exitToMainMap();
                                    SpeechController.forFragment(controller.getCurrentFragment()).showKeyword(traffic);
                                  }
                              } else {
                                  Logger.debug("AutoIntentController","doShowTraffic ! isOpenAuto()");
                                  launchAuto();
                                  if(controller.getCurrentFragment() != null)
                                      SpeechController.forFragment(controller.getCurrentFragment()).showKeyword(traffic);
                              }
                          } else {
                              Logger.debug("AutoIntentController","doShowTraffic poi == null");
                          }
                          break;

                      // Cycles the map mode. The main map uses the user settings source 0, after
                      // launchAuto when in the background. Otherwise, while navigating, the
                      // navigation settings source 1 is used. Both inner branches make the same
                      // switch call.
                      case 9:
                          if(isAutoInForeground()) {
                              if(controller.isMainMapShowing()) {
                                  if(AppState.background) {
                                    launchAuto();
                                    controller.switchToNextMapMode(0);
                                } else {
                                    controller.switchToNextMapMode(0);
                                }
                              } else if(isNavigating2()) {
                                  controller.switchToNextMapMode(1);
                              }
                          }
                          break;

                      // Forces 2D car-up: user settings on the main map, navigation settings only
                      // in real navigation.
                      case 10:
                          if(isAutoInForeground()) {
                              if(controller.isMainMapShowing()) {
                                  controller.switchToCarHeadUp2d(0);
                              } else if(isRealNavigating()) {
                                  controller.switchToCarHeadUp2d(1);
                              }
                          }
                          break;

                      case 11:
                          String tel = uri.getQueryParameter("parameters");
                          Logger.debug("AutoIntentController","doShareSafe tel = {?}", tel);
                          if(isAutoInForeground()) { 
                              Logger.debug("AutoIntentController","doShareSafe isOpenAuto()");  
                              if(isNavigating2()) { 
                                  Logger.debug("AutoIntentController","doShareSafe isNavigating()"); 
                                  // Sharing needs the internet; without it the same text is both
                                  // toasted and reported back.
                                  if(!AppContextHolder2.isInternetConnected()) {
                                      Logger.debug("AutoIntentController","doShareSafe !CC.isInternetConnected()"); 
                                      ToastUtil.show(AppContextHolder2.context.getResources().getString(R.string.auto_networks_not_conntected_unable_share_itinearay));
                                      controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_networks_not_conntected_unable_share_itinearay));
                                  } else {
                                      Logger.debug("AutoIntentController","doShareSafe CC.isInternetConnected()"); 
                                      Logger.debug("AutoIntentController","shareSafe tel = {?}", tel); 
                                      DriveService driveManager = (DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive");
                                      // The tel parameter is passed as is, possibly null, and
                                      // ShareRouteCallback receives the drive service's answer.
                                      driveManager.shareRoute(tel, new ShareRouteCallback(controller, driveManager), true);
                                  }
                              } else {
                                   Logger.debug("AutoIntentController","doShareSafe ! isNavigating()"); 
                                   controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_not_navigating_unable_share_itinearay));
                              } 
                          } else {
                            Logger.debug("AutoIntentController","doShareSafe ! isOpenAuto()"); 
                          }
                          break;

                      case 12:
                          Logger.debug("AutoIntentController","doGetETAInfo");
                          if(isAutoInForeground()) {
                              Logger.debug("AutoIntentController","doGetETAInfo isOpenAuto()");
                              if(isNavigating2()) {
                                  Logger.debug("AutoIntentController","doGetETAInfo isNavigating()");
                                  Logger.debug("AutoIntentController","getETAInfo");
                                  ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).getExitInfo(new ExitInfoReporter(controller), false);
                              } else {
                                Logger.debug("AutoIntentController","doGetETAInfo ! isNavigating()");
                                controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_dont_have_navi_trip));
                              }
                          } else {
                            Logger.debug("AutoIntentController","doGetETAInfo ! isOpenAuto()");
                          }
                          break;

                      case 13:
                          String parameters4 = uri.getQueryParameter("parameters");
                          Poi poi4 = JsonUtil.toPoi(parameters4);
                          if(poi4 != null) {
                              if(isAutoInForeground()) {
                                  if(AppState.background) {
                                      launchAuto();
                                  }
                                  if(isNavigating2()) {
                                      // A navigation in progress is left before the voice POI is
                                      // shown, so the POI appears on the main map.
                                      controller.exitToMainMap();
                                  }
                                  // The POI is shown by a posted ShowVoicePoiTask; when the app
                                  // was not in front only launchAuto runs and the POI is dropped.
                                  controller.mainHandler.post(new ShowVoicePoiTask(controller, poi4));
                              } else {
                                  launchAuto();
                              }
                          }
                          break;

                      case 14:
                          String requestData = uri.getQueryParameter("parameters");
                          int requestCode;
                          try {
                              // A missing or non-numeric parameters value ends this case without
                              // any reply.
                              requestCode = Integer.parseInt(requestData);
                          } catch (NumberFormatException e) {
                              break;
                          }
                          Logger.debug("TAG_ADAPTER","navivoice doGetShareState requestCode = {?}", Integer.valueOf(requestCode));
                          // The requester gets -2 when not in real navigation, -1 without internet
                          // and 0 otherwise, each paired with its own request code.
                          if (!isRealNavigating()) {
                            Logger.debug("TAG_ADAPTER","navivoice doGetShareState ! isRealNavigating");
                            AmapAutoAdapter.getInstance().returnShareState(requestCode, -2);
                          } else if (!AppContextHolder2.isInternetConnected()) {
                            Logger.debug("TAG_ADAPTER","navivoice doGetShareState ! isInternetConnected");
                            AmapAutoAdapter.getInstance().returnShareState(requestCode, -1);
                          } else {
                            Logger.debug("TAG_ADAPTER","navivoice doGetShareState other");
                            AmapAutoAdapter.getInstance().returnShareState(requestCode, 0);
                          }
                          break;
                      default:
                          break;
                      }
                  } 
              } else if(aloneSearchHost.equalsIgnoreCase(host)) {
                  Log.e("lee.morgan", "HOST_ALONE_SEARCH");
                  // Handled only when the app process is in the foreground; nothing is reported
                  // otherwise.
                  if(isAutoInForeground()) {
                      if(AppState.background) {
                          launchAuto();
                      }
                      if(isRealNavigating()) {
                          String searchType = uri.getQueryParameter("searchType");
                          if(!TextUtils.isEmpty(searchType)) {
                              // searchType must be an integer string; the along-route search runs
                              // in a posted NaviAlongSearchTask.
                              int searchTypeInt = Integer.parseInt(searchType);
                              controller.mainHandler.post(new NaviAlongSearchTask(controller, searchTypeInt));
                          }
                        } else {
                           controller.exitToMainMap();
                           controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(R.string.auto_please_start_plan_route));
                        }
                  }
              } else if(naviPreviewHost.equalsIgnoreCase(host)) {
                  if(controller.getCurrentFragment() instanceof DriveNavigationFragment) {
                      String isShowPreview = uri.getQueryParameter("isShowPreview");
                      // A missing isShowPreview counts as 0; both values reach NaviPreviewTask,
                      // and only the statistics action differs.
                      int showPre = 0;
                      if(!TextUtils.isEmpty(isShowPreview)) {
                         showPre = Integer.parseInt(isShowPreview);
                      }
                      if(showPre == 0)
                         StatisticsLogger2.logAction("P00050", "B017");
                      else
                         StatisticsLogger2.logAction("P00050", "B018");
                      controller.mainHandler.post(new NaviPreviewTask(controller, showPre));
                  }
              } else if(naviExitHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B021");
                  // Navigation is cancelled by a posted task, whatever page is on top.
                  controller.mainHandler.post(new CancelNavigationTask(controller));
              } else if(naviRoutePreferHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B020");
                  if(controller.getCurrentFragment() instanceof DriveNavigationFragment) {
                      String isAvoidJam = uri.getQueryParameter("isAvoidJam");
                      String isVoidCharge = uri.getQueryParameter("isVoidCharge");
                      String isAvoidHighway = uri.getQueryParameter("isAvoidHighway");
                      String usingHighway = uri.getQueryParameter("usingHighway");
                      int avoidjam = 0;
                      if(isAvoidJam != null) {
                         avoidjam = Integer.parseInt(isAvoidJam);
                         // Only an avoid-jam value of 0 needs the network; when offline a toast is
                         // shown and the request ends with no preference change.
                         if(avoidjam == 0 && !AppContextHolder2.isInternetConnected()) {
                             ToastUtil.show(AppContextHolder2.context.getBaseContext().getResources().getString(R.string.network_not_connected));
                             return true;
                         }
                      }
                      int voidcharge = 0;
                      if(isVoidCharge != null)
                         voidcharge = Integer.parseInt(isVoidCharge);
                      int avoidhighway = 0;
                      if(isAvoidHighway != null)
                         avoidhighway = Integer.parseInt(isAvoidHighway);
                      int highway = 0;
                      if(usingHighway != null)
                         highway = Integer.parseInt(usingHighway);
                      // Each flag is stored as value == 0, so a 0 or an absent parameter gives
                      // true and any other number gives false. For example isAvoidHighway=1 stores
                      // false.
                      Object bundle = new NodeFragmentBundle();
                      ((NodeFragmentBundle) (bundle)).putBoolean("doNaviRoutePrefer", true);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidJam", avoidjam == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isVoidCharge", voidcharge == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidHighway", avoidhighway == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("usingHighway", highway == 0);
                      controller.openFragment(DriveNavigationFragment.class, ((NodeFragmentBundle) (bundle)));
                  }
              }
              else if(naviRoutePreferNewHost.equalsIgnoreCase(host)) {
                  // Same parsing and inverted flags as naviRoutePrefer, sent to the route result
                  // page when it is on top, or to the navigation page; with neither on top a
                  // message is reported.
                  if(controller.getCurrentFragment() instanceof RouteCarResultMapFragment) {
                      String isAvoidJam = uri.getQueryParameter("isAvoidJam");
                      String isVoidCharge = uri.getQueryParameter("isVoidCharge");
                      String isAvoidHighway = uri.getQueryParameter("isAvoidHighway");
                      String usingHighway = uri.getQueryParameter("usingHighway");
                      int avoidjam = 0;
                      if(isAvoidJam != null) {
                         avoidjam = Integer.parseInt(isAvoidJam);
                         if(avoidjam == 0 && !AppContextHolder2.isInternetConnected()) {
                             ToastUtil.show(AppContextHolder2.context.getBaseContext().getResources().getString(R.string.network_not_connected));
                             controller.adapterService.notifyMessageResult("\u7F51\u7EDC\u4E0D\u7545\uFF0C\u5F53\u524D\u65E0\u6CD5\u89C4\u5212\u8EB2\u907F\u62E5\u5835\u8DEF\u7EBF");
                             return true;
                         }
                      }
                      int voidcharge = 0;
                      if(isVoidCharge != null)
                         voidcharge = Integer.parseInt(isVoidCharge);
                      int avoidhighway = 0;
                      if(isAvoidHighway != null)
                         avoidhighway = Integer.parseInt(isAvoidHighway);
                      int highway = 0;
                      if(usingHighway != null)
                         highway = Integer.parseInt(usingHighway);
                      Object bundle = new NodeFragmentBundle();
                      ((NodeFragmentBundle) (bundle)).putBoolean("doNaviRoutePrefer", true);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidJam", avoidjam == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isVoidCharge", voidcharge == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidHighway", avoidhighway == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("usingHighway", highway == 0);
                      controller.openFragment(RouteCarResultMapFragment.class, ((NodeFragmentBundle) (bundle)));
                  } else if (controller.getCurrentFragment() instanceof DriveNavigationFragment) {
                      String isAvoidJam = uri.getQueryParameter("isAvoidJam");
                      String isVoidCharge = uri.getQueryParameter("isVoidCharge");
                      String isAvoidHighway = uri.getQueryParameter("isAvoidHighway");
                      String usingHighway = uri.getQueryParameter("usingHighway");
                      int avoidjam = 0;
                      if(isAvoidJam != null) {
                         avoidjam = Integer.parseInt(isAvoidJam);
                         if(avoidjam == 0 && !AppContextHolder2.isInternetConnected()) {
                             ToastUtil.show(AppContextHolder2.context.getBaseContext().getResources().getString(R.string.network_not_connected));
                             controller.adapterService.notifyMessageResult("\u7F51\u7EDC\u4E0D\u7545\uFF0C\u5F53\u524D\u65E0\u6CD5\u89C4\u5212\u8EB2\u907F\u62E5\u5835\u8DEF\u7EBF");
                             return true;
                         }
                      }
                      int voidcharge = 0;
                      if(isVoidCharge != null)
                         voidcharge = Integer.parseInt(isVoidCharge);
                      int avoidhighway = 0;
                      if(isAvoidHighway != null)
                         avoidhighway = Integer.parseInt(isAvoidHighway);
                      int highway = 0;
                      if(usingHighway != null)
                         highway = Integer.parseInt(usingHighway);
                      Object bundle = new NodeFragmentBundle();
                      ((NodeFragmentBundle) (bundle)).putBoolean("doNaviRoutePrefer", true);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidJam", avoidjam == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isVoidCharge", voidcharge == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isAvoidHighway", avoidhighway == 0);
                      ((NodeFragmentBundle) (bundle)).putBoolean("usingHighway", highway == 0);
                      controller.openFragment(DriveNavigationFragment.class, ((NodeFragmentBundle) (bundle)));
                  }
                  else {
                      controller.adapterService.notifyMessageResult("\u5F53\u524D\u672A\u89C4\u5212\u8DEF\u7EBF\uFF0C\u65E0\u6CD5\u8BBE\u5B9A\u504F\u597D\u8BBE\u7F6E");
                  }
              }
              else if(naviRouteLimiteHost.equalsIgnoreCase(host)) {
                  // Network first, then a set plate number, then the route result page must be on
                  // top; each failed check reports its own message.
                  if(!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.context.getApplicationContext()))
                      controller.adapterService.notifyMessageResult("\u7F51\u7EDC\u4E0D\u7545\uFF0C\u5F53\u524D\u65E0\u6CD5\u89C4\u5212\u907F\u5F00\u9650\u884C\u8DEF\u7EBF");
                  else
                  if(TextUtils.isEmpty(PlateLimitManager.getPlateNumber()))
                      controller.adapterService.notifyMessageResult("\u8F66\u724C\u53F7\u672A\u8BBE\u5B9A\uFF0C\u5F53\u524D\u65E0\u6CD5\u89C4\u5212\u907F\u5F00\u9650\u884C\u8DEF\u7EBF");
                  else
                  if(controller.getCurrentFragment() instanceof RouteCarResultMapFragment) {
                      String isLimite = uri.getQueryParameter("isLimite");
                      int limite = 0;
                      // isLimite is read with Boolean.parseBoolean, so only the text true in any
                      // case enables it; isLimite=1 gives false.
                      if(!TextUtils.isEmpty(isLimite))
                         limite = Boolean.parseBoolean(isLimite) ? 1 : 0;
                      Object bundle = new NodeFragmentBundle();
                      ((NodeFragmentBundle) (bundle)).putBoolean("doNaviRouteLimite", true);
                      ((NodeFragmentBundle) (bundle)).putBoolean("isLimite", limite != 0);
                      controller.openFragment(RouteCarResultMapFragment.class, ((NodeFragmentBundle) (bundle)));
                  } else {
                      controller.adapterService.notifyMessageResult("\u5F53\u524D\u672A\u5728\u89C4\u5212\u8DEF\u7EBF\u9875\u9762\uFF0C\u65E0\u6CD5\u89C4\u5212\u907F\u5F00\u9650\u884C\u8DEF\u7EBF");
                  } 
              } else if(naviRoutePreferExHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B020");
                  if(controller.getCurrentFragment() instanceof DriveNavigationFragment) {
                      String type = uri.getQueryParameter("type");
                      if(!TextUtils.isEmpty(type)) {
                          // type must be an integer string; the preference change runs in a posted
                          // NaviRoutePreferTask, only from the navigation page.
                          int typeInt = Integer.parseInt(type);
                          controller.mainHandler.post(new NaviRoutePreferTask(controller, typeInt));
                      }
                    }
              } else if(appExitHost.equalsIgnoreCase(host)){
                  StatisticsLogger2.logAction("P00050", "B013");
                  controller.postExitApp();
              } else if(openFavoriteHost.equalsIgnoreCase(host)) {
                  StatisticsLogger2.logAction("P00050", "B015");
                  controller.openFavorites();
              } else if(launchDoNothingHost.equalsIgnoreCase(host)) {
                  // Target of the URI built by launchAuto; only logged, so bringing the app
                  // forward changes no page.
                  Logger.debug("TAG_ADAPTER","doSchemaNow : HOST_LAUNCH_DO_NOTHING");
              } else if(simuNaviHost.equals(host)) {
                  // Simulated navigation with up to three via points: start, mid1, mid2 and mid3,
                  // and end, each given by latitude, longitude and name.
                  String slat = uri.getQueryParameter("slat"); // start
                  String slon = uri.getQueryParameter("slon");
                  String sname = uri.getQueryParameter("sname");
                  String fmidlat = uri.getQueryParameter("fmidlat"); // mid1
                  String fmidlon = uri.getQueryParameter("fmidlon");
                  String fmidname = uri.getQueryParameter("fmidname");
                  String smidlat = uri.getQueryParameter("smidlat"); // mid2
                  String smidlon = uri.getQueryParameter("smidlon");
                  String smidname = uri.getQueryParameter("smidname");
                  String tmidlat = uri.getQueryParameter("tmidlat"); // mid3
                  String tmidlon = uri.getQueryParameter("tmidlon");
                  String tmidname = uri.getQueryParameter("tmidname");
                  String dlat = uri.getQueryParameter("dlat");       // end
                  String dlon = uri.getQueryParameter("dlon");
                  String dname = uri.getQueryParameter("dname");
                  String dev = uri.getQueryParameter("dev");
                  String m = uri.getQueryParameter("m");
                  String recynavi = uri.getQueryParameter("recynavi");
                  double dLat = StringUtils.toDouble(dlat);
                  double dLon = StringUtils.toDouble(dlon);
                  // Like the route host, only a non-zero destination with a name is accepted.
                  if(dLat != 0.0 && dLon != 0.0 && !TextUtils.isEmpty(dname))
                  {
                      // recynavi 1 turns on SimuNaviConfig.recycleNavi and any other value turns
                      // it off. directSimuNavi is also set, and both static flags are changed
                      // before the route task runs.
                      if(StringUtils.toInt(recynavi, 0) == 1)
                          SimuNaviConfig.recycleNavi = true;
                      else
                          SimuNaviConfig.recycleNavi = false;
                      SimuNaviConfig.directSimuNavi = true;
                      double sLat = StringUtils.toDouble(slat); // start
                      double sLon = StringUtils.toDouble(slon);
                      double fmidLat = StringUtils.toDouble(fmidlat); // mid1
                      double fmidLon = StringUtils.toDouble(fmidlon);
                      double smidLat = StringUtils.toDouble(smidlat); // mid2
                      double smidLon = StringUtils.toDouble(smidlon);
                      double tmidLat = StringUtils.toDouble(tmidlat); // mid3
                      double tmidLon = StringUtils.toDouble(tmidlon);
                      int divType = StringUtils.toInt(dev, 0);
                      int dm = StringUtils.toInt(m, 0);
                      // Missing via coordinates reach PlanRouteWithViasTask as 0.0 and missing
                      // names as null.
                      controller.mainHandler.post(new PlanRouteWithViasTask(controller, dLat, dLon, dname, sLat, sLon, sname, divType, dm, 
                                                                    fmidLat, fmidLon, fmidname, smidLat, smidLon, smidname, tmidLat, tmidLon, tmidname));
                  } 
              } else if(searchBaseHost.equalsIgnoreCase(host)) {
                  controller.doSearchBase();
              } else if(settingHomeOrCompanyHost.equalsIgnoreCase(host)) {
                  controller.exitToMainMap();
                  String settingType = uri.getQueryParameter("settingtype");
                  int st = StringUtils.toInt(settingType, 0);
                  Object bundle = new NodeFragmentBundle();
                  // The POI for the home or company setting page is the car's latest position with
                  // the default name, started synchronously on the search home page; settingtype
                  // defaults to 0.
                  GeoPoint point = ((Locator) controller.nodeHost.getService("locator_service")).getLatestPosition();
                  ((NodeFragmentBundle) (bundle)).putObject("poi", PoiFactory.createNamedPoi(AppContextHolder.getContext().getString(2131496537), point));
                  ((NodeFragmentBundle) (bundle)).putInt("search_from", 0);
                  ((NodeFragmentBundle) (bundle)).putInt("widget_setting_type_extra", st);
                  controller.getFragmentStack().startFragment(AutoSearchHomeFragment.class, ((NodeFragmentBundle) (bundle)));
              } else if(trafficReportHost.equals(host)) {
                  String reportType = uri.getQueryParameter("reportType");
                  String eventType = uri.getQueryParameter("eventType");
                  int reportTypeInt;
                  int eventTypeInt;
                  // Both reportType and eventType must be integers; otherwise the method returns
                  // without opening anything.
                  try {
                      reportTypeInt = Integer.parseInt(reportType);
                      eventTypeInt = Integer.parseInt(eventType);
                  } catch (NumberFormatException e) {
                      return true;
                  }
                  AutoNodeFragment fragment = controller.getCurrentFragment();
                  Logger.debug("AutoIntentController", " startTrafficReportFragment fragment={?}", fragment);
                  // The report page opens only when no page is on top or the top page reports
                  // night mode enabled.
                  if ((fragment == null || fragment.isNightModeEnabled())) {
                    NodeFragmentBundle bundle = new NodeFragmentBundle();
                    bundle.putInt("BUNDLE_REPORT_TYPE", reportTypeInt);
                    bundle.putInt("BUNDLE_EVENT_TYPE", eventTypeInt);                    
                    controller.openFragment(TrafficReportFragment.class, bundle);
                  }
              } else if(openOfflineDataHost.equalsIgnoreCase(host)) {
                  // The offline data and USB guide pages are opened by posted tasks,
                  // OpenOfflineDataListTask and OpenUDiskMainTask.
                  controller.mainHandler.post(new OpenOfflineDataListTask(controller));
              }  else if(openUsbGuideHost.equalsIgnoreCase(host)) {
                  controller.mainHandler.post(new OpenUDiskMainTask(controller));
              } 
      }
      return true;
    }

    /**
     * Host table for monkey test intents, compared case-insensitively. Most branches leave
     * navigation first and then start a settings, offline, search, favorites, login, message or
     * track page; route, navi and special-destination hosts reuse the doSchemaNow handlers. A null
     * URI, an empty host or an unknown host does nothing.
     */
    static void doMonkeyIntent(AutoIntentController controller, Intent intent) {
        Uri uri = intent.getData();
        Logger.debug("AutoIntentController","doMonkeyIntent uri:{?}",  uri);
        if(uri != null) {
            String host = uri.getHost();
            if(!TextUtils.isEmpty(host)) {
                if(host.equalsIgnoreCase(rootMapHost)) {
                    controller.showMainMap();
                } else if(host.equalsIgnoreCase(settingHost)) {
                    controller.exitToMainMap();
                    // These pages start synchronously through the fragment manager, while the
                    // message center and search category pages go through the posted openFragment.
                    controller.getFragmentStack().startFragment(SettingsMainFragment.class);
                } else if(host.equalsIgnoreCase(offlineDataHost)) {
                    controller.exitToMainMap();
                    controller.getFragmentStack().startFragment(OfflineDataListFragment.class);
                } else if(host.equalsIgnoreCase(offlineTtsHost)) {
                    controller.exitToMainMap();
                    controller.getFragmentStack().startFragment(OfflineVoiceListFragment.class);
                } else if(host.equalsIgnoreCase(naviHost)) {
                    controller.doNavi(uri);
                } else if(host.equalsIgnoreCase(routeHost)) {
                    controller.doRoute(uri);
                } else if(host.equalsIgnoreCase(navi2SpecialDestHost)) {
                    controller.naviToSpecialDest(uri);
                } else if(host.equalsIgnoreCase(naviSettingHost)) {
                    controller.mainHandler.post(new OpenNaviSettingTask(controller));
                } else if(host.equalsIgnoreCase(openFavoriteHost)) {
                    controller.openFavorites();
                } else if(host.equalsIgnoreCase(userLoginHost)) {
                    controller.exitToMainMap();
                    Account account = (Account)controller.nodeHost.getServiceRegistry().getService("account_service");
                    // Login is started on the account service with the host activity, a null
                    // second argument and 0.
                    account.login(controller.nodeHost.getActivity(), null, 0);
                } else if(host.equalsIgnoreCase(citySelectHost)) {
                    controller.exitToMainMap();
                    Object bundle = new NodeFragmentBundle();
                    ((NodeFragmentBundle) (bundle)).putInt("SWITCH_CITY_FOR", 0);
                    ((NodeFragmentBundle) (bundle)).putBoolean("SWITCH_CITY_CHANGE_MAPCENTER", true);
                    // The city switch page is opened with request code 3001 through openFragment
                    // on the fragment manager, asking it to move the map center once a city is
                    // chosen.
                    controller.getFragmentStack().openFragment(AutoSearchSwitchCityFragment.class, ((NodeFragmentBundle) (bundle)), 3001);
                } else if(host.equalsIgnoreCase(searchBaseHost)) {
                    controller.doSearchBase();
                } else {
                    if(host.equalsIgnoreCase(searchCategoryHost)) {
                        controller.exitToMainMap();
                        Object bundle = new NodeFragmentBundle();
                        ((NodeFragmentBundle) (bundle)).putInt("search_from", 0);
                        ((NodeFragmentBundle) (bundle)).putObject("around_poi", null);
                        controller.openFragment(AutoSearchAroundCategoryFragment.class, ((NodeFragmentBundle) (bundle)));
                        return;
                    }
                    if(host.equalsIgnoreCase(searchAroundHost)) {
                        Logger.debug("AutoIntentController","doSearchAround");
                        controller.exitToMainMap();
                        Object bundle = new NodeFragmentBundle();
                        ((NodeFragmentBundle) (bundle)).putInt("search_type", 1);
                        ((NodeFragmentBundle) (bundle)).putObject("around_poi", null);
                        ((NodeFragmentBundle) (bundle)).putInt("search_from", 0);
                        ((NodeFragmentBundle) (bundle)).putBoolean("draw_center", true);
                        controller.getFragmentStack().startFragment(AutoSearchAroundFragment.class, ((NodeFragmentBundle) (bundle)));
                        return;
                    }
                    if(host.equalsIgnoreCase(userMessageHost)) {
                        controller.exitToMainMap();
                        controller.openFragment(MsgCenterFragment.class, null);
                    } else if(host.equalsIgnoreCase(userTraceHost)) {
                        controller.exitToMainMap();
                        // The track component is dispatched through the component manager service,
                        // after exitToMainMap and only when a host exists.
                        if(controller.nodeHost == null)
                            return;
                        ComponentManager manager = (ComponentManager) controller.nodeHost.getServiceRegistry().getService("component_manager_service");
                        manager.dispatch("track", (Bundle) null);
                    }
                }
            }
        }
    }

    /**
     * Posts OpenOfflineDataListTask one second after the call.
     */
    static void postDelayedTask(AutoIntentController controller) {
        controller.mainHandler.postDelayed(new OpenOfflineDataListTask(controller), 1000L);
    }

    static void openFragmentWithoutArgs(AutoIntentController controller, Class fragmentClass) {
        controller.openFragment(fragmentClass, null);
    }

    /**
     * Like buildPoi but also sets the type. A null name returns an empty POI with no point, name
     * or type, while a zero coordinate returns null.
     */
    static POI buildPoiWithType(double lat, double lon, String name, int deviceType, String customType) {
        if(lat != 0.0 && lon != 0.0) {
            POI poi = PoiFactory.createPoi();
            if(name != null) {
                Point point = CoordinateConverter.latLonToPoint(lat, lon);
                Object geoPoint;
                if(deviceType == 1) {
                    geoPoint = Wgs84ToGcj02Converter.convertDevicePoint(point.x, point.y);
                } else {
                    geoPoint = new GeoPoint(point.x, point.y);
                }
                poi.setName(name);
                poi.setPoint(((GeoPoint) (geoPoint)));
                poi.setType(customType);
            }
            return poi;
        }
        return null;
    }

    /**
     * Plans through the drive service's startRoute; the log shows the way-point list as the
     * literal null because none is passed.
     */
    static void startPlanRouteFromVr(AutoIntentController controller, POI poi, POI poi2) {
        Logger.debug("AutoIntentController","doPlanRouteFromVR startPOI = {?},wayPois = {?},endPOI = {?}", poi != null ? poi.toString() : "null",  "null", poi2 != null ? poi2.toString() : "null");
        ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).startRoute(controller.nodeHost, poi, poi2);
    }

    /**
     * Does nothing when no page is on top. A back scheme, when present, first queues the main map
     * with the return data; then the around search is built for the given center and keyword and
     * sent through the search service.
     */
    static void startAroundSearch(AutoIntentController controller, Uri uri, GeoPoint geoPoint, String keyword) {
        if (controller.getCurrentFragment() != null) {
            BackSchemeParam backSchemeParam = buildBackSchemeParam(uri);
            if ( backSchemeParam != null ) {
               NodeFragmentBundle bundle = new NodeFragmentBundle();
               bundle.putObject("key_action", "actiono_back_scheme");
               bundle.putObject("key_back_scheme_param", backSchemeParam);
               controller.openFragment(MainMapFragment.class, bundle);
            }
            PoiSearchUrlWrapper url = SearchUrlWrapperFactory.arroundSearch(UserLocationProvider.getUserLoc(), keyword, geoPoint);
            if (url != null) {
                // The scene id and the SuperId bits set here travel with the request as superid;
                // SuperId is a shared instance, reset before its bits are written.
                url.search_sceneid = "101500";
                SuperId.getInstance().reset();
                SuperId.getInstance().setBit1("a");
                SuperId.getInstance().setBit2("01");
                SuperId.getInstance().setBit3("05");
                url.superid = SuperId.getInstance().getScenceId();
                SearchResultCallback searchRequest = new SearchResultCallback(controller.nodeHost, url, 0, 4);
                // The result bounds form a square 200 map units wide around the center. For
                // example a center at x 1000, y 2000 gives the Rect 900, 1900, 1100, 2100.
                searchRequest.setBounds(new Rect(geoPoint.x - 100, geoPoint.y - 100, geoPoint.x + 100, geoPoint.y + 100));
                ((SearchService2) controller.nodeHost.getServiceRegistry().getService("module_service_search")).searchPoi(url, searchRequest, 0);
            }
        }
    }

    /**
     * Takes the bottom entry of the fragment stack and casts it; the cast fails unless that entry
     * is a MainMapFragment.
     */
    static MainMapFragment getMainMapFragment(AutoIntentController controller)
    {
        return (MainMapFragment) controller.getFragmentStack().getFragmentStack().get(0);
    }

    /**
     * The way points are passed last, after the start and end POIs.
     */
    static void startDriveRouteWithWays(AutoIntentController controller, POI poi, ArrayList wayPois, POI poi2) {
        ((DriveService) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_drive")).startRouteWithWays(controller.nodeHost, poi, poi2, wayPois);
    }

    /**
     * Answer handler for a reverse geocode of the current location. A matching result adds a
     * favorite overlay when the place is not yet saved, then sends a MyLocationEvent with the
     * place as JSON through the adapter service.
     */
    class FavoriteReverseCallback implements Callback<POI> {
        AutoIntentController controller;
        private int seq;

        @Override
        public void callback(POI poi) {
            // Only a result whose seq equals the controller's requestSeq is used; any other result
            // is dropped.
            if(seq != controller.requestSeq) {
                return;
            }
            if(poi != null) {
                FavoriteBLManager.init();
                boolean isSaved = FavoriteBLManager.checkExist(poi);
                Logger.debug("abk","FavoriteReverseCallback Favorite my location~~ isSaved = ".concat(String.valueOf(isSaved)));
                // The overlay is added only when the place is not saved yet and a top fragment
                // with a map delegate exists; the JSON broadcast below is sent in both cases.
                if(!isSaved) {
                    AutoNodeFragment fragment = controller.getCurrentFragment();
                    if(fragment != null) {
                        MapView amapView = fragment.getDelegate();
                        if(amapView != null) {
                            FavoriteOverlayBLManager.getInstance().addFavoriteOverlay(amapView, 0, poi);
                        }
                    }
                }
                try {
                    double latitude = poi.getPoint().getLatitude();
                    double longitude = poi.getPoint().getLongitude();
                    JSONObject jsonObject = new JSONObject();
                    // The JSON keys are poiId, name, addr, latitude, longitude and phone; a
                    // JSONException while building it is only logged, and no event is sent.
                    jsonObject.put("poiId", poi.getId());
                    jsonObject.put("name", poi.getName());
                    jsonObject.put("addr", poi.getAddr());
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("phone", poi.getPhone());
                    MyLocationEvent event = new MyLocationEvent();
                    event.json = jsonObject.toString();
                    ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.context).getService("module_service_adapter")).sendBroadcast(event);
                    return;
                }
                catch(Exception e) {
                   Logger.debug("abk","notifyThirdRecMyLocationMsg e = " + e.toString());
                   return;
                }
            }
        }

        /**
         * Errors are ignored, so a failed lookup sends no event and adds no overlay.
         */
        @Override
        public void error(Throwable throwable, boolean flag) {
        }
    }

    class IntRunnable implements Runnable {
        int value;

        public IntRunnable(int intValue) {
           value = intValue;
        }

        @Override
        public void run() {
        }
    }
}
