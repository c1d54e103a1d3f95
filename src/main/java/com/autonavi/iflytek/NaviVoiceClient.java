/*
 * Bridges a voice assistant and the map: commands arrive through overridden VoiceClientBase
 * methods, are checked against per-feature VRFunctionSwitch flags, and are carried out through
 * AmapSchma or answered with data from QueryByProvider. Results go back to the assistant through
 * the static NavigationService.listener, mostly via returnIfly with a request code, a result code
 * (0 with JSON on success, negative codes otherwise) and an optional prompt. Keyword searches are
 * posted to a main-looper Handler, and the posted task stores its bean in the shared searchPoiBean
 * field before startSearchPoi reads it. startUp builds the single client and registers it with
 * NavigationHelp, and init wires the adapter's voice callback back to the same listener.
 */
package com.autonavi.iflytek;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.core.utils.Logger;
import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.SearchPoiBean;
import com.autonavi.iflytek.helper.AmapSchma;
import com.autonavi.iflytek.helper.QueryByProvider;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.iflytek.navigationservice.NavigationHelp;
import com.iflytek.navigationservice.NavigationService;

import java.util.List;

import org.json.JSONStringer;

import unnamed.AppContextHolder;
import unnamed.ServiceRegistry;
import unnamed.VoiceClientBase;
import unnamed.VoiceCallback;
import unnamed.ProtocalSearchRequest;
import unnamed.PoiJsonUtils;
import unnamed.DriveService;
import unnamed.VRFunctionSwitch;
import unnamed.AppContextHolder2;

public class NaviVoiceClient extends VoiceClientBase {
    private static final String TAG = "NaviVoice";
    public static final String IFLYTEK_VERSION = "03";
    public static final String SEARCH_TYPE_KEYWORD = "0";
    public static final String SEARCH_TYPE_AROUND = "1";
    /**
     * Both helpers are process singletons, fetched and initialised in init before any command
     * method can use them.
     */
    private AmapSchma mAmapSchma;
    private QueryByProvider mQueryByProvider;

    /**
     * Set by setAlongSearching and cleared by its task 1000 ms later; while it is true, the next
     * searchPoiNearby consumes it and answers -6 instead of searching.
     */
    private boolean mIsAlongSearchingEnabled = false;
    /**
     * Holds the keyword request whose posted search runs next on the main looper. Read by
     * startSearchPoi, isCityOrArea and isPoiEqualCity.
     */
    private SearchPoiBean searchPoiBean = null;

    /**
     * Read once in init from the project configuration; every gated command checks one of its
     * boolean fields and declines when it is false.
     */
    private VRFunctionSwitch mVRFunctionSwitch;

    /**
     * Bound to the context's main looper, so posted searches and the flag reset run on the main
     * thread, whatever thread the voice call arrives on.
     */
    private Handler mHandler;

    /**
     * Creates the handler before init so that no command can be posted to a null handler.
     */
    public NaviVoiceClient(Context context) {
        Logger.logDebug(TAG, " NaviVoiceClient(Context context)");
        mHandler = new Handler(context.getMainLooper());
        init(context);
    }

    /**
     * Entry point: registers a new client with the NavigationHelp singleton, which then dispatches
     * voice commands to it.
     */
    public static void startUp(final Context context) {
        Logger.logDebug(TAG, " NaviVoice startUp");
        final NaviVoiceClient naviVoiceClient = new NaviVoiceClient(context);
        NavigationHelp.getInstance().setNaviClient(naviVoiceClient);
    }

    /**
     * Order matters: both helpers must be initialised before the voice callback is installed,
     * because the callback and the command methods use them at once.
     */
    private void init(Context context) {
        Logger.logDebug(TAG, " init(Context context)");
        mAmapSchma = AmapSchma.getInstance();
        mAmapSchma.init(context);
        mQueryByProvider = QueryByProvider.getInstance();
        mQueryByProvider.init(context);
        mVRFunctionSwitch = ConfigManager.getInstance().getProjectInteractionImpl().getVRFunctionSwitch();

        AmapAutoAdapter.getInstance().setVoiceCallback(new VoiceCallback() {
            @Override
            public final void onVoiceResult(String commandCode) {
                // The adapter decides per call whether the text is spoken locally or forwarded to
                // the assistant as a -4 result with request code 0.
                if (AmapAutoAdapter.getInstance().isUseTTsSpeak()) {
                    Logger.logDebug(TAG + " isUseTTsSpeak =={?}", commandCode);
                    AmapAutoAdapter.getInstance().speakByTTS(commandCode);
                } else {
                    returnIfly(0, -4, commandCode);
                    Logger.logDebug(TAG + " 调用通知第三方", commandCode);
                }
                // Runs in both branches, so the auto side is told of every voice result whether or
                // not TTS spoke it.
                AmapAutoAdapter.getInstance().notifyAuto(commandCode);
            }

            @Override
            public final void onShareState(int state, int resultCode) {
                try {
                    Logger.logDebug("TAG_ADAPTER", "navivoice returnShareState");
                    // A RemoteException from the listener is only logged; the share state is not
                    // retried.
                    NavigationService.listener.onMapShareStateResult(state, resultCode);
                } catch (RemoteException e) {
                    Logger.logDebug("TAG_ADAPTER", "navivoice returnShareState e = " + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Like the other simple commands below, it declines with false when its switch is off and
     * otherwise hands the action to AmapSchma and returns true.
     */
    public boolean addCurrentPositionToFavorite() {
        if (!mVRFunctionSwitch.favoriteEnabled) {
            return false;
        }
        mAmapSchma.addCurrentPositionToFavorite();
        return true;
    }


    public void backToMap() {
        if (!mVRFunctionSwitch.backToMapEnabled) {
            return;
        }
        mAmapSchma.backToMap();
    }

    public boolean showMyPosition() {
        if (!mVRFunctionSwitch.showMyPositionEnabled) {
            return false;
        }
        mAmapSchma.showMyPosition();
        return true;
    }

    public boolean exitApp() {
        if (!mVRFunctionSwitch.exitAppEnabled) {
            return false;
        }
        mAmapSchma.exitApp();
        return true;
    }

    @Override
    public boolean setPassPlace(String params) {
        if (!mVRFunctionSwitch.setPassPlaceEnabled) {
            return false;
        }
        mAmapSchma.setPassPlace(params);
        return true;
    }

    /**
     * Void variant of the gate: a disabled switch simply skips the call, and the caller gets no
     * signal.
     */
    public void getRemainderDistanceInfo() {
        if (!mVRFunctionSwitch.remainderDistanceEnabled) {
            return;
        }
        mAmapSchma.getRemainderDistanceInfo();
    }

    @Override
    public boolean showTraffic(final String params) {
        Logger.logDebug("TAG_ADAPTER", "showTraffic parameters: " + params);
        if (!mVRFunctionSwitch.trafficEnabled) {
            return false;
        }
        mAmapSchma.showTraffic(params);
        return true;
    }

    public boolean routePrefer(String params, int type, String extra) {
        if (!mVRFunctionSwitch.routePreferEnabled) {
            return false;
        }
        mAmapSchma.routePrefer("1", "0", "0", "0");
        return true;
    }

    /**
     * Returns true whenever it takes the request, even when the answer is an error code, and false
     * only for request code 4; the result itself reaches the assistant later through returnIfly or
     * startSearchPoi.
     */
    @Override
    public boolean searchPoi(String params, int requestCode) {
        super.searchPoi(params, requestCode);
        Logger.logDebug("TAG_ADAPTER", "searchPoi parameters: " + params + " requestCode: " + requestCode);
        // Request code 4 is refused outright, with no callback to the listener.
        if (requestCode == 4) {
            return false;
        }
        // A local bean, so that a failed parse cannot leave a previous request's bean in use. The
        // field that startSearchPoi reads is set only by the posted task.
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(params)) {
            searchPoiBean = (SearchPoiBean) PoiJsonUtils.parseJson(params, SearchPoiBean.class);
            if (searchPoiBean != null) {
                Logger.logDebug("TAG_ADAPTER", searchPoiBean.toString());
            }
            if (searchPoiBean == null) {
                final int code = requestCode;
                // A parse failure is answered synchronously with -7, unlike the empty-params case,
                // which is answered from the handler.
                returnIfly(code, -7, null);
                return true;
            }

            if (!TextUtils.isEmpty(searchPoiBean.poi)) {
                // Normalises the spoken form so that, for example, a poi of "大众四s店" is searched as
                // "大众4S店".
                if (searchPoiBean.poi.contains("四s")) {
                    searchPoiBean.poi = searchPoiBean.poi.replace("四s", "4S");
                } else if ("家".equals(searchPoiBean.poi)) {
                    // The home and company words skip the search entirely; goHome and goCompany
                    // either navigate or report -4 themselves.
                    goHome(requestCode);
                    return true;
                } else if ("公司".equals(searchPoiBean.poi)) {
                    goCompany(requestCode);
                    return true;
                }
            }

            final SearchPoiBean bean = searchPoiBean;
            // Copying the bean into the field inside the task keeps the field and the following
            // startSearchPoi call paired on the main thread, even when several requests are
            // queued.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    NaviVoiceClient.this.searchPoiBean = bean;
                    startSearchPoi(SEARCH_TYPE_KEYWORD, requestCode);
                }
            });
            return true;
        } else {
            // Empty params get -1 from the main thread, so the reply is ordered after any search
            // posted earlier.
            final int code = requestCode;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    returnIfly(code, -1, null);
                }
            });
            return true;
        }

    }

    /**
     * Opens a one-second window in which the next nearby search is refused; the window closes on
     * the delayed reset or on the first nearby search that sees the flag.
     */
    private void setAlongSearching() {
        mIsAlongSearchingEnabled = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsAlongSearchingEnabled = false;
            }
        }, 1000);
    }

    @Override
    public boolean searchPoiNearby(String params, int requestCode) {
        // Has no VRFunctionSwitch gate and returns true on every path; its answer always goes
        // through returnIfly.
        super.searchPoiNearby(params, requestCode);
        // Clearing the flag here means only one nearby search is refused per window.
        if (mIsAlongSearchingEnabled) {
            mIsAlongSearchingEnabled = false;
            returnIfly(requestCode, -6, null);
            return true;
        }
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(params)) {
            searchPoiBean = (SearchPoiBean) PoiJsonUtils.parseJson(params, SearchPoiBean.class);
            if (searchPoiBean == null) {
                Logger.logDebug("TAG_ADAPTER", "searchPoiNearby searchPoiBean is null");
                returnIfly(requestCode, -6, null);
                return true;
            }
            Logger.logDebug("TAG_ADAPTER", "searchPoiNearby searchPoiBean " + searchPoiBean.toString());
            if (!TextUtils.isEmpty(searchPoiBean.nearname)) {
                if (searchPoiBean.nearname.contains("四s")) {
                    searchPoiBean.nearname = searchPoiBean.nearname.replace("四s", "4S");
                }
            }
        }

        // Reached only when params is empty; the method returns without sending any result to the
        // listener.
        if (searchPoiBean == null) {
            Logger.logDebug("TAG_ADAPTER", "searchPoiBean == null");
            return true;
        }

        Logger.logDebug("TAG_ADAPTER", "searchPoiNearby: " + searchPoiBean.toString());
        // Chooses between one search and two: without a nearby landmark the nearname keyword is
        // searched around the city, with one the landmark is located first and nearname is
        // searched around it.
        final boolean hasNeabby = isInputEnabled(searchPoiBean.nearby);
        try {
            if (!hasNeabby) {
                Logger.logDebug("TAG_ADAPTER", "searchPoiNearby nearname keyword:" + searchPoiBean.nearname);
                ProtocalSearchRequest temp = new ProtocalSearchRequest();
                temp.keyword = searchPoiBean.nearname;
                temp.searchType = NaviVoiceClient.SEARCH_TYPE_AROUND;
                temp.city = searchPoiBean.city;
                List<Poi> pois = mQueryByProvider.getSearchPoi(temp);
                if (pois != null && pois.size() > 0) {
                    String result = PoiJsonUtils.toJson(pois);
                    Logger.logDebug("TAG_ADAPTER", "searchPoiNearby result:" + result);
                    // The serialised list must contain both braces to be sent with code 0;
                    // anything else is treated as no result and answered with -4 and the no-result
                    // string.
                    if (result.contains("{") && result.contains("}")) {
                        returnIfly(requestCode, 0, result);
                    } else {
                        returnIfly(requestCode, -4,
                                AppContextHolder2.getContext().getString(R.string.adapter_no_result));
                    }
                } else {
                    returnIfly(requestCode, -4,
                            AppContextHolder2.getContext().getString(R.string.adapter_no_result));
                }

            } else {
                // First stage: a keyword search for the landmark, whose first hit supplies the
                // coordinates for the around search.
                Logger.logDebug("TAG_ADAPTER", "searchPoiNearby nearby:" + searchPoiBean.nearby);
                ProtocalSearchRequest temp = new ProtocalSearchRequest();
                temp.keyword = searchPoiBean.nearby;
                temp.searchType = NaviVoiceClient.SEARCH_TYPE_KEYWORD;
                temp.city = searchPoiBean.city;
                List<Poi> pois = mQueryByProvider.getSearchPoi(temp);
                if (pois != null && pois.size() > 0) {
                    // Only the first landmark hit is used, so the order returned by
                    // QueryByProvider decides the search centre.
                    Poi nearByPOI = pois.get(0);
                    Logger.logDebug("TAG_ADAPTER", "getName: " + nearByPOI.getName() + " getLat: " +
                            nearByPOI.getLatitude() + " getLong: " + nearByPOI.getLongitude());


                    Logger.logDebug("TAG_ADAPTER", "searchPoiNearby nearname around:" + searchPoiBean.nearname);
                    ProtocalSearchRequest searchPoi = new ProtocalSearchRequest();
                    searchPoi.keyword = searchPoiBean.nearname;
                    searchPoi.searchType = NaviVoiceClient.SEARCH_TYPE_AROUND;
                    searchPoi.latitude = nearByPOI.getLatitude();
                    searchPoi.longitude = nearByPOI.getLongitude();
                    searchPoi.city = searchPoiBean.city;
                    List<Poi> pois2 = mQueryByProvider.getSearchPoi(searchPoi);
                    if (pois2 != null && pois2.size() > 0) {
                        String result = PoiJsonUtils.toJson(pois2);
                        Logger.logDebug("TAG_ADAPTER", "searchPoiNearby result:" + result);
                        if (result.contains("{") && result.contains("}")) {
                            returnIfly(requestCode, 0, result);
                        } else {
                            returnIfly(requestCode, -4,
                                    AppContextHolder2.getContext().getString(R.string.adapter_no_result));
                        }
                    } else {
                        returnIfly(requestCode, -4,
                                AppContextHolder2.getContext().getString(R.string.adapter_no_result));
                    }
                } else {
                    returnIfly(requestCode, -4,
                            AppContextHolder2.getContext().getString(R.string.adapter_no_result));
                }
            }
        } catch (Exception e) {
            // Any exception from either stage, including a failed provider query, ends in the same
            // -4 no-result answer.
            returnIfly(requestCode, -4,
                    AppContextHolder2.getContext().getString(R.string.adapter_no_result));
        }
        return true;

    }

    /**
     * Maps the spoken category name to a fixed category string for AmapSchma.aloneSearch, for
     * example a name of "厕所" gives typecode 2 and then category "1"; unknown names and modes the
     * adapter's along-the-way type does not support are answered -4.
     */
    @Override
    public boolean searchPoiAlongRoute(String params, int requestCode) {
        super.searchPoiAlongRoute(params, requestCode);
        if (!mVRFunctionSwitch.alongRouteSearchEnabled) {
            return false;
        }
        String category = "";
        Logger.logDebug("TAG_ADAPTER",
                "searchPoiAlongRoute parameters:" + params + " requestCode:" + requestCode);
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(params)) {
            searchPoiBean = (SearchPoiBean) PoiJsonUtils.parseJson(params, SearchPoiBean.class);
        }

        Logger.logDebug("TAG_ADAPTER", "NaviVoiceClient searchPoiAlongRoute SearchAlongTheWayType = " +
                AmapAutoAdapter.getInstance().getSearchAlongTheWayType());

        int typecode = -1;
        // A null bean or null name becomes the empty string, which no case matches, so it falls to
        // the unsupported default.
        String name = searchPoiBean != null && searchPoiBean.name != null ? searchPoiBean.name : "";
        switch (name) {
            case "加油站":
                typecode = 1;
                break;
            case "厕所":
                typecode = 2;
                break;
            case "维修站":
                typecode = 3;
                break;
            case "充电桩":
                typecode = 4;
                break;
            case "充电站":
                typecode = 5;
                break;
            case "atm":
                typecode = 0;
                break;
            default:
                typecode = -1;
                break;
        }

        switch (typecode) {
            case 0: // atm
                category = "2";
                break;
            case 1: // 加油站
                // Fuel stations are refused when the adapter's along-the-way type is either of the
                // two types named here; any other type uses category "4".
                if (AmapAutoAdapter.getInstance().getSearchAlongTheWayType() ==
                        SearchAlongTheWayType.SEARCH_TYPE_HIDDEN_OIL ||
                        AmapAutoAdapter.getInstance().getSearchAlongTheWayType() ==
                                SearchAlongTheWayType.SEARCH_TYPE_USING_AROUND_SEARCH) {
                    returnIfly(requestCode, -4, "暂不支持的沿途搜类型");
                    return true;
                } else {
                    category = "4";
                }
                break;
            case 2: // 厕所
                category = "1";
                break;
            case 3: // 维修站
                category = "3";
                break;
            case 4: // 充电桩
            case 5: // 充电站
                // Both charging names share category "4" and are refused only under the default
                // along-the-way type.
                if (AmapAutoAdapter.getInstance().getSearchAlongTheWayType() == SearchAlongTheWayType.SEARCH_TYPE_DEFAULT) {
                    returnIfly(requestCode, -4, "暂不支持的沿途搜类型");
                    return true;
                } else {
                    category = "4";
                }
                break;
            default : // 其他
                returnIfly(requestCode, -4, "暂不支持的沿途搜类型");
                return true;
        }

        if (TextUtils.isEmpty(category)) {
            return true;
        }

        mAmapSchma.aloneSearch(category);
        return true;
    }

    @Override
    public void onGetMapShareState(int state) {
        super.onGetMapShareState(state);
        if (!mVRFunctionSwitch.shareEnabled) {
            return;
        }
        mAmapSchma.shareState(String.valueOf(state));
    }

    @Override
    public boolean shareByMap(String params) {
        super.shareByMap(params);
        if (!mVRFunctionSwitch.shareEnabled) {
            return false;
        }
        mAmapSchma.shareSafe(params);
        return true;
    }

    /**
     * Parses the destination POI from params, maps route_type through getRouteNaviType and hands
     * every POI field to AmapSchma; returns false only when the POI cannot be parsed.
     */
    @Override
    public boolean generalNavigate(String params, int route_type, int requestCode) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoice navigate parameters:" + params + " route_type:" + route_type);
        int naviType = getRouteNaviType(route_type);
        Poi endPoi = PoiJsonUtils.parsePoi(params);
        if (endPoi == null) {
            return false;
        }
        String endLongitude = endPoi.getLongitude();
        String endLatitude = endPoi.getLatitude();
        Logger.logDebug("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude + " " + "endLongitude:" + endLongitude + " " +
                "endPoi.getName():" + endPoi.getName() + naviType);
        mAmapSchma.generalNavigateForVoice(endLatitude, endLongitude, endPoi.getName(), naviType, endPoi.getCategory(),
                endPoi.getPoiid(), endPoi.getPoitype(), endPoi.getNaviLon(), endPoi.getNaviLat());
        return true;
    }

    /**
     * Same parsing and route-type mapping as generalNavigate, but passes the destination to
     * navigateForVoice instead.
     */
    @Override
    public boolean navigate(String params, int route_type, String passPoi) {
        Logger.logDebug("TAG_ADAPTER", "NaviVoice navigate parameters:" + params + " " +
                "route_type:" + route_type + " passPoi:" + passPoi);
        int naviType = getRouteNaviType(route_type);
        Poi endPoi = PoiJsonUtils.parsePoi(params);
        if (endPoi == null) {
            return false;
        }
        String endLongitude = endPoi.getLongitude();
        String endLatitude = endPoi.getLatitude();
        Logger.logDebug("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude + " " + "endLongitude:" + endLongitude + " " +
                "endPoi.getName():" + endPoi.getName() + naviType);
        mAmapSchma.navigateForVoice(endLatitude, endLongitude, endPoi.getName(), naviType, endPoi.getCategory(), endPoi.getPoiid(),
                endPoi.getPoitype(), endPoi.getNaviLon(), endPoi.getNaviLat());
        return true;
    }


    @Override
    public boolean showOnMap(String params) {
        super.showOnMap(params);
        if (!mVRFunctionSwitch.showOnMapEnabled) {
            return false;
        }
        mAmapSchma.showOnMap(params);
        return true;
    }


    /**
     * Shares showMyPosition's switch, so it returns false whenever that feature is off.
     */
    @Override
    public boolean showLocation() {
        return showMyPosition();
    }


    /**
     * With no saved home in the provider the assistant gets -4 and the prompt text; nothing is
     * returned to searchPoi, which reports true either way.
     */
    private void goHome(int requestCode) {
        if (mQueryByProvider.hasHome()) {
            mAmapSchma.goHome();
        } else {
            final int code = requestCode;
            Logger.logDebug("TAG_ADAPTER", "NaviVoiceClient RouteUtil.getPOIHome() == null");
            returnIfly(code, -4, "未设置家，您可以在导航软件中设置");
        }
    }

    /**
     * Returns the current city as a JSON POI string, or null when the provider yields no POI.
     */
    @Override
    public String getLocation() {
        Logger.logDebug("TAG_ADAPTER", "NaviVoice getLastLocation");
        String result = null;

        ProtocalSearchRequest temp = new ProtocalSearchRequest();
        // An empty request is enough here; the provider answers with POIs for the current
        // position, and only the first is used.
        final List<Poi> pois = mQueryByProvider.getCityName(temp);

        if (pois == null || pois.size() == 0) {
            return null;
        }

        Poi gpsPOI = pois.get(0);
        // The first POI's name is copied into its city field so the serialised JSON carries the
        // city under both keys.
        gpsPOI.setCity(gpsPOI.getName());

        Logger.logDebug("TAG_ADAPTER", "NaviVoice" + "pois size" + pois.size());

        if (gpsPOI != null) {
            JSONStringer stringer = new JSONStringer();
            PoiJsonUtils.writePoi(stringer, gpsPOI);
            result = stringer.toString();
        }

        Logger.logDebug("TAG_ADAPTER", "NaviVoice" + "result=" + result);
        return result;
    }

    /**
     * Mirror of goHome for the saved company address, answering -4 with its own prompt when none
     * is set.
     */
    private void goCompany(int requestCode) {
        if (mQueryByProvider.hasWork()) {
            mAmapSchma.goCompany();
        } else {
            final int code = requestCode;
            Logger.logDebug("TAG_ADAPTER", "NaviVoiceClient RouteUtil.getPOICompany() == null");
            returnIfly(code, -4, "未设置公司，您可以在导航软件中设置");
        }
    }

    /**
     * Dispatches on the exact spoken phrase; param must not be null, since a switch on a null
     * String throws NullPointerException. Phrases with no case, and the no-op cases, still return
     * true.
     */
    @Override
    public boolean settingOption(String param) {
        super.settingOption(param);
        switch (param) {
            case "规避拥堵路线":
            case "躲避拥堵":
                // Each route preference passes "0" in exactly one of the four positions and "1" in
                // the other three, so each phrase selects a different position.
                mAmapSchma.routePrefer("0", "1", "1", "1");
                break;
            case "省钱路线":
            case "避免收费":
                mAmapSchma.routePrefer("1", "0", "1", "1");
                break;
            case "规避高速路线":
            case "不走高速":
                mAmapSchma.routePrefer("1", "1", "0", "1");
                break;
            case "高速优先路线":
            case "高速优先":
                mAmapSchma.routePrefer("1", "1", "1", "0");
                break;
            // Accepted phrases with no action here; they return true so the assistant treats them
            // as handled.
            case "导航路线":
                break;
            case "删除路线":
            case "取消导航":
                if (!mVRFunctionSwitch.cancelNaviEnabled) {
                    return false;
                }
                // The drive service is looked up by name from the application context, which must
                // implement ServiceRegistry; when not navigating, the user is told so and
                // AmapSchma is not called.
                DriveService service = (DriveService)((ServiceRegistry)
                        AppContextHolder2.getContext()).getService("module_service_drive");
                if (!service.isNavigating()) {
                    Logger.logDebug(TAG, "NaviVoice !service.isNavigating()");
                    AmapAutoAdapter.getInstance().notifyMessageResult("当前不在导航中，无法取消导航");
                } else {
                    mAmapSchma.cancalNavi();
                }
                break;
            case "地图正北":
                if (!mVRFunctionSwitch.northHeadEnabled) {
                    return false;
                }
                mAmapSchma.north2d();
                break;
            case "简洁播报":
                break;
            case "详细播报":
                break;
            case "推荐路线":
                break;
            case "地图放大":
                if (!mVRFunctionSwitch.zoomEnabled) {
                    return false;
                }
                mAmapSchma.zoomIn();
                break;
            case "地图缩小":
                if (!mVRFunctionSwitch.zoomEnabled) {
                    return false;
                }
                mAmapSchma.zoomOut();
                break;
            case "路况开启":
                if (!mVRFunctionSwitch.trafficToggleEnabled) {
                    return false;
                }
                mAmapSchma.trafficOpen();
                break;
            case "路况关闭":
                if (!mVRFunctionSwitch.trafficToggleEnabled) {
                    return false;
                }
                mAmapSchma.trafficClose();
                break;
            case "视图切换":
                if (!mVRFunctionSwitch.switchModeEnabled) {
                    return false;
                }
                mAmapSchma.switchMode();
                break;
            case "回地图":
                if (!mVRFunctionSwitch.backToMapEnabled) {
                    return false;
                }
                // backToMap checks the same switch again, so the outer check only turns a disabled
                // feature into a false return.
                backToMap();
                break;
            case "2D视图":
            case "2d视图":
                if (!mVRFunctionSwitch.mapMode2dEnabled) {
                    return false;
                }
                mAmapSchma.mapMode2d();
                break;
            case "车头朝前":
            case "车头向上":
                if (!mVRFunctionSwitch.northHeadEnabled) {
                    return false;
                }
                mAmapSchma.head2d();
                break;
            case "3D视图":
            case "3d视图":
                if (!mVRFunctionSwitch.northHeadEnabled) {
                    return false;
                }
                mAmapSchma.head3d();
                break;
            case "高速出口":
                if (!mVRFunctionSwitch.etaEnabled) {
                    return false;
                }
                mAmapSchma.getETAInfo();
                break;
            case "剩余里程":
            case "剩余时间":
                if (!mVRFunctionSwitch.remainderDistanceEnabled) {
                    return false;
                }
                getRemainderDistanceInfo();
                break;
            case "收藏当前点":
                // The only case whose return value comes from the action itself, which is false
                // when favourites are disabled.
                return addCurrentPositionToFavorite();
        }
        return true;
    }

    /**
     * Every exception from the listener, including a null listener or a RemoteException, is caught
     * and logged, so callers never see a failed delivery.
     */
    public void returnIfly(int requestCode, int resultCode, String promp) {
        Logger.logDebug("NaviVoice requestCode =" + requestCode + "resultCode=" + resultCode + "promp =" + promp, "");
        try {
            NavigationService.listener.onSearchPoiResult(requestCode, resultCode, promp);
            Logger.logDebug("NaviVoice notify Success", "");
        } catch (Exception e) {
            Logger.logDebug("NaviVoice notify fail" + e.toString(), "");
            e.printStackTrace();
        }
    }

    /**
     * Treats null, the empty string and the text "null" in any case as missing, so a field holding
     * "NULL" from the JSON is skipped like an absent one.
     */
    private boolean isInputEnabled(String str) {
        return str != null && !"null".equalsIgnoreCase(str) && !"".equals(str);
    }

    private boolean isPoiEqualCity(String area) {
        if (area != null) {
            int length = area.length();
            if (length > 0) {
                area = area.substring(0, length - 1);
                Logger.logDebug("TAG_ADAPTER", "isPoiEqualCity city=" + area);
                if (searchPoiBean.poi.equals(area)) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Strips the province, city, district and county suffix characters from both sides and
     * compares them; with province "", city "" and area "海淀区", a poi of "海淀" matches. Requires
     * searchPoiBean to be set, and returns false for a null poi.
     */
    private boolean isCityOrArea() {
        final String poi = searchPoiBean.poi;
        final String cityOrArea = searchPoiBean.province + searchPoiBean.city
                + searchPoiBean.area;
        if (poi != null && cityOrArea != null) {
            return poi.replace("市", "").replace("区", "").replace("县", "").replace
                    ("省", "").equals(cityOrArea.replace("市", "").replace("区", "")
                    .replace("县", "").replace("省", ""));
        }
        return false;
    }

    /**
     * Builds one search keyword from the stored bean, queries the provider once and then either
     * returns the POI list as JSON or, for pure place names, navigates straight to the first hit.
     * Must run after the posted task has set searchPoiBean.
     */
    private void startSearchPoi(String searchType, int code) {
        Logger.logDebug("TAG_ADAPTER", "startSearchPoi searchType:" + searchType);
        final int requestCode = code;
        StringBuilder searchKey = new StringBuilder();
        // The government suffix is appended after bare place names so the search lands on a single
        // representative POI for the region.
        final String poigovernment = AppContextHolder.getString(R.string.adapter_government);
        final String poiCity = AppContextHolder2.getContext().getString(R.string.adapter_city);
        final String poiNo = AppContextHolder2.getContext().getString(R.string.adapter_no_result);

        // A poi naming the bean's own region is searched as poi plus the government suffix rather
        // than as a plain keyword.
        if (isCityOrArea()) { // 城市或区或省
            searchKey.append(searchPoiBean.poi);
            if (searchKey.length() > 0) {
                searchKey.append(poigovernment);
            }
        } else {
            // Priority: poi alone, then a full address built from province, city, area, street,
            // name and number when street or name is present, then area, city or province alone
            // with the suffix. For example, an empty poi, city "杭州市" and name "西湖" give the key
            // "杭州市西湖".
            if (isInputEnabled(searchPoiBean.poi)) {
                searchKey.append(searchPoiBean.poi);
            } else if (isInputEnabled(searchPoiBean.street)
                    || isInputEnabled(searchPoiBean.name)) {
                if (isInputEnabled(searchPoiBean.province)) {
                    searchKey.append(searchPoiBean.province);
                }
                if (isInputEnabled(searchPoiBean.city)) {
                    searchKey.append(searchPoiBean.city);
                }
                if (isInputEnabled(searchPoiBean.area)) {
                    searchKey.append(searchPoiBean.area);
                    // When no city was given but the area ends with the city string, the area is
                    // promoted to city so the request below is limited to it.
                    if (!isInputEnabled(searchPoiBean.city)
                            && searchPoiBean.area.endsWith(poiCity)) {
                        searchPoiBean.city = searchPoiBean.area;
                    }
                }

                if (isInputEnabled(searchPoiBean.street)) {
                    searchKey.append(searchPoiBean.street);
                }
                if (isInputEnabled(searchPoiBean.name)) {
                    searchKey.append(searchPoiBean.name);
                }
                if (isInputEnabled(searchPoiBean.number)) {
                    searchKey.append(searchPoiBean.number);
                }
            } else if (isInputEnabled(searchPoiBean.area)) {
                // Same city promotion as in the address branch, before the suffix is appended.
                searchKey.append(searchPoiBean.area);
                if (!isInputEnabled(searchPoiBean.city)
                        && searchPoiBean.area.endsWith(poiCity)) {
                    searchPoiBean.city = searchPoiBean.area;
                }
                if (searchKey.length() > 0) {
                    searchKey.append(poigovernment);
                }
            } else if (isInputEnabled(searchPoiBean.city)) {
                searchKey.append(searchPoiBean.city);
                if (searchKey.length() > 0) {
                    searchKey.append(poigovernment);
                }
            } else if (isInputEnabled(searchPoiBean.province)) {
                searchKey.append(searchPoiBean.province);
                if (searchKey.length() > 0) {
                    searchKey.append(poigovernment);
                }
            }
        }
        Logger.logDebug("TAG_ADAPTER", "getSearchPoi search: " + searchKey.toString());
        ProtocalSearchRequest request = new ProtocalSearchRequest();
        request.keyword = searchKey.toString();
        request.searchType = searchType;
        // The city may have been filled from the area above, so this line must come after key
        // building.
        request.city = searchPoiBean.city;
        final List<Poi> pois = mQueryByProvider.getSearchPoi(request);

        // No results are answered -4 with the no-result string directly through the listener, not
        // through returnIfly.
        if (pois == null || pois.size() == 0) {
            Logger.logDebug("TAG_ADAPTER", "getSearchPoi pois 为空");
            try {
                NavigationService.listener.onSearchPoiResult(requestCode,
                        -4, poiNo);
            } catch (RemoteException e) {
                Logger.logDebug("TAG_ADAPTER", "RESULT_NO_MATCH error");
            }
            return;
        }
        try {
            // With a name or street the caller gets the full list to choose from; otherwise the
            // request was a place name and the first hit is navigated to without any listener
            // callback.
            if (isInputEnabled(searchPoiBean.name) || isInputEnabled(searchPoiBean.street)) {
                String result = PoiJsonUtils.toJson(pois);
                Logger.logDebug("TAG_ADAPTER", "searchPoi result:{?}", result);
                if (result == null || !result.contains("{") || !result.contains("}")) {
                    NavigationService.listener.onSearchPoiResult(requestCode,
                            -4, poiNo);
                } else {
                    NavigationService.listener.onSearchPoiResult(requestCode,
                            0, result);
                }
            } else {
                Logger.logDebug("TAG_ADAPTER", "searchPoi result is city area");
                // 搜城市取第一个
                Poi firstPoi = pois.get(0);
                // Only latitude, longitude and name of the first POI are passed on; the rest of
                // the list is dropped.
                mAmapSchma.navigation(firstPoi.getLatitude(),
                        firstPoi.getLongitude(), firstPoi.getName());
            }
        } catch (RemoteException e) {
            Logger.logDebug("TAG_ADAPTER", "searchPoi result error");
        }
    }

    /**
     * Maps the assistant's route_type to the map's navigation type, for example 3 gives 4, 5 gives
     * 20 and 7 gives 2; 1, 2 and any unlisted value give 0.
     */
    private int getRouteNaviType(int route_type) {
        int naviType = 0;
        switch (route_type) {
            case 1:
                naviType = 0;
                break;
            case 2:
                naviType = 0;
                break;
            case 3:
                naviType = 4;
                break;
            case 4:
                naviType = 1;
                break;
            case 5:
                naviType = 20;
                break;
            case 6:
                naviType = 3;
                break;
            case 7:
                naviType = 2;
                break;
            default:
                naviType = 0;
                break;
        }
        return naviType;
    }
}
