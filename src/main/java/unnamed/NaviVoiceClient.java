/*
 * Receives voice-assistant commands and turns them into map actions, POI searches and navigation
 * requests, replying to the assistant through NavigationService.callback. The constructor runs
 * init3, which registers a wake-up listener with JNIContext, registers this object as
 * AmapAutoAdapter's voice callback, and fetches the shared map-control, POI-search and
 * feature-switch singletons that the handlers use. Many commands first check a VrFunctionSwitch
 * flag and return false when it is off; otherwise they forward to AmapSchemaHelper. Search replies
 * carry the caller's request code and a result code, 0 with JSON on success or a negative code on
 * failure. The plain POI search is queued on the main looper and hands its parsed request to
 * startSearchPoi through the searchPoiBean field.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.ProviderPoi;
import com.iflytek.navigationservice.NavigationService;

import java.util.List;

public class NaviVoiceClient extends NaviVoiceAdapter {
    public InstanceHolder voiceManager;
    /**
     * Map-control singleton that the commands forward to. init3 assigns it, and the constructor
     * calls init3, so it is non-null once construction returns.
     */
    public AmapSchemaHelper naviController;
    /**
     * One-shot flag read by hasPermission. While it is true, the next nearby search gets a -6
     * reply and the flag is cleared, so each setting rejects exactly one request.
     */
    public boolean alongSearchingEnabled = false;
    /**
     * Runs the POI queries for hasPermission, startSearchPoi and getPackageName. Its calls return
     * the result list directly, so each of those methods waits on the calling thread for the
     * search to finish.
     */
    public PoiSearchHelper poiSearcher;
    /**
     * Passed to VoiceWakeupManager.init by the wake-up listener's initWakeUp. It exists as a field
     * initializer, before the constructor body runs, so it is ready by the time init3 registers
     * that listener.
     */
    public InitFinishCallback naviCallback=new InitFinishCallback(){
        @Override
        public void onInitFinish() {
            AndroidProtocolExe.nativeNaviOpera(0,2);
        }
    };

    /**
     * Request being searched by startSearchPoi and isCityOrArea, which read this field rather than
     * a parameter. Only the task posted from checkCompatibility writes it, so both methods need
     * that task to have run first or they dereference null.
     */
    public SearchPoiBean searchPoiBean = null;
    /**
     * Feature switches that gate most commands; a false flag makes the matching handler return
     * false without touching the map.
     */
    public VrFunctionSwitch vrSwitch;
    /**
     * Bound to the main looper, so tasks posted from checkCompatibility run on the main thread one
     * at a time, in the order they were posted.
     */
    public Handler handler;
    /**
     * The handler is created before init3, so it already exists when init3 registers this object
     * with AmapAutoAdapter and calls can begin to arrive.
     */
    public NaviVoiceClient(Context context){
        Logger2.l("NaviVoice"," NaviVoiceClient(Context context)");
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient NaviVoiceClient");
        handler=new Handler(context.getMainLooper());
        init3(context);
    }
    /**
     * Builds a client, which registers all callbacks through the constructor, and hands it to
     * AppStateHolder as the current state.
     */
    public static void startUp(Context context) {
        Logger2.l("NaviVoice"," NaviVoice startUp");
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient startUp");
        NaviVoiceClient v=new NaviVoiceClient(context);
        AppStateHolder.getInstance().setState(v);
    }
    /**
     * Returns whether the command was accepted: true only when the showMyPosition switch is on, in
     * which case the map is told to show the current position. isReady delegates here.
     */
    public boolean showMyPosition() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient showMyPosition");
        if (vrSwitch.showMyPosition) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient showMyPosition mVRFunctionSwitch.showMyPosition == true");
            naviController.showMyPosition();
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient showMyPosition return true");
            return true;
        }
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient showMyPosition return false");
        return false;
    }
    /**
     * Same gating pattern as showMyPosition. isRunning returns this result directly for its
     * "收藏当前点" phrase.
     */
    public boolean addCurrentPositionToFavorite() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite");
        if (vrSwitch.addCurrentPositionToFavorite) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite mVRFunctionSwitch.addCurrentPositionToFavorite == true");
            naviController.addCurrentPositionToFavorite();
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite return true");
            return true;
        }
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient addCurrentPositionToFavorite return false");
        return false;
    }
    /**
     * Returns nothing, so a caller cannot tell whether the switch was off. isRunning checks the
     * same backToMap flag before calling, so that path tests the flag twice.
     */
    public void backToMap() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient backToMap");
        if (vrSwitch.backToMap) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient backToMap mVRFunctionSwitch.backToMap == true");
            naviController.backToMap();
        }
    }
    /**
     * The parameters string is passed to setPassPlace unparsed; this method never checks its
     * contents.
     */
    @Override
    public boolean setPassPlace(String parameters) {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient setPassPlace parameters = {?}", parameters);
        if (vrSwitch.setPassPlace) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient setPassPlace mVRFunctionSwitch.setPassPlace == true");
            naviController.setPassPlace(parameters);
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient setPassPlace return true");
            return true;
        }
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient setPassPlace return false");
        return false;
    }
    /**
     * Sends nothing to the assistant itself; it only asks the map controller for remaining-route
     * information when the switch allows.
     */
    public void getRemainderDistanceInfo() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient getRemainderDistanceInfo");
        if (vrSwitch.remainderDistanceInfo) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient getRemainderDistanceInfo mVRFunctionSwitch.remainderDistanceInfo == true");
            naviController.getRemainderInfo();
        }
    }
    /**
     * super runs first. The mode goes to shareState as its decimal string, for example 2 becomes
     * "2", and only when the shareByMap switch is on.
     */
    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient onGetMapShareState requestCode = {?}", mode);
        if (vrSwitch.shareByMap) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient onGetMapShareState mVRFunctionSwitch.shareByMap");
            naviController.shareState(String.valueOf(mode));
        }
    }
    /**
     * Extracts a phone number from the JSON parameters and passes it to shareSafe. A switch that
     * is off, an empty number, or any parse exception all return false, so only a non-empty number
     * reaches the map controller.
     */
    @Override
    public boolean isBlocked(String parameters) {
        super.isBlocked(parameters);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient shareByMap parameters = {?}", parameters);
        if (!vrSwitch.shareByMap) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient shareByMap ! mVRFunctionSwitch.shareByMap");
            return false;
        }
        String telephone;
        try {
            telephone = JsonUtil.jsonToTel(parameters);
            if (TextUtils.isEmpty(telephone)) {
                Logger2.l("NaviVoice","shareSafe tel == null");
                Logger2.l("", " [VoiceRecognition] AmapSchma shareSafe tel is empty");
                return false;
            }
        } catch (Exception e) {
            Logger2.l("NaviVoice","shareSafe Exception:" + e.toString());
            Logger2.l("", " [VoiceRecognition] AmapSchma shareSafe Exception = {?}", e.toString());
            return false;
        }
        naviController.shareSafe(telephone);
        return true;
    }

    /**
     * Plain POI search. It returns false only for request code 4 or when background loading times
     * out, and in neither case is a reply sent. Every other path returns true, even when the reply
     * it sends is an error.
     */
    @Override
    public boolean checkCompatibility(String parameters, final int requestCode) {
        super.checkCompatibility(parameters,requestCode);
        Logger2.l("TAG_ADAPTER", "searchPoi parameters: " + parameters + " requestCode: " + requestCode);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters = {?} requestCode = {?}", parameters, requestCode);
        // Request code 4 is turned away before any background work starts.
        if (requestCode == 4) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi requestCode == 4");
            return false;
        }
        // Blocks the calling thread until background loading finishes, checking every 100 ms. An
        // InterruptedException is swallowed and the loop keeps polling, so only the time limit
        // below ends an unfinished wait.
        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
            long start_time = SystemClock.elapsedRealtime();
            while (true) {
                if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    long tspan = SystemClock.elapsedRealtime() - start_time;
                    // The limit is 1000 * 10 = 10000 ms, roughly 100 polls. Elapsed time comes
                    // from elapsedRealtime, so changes to the wall clock do not shorten or stretch
                    // the wait.
                    if (tspan >= 1000 * 10) {
                        Logger2.l("NaviVoice","init time out");
                        return false;
                    }
                } else {
                    break;
                }
            }
        }
        // A local bean, so a failed parse cannot leave an earlier request's bean in use. The field
        // that startSearchPoi and isCityOrArea read is set only by the posted task.
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(parameters)) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters is not empty");
            searchPoiBean = JsonUtil.jsonToBean(parameters, SearchPoiBean.class);
            if (searchPoiBean != null) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean = {?}", searchPoiBean.toString());
                Logger2.l("TAG_ADAPTER", searchPoiBean.toString());
            }

            // Unparsable JSON is answered with -7 immediately on the calling thread, not through
            // the handler, and the method still returns true.
            if (searchPoiBean == null) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean == null");
                returnIfly(requestCode, -7, null);
                return true;
            }

            // Keyword special cases. "四s" anywhere is rewritten, so "大众四s店" becomes "大众4S店" and is
            // then searched. The checks for exactly "家" or "公司" come after it in an else-if chain,
            // so a keyword containing "四s" is never tested against them. Those two keywords skip
            // the search entirely.
            if (!TextUtils.isEmpty(searchPoiBean.poi)) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi is not empty");
                if (searchPoiBean.poi.contains("四s")) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi contains 四s");
                    searchPoiBean.poi = searchPoiBean.poi.replace("四s", "4S");
                } else if ("家".equals(searchPoiBean.poi)) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi equals 家");
                    goHome(requestCode);
                    return true;
                } else if ("公司".equals(searchPoiBean.poi)) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi searchPoiBean.poi equals 公司");
                    goCompany(requestCode);
                    return true;
                }
            }
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi before startSearchPoi");
            // The search runs later on the main looper with this request's bean. This method
            // returns true as soon as the search is queued; the client gets the answer only
            // through the callback.
            final SearchPoiBean bean = searchPoiBean;
            // Copying the bean into the field inside the task, immediately before startSearchPoi
            // runs, ensures each search sees its own request even when several requests are
            // queued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi mHandler.post run");
                    NaviVoiceClient.this.searchPoiBean = bean;
                    // Search type "0" is passed through unchanged as ProviderPoi.searchType for
                    // the keyword search.
                    startSearchPoi("0", requestCode);
                }
            });
        } else {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoi parameters is empty");
            // Empty parameters get -1. Unlike the -7 reply above, this one is posted, so it
            // arrives after any search tasks that are already queued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    returnIfly(requestCode, -1, null);
                }
            });
        }
        return true;
    }
    @Override
    public boolean updateVersionCode(String parameters, int routeType, int drivingStrategy) {
        Logger2.l("TAG_ADAPTER","NaviVoice navigate parameters:"+parameters+" route_type:"+routeType);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient generalNavigate parameters = {?} route_type = {?} coord_type = {?}", parameters, routeType, drivingStrategy);
        int driveType = getRouteNaviType(routeType);
        Poi endPoi = JsonUtil.toPoi(parameters);
        if (endPoi == null) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient generalNavigate poi == null");
            return false;
        }
        String endLongitude = endPoi.getLongitude();
        String endLatitude = endPoi.getLatitude();
        Logger2.l("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude
                + " endLongitude:" + endLongitude + " endPoi.getName():" + endPoi.getName() + driveType);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient generalNavigate endLatitude = {?} endLongitude = {?} getName = {?} routeNaviType = {?}"
                , endLatitude, endLongitude, endPoi.getName(), driveType);
        naviController.navigateForVoice(endLatitude, endLongitude, endPoi.getName(), driveType, endPoi.getPoiId(), endPoi.getEntryLatitude(), endPoi.getEntryLongitude(), endPoi.getExitLatitude(), endPoi.getExitLongitude());
        return true;
    }

    @Override
    public boolean updatePackageState(String parameters, int type, String taxiValue) {
        Logger2.l("TAG_ADAPTER","NaviVoice navigate parameters:"+parameters+" route_type:"+type
                +" passPoi:"+taxiValue);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient navigate parameters = {?} route_type = {?} passPoi = {?}"
                , parameters, type, taxiValue);
        int routeType = getRouteNaviType(type);
        Poi endPoi = JsonUtil.toPoi(parameters);
        if (endPoi == null) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient navigate poi == null");
            return false;
        }
        String endLongitude = endPoi.getLongitude();
        String endLatitude = endPoi.getLatitude();
        Logger2.l("TAG_ADAPTER", "NaviVoice" + "endLatitude: " + endLatitude
                + " endLongitude:" + endLongitude + " endPoi.getName():" + endPoi.getName() + routeType);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient navigate endLatitude = {?} endLongitude = {?} endPoi.getName() = {?} routeNaviType = {?}"
                , endLatitude, endLongitude, endPoi.getName(), routeType);
        naviController.navigate(endLatitude, endLongitude, endPoi.getName(),routeType, endPoi.getPoiId(), endPoi.getEntryLatitude(),endPoi.getEntryLongitude(), endPoi.getExitLatitude(), endPoi.getExitLongitude());
        return true;
    }

    /**
     * Maps the assistant's route-type codes to the navigation codes passed to the map controller.
     * For example, 5 becomes 20 and 7 becomes 2.
     */
    public final int getRouteNaviType(int routeType) {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient getRouteNaviType route_type = {?}", routeType);
        switch (routeType) {
            case 3:
                routeType = 4;
                break;
            case 4:
                routeType = 1;
                break;
            case 5:
                routeType = 20;
                break;
            case 6:
                routeType = 3;
                break;
            case 7:
                routeType = 2;
                break;
            // Every code not listed, including 0 to 2 and negative values, maps to 0.
            default:
                routeType = 0;
                break;
        }
        return routeType;
    }

    @Override
    public boolean hasPermission(String parameters, final int requestCode) {
        super.hasPermission(parameters,requestCode);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby parameters = {?} requestCode = {?}", parameters, requestCode);
        // This test comes before any parsing, so while the flag is set even a well-formed request
        // is rejected.
        if (alongSearchingEnabled) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby mIsAlongSearchingEnabled");
            alongSearchingEnabled = false;
            returnIfly(requestCode, -6, null);
            return true;
        }

        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            AutoBackgroundWorker.getInstance().startAutoBackgroundWork(JNIContext.getInstance().getApplication());
        }
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby ! mIsAlongSearchingEnabled");

        SearchPoiBean searchPoiBean = null;


        if (!TextUtils.isEmpty(parameters)) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby parameters is not empty");
            searchPoiBean = JsonUtil.jsonToBean(parameters, SearchPoiBean.class);
            // Unparsable JSON gets -6 here, whereas the plain search uses -7 for the same failure.
            if (null == searchPoiBean) {
                Logger2.l("TAG_ADAPTER","searchPoiNearby searchPoiBean is null");
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean == null");
                returnIfly(requestCode, -6, null);
                return true;
            }
            Logger2.l("TAG_ADAPTER","searchPoiNearby" + " searchPoiBean " + searchPoiBean.toString());
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean = {?}", searchPoiBean.toString());
            if (!TextUtils.isEmpty(searchPoiBean.nearName)) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean nearname is not empty");
                // Only nearName gets the "四s" to "4S" rewrite; the nearby anchor keyword is
                // searched as given.
                if (searchPoiBean.nearName.contains("四s")) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean nearname contains 四s");
                    searchPoiBean.nearName = searchPoiBean.nearName.replace("四s", "4S");
                }
            }
        }
        // Reached only with empty parameters. It returns true and sends no reply to the assistant.
        if (null == searchPoiBean) {
            Logger2.l("TAG_ADAPTER","searchPoiBean == null");
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean == null");
            return true;
        }
        Logger2.l("TAG_ADAPTER","searchPoiNearby" + ": " + searchPoiBean.toString());
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean = {?}", searchPoiBean.toString());
        // Chooses between two strategies. Without a valid nearby anchor it does a single keyword
        // search for nearName in the city. With an anchor it does a two-step search, locating the
        // anchor and then searching around it.
        if (!isValidText(searchPoiBean.nearby)) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearby == null");
            try {
                String nearName = searchPoiBean.nearName;
                Logger2.l("TAG_ADAPTER", "searchPoiNearby" + " nearname keyword:" + nearName);
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearname = {?}", nearName);
                ProviderPoi providerPoi = new ProviderPoi();
                providerPoi.keywords = nearName;
                // Search type "1" is the same type the around-search below uses, but here no
                // latitude or longitude is set on the request.
                providerPoi.searchType = "1";
                providerPoi.city = searchPoiBean.city;
                List<Poi> resultPois = poiSearcher.searchPoiSorted(providerPoi);

                // An empty or null list gets -4 with the localized no-result text rather than an
                // empty success.
                if (null == resultPois || resultPois.size() < 1) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois == null || pois.size() < 1");
                    returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
                    return true;
                }
                String result = JsonUtil.poisToJson(resultPois);
                Logger2.l("TAG_ADAPTER","searchPoiNearby" + " result:" + result);
                // The JSON must contain both braces to count as a result; for example "[]" fails
                // and gets -4. A null string would throw inside the try, and the catch sends the
                // same -4.
                if ((!result.contains("{")) || (!result.contains("}"))) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result == null");
                    returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
                    return true;
                }
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result = {?}", result);
                returnIfly(requestCode, 0, result);
            } catch (Exception e) {
                returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
            }
        } else {
            //先搜索nearby这个Poi，得到一个centPoi + nearname进行搜索
            try {
                // Step one searches the anchor with type "0". Only the first result becomes the
                // center, even when several match, and its latitude and longitude then bound the
                // nearName search in step two.
                String nearby = searchPoiBean.nearby;
                Logger2.l("TAG_ADAPTER","searchPoiNearby" + " nearby:" + nearby);
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearby = {?}", nearby);
                ProviderPoi providerPoi = new ProviderPoi();
                providerPoi.keywords = nearby;
                providerPoi.searchType = "0";
                providerPoi.city = searchPoiBean.city;
                List<Poi> resultPois = poiSearcher.searchPoiSorted(providerPoi);

                if (null != resultPois && resultPois.size() > 0) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois != null && pois.size() > 0");
                    Poi centerPoi = resultPois.get(0);
                    Logger2.l("TAG_ADAPTER", "getName: " + centerPoi.getName() + " getLat: " + centerPoi.getLatitude() + " getLong: " + centerPoi.getLongitude());
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby searchPoiBean.nearname = {?} getName = {?} getLatitude = {?} getLongitude = {?}"
                            , searchPoiBean.nearName, centerPoi.getName(), centerPoi.getLatitude(), centerPoi.getLongitude());
                    String aroundkeyword = searchPoiBean.nearName;
                    Logger2.l("TAG_ADAPTER","searchPoiNearby" + " nearname around:" + aroundkeyword);
                    ProviderPoi aroundPoi = new ProviderPoi();
                    aroundPoi.keywords = aroundkeyword;
                    aroundPoi.searchType = "1";
                    aroundPoi.latitude = centerPoi.getLatitude();
                    aroundPoi.longitude = centerPoi.getLongitude();
                    aroundPoi.city = searchPoiBean.city;
                    List<Poi> aroundPois = poiSearcher.searchPoiSorted(aroundPoi);

                    // The anchor was found but nothing matched near it; the assistant gets the
                    // same -4 text as when the anchor itself is missing.
                    if (null == aroundPois || aroundPois.size() < 1) {
                        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby resultPois == null || resultPois.size() < 1");
                        returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
                        return true;

                    } else {
                        String result = JsonUtil.poisToJson(aroundPois);
                        Logger2.l("TAG_ADAPTER","searchPoiNearby" + " result:" + result);
                        if ((!result.contains("{")) || (!result.contains("}"))) {
                            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result == null");
                            returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
                            return true;
                        }
                        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby result = {?}", result);
                        returnIfly(requestCode, 0, result);
                    }
                } else {
                    // The anchor keyword found nothing, so step two never runs.
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby pois == null || pois.size() <= 0");
                    returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
                }
            } catch (Exception e) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiNearby Exception = {?}", e.toString());
                returnIfly(requestCode, -4, ResourceUtils.getString2(R.string.adapter_no_result));
            }
        }
        return true;
    }

    /**
     * Replies with request code 0, which is not tied to a pending request. Wake-up errors and app
     * messages use it.
     */
    public void returnResult(int sdkCode, String promp) {
        returnIfly(0, sdkCode, promp);
    }
    /**
     * The app's messages for the driver (AmapAutoAdapter.notifyMessageResult) go to the voice
     * assistant the way wake-up errors do: -4 with request code 0.
     */
    @Override
    public void notifyMessageResult(String result) {
        super.notifyMessageResult(result);
        returnResult(-4, result);
    }
    /**
     * super runs first, then the point type and result code are forwarded to the native side
     * through JNIContext.
     */
    @Override
    public void returnShareState(int pointType, int resultCode) {
        super.returnShareState(pointType, resultCode);
        JNIContext.getInstance().notifyVoiceState(pointType, resultCode);
    }
    /**
     * Shared reply path for every result in this class except the direct callback calls in
     * startSearchPoi. Any exception is logged and swallowed, including a NullPointerException when
     * NavigationService.callback is null, so callers never see a failed delivery.
     */
    public void returnIfly(int requestCode, int resultCode, String promp) {
        Logger2.l("NaviVoice requestCode =" + requestCode + "resultCode=" + resultCode + "promp =" + promp, "");
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient returnIfly requestCode = {?} resultCode = {?} promp ={?}"
                , requestCode, resultCode, promp);
        try {
            NavigationService.callback.returnResult(requestCode, resultCode, promp);
            Logger2.l("NaviVoice notify Success", "");
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient returnIfly notify Success");
        } catch (Exception e) {
            Logger2.l("NaviVoice notify fail" + e.toString(), "");
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient returnIfly notify fail exception = {?}", e.toString());
            e.printStackTrace();
        }
    }
    @Override
    public boolean isInstalled(String parameters) {
        super.isInstalled(parameters);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient showOnMap parameters = {?}", parameters);
        if (!vrSwitch.showOnMap) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient showOnMap !mVRFunctionSwitch.showOnMap");
            return false;
        }
        Poi poi = JsonUtil.toPoi(parameters);
        if (poi != null) {
            naviController.showOnMap(poi.getName(), poi.getLatitude(),poi.getLongitude(),poi.getAddress());
            return true;
        } else {
            Logger2.l("", " [VoiceRecognition] AutoIntentController doShowOnMap poi == null");
            return false;
        }
    }

    /**
     * Decides whether the spoken POI names the same place as the request's province, city and
     * district combined, ignoring the suffixes 市, 区, 县 and 省. It reads the searchPoiBean field, so
     * that field must be set.
     */
    public final boolean isCityOrArea() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea");
        String poiBean = searchPoiBean.poi;
        String cityBean = searchPoiBean.province + searchPoiBean.city + searchPoiBean.district;
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea poiBean = {?} cityBean = {?}", poiBean, cityBean);
        if (poiBean == null || cityBean == null) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea return false");
            return false;
        } else {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea poiBean != null && cityBean != null");
            // Each replace removes every occurrence. For example, poi "广东省深圳市南山区" against province
            // "广东省", city "深圳市" and district "南山区" gives "广东深圳南山" on both sides, so the method
            // returns true.
            poiBean = poiBean.replace("市", "");
            poiBean = poiBean.replace("区", "");
            poiBean = poiBean.replace("县", "");
            cityBean = cityBean.replace("市", "");
            cityBean = cityBean.replace("区", "");
            cityBean = cityBean.replace("县", "");
            poiBean = poiBean.replace("省", "");
            cityBean = cityBean.replace("省", "");

            if (poiBean.equals(cityBean)) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea return true");
                return true;
            }
        }
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient isCityOrArea return false");
        return false;
    }
    /**
     * Builds one keyword from the request fields, runs the search, and replies or navigates. It
     * runs on the main looper from the task posted by checkCompatibility, after that task has set
     * the searchPoiBean field.
     */
    public final void startSearchPoi(String type, int requestCode) {
        Logger2.l("TAG_ADAPTER","startSearchPoi" + " searchType:" + type);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi searchType = {?} requestCode = {?}", type, requestCode);
        StringBuilder search = new StringBuilder();
        String strGovernment =  ResourceUtils.getString2(R.string.adapter_government);
        String strCity = ResourceUtils.getString2(R.string.adapter_city);
        String strNoResult = ResourceUtils.getString2(R.string.adapter_no_result);
        //判断bk加载完成
        if (!AutoBackgroundWorker.getInstance().isWorkFinished()) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient isBackgroudLoaded false");
            try {
                NavigationService.callback.returnResult(requestCode, -4, strNoResult);
                return;
            } catch (RemoteException e) {
                Logger2.l("TAG_ADAPTER","RESULT_NO_MATCH" + " error");
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}", e.toString());
            }
        }
        // Keyword priority: a POI that names the region gets the localized government suffix, then
        // any other valid POI is used as is, then road or name with their region parts, and
        // finally the region alone.
        if (isCityOrArea()) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi isCityOrArea");
            search.append(searchPoiBean.poi);
            // The suffix is added only when something was appended, so an empty POI never becomes
            // a bare suffix search.
            if (search.length() > 0) {
                search.append(strGovernment);
            }
        } else if (isValidText(searchPoiBean.poi)) {
            search.append(searchPoiBean.poi);
        } else if (isValidText(searchPoiBean.road) || isValidText(searchPoiBean.name)) {// 如果有道路,优先搜索道路名称
            if (isValidText(searchPoiBean.province)) {
                search.append(searchPoiBean.province);
            }
            if (isValidText(searchPoiBean.city )) {
                search.append(searchPoiBean.city );
            }
            if (isValidText(searchPoiBean.district )) {
                search.append(searchPoiBean.district );
                // When only a district was spoken and it ends with the localized city suffix, the
                // district is copied into city. This changes the city filter applied to the search
                // below.
                if (!(isValidText(searchPoiBean.city)) && searchPoiBean.district.endsWith(strCity)) {
                    /**只有区出来， 直接赋值给市*/
                    searchPoiBean.city = searchPoiBean.district;
                }
            }
            if (isValidText(searchPoiBean.road)) {
                search.append(searchPoiBean.road);
            }
            if (isValidText(searchPoiBean.name)) {
                search.append(searchPoiBean.name);
            }
            if (isValidText(searchPoiBean.address)) {
                search.append(searchPoiBean.address);
            }
        } else {
            // Only the most specific of district, city or province is used, and the government
            // suffix is added when one was found.
            if (isValidText(searchPoiBean.district)) {// 取出城市, 区域信息
                search.append(searchPoiBean.district);
                if (!(isValidText(searchPoiBean.city)) && searchPoiBean.district.endsWith(strCity)) {
                    /**只有区出来， 直接赋值给市*/
                    searchPoiBean.city = searchPoiBean.district;
                }
            } else if (isValidText(searchPoiBean.city)) {
                search.append(searchPoiBean.city);
            } else if (isValidText(searchPoiBean.province)) {
                search.append(searchPoiBean.province);
            }

            if (search.length() > 0) {
                search.append(strGovernment);
            }
        }
        Logger2.l("TAG_ADAPTER","getSearchPoi" + " search: " + search.toString());
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi search = {?}", search.toString());
        ProviderPoi providerPoi = new ProviderPoi();
        providerPoi.keywords = search.toString();
        providerPoi.searchType = type;
        // Uses the city as possibly updated by the district promotion above.
        providerPoi.city = searchPoiBean.city;

        List<Poi> pois = poiSearcher.searchPoiSorted(providerPoi);
        if (null == pois || pois.size() == 0) {
            Logger2.l("TAG_ADAPTER","getSearchPoi" + " pois 为空");
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi pois == null || pois.size() == 0");
            try {
                NavigationService.callback.returnResult(requestCode, -4, strNoResult);
            } catch (RemoteException e) {
                Logger2.l("TAG_ADAPTER","RESULT_NO_MATCH" + " error");
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}", e.toString());
            }
            return;
        }

        try {
            // Without a name or road, the request is treated as a region. The app navigates
            // straight to the first result and sends no reply to the assistant. For example, a
            // request with only the city "杭州市" navigates to the first match for "杭州市" plus the
            // government suffix.
            if (!isValidText(searchPoiBean.name) && !isValidText(searchPoiBean.road)) {
                Logger2.l("TAG_ADAPTER","searchPoi " + "result is city area");
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi is province city or area");
                Poi poi = pois.get(0);
                AmapSchemaHelper.navigateToDestination(JNIContext.getInstance().getApplication(), poi.getLatitude(), poi.getLongitude(), poi.getName());
            } else {
                String result = JsonUtil.poisToJson(pois);
                Logger2.l("TAG_ADAPTER","searchPoi result:{?}", result);
                // The same brace check as the nearby search, plus a null check, decides between
                // success 0 and -4.
                if (result == null || (!result.contains("{")) || (!result.contains("}"))) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi result == null");
                    NavigationService.callback.returnResult(requestCode, -4, strNoResult);
                } else {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi result = {?}", result);
                    NavigationService.callback.returnResult(requestCode, 0, result);
                }
            }
        } catch (RemoteException e) {
            Logger2.l("TAG_ADAPTER","searchPoi result error");
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient startSearchPoi RemoteException = {?}", e.toString());
        }
    }
    /**
     * Rejects null, the empty string and the text "null" in any case. For example, "NULL" is
     * invalid, while " " (a single space) is valid.
     */
    public final boolean isValidText(String text) {
        return text!=null&&!("null".equalsIgnoreCase(text))&&!("".equals(text));
    }
    @Override
    public boolean registerPackage(String paramSearchPoiAlongRouteInfo, int requestCode) {
        super.registerPackage(paramSearchPoiAlongRouteInfo,requestCode);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute parameters = {?} requestCode = {?}", paramSearchPoiAlongRouteInfo, requestCode);
        if(!vrSwitch.aloneSearch){
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute ! mVRFunctionSwitch.aloneSearch");
            return false;
        }
        Logger2.l("TAG_ADAPTER","searchPoiAlongRoute" + " parameters:" + paramSearchPoiAlongRouteInfo + " requestCode:" + requestCode);
        SearchPoiBean searchPoiBean = null;
        if (!TextUtils.isEmpty(paramSearchPoiAlongRouteInfo)) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute parameters is not empty");
            searchPoiBean = JsonUtil.jsonToBean(paramSearchPoiAlongRouteInfo, SearchPoiBean.class);
        }
        String type = "";
        // A null bean (empty or unparsable parameters) or a missing name falls back to an empty
        // name, which ends in the unsupported branch.
        String name = searchPoiBean != null && searchPoiBean.name != null ? searchPoiBean.name : "";
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute searchPoiBean.name = {?}", name);
        // String switch matching is exact and case-sensitive, so "ATM" does not match "atm" and
        // falls to the default branch. Both charging names map to "5".
        switch (name){
            case "加油站":
                type = "4";
                break;
            case "维修站":
                type = "3";
                break;
            case "厕所":
                type = "1";
                break;
            case "atm":
                type = "2";
                break;
            case "充电桩":
            case "充电站":
                type = "5";
                break;
            // Unknown categories get -4 with a fixed message, and the method still returns true.
            default:
                returnIfly(requestCode, -4, "暂不支持的沿途搜类型");
                return true;
        }
        if (TextUtils.isEmpty(type)) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient searchPoiAlongRoute searchType is empty}");
            return true;
        }
        // Uses the application context from JNIContext, not the context passed to the constructor.
        naviController.aloneSearch(JNIContext.getInstance().getApplication(), type);
        return true;
    }

    @Override
    public boolean isRunning(String paramString) {
        super.isRunning(paramString);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption parameters = {?}", paramString);
        switch (paramString) {
            //设置
            case "避免收费":
            case "省钱路线": {
                // The four route preferences each pass four "0"/"1" flags, with exactly one "0" in
                // a different position for each preference.
                naviController.routePrefer("1", "0", "1", "1");
                break;
            }
            case "规避拥堵路线":
            case "躲避拥堵": {
                naviController.routePrefer("0", "1", "1", "1");
                break;
            }
            case "高速优先":
            case "高速优先路线": {
                naviController.routePrefer("1", "1", "1", "0");
                break;
            }
            case "不走高速":
            case "规避高速路线": {
                naviController.routePrefer("1", "1", "0", "1");
                break;
            }
            // Traffic on and off call trafficOpen with 0 and 1 respectively, and both are gated by
            // realTimeTraffic.
            case "路况开启": {
                if (!vrSwitch.realTimeTraffic) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.realTimeTraffic");
                    return false;
                }
                naviController.trafficOpen(0);
                break;
            }
            case "路况关闭": {
                if (!vrSwitch.realTimeTraffic) {
                    return false;
                }
                naviController.trafficOpen(1);
                break;
            }
            case "删除路线":
            case "取消导航": {
                if (!vrSwitch.cancelNavigation) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.cancleNavigation");
                    return false;
                }
                naviController.cancelNavi();
                break;
            }
            case "地图放大": {
                if (!vrSwitch.mapZoom) {
                    return false;
                }
                /*放大*/
                naviController.zoomIn();
                break;
            }
            case "地图缩小": {
                if (!vrSwitch.mapZoom) {
                    return false;
                }
                /*缩小*/
                naviController.zoomOut();
                break;
            }
            // 2D is gated by view2d, while 3D shares the mapMode flag with north-up and
            // heading-up.
            case "2d视图":
            case "2D视图":{

                if(!vrSwitch.view2d) {
                    return false;
                }
                naviController.mapMode2d();
                break;
            }
            case "3d视图":
            case "3D视图":{

                if(!vrSwitch.mapMode) {
                    return false;
                }
                naviController.mapMode3d();
                break;
            }
            case "地图正北": {
                if (!vrSwitch.mapMode) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.mapMode");
                    return false;
                }
                naviController.north2d();
                break;
            }
            case "车头向上":
            case "车头朝前": {
                if (!vrSwitch.mapMode) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.mapMode");
                    return false;
                }
                naviController.head2d();
                break;
            }
            case "回地图": {
                if (!vrSwitch.backToMap) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.backToMap");
                    return false;
                }
                backToMap();
                break;
            }
            // Returns the favorite result directly, so a disabled switch makes this phrase return
            // false.
            case "收藏当前点": {
                return addCurrentPositionToFavorite();
            }
            case "剩余里程":
            case "剩余时间": {
                if (!vrSwitch.remainderDistanceInfo) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.remainderDistanceInfo");
                    return false;
                }
                getRemainderDistanceInfo();
                break;
            }
            case "高速出口": {
                if (!vrSwitch.nextEta) {
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient settingOption !mVRFunctionSwitch.nextETA");
                    return false;
                }
                naviController.getETAInfo();
                break;
            }

            case "视图切换": {
                if(!vrSwitch.viewSwitch){
                    return false;
                }
                naviController.switchView();
                break;
            }default:
                break;
        }
        return true;
    }

    /**
     * Starts navigation through navigateToSpecialDestFirst. No reply is sent through returnIfly,
     * so the assistant receives nothing for this request code.
     */
    public final void goCompany(int requestCode) {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient goCompany requestCode = {?}", requestCode);
        naviController.navigateToSpecialDestFirst();
    }

    /**
     * Same as goCompany, but it calls navigateToSpecialDestSecond.
     */
    public final void goHome(int requestCode) {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient goHome requestCode = {?}", requestCode);
        naviController.navigateToSpecialDestSecond();
    }

    @Override
    public String getPackageName() {
        Logger2.l("TAG_ADAPTER","NaviVoice" + " getLastLocation");
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient getLocation");
        ProviderPoi providerPoi = new ProviderPoi();
        List<Poi> pois = poiSearcher.searchPoi(providerPoi);
        if (null == pois || pois.size() == 0) {
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient getLocation pois == null || pois.size() == 0");
            return null;
        }
        Poi searchPoi = pois.get(0);
        searchPoi.setAddress(searchPoi.getName());

        Logger2.l("TAG_ADAPTER","NaviVoice" + "pois size" + pois.size());
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient getLocation  pois.size() = {?}", pois.size());

        String result = JsonUtil.poiToJson(searchPoi);
        Logger2.l("TAG_ADAPTER","NaviVoice" + "result=" + result);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient getLocation  result = {?}", result);

        return result;
    }

    @Override
    public boolean isReady() {
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient showLocation");
        return showMyPosition();
    }

    @Override
    public boolean showTraffic(String parameters) {
        Logger2.l("TAG_ADAPTER", "showTraffic parameters: " + parameters);
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient showTraffic parameters = {?}", parameters);
        Poi poi  = JsonUtil.toPoi(parameters);
        if (poi != null) {
            Logger2.l("NaviVoice", "doShowTraffic poi != null" + " getPoi = " + poi.getPoiName());
            Logger2.l("", " [VoiceRecognition] AutoIntentController doShowTraffic poi != null");
            String description = String.format(ResourceUtils.getString2(R.string.auto_destination_traffic_info),poi.getPoiName());
            if (vrSwitch.showTraffic) {
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient showTraffic mVRFunctionSwitch.showTraffic == true");
                naviController.showTraffic(description);
                Logger2.l("", " [VoiceRecognition] NaviVoiceClient showTraffic return true");
                return true;
            }
            Logger2.l("", " [VoiceRecognition] NaviVoiceClient showTraffic return false");
            return false;

        } else {
            Logger2.l("NaviVoice", "doShowTraffic poi == null");
            Logger2.l("", " [VoiceRecognition] AutoIntentController doShowTraffic poi == null");
            return false;
        }
    }
    /**
     * Wires this object into the native and adapter layers. It registers the wake-up listener,
     * registers this object with AmapAutoAdapter, then fetches the three singletons and gives the
     * first two the constructor's context.
     */
    public final void init3(Context context) {
        Logger2.l("NaviVoice"," init(Context context)");
        Logger2.l("", " [VoiceRecognition] NaviVoiceClient init");
        voiceManager=InstanceHolder.getInstance();
        // Each listener method forwards to VoiceWakeupManager or to the assistant callback, which
        // is how native wake-up events reach this class.
        JNIContext.getInstance().setVoiceCallback(new WakeUpListener() {
            @Override
            public void onResolutionChanged(int paramInt1, int paramInt2) {
                try {
                    Logger2.l("TAG_ADAPTER","navivoice" + " returnShareState");
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient init AmapAutoAdapter.getInstance().setVoiceCallback returnShareState requestCode = {?} resultCode = {?}", paramInt1, paramInt2);
                    // Passes the two integers on as share state. A RemoteException is logged and
                    // does not propagate.
                    NavigationService.callback.returnShareState(paramInt1, paramInt2);
                } catch (RemoteException e) {
                    Logger2.l("TAG_ADAPTER","navivoice" + " returnShareState e = " + e.toString());
                    Logger2.l("", " [VoiceRecognition] NaviVoiceClient init AmapAutoAdapter.getInstance().setVoiceCallback returnShareState RemoteException = {?}", e.toString());
                    e.printStackTrace();
                }
            }
            @Override
            public void initWakeUp() {
                VoiceWakeupManager.getInstance().init(JNIContext.getInstance().getContext(),naviCallback);
            }
            @Override
            public void onVoiceResult(List<String> paramList,boolean paramBoolean) {
                VoiceWakeupManager.getInstance().startWakeup(paramList);
            }
            @Override
            public void onWakeUpError(int paramInt, int mscErrorCode, String msg) {
                // Only the message is forwarded, as -4 with request code 0; the two numeric error
                // codes go no further.
                returnResult(-4,msg);
            }
            @Override
            public void stopWakeUp() {
                VoiceWakeupManager.getInstance().stopWakeup();
            }

            @Override
            public void release() {
                VoiceWakeupManager.getInstance().release();
            }
        });
        // Registration happens before naviController, poiSearcher and vrSwitch are fetched, and
        // all three are set by the time the constructor returns.
        AmapAutoAdapter.getInstance().setVoiceCallback(this);
        naviController=AmapSchemaHelper.getInstance();
        naviController.setContext(context);
        poiSearcher = PoiSearchHelper.getInstance();
        poiSearcher.setContext(context);
        vrSwitch=VrFunctionSwitch.getInstance();
    }
}
