/*
 * Receives key-type broadcasts from other apps or the vehicle system and turns each into a Handler
 * message whose what is the intent's KEY_TYPE extra. StandardReceiverHandler then acts on that
 * message by calling AdapterRequestInteractionManager, AutoLauchSchemeUtil or module services, or
 * by sending reply broadcasts. A fixed group of key types first launches the app through
 * AutoLauchSchemeUtil.launchAuto and waits in launchMsgQueue until the app is in the foreground
 * and on the main map page. The page listener registered in the constructor flushes that queue
 * when either condition becomes true. All other key types go straight to the handler with no
 * delay, and most actions also record a statistics event through the addBroadcastActionLog
 * overloads.
 */
package com.autonavi.amapauto.adapter.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.adapter.AmapAutoBroadcastManager;
import com.autonavi.amapauto.adapter.external.AdapterRequestInteractionManager;
import com.autonavi.amapauto.adapter.external.AmapAutoAdapter;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.util.AutoLauchSchemeUtil;
import com.autonavi.common.bl.BLUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.iflytek.helper.QueryByProvider;
import com.autonavi.service.api.Account;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.event.user.IElectricVehicleEvent;
import com.autonavi.service.module.user.LogoutEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressBroadcast;
import unnamed.AdditionalPowerUsageInfo;
import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.AroundSearchResultBroadcast;
import unnamed.AutoLogoutBroadcast;
import unnamed.AutoStateBroadcast;
import unnamed.BatteryShortageInfo;
import unnamed.BindingRequest;
import unnamed.KeywordSearchResultBroadcast;
import unnamed.DriveService;
import unnamed.GasOilShortageInfo;
import unnamed.IntentEvent;
import unnamed.LocationProvider;
import unnamed.ModuleServiceAdapter;
import unnamed.MuteStatusBroadcast;
import unnamed.OfflineAddressInfo;
import unnamed.OfflineDataCallbacks;
import unnamed.OfflineModuleService;
import unnamed.PowerInfo;
import unnamed.ProjectInteractionImpl;
import unnamed.ProtocalSearchRequest;
import unnamed.ProtocalSearchResultEncoder;
import unnamed.ServiceRegistry;
import unnamed.ServiceUtils;
import unnamed.StatisticsLogger2;
import unnamed.ThreadUtils;
import unnamed.UserProfile;
import unnamed.ValidStyleList;

/**
 * One instance owns the handler, the pending launch queue and the two flags that gate that queue.
 * The constructor must run on a thread with a Looper, because the no-argument Handler constructor
 * used for mHandler binds to the current thread's Looper and throws when there is none.
 */
public class StandardBroadcastReceiver {
    private static final String TAG = "[standardReceiver] StandardBroadcastReceiver";
    /**
     * Shared by every instance. It is created lazily in protocalMessageComponent the first time
     * card type 3 runs a local search, and it is initialised once with the application context at
     * that moment; later calls reuse it.
     */
    private static QueryByProvider mQueryByProvider = null;
    /**
     * Overwritten with the context of every received broadcast, including one with a null intent.
     * Only the launchAuto call in the queued branch of onStandardBroadcastReceive reads it.
     */
    private Context mContext;
    /**
     * Registered with the base map module in the constructor. Its two callbacks keep
     * isEnterMainMap and isAppInBackgroud current, and they are the points where queued launch
     * messages get flushed when the app becomes ready.
     */
    private IAutoMapEvent.AppBackgroundPageListener autoPageChangeEvent = new IAutoMapEvent.AppBackgroundPageListener() {
        @Override
        public void updatePageIndex(int index) {
            // Only page index 2 sets the flag and any other index clears it. Leaving that page
            // therefore stops queued messages from being flushed until index 2 is reported again.
            StandardBroadcastReceiver.this.isEnterMainMap = index == 2;
            Logger.logDebug(TAG, "IAutoPageChangeEvent updatePageIndex:{?} isEnterMainMap:{?}", Integer.valueOf(index), Boolean.valueOf(StandardBroadcastReceiver.this.isEnterMainMap));
            // Tries the flush right after the flag changes. handleWaitQueue does nothing unless
            // the app is also in the foreground, so a page change while in the background leaves
            // the queue untouched.
            StandardBroadcastReceiver.this.handleWaitQueue();
        }

        @Override
        public void updateAppBackgroud(boolean isBackgroud) {
            // Acts only on a background-to-foreground transition: isBackgroud must be false while
            // the stored flag is still true. A repeated foreground report, or any move to the
            // background, schedules nothing.
            if (!isBackgroud && StandardBroadcastReceiver.this.isAppInBackgroud != isBackgroud) {
                Logger.logDebug(TAG, "后台切换为前台 延迟1s执行");
                // The flush is postponed by 1000 ms instead of running at once. When the runnable
                // fires, handleWaitQueue re-reads both flags, so if the app went back to the
                // background or left the main map in between, the queue stays intact.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        StandardBroadcastReceiver.this.handleWaitQueue();
                    }
                }, 1000L);
            }
            // Stored after the transition check above, so that check compares against the previous
            // value. The delayed runnable reads this new value when it runs.
            StandardBroadcastReceiver.this.isAppInBackgroud = isBackgroud;
            Logger.logDebug(TAG, "IAutoPageChangeEvent updateAppBackgroud:{?} ", Boolean.valueOf(isBackgroud));
        }
    };
    /**
     * Created once per instance and bound to the Looper of the constructing thread. sendMsg is the
     * only sender; it puts the Intent in obj and the key type in what.
     */
    private final Handler mHandler = new StandardReceiverHandler();
    /**
     * Pending messages for key types that launch the app, kept in arrival order. It holds at most
     * one entry per key type, because addLaunchQueue removes an equal entry first. The two
     * synchronized methods that touch it guard it with this object's monitor.
     */
    private List<ReceiverMessage> launchMsgQueue = new ArrayList();
    /**
     * Mirrors the page listener's background reports. It starts from AppState.background in the
     * constructor rather than from this false default.
     */
    private boolean isAppInBackgroud = false;
    /**
     * True only while the last reported page index was 2, or when AmapAutoAdapter reported the
     * main map at construction. Flushing the queue needs it to be true.
     */
    private boolean isEnterMainMap = false;

    /**
     * Registers the page listener before copying the current main-map and background state, so the
     * flags start from the adapter's present view rather than from the false defaults. A receiver
     * built while the app is already in the foreground on the main map can therefore flush on the
     * very first queued broadcast.
     */
    public StandardBroadcastReceiver() {
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_basemap")).addAutoMapEvents(new IAutoMapEvent[]{autoPageChangeEvent});
        // Reads the adapter's current main-map flag so the gate is correct even if no page event
        // arrives before the first queued broadcast.
        this.isEnterMainMap = AmapAutoAdapter.getInstance().isEnterMainMap();
        this.isAppInBackgroud = AppState.background;
    }

    /**
     * Gate for flushing: the queue is sent only when the app is in the foreground and the main map
     * page is shown. It is called for every queued broadcast, on every page index change and one
     * second after returning to the foreground; otherwise the messages wait.
     */
    private void handleWaitQueue() {
        if (!this.isAppInBackgroud && this.isEnterMainMap) {
            handleMsgQueue();
        }
    }

    /**
     * A missing KEY_TYPE reads as 0. ReceiverMessage equality compares only keyType, so a newer
     * intent with the same key type replaces the older one and moves to the end. Example: the
     * queue holds 10007 then 10011; another 10007 arrives, the old one is removed and the queue
     * becomes 10011, then 10007 with the new intent.
     */
    public synchronized void addLaunchQueue(Intent intent) {
        int keyType = intent.getIntExtra("KEY_TYPE", 0);
        Logger.logDebug(TAG, "addLaunchQueue keyType:{?}", Integer.valueOf(keyType));
        ReceiverMessage msg = new ReceiverMessage();
        msg.keyType = keyType;
        msg.intent = intent;
        // contains and remove both use ReceiverMessage.equals, so they match by key type and not
        // by intent identity.
        if (this.launchMsgQueue.contains(msg)) {
            this.launchMsgQueue.remove(msg);
        }
        this.launchMsgQueue.add(msg);
    }

    /**
     * Posts every queued message to the handler with zero delay in queue order, then empties the
     * queue; the handler processes them later on its own Looper in that same order. This method
     * and addLaunchQueue share the same lock, so an entry cannot be added during the loop and then
     * cleared without being sent.
     */
    public synchronized void handleMsgQueue() {
        // The size is read once before the loop. Nothing can change the list while the loop runs,
        // because both mutating methods hold this same lock.
        int size = this.launchMsgQueue.size();
        for (int i = 0; i < size; i++) {
            ReceiverMessage msg = this.launchMsgQueue.get(i);
            sendMsg(msg.intent, msg.keyType, 0);
            Logger.logDebug(TAG, "AmapAutoBroadcastReceiver handleMsgQueue intent = {?};index={?}", msg.intent.getExtras().toString(), Integer.valueOf(i));
        }
        // Clearing after sending means each queued intent is posted exactly once; a flush with an
        // empty queue posts nothing.
        this.launchMsgQueue.clear();
    }

    /**
     * Entry point for each broadcast. A key type listed in the switch below starts the app and is
     * queued behind the main-map gate. Any other key type, including 0 for a missing KEY_TYPE, is
     * sent to the handler directly, where 0 matches none of the local cases.
     */
    public void onStandardBroadcastReceive(Context context, Intent intent) {
        this.mContext = context;
        Logger.logDebug(TAG, "onStandardBroadcastReceive:{?}", this);
        // The context is stored before this null check, so even a null intent updates mContext.
        if (intent == null) {
            return;
        }
        int keyType = intent.getIntExtra("KEY_TYPE", 0);
        // Extras are printed only when file logging is on and the intent has extras; otherwise the
        // intent itself and the key type are logged.
        if (Logger.isFileLogEnabled() && intent != null && intent.getExtras() != null) {
            Logger.logDebug(TAG, "AmapAutoBroadcastReceiver handleMessage intent = {?};context={?}", intent.getExtras().toString(), context);
        } else {
            Logger.logDebug(TAG, "AmapAutoBroadcastReceiver handleMessage　intent = {?}; keyType = {?}", intent, Integer.valueOf(keyType));
        }
        // Records one statistics event B001 per non-null broadcast, with the key type as its only
        // parameter, before any branch is taken. Queued messages are therefore counted when they
        // arrive rather than when they run.
        HashMap<String, String> logParam = new HashMap<>();
        logParam.put("keyType", String.valueOf(keyType));
        addBroadcastActionLog("B001", logParam);
        // These key types are handled only after the app has been started. launchAuto is called
        // first, then the intent is queued, and handleWaitQueue sends it at once only if the app
        // is already in the foreground on the main map; otherwise the page listener sends it
        // later.
        switch (keyType) {
            case 10004:
            case 10007:
            case 10008:
            case 10011:
            case 10012:
            case 10013:
            case 10028:
            case 10032:
            case 10036:
            case 10038:
            case 10039:
            case 10040:
            case 10070:
            case 10076:
            case 10101:
            case 10111:
            case 10112:
            case 12104:
            case 12108:
            case 12401:
                // Called for every queued broadcast, even when the app is already running; the
                // queue then decides when the intent is acted on.
                AutoLauchSchemeUtil.launchAuto(this.mContext);
                addLaunchQueue(intent);
                // Called after queueing so that an app which is already ready handles the intent
                // without waiting for a page or foreground change.
                handleWaitQueue();
                return;
            default:
                // Key types outside the launch group are handled regardless of the current page or
                // whether the app is in the background, and with zero delay.
                sendMsg(intent, keyType, 0);
                return;
        }
    }

    /**
     * Runs on the Looper of the thread that built the receiver. Each message's what is the key
     * type and obj the broadcast Intent. Handling is one dispatch split across nested switches:
     * each default passes the same msg.what on to the next switch, so a key type that matches no
     * case anywhere ends at the final default and does nothing.
     */
    static class StandardReceiverHandler extends Handler {
        private StandardReceiverHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(final Message msg) {
            Logger.logDebug(StandardBroadcastReceiver.TAG, "handleMessage　msg.what = {?} ", Integer.valueOf(msg.what));
            // The cast relies on sendMsg being the only sender. The intent is never null here,
            // because onStandardBroadcastReceive returns before sending a null one.
            Intent intent = (Intent) msg.obj;
            // A handler registered with AmapAutoBroadcastManager gets the first chance at every
            // message. When it returns true the local switch is skipped entirely, so a
            // registration can take over any of the cases below.
            if (!AmapAutoBroadcastManager.getInstance().dispatchMessageToRegistedHandler(msg.what, intent)) {
                switch (msg.what) {
                    case 10003:
                        AdapterRequestInteractionManager.getInstance().repeatLastVoice();
                        return;
                    case 10004:
                        // Both offsets arrive as ints and are widened to float. Each defaults to
                        // 0, so a broadcast without them still calls moveMap, with zero offsets.
                        int offsetX = intent.getIntExtra("EXTRA_OFFSET_X", 0);
                        int offsetY = intent.getIntExtra("EXTRA_OFFSET_Y", 0);
                        AdapterRequestInteractionManager.getInstance().moveMap(0, (float) offsetX, (float) offsetY);
                        return;
                    case 10005:
                        // The route preference is passed through unchanged. The same value is
                        // logged as the status of event B009, with no type parameter.
                        int route_switch = intent.getIntExtra("NAVI_ROUTE_PREFER", 0);
                        AdapterRequestInteractionManager.getInstance().changeRoutePrefer(route_switch);
                        StandardBroadcastReceiver.addBroadcastActionLog("B009", route_switch);
                        return;
                    case 10006:
                        // EXTRA_IS_SHOW defaults to 0 and is passed to naviPreview without
                        // conversion.
                        int value = intent.getIntExtra("EXTRA_IS_SHOW", 0);
                        AdapterRequestInteractionManager.getInstance().naviPreview(value);
                        return;
                    case 10007:
                        // Missing coordinates read as 0.0 and missing names as null. The
                        // destination may be replaced by the ENTRY_LAT and ENTRY_LON pair below;
                        // the start point and the names are used as given.
                        double sLat = intent.getDoubleExtra("EXTRA_SLAT", 0.0d);
                        double sLon = intent.getDoubleExtra("EXTRA_SLON", 0.0d);
                        String sName = intent.getStringExtra("EXTRA_SNAME");
                        double dLat = intent.getDoubleExtra("EXTRA_DLAT", 0.0d);
                        double dLon = intent.getDoubleExtra("EXTRA_DLON", 0.0d);
                        double entryLat = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
                        double entryLon = intent.getDoubleExtra("ENTRY_LON", 0.0d);
                        // The entry point replaces the destination only when both its latitude and
                        // its longitude are non-zero. Example: ENTRY_LAT 31.2 with ENTRY_LON
                        // absent keeps EXTRA_DLAT and EXTRA_DLON, because the missing ENTRY_LON
                        // reads as 0.0.
                        if (!(entryLat == 0.0d || entryLon == 0.0d)) {
                            dLat = entryLat;
                            dLon = entryLon;
                        }
                        String dName = intent.getStringExtra("EXTRA_DNAME");
                        int dev = intent.getIntExtra("EXTRA_DEV", 0);
                        // EXTRA_M defaults to -1. The raw value is logged as B003 before getStyle
                        // maps any value outside ValidStyleList.validStyles to -1, so the event
                        // can record a style that is not the one finally used.
                        int style = intent.getIntExtra("EXTRA_M", -1);
                        StandardBroadcastReceiver.addBroadcastActionLog("B003", style);
                        int style2 = getStyle(style);
                        // Coordinates are passed longitude first, then latitude, for both start
                        // and destination. The names, EXTRA_DEV, the validated style and
                        // EXTRA_POITYPE follow.
                        AdapterRequestInteractionManager.getInstance().requestRoute(sLon, sLat, sName, dLon, dLat, dName, dev, style2, intent.getStringExtra("EXTRA_POITYPE"));
                        return;
                    case 10008:
                        AdapterRequestInteractionManager.getInstance().goCar(0);
                        return;
                    case 10009:
                        AdapterRequestInteractionManager.getInstance().startGuide(2, 0);
                        return;
                    case 10010:
                        AdapterRequestInteractionManager.getInstance().stopGuide();
                        return;
                    case 10011:
                        String keyword = intent.getStringExtra("EXTRA_ADDRESS");
                        // Only the EXTRA_ADDRESS string is passed; a missing extra passes null to
                        // viewPOI.
                        AdapterRequestInteractionManager.getInstance().viewPOI(keyword);
                        return;
                    case 10012:
                        String keyword2 = intent.getStringExtra("EXTRA_NAME");
                        // This viewPOI overload takes longitude before latitude. The coordinates
                        // default to 0.0 and the device flag defaults to 0.
                        double lat = intent.getDoubleExtra("EXTRA_LAT", 0.0d);
                        double lon = intent.getDoubleExtra("EXTRA_LON", 0.0d);
                        int viewDev = intent.getIntExtra("EXTRA_DEV", 0);
                        AdapterRequestInteractionManager.getInstance().viewPOI(keyword2, lon, lat, viewDev);
                        return;
                    case 10013:
                        double f_lat = intent.getDoubleExtra("EXTRA_LAT", 0.0d);
                        double f_lon = intent.getDoubleExtra("EXTRA_LON", 0.0d);
                        int f_dev = intent.getIntExtra("EXTRA_DEV", 0);
                        // Same call as the previous case but with a null name, so only the
                        // coordinates and the device flag identify the point.
                        AdapterRequestInteractionManager.getInstance().viewPOI(null, f_lon, f_lat, f_dev);
                        return;
                    case 10014:
                        // Each oil value defaults to -1 when its extra is absent.
                        float capacity = intent.getFloatExtra("EXTRA_OIL_PCT", -1.0f);
                        int oilState = intent.getIntExtra("EXTRA_OIL_STATE", -1);
                        int mileageRemain = intent.getIntExtra("EXTRA_OIL_MILEAGE", -1);
                        Logger.logDebug(StandardBroadcastReceiver.TAG, "lei.sun receiver oil ,EXTRA_OIL_PCT {?},EXTRA_OIL_STATE {?},EXTRA_OIL_MILEAGE {?}", Float.valueOf(capacity), Integer.valueOf(oilState), Integer.valueOf(mileageRemain));
                        // A non-negative percentage is scaled from the 0–100 range to a fraction,
                        // and a negative value such as the -1 default is kept as it is. Example:
                        // 35 becomes 0.35, while -1 stays -1.
                        float oilPercent = capacity >= 0.0f ? capacity / 100.0f : capacity;
                        GasOilShortageInfo info = new GasOilShortageInfo(oilPercent, oilState, mileageRemain);
                        // Nothing is reported unless at least one of the percent, state or mileage
                        // checks flags a warning. When one does, a configured
                        // ProjectInteractionImpl receives the info, and
                        // AdapterRequestInteractionManager is used only when no implementation is
                        // set.
                        if (info.hasPercentWarning() || info.hasStateWarning() || info.hasMileageWarning()) {
                            if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
                                ConfigManager.getInstance().getProjectInteractionImpl().setGasOilShortage(info);
                                return;
                            } else {
                                AdapterRequestInteractionManager.getInstance().notifyGasolineShortage(info);
                                return;
                            }
                        } else {
                            return;
                        }
                    case 10017:
                        // Ignored entirely when no ProjectInteractionImpl is configured. For both
                        // calls below, EXTRA_HEADLIGHT_STATE 0 means the lamps are on; the default
                        // 1, or any other value, means off.
                        if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
                            int headlightState = intent.getIntExtra("EXTRA_HEADLIGHT_STATE", 1);
                            ConfigManager.getInstance().getProjectInteractionImpl().setIsHeadLampsOn(headlightState == 0);
                            AdapterRequestInteractionManager.getInstance().notifyHeadLampChanged(headlightState == 0);
                            return;
                        }
                        return;
                    case 10018:
                        // accStatus is called with false here and with true for key type 10073;
                        // both calls use the application context.
                        AdapterRequestInteractionManager.getInstance().accStatus(AppContextHolder2.getContext(), false);
                        return;
                    case 10021:
                        AdapterRequestInteractionManager.getInstance().exitApp();
                        return;
                    case 10022:
                        intent.getFloatExtra("EXTRA_OIL_PCT", 1.0f);
                        return;
                    case 10023:
                        // Both 10023 and 10024 forward the whole intent unchanged to
                        // protocolSearch.
                        protocalSearch(intent);
                        return;
                    case 10024:
                        protocalSearch(intent);
                        return;
                    default:
                        // Declared before the next switch so that case 10029 can fill it from one
                        // of two location sources; no other case uses it.
                        Location mCurrentLocation = null;
                        switch (msg.what) {
                            case 10027:
                                int mapType = intent.getIntExtra("EXTRA_TYPE", 0);
                                int mapOpera = intent.getIntExtra("EXTRA_OPERA", 0);
                                // The B013 event is recorded before the background check, so it is
                                // logged even when the map operation is then skipped.
                                StandardBroadcastReceiver.addBroadcastActionLog("B013", mapType, mapOpera);
                                // While the app is in the background, the operation is applied
                                // only if the adapter boolean 19002 is true; in the foreground it
                                // always runs.
                                if (AppState.background && !AmapAutoAdapter.getInstance().getBooleanValue(19002)) {
                                    return;
                                }
                                AdapterRequestInteractionManager.getInstance().mapOpera(mapType, mapOpera);
                                return;
                            case 10028:
                                // Opens page 2 with a fixed argument, while key type 10070 takes
                                // the page from EXTRA_TYPE.
                                AdapterRequestInteractionManager.getInstance().openPage(2);
                                return;
                            case 10029:
                                // startUpBL runs before any location lookup, whether or not an
                                // address can be sent afterwards.
                                BLUtil.startUpBL();
                                // LocationProvider is tried only when the adapter boolean 15097 is
                                // true and a ProjectInteractionImpl exists. In every other case,
                                // or when that lookup returns null, the last location from
                                // AdapterRequestInteractionManager is used. If both are null, no
                                // address broadcast is sent.
                                if (AmapAutoAdapter.getInstance().getBooleanValue(15097)) {
                                    ProjectInteractionImpl mAmapInteractionImpl = ConfigManager.getInstance().getProjectInteractionImpl();
                                    if (mAmapInteractionImpl != null) {
                                        // Uses the context held by the configured
                                        // ProjectInteractionImpl, not the application context.
                                        mCurrentLocation = LocationProvider.getInstance().getLocation(mAmapInteractionImpl.getContext());
                                        Logger.logDebug(StandardBroadcastReceiver.TAG, "AmapInteractionManager", "location =" + mCurrentLocation);
                                    }
                                }
                                if (mCurrentLocation == null) {
                                    mCurrentLocation = AdapterRequestInteractionManager.getInstance().getLastLocation();
                                }
                                if (mCurrentLocation != null) {
                                    // getAdCode takes latitude then longitude, while the offline
                                    // service's getAdcode below takes longitude then latitude. A
                                    // result of zero or below counts as not found and triggers the
                                    // offline lookup.
                                    int adcode = AdapterRequestInteractionManager.getInstance().getAdCode(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                                    if (adcode <= 0) {
                                        adcode = ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getAdcode(mCurrentLocation.getLongitude(), mCurrentLocation.getLatitude());
                                    }
                                    Logger.logDebug(StandardBroadcastReceiver.TAG, "location = {?} adcode = {?}", mCurrentLocation, Integer.valueOf(adcode));
                                    // A non-null list takes precedence over offline data. Two or
                                    // more entries give the province from index 0 and the city
                                    // from index 1; one entry gives only the city; an empty list
                                    // sends a broadcast with neither set. A null list falls
                                    // through to the offline address info.
                                    List<String> result = AdapterRequestInteractionManager.getInstance().adcode2Address(adcode);
                                    if (result != null) {
                                        AddressBroadcast addressBroadcast = new AddressBroadcast();
                                        if (result.size() >= 2) {
                                            addressBroadcast.setProvince(result.get(0));
                                            addressBroadcast.setCity(result.get(1));
                                        } else if (result.size() == 1) {
                                            addressBroadcast.setCity(result.get(0));
                                        }
                                        AmapAutoAdapter.getInstance().sendBroadcast(addressBroadcast);
                                        return;
                                    }
                                    // Reached only when adcode2Address returned null. The offline
                                    // service is queried with the same adcode, which may still be
                                    // zero or below if both lookups failed.
                                    OfflineAddressInfo offlineAddressInfo = ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getAddressInfo(adcode);
                                    AddressBroadcast addressBroadcast2 = new AddressBroadcast();
                                    String offlineProvice = offlineAddressInfo.getProvince();
                                    String offlineCity = offlineAddressInfo.getCity();
                                    // The province is set only when it is non-null and differs
                                    // from the city. When both names are equal, only the city goes
                                    // into the broadcast, so the same name is not sent twice.
                                    if (!(offlineProvice == null || offlineProvice.equals(offlineCity))) {
                                        addressBroadcast2.setProvince(offlineAddressInfo.getProvince());
                                    }
                                    addressBroadcast2.setCity(offlineAddressInfo.getCity());
                                    AmapAutoAdapter.getInstance().sendBroadcast(addressBroadcast2);
                                    return;
                                }
                                return;
                            default:
                                switch (msg.what) {
                                    case 10031:
                                        // goBackground is called with the activity-to-back type
                                        // constant from AdapterRequestInteractionManager.
                                        AdapterRequestInteractionManager.getInstance().goBackground(AdapterRequestInteractionManager.TYPE_GO_BACKGROUND_ACTIVITY_TO_BACK);
                                        return;
                                    case 10032:
                                        // Reads the start point, up to three via points and the
                                        // destination. Every missing coordinate becomes 0.0 and
                                        // every missing name null, and they are forwarded as such.
                                        double sLat2 = intent.getDoubleExtra("EXTRA_SLAT", 0.0d);
                                        double sLon2 = intent.getDoubleExtra("EXTRA_SLON", 0.0d);
                                        String sName2 = intent.getStringExtra("EXTRA_SNAME");
                                        double fmLat = intent.getDoubleExtra("EXTRA_FMIDLAT", 0.0d);
                                        double fmLon = intent.getDoubleExtra("EXTRA_FMIDLON", 0.0d);
                                        String fmName = intent.getStringExtra("EXTRA_FMIDNAME");
                                        double smLat = intent.getDoubleExtra("EXTRA_SMIDLAT", 0.0d);
                                        double smLon = intent.getDoubleExtra("EXTRA_SMIDLON", 0.0d);
                                        String smName = intent.getStringExtra("EXTRA_SMIDNAME");
                                        double tmLat = intent.getDoubleExtra("EXTRA_TMIDLAT", 0.0d);
                                        double tmLon = intent.getDoubleExtra("EXTRA_TMIDLON", 0.0d);
                                        String tmName = intent.getStringExtra("EXTRA_TMIDNAME");
                                        double dLat2 = intent.getDoubleExtra("EXTRA_DLAT", 0.0d);
                                        double dLon2 = intent.getDoubleExtra("EXTRA_DLON", 0.0d);
                                        String poiType = intent.getStringExtra("EXTRA_POITYPE");
                                        double entryLat2 = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
                                        double entryLon2 = intent.getDoubleExtra("ENTRY_LON", 0.0d);
                                        // As in the single-destination case, the entry point
                                        // replaces the destination only when both ENTRY values are
                                        // non-zero; the via points are never replaced.
                                        if (!(entryLat2 == 0.0d || entryLon2 == 0.0d)) {
                                            dLat2 = entryLat2;
                                            dLon2 = entryLon2;
                                        }
                                        String dName2 = intent.getStringExtra("EXTRA_DNAME");
                                        int dev2 = intent.getIntExtra("EXTRA_DEV", 0);
                                        int mExtraM = intent.getIntExtra("EXTRA_M", -1);
                                        // Unlike the single-destination case, the style is
                                        // validated before logging, so event B002 records the
                                        // value actually passed, which is -1 for any style not in
                                        // the valid list.
                                        int style3 = getStyle(mExtraM);
                                        StandardBroadcastReceiver.addBroadcastActionLog("B002", style3);
                                        // Arguments go in this order: start, destination, then the
                                        // first, second and third via points, each as longitude,
                                        // latitude and name; dev, style and POI type come last.
                                        AdapterRequestInteractionManager.getInstance().requestRoute(sLon2, sLat2, sName2, dLon2, dLat2, dName2, fmLon, fmLat, fmName, smLon, smLat, smName, tmLon, tmLat, tmName, dev2, style3, poiType);
                                        return;
                                    default:
                                        switch (msg.what) {
                                            case 10036:
                                                // STYLE defaults to 0 here and is passed without
                                                // getStyle validation, unlike the navigation cases.
                                                AutoLauchSchemeUtil.keyWordSearchInAuto(AppContextHolder2.getContext(), intent.getStringExtra("KEYWORDS"), intent.getIntExtra("STYLE", 0), intent.getStringExtra("SOURCE_APP"));
                                                return;
                                            case 10037:
                                                // Around search takes the source app before the
                                                // keywords, and latitude before longitude; DEV
                                                // defaults to 0.
                                                AutoLauchSchemeUtil.aroundSearchInAuto(AppContextHolder2.getContext(), intent.getStringExtra("SOURCE_APP"), intent.getStringExtra("KEYWORDS"), intent.getDoubleExtra("LAT", 0.0d), intent.getDoubleExtra("LON", 0.0d), intent.getIntExtra("DEV", 0));
                                                return;
                                            case 10038:
                                                String srcApp = intent.getStringExtra("SOURCE_APP");
                                                String poiName = intent.getStringExtra("POINAME");
                                                // LAT and LON are the navigation target despite the
                                                // start-prefixed variable names; a non-zero
                                                // ENTRY_LAT and ENTRY_LON pair replaces them.
                                                double startLat = intent.getDoubleExtra("LAT", 0.0d);
                                                double startLon = intent.getDoubleExtra("LON", 0.0d);
                                                double lat2 = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
                                                double lon2 = intent.getDoubleExtra("ENTRY_LON", 0.0d);
                                                if (!(lat2 == 0.0d || lon2 == 0.0d)) {
                                                    startLat = lat2;
                                                    startLon = lon2;
                                                }
                                                int dev_value = intent.getIntExtra("DEV", 0);
                                                // STYLE defaults to -1 and is validated before
                                                // logging, so B004 records the same style that
                                                // derectNavi receives.
                                                int style_value = intent.getIntExtra("STYLE", -1);
                                                int style4 = getStyle(style_value);
                                                StandardBroadcastReceiver.addBroadcastActionLog("B004", style4);
                                                AutoLauchSchemeUtil.derectNavi(AppContextHolder2.getContext(), poiName, srcApp, startLat, startLon, dev_value, style4);
                                                return;
                                            case 10039:
                                                AutoLauchSchemeUtil.mapLabel(AppContextHolder2.getContext(), intent.getStringExtra("SOURCE_APP"), intent.getStringExtra("POINAME"), intent.getDoubleExtra("LAT", 0.0d), intent.getDoubleExtra("LON", 0.0d), intent.getIntExtra("DEV", 0));
                                                return;
                                            case 10040:
                                                // Both values default to 0. Event B017 takes DEST as
                                                // its type and IS_START_NAVI as its status; a
                                                // negative DEST leaves the type out of the event,
                                                // because addBroadcastActionLog omits negative
                                                // types.
                                                int mDest = intent.getIntExtra("DEST", 0);
                                                int mIsStartNavi = intent.getIntExtra("IS_START_NAVI", 0);
                                                AdapterRequestInteractionManager.getInstance().naviToSpecialDest(mDest, mIsStartNavi);
                                                StandardBroadcastReceiver.addBroadcastActionLog("B017", mDest, mIsStartNavi);
                                                return;
                                            default:
                                                switch (msg.what) {
                                                    case 10044:
                                                        // VOICE_ROLE defaults to 0 and is passed through
                                                        // without a range check.
                                                        int voiceRole = intent.getIntExtra("VOICE_ROLE", 0);
                                                        AdapterRequestInteractionManager.getInstance().setVoiceRole(voiceRole);
                                                        return;
                                                    case 10045:
                                                        int poiType2 = intent.getIntExtra("EXTRA_TYPE", 0);
                                                        // The POI type is logged as the status of B006, with
                                                        // no type parameter, before sendSpecialPOI is
                                                        // called.
                                                        StandardBroadcastReceiver.addBroadcastActionLog("B006", poiType2);
                                                        AdapterRequestInteractionManager.getInstance().sendSpecialPOI(poiType2);
                                                        return;
                                                    default:
                                                        switch (msg.what) {
                                                            case 10047:
                                                                // EXTRA_MUTE takes precedence, so EXTRA_CASUAL_MUTE
                                                                // is ignored when both are present. The first
                                                                // argument of setMute is 0 for EXTRA_MUTE and 1 for
                                                                // EXTRA_CASUAL_MUTE, and any non-zero extra value is
                                                                // passed as true. An intent with neither extra
                                                                // changes nothing.
                                                                if (intent.hasExtra("EXTRA_MUTE")) {
                                                                    int mute = intent.getIntExtra("EXTRA_MUTE", 0);
                                                                    ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).setMute(0, mute != 0);
                                                                    // Event B008 records which extra was used as its
                                                                    // type, 0 here and 1 below, and the raw int as its
                                                                    // status.
                                                                    StandardBroadcastReceiver.addBroadcastActionLog("B008", 0, mute);
                                                                    return;
                                                                } else if (intent.hasExtra("EXTRA_CASUAL_MUTE")) {
                                                                    // Reached only when EXTRA_MUTE is absent; a missing
                                                                    // EXTRA_CASUAL_MUTE would not get here, because
                                                                    // hasExtra was checked first.
                                                                    int mute2 = intent.getIntExtra("EXTRA_CASUAL_MUTE", 0);
                                                                    ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).setMute(1, mute2 != 0);
                                                                    StandardBroadcastReceiver.addBroadcastActionLog("B008", 1, mute2);
                                                                    return;
                                                                } else {
                                                                    return;
                                                                }
                                                            case 10048:
                                                                int mode = intent.getIntExtra("EXTRA_DAY_NIGHT_MODE", 0);
                                                                // The mode int, 0 when absent, is passed and logged
                                                                // as B015 without a range check.
                                                                AdapterRequestInteractionManager.getInstance().setDayNightModeType(mode);
                                                                StandardBroadcastReceiver.addBroadcastActionLog("B015", mode);
                                                                return;
                                                            case 10049:
                                                                Logger.logDebug(StandardBroadcastReceiver.TAG, "handleMessage bug={?} action{?} trace:{?}", "续航弹条消失", "第三方的续航操作通知", Log.getStackTraceString(new Throwable()));
                                                                // The control bundle carries KEY_TYPE 10049 together
                                                                // with the flag, so controlMessageCard receives both
                                                                // the key type and the value in one bundle.
                                                                Bundle contorlmsgCard = new Bundle();
                                                                contorlmsgCard.putInt("KEY_TYPE", 10049);
                                                                // EXTRA_ENDURANCE_DATA defaults to true when absent.
                                                                boolean isEndurance = intent.getBooleanExtra("EXTRA_ENDURANCE_DATA", true);
                                                                contorlmsgCard.putBoolean("EXTRA_ENDURANCE_DATA", isEndurance);
                                                                AdapterRequestInteractionManager.getInstance().controlMessageCard(contorlmsgCard);
                                                                // The logged status is the inverse of the flag: true
                                                                // logs 0 and false logs 1. The same mapping is used
                                                                // for B012 and B010 below.
                                                                StandardBroadcastReceiver.addBroadcastActionLog("B011", !isEndurance ? 1 : 0);
                                                                return;
                                                            case 10050:
                                                                Bundle contorlmsgcard2car = new Bundle();
                                                                contorlmsgcard2car.putInt("KEY_TYPE", 10050);
                                                                // Same pattern as 10049 but with
                                                                // EXTRA_SEND2CAR_DATA, which also defaults to true.
                                                                boolean isShortDistance = intent.getBooleanExtra("EXTRA_SEND2CAR_DATA", true);
                                                                contorlmsgcard2car.putBoolean("EXTRA_SEND2CAR_DATA", isShortDistance);
                                                                AdapterRequestInteractionManager.getInstance().controlMessageCard(contorlmsgcard2car);
                                                                StandardBroadcastReceiver.addBroadcastActionLog("B012", !isShortDistance ? 1 : 0);
                                                                return;
                                                            default:
                                                                switch (msg.what) {
                                                                    case 10052:
                                                                        Bundle containerParkingData = new Bundle();
                                                                        containerParkingData.putInt("KEY_TYPE", 10052);
                                                                        // EXTRA_PARK_DATA is copied as an int, with -1 when
                                                                        // the broadcast lacks it.
                                                                        containerParkingData.putInt("EXTRA_PARK_DATA", intent.getIntExtra("EXTRA_PARK_DATA", -1));
                                                                        AdapterRequestInteractionManager.getInstance().controlMessageCard(containerParkingData);
                                                                        return;
                                                                    case 10053:
                                                                        boolean isAutoBackNaviStatus = intent.getBooleanExtra("EXTRA_AUTO_BACK_NAVI_DATA", false);
                                                                        // A missing EXTRA_AUTO_BACK_NAVI_DATA counts as
                                                                        // false.
                                                                        AdapterRequestInteractionManager.getInstance().setAutoGoBackNavi(isAutoBackNaviStatus);
                                                                        return;
                                                                    default:
                                                                        switch (msg.what) {
                                                                            case 10055:
                                                                                // EXTRA_CHANGE_ROAD is one-based and is converted to
                                                                                // a zero-based index, so the default 1 selects index
                                                                                // 0. Example: a value of 3 selects route index 2,
                                                                                // and a value of 0 gives -1, which is passed on
                                                                                // without a check.
                                                                                int index = intent.getIntExtra("EXTRA_CHANGE_ROAD", 1) - 1;
                                                                                boolean start = intent.getBooleanExtra("EXTRA_START_NAVI", false);
                                                                                // With EXTRA_START_NAVI true, the route is chosen
                                                                                // and navigation started in one call; otherwise
                                                                                // selectRoute receives false as its second argument.
                                                                                if (start) {
                                                                                    AdapterRequestInteractionManager.getInstance().selectRouteAndStartNavi(index);
                                                                                    return;
                                                                                } else {
                                                                                    AdapterRequestInteractionManager.getInstance().selectRoute(index, start);
                                                                                    return;
                                                                                }
                                                                            default:
                                                                                switch (msg.what) {
                                                                                    case 10057:
                                                                                        AdapterRequestInteractionManager.getInstance().searchAlong(intent.getIntExtra("EXTRA_SEARCHTYPE", 0));
                                                                                        return;
                                                                                    case 10058:
                                                                                        // POINAME becomes the second argument of
                                                                                        // setSpecialPOI. Unlike direct navigation, ENTRY_LAT
                                                                                        // and ENTRY_LON do not replace LAT and LON here;
                                                                                        // both pairs are passed on separately.
                                                                                        String srcApp2 = intent.getStringExtra("POINAME");
                                                                                        double startLat2 = intent.getDoubleExtra("LAT", 0.0d);
                                                                                        double startLon2 = intent.getDoubleExtra("LON", 0.0d);
                                                                                        double lat3 = intent.getDoubleExtra("ENTRY_LAT", 0.0d);
                                                                                        double lon3 = intent.getDoubleExtra("ENTRY_LON", 0.0d);
                                                                                        String address = intent.getStringExtra("ADDRESS");
                                                                                        int poiType3 = intent.getIntExtra("EXTRA_TYPE", 0);
                                                                                        int dev_value2 = intent.getIntExtra("DEV", 0);
                                                                                        String realPoitype = intent.getStringExtra("EXTRA_POITYPE");
                                                                                        String poiId = intent.getStringExtra("POIID");
                                                                                        // B005 logs EXTRA_TYPE as its status, with no type
                                                                                        // parameter, before setSpecialPOI is called.
                                                                                        StandardBroadcastReceiver.addBroadcastActionLog("B005", poiType3);
                                                                                        AdapterRequestInteractionManager.getInstance().setSpecialPOI(poiType3, srcApp2, startLat2, startLon2, lat3, lon3, address, dev_value2, poiId, realPoitype);
                                                                                        return;
                                                                                    default:
                                                                                        switch (msg.what) {
                                                                                            case 10061:
                                                                                                AutoStateBroadcast stateChange = new AutoStateBroadcast();
                                                                                                // The adapter's state int is used as an ordinal of
                                                                                                // AmapAutoState. It must lie between 0 and the
                                                                                                // number of enum constants minus one, otherwise the
                                                                                                // array lookup throws.
                                                                                                stateChange.setState(AmapAutoState.values()[AmapAutoAdapter.getInstance().getAmapAutoState()]);
                                                                                                AmapAutoAdapter.getInstance().sendBroadcast(stateChange);
                                                                                                return;
                                                                                            case 10062:
                                                                                                AdapterRequestInteractionManager.getInstance().sendLastGuidingInfo();
                                                                                                return;
                                                                                            default:
                                                                                                switch (msg.what) {
                                                                                                    case 10070:
                                                                                                        AdapterRequestInteractionManager.getInstance().openPage(intent.getIntExtra("EXTRA_TYPE", 0));
                                                                                                        return;
                                                                                                    case 10071:
                                                                                                        int muteState = 0;
                                                                                                        int casualMuteState = 0;
                                                                                                        // The mute status string holds the two states in its
                                                                                                        // first two characters, each parsed as one decimal
                                                                                                        // digit. Example: "10" gives mute state 1 and casual
                                                                                                        // mute state 0. A null string leaves both at 0; a
                                                                                                        // non-null string must start with two digit
                                                                                                        // characters.
                                                                                                        String muteStatus = AdapterRequestInteractionManager.getInstance().getMuteStatus();
                                                                                                        if (muteStatus != null) {
                                                                                                            muteState = Integer.parseInt(muteStatus.substring(0, 1));
                                                                                                            casualMuteState = Integer.parseInt(muteStatus.substring(1, 2));
                                                                                                        }
                                                                                                        MuteStatusBroadcast muteStatusBroadcast = new MuteStatusBroadcast();
                                                                                                        muteStatusBroadcast.setMuteState(muteState);
                                                                                                        muteStatusBroadcast.setCasualMuteState(casualMuteState);
                                                                                                        AmapAutoAdapter.getInstance().sendBroadcast(muteStatusBroadcast);
                                                                                                        return;
                                                                                                    default:
                                                                                                        switch (msg.what) {
                                                                                                            case 10075:
                                                                                                                int left = intent.getIntExtra("EXTRA_CHANGE_APP_RECT_LEFT", 0);
                                                                                                                int top = intent.getIntExtra("EXTRA_CHANGE_APP_RECT_TOP", 0);
                                                                                                                int right = intent.getIntExtra("EXTRA_CHANGE_APP_RECT_RIGHT", 0);
                                                                                                                int bottom = intent.getIntExtra("EXTRA_CHANGE_APP_RECT_BOTTOM", 0);
                                                                                                                // Missing edges default to 0, so an intent without
                                                                                                                // them passes a zero-sized rectangle at the origin.
                                                                                                                AdapterRequestInteractionManager.getInstance().getChangeAppRect(left, top, right, bottom);
                                                                                                                return;
                                                                                                            case 10076:
                                                                                                                String pacName = intent.getStringExtra("SOURCE_APP");
                                                                                                                // Reads the start point, three via points and the
                                                                                                                // destination with the same extra names as the
                                                                                                                // multi-via route case. Instead of requesting a
                                                                                                                // route, it launches simulated navigation through
                                                                                                                // AutoLauchSchemeUtil, with coordinates in
                                                                                                                // latitude-then-longitude order.
                                                                                                                double xMLat = intent.getDoubleExtra("EXTRA_SLAT", 0.0d);
                                                                                                                double xMLon = intent.getDoubleExtra("EXTRA_SLON", 0.0d);
                                                                                                                String xMName = intent.getStringExtra("EXTRA_SNAME");
                                                                                                                double via1Lat = intent.getDoubleExtra("EXTRA_FMIDLAT", 0.0d);
                                                                                                                double via1Lon = intent.getDoubleExtra("EXTRA_FMIDLON", 0.0d);
                                                                                                                String via1Name = intent.getStringExtra("EXTRA_FMIDNAME");
                                                                                                                double via2Lat = intent.getDoubleExtra("EXTRA_SMIDLAT", 0.0d);
                                                                                                                double via2Lon = intent.getDoubleExtra("EXTRA_SMIDLON", 0.0d);
                                                                                                                String via2Name = intent.getStringExtra("EXTRA_SMIDNAME");
                                                                                                                double via3Lat = intent.getDoubleExtra("EXTRA_TMIDLAT", 0.0d);
                                                                                                                double via3Lon = intent.getDoubleExtra("EXTRA_TMIDLON", 0.0d);
                                                                                                                String via3Name = intent.getStringExtra("EXTRA_TMIDNAME");
                                                                                                                double xDLat = intent.getDoubleExtra("EXTRA_DLAT", 0.0d);
                                                                                                                double xDLon = intent.getDoubleExtra("EXTRA_DLON", 0.0d);
                                                                                                                String xDName = intent.getStringExtra("EXTRA_DNAME");
                                                                                                                int startDev = intent.getIntExtra("EXTRA_DEV", 0);
                                                                                                                // Two styles are validated separately: EXTRA_M for
                                                                                                                // the route and STYLE for the final argument. Both
                                                                                                                // default to -1, and each is mapped to -1 when it is
                                                                                                                // not in the valid list.
                                                                                                                int style5 = getStyle(intent.getIntExtra("EXTRA_M", -1));
                                                                                                                // KEY_RECYLE_SIMUNAVI defaults to true when absent.
                                                                                                                boolean isClear = intent.getBooleanExtra("KEY_RECYLE_SIMUNAVI", true);
                                                                                                                AutoLauchSchemeUtil.derectSimuNavi(AppContextHolder2.getContext(), pacName, xMLat, xMLon, xMName, via1Lat, via1Lon, via1Name, via2Lat, via2Lon, via2Name, via3Lat, via3Lon, via3Name, xDLat, xDLon, xDName, startDev, style5, isClear, getStyle(intent.getIntExtra("STYLE", -1)));
                                                                                                                return;
                                                                                                            default:
                                                                                                                switch (msg.what) {
                                                                                                                    case 10101:
                                                                                                                        Logger.logDebug("[User]", "intent = {?}  intent string = {?}", intent.toString(), intent.getExtras());
                                                                                                                        // The binding request fills its source, authId,
                                                                                                                        // nickname and avatar fields from the login extras.
                                                                                                                        // The acknowledgement below uses the sourceApp,
                                                                                                                        // loginId, loginName and loginAvatar fields of the
                                                                                                                        // same class instead, plus the binding id and
                                                                                                                        // result.
                                                                                                                        BindingRequest pReq = new BindingRequest();
                                                                                                                        pReq.source = intent.getStringExtra("SOURCE_APP");
                                                                                                                        pReq.sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
                                                                                                                        pReq.authId = intent.getStringExtra("USER_LOGIN_ID");
                                                                                                                        pReq.nickname = intent.getStringExtra("USER_LOGIN_NAME");
                                                                                                                        pReq.avatar = intent.getStringExtra("USER_LOGIN_AVATA");
                                                                                                                        pReq.requestTime = intent.getStringExtra("USER_REQUEST_TIME");
                                                                                                                        pReq.deviceId = intent.getStringExtra("USER_DEVICE_ID");
                                                                                                                        Logger.logDebug("[User]", "sourceApp = {?}  sourceAppName = {?} sourceAccountId = {?} sourceAccountName = {?} sourceAccountAvatar = {?} userRequestTime = {?} deviceId = {?}", pReq.source, pReq.sourceAppName, pReq.authId, pReq.nickname, pReq.avatar, pReq.requestTime, pReq.deviceId);
                                                                                                                        AdapterRequestInteractionManager.getInstance().requestBinddingAutoUser(pReq);
                                                                                                                        return;
                                                                                                                    case 10102:
                                                                                                                        BindingRequest pAck = new BindingRequest();
                                                                                                                        pAck.sourceApp = intent.getStringExtra("SOURCE_APP");
                                                                                                                        pAck.sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
                                                                                                                        pAck.loginId = intent.getStringExtra("USER_LOGIN_ID");
                                                                                                                        pAck.loginName = intent.getStringExtra("USER_LOGIN_NAME");
                                                                                                                        pAck.loginAvatar = intent.getStringExtra("USER_LOGIN_AVATA");
                                                                                                                        pAck.requestTime = intent.getStringExtra("USER_REQUEST_TIME");
                                                                                                                        pAck.deviceId = intent.getStringExtra("USER_DEVICE_ID");
                                                                                                                        pAck.bindingId = intent.getStringExtra("BINDING_ID");
                                                                                                                        // BINDING_ACK defaults to 0 when absent.
                                                                                                                        pAck.bindingAck = intent.getIntExtra("BINDING_ACK", 0);
                                                                                                                        AdapterRequestInteractionManager.getInstance().ackRequestBinddingAutoUser(pAck);
                                                                                                                        Logger.logDebug("[User]", "sourceApp = {?}  sourceAppName = {?} sourceAccountId = {?} sourceAccountName = {?} sourceAccountAvatar = {?} userRequestTime = {?} deviceId = {?}", pAck.sourceApp, pAck.sourceAppName, pAck.loginId, pAck.loginName, pAck.loginAvatar, pAck.requestTime, pAck.deviceId);
                                                                                                                        return;
                                                                                                                    case 10103:
                                                                                                                        // The battery percent values default to -1.0, and
                                                                                                                        // mileage and type default to 0. Unlike the oil
                                                                                                                        // case, no warning check filters this info: it is
                                                                                                                        // always passed on, to the ProjectInteractionImpl
                                                                                                                        // when one is configured and otherwise to
                                                                                                                        // AdapterRequestInteractionManager.
                                                                                                                        float extraBatteryPersent = intent.getFloatExtra("EXTRA_BATTERY_PCT", -1.0f);
                                                                                                                        float mileageWarningBatteryPersent = intent.getFloatExtra("EXTRA_BATTERY_WARNING_PCT", -1.0f);
                                                                                                                        int extraBatteryMileage = intent.getIntExtra("EXTRA_BATTERY_MILEAGE", 0);
                                                                                                                        int batteryRemindType = intent.getIntExtra("EXTRA_BATTERY_TYPE", 0);
                                                                                                                        Logger.logDebug("TAG_ADAPTER", "battery_remind: batteryRemindType={?}", Integer.valueOf(batteryRemindType));
                                                                                                                        BatteryShortageInfo batteryInfo = new BatteryShortageInfo(extraBatteryPersent, mileageWarningBatteryPersent, extraBatteryMileage, "", batteryRemindType);
                                                                                                                        if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
                                                                                                                            ConfigManager.getInstance().getProjectInteractionImpl().setBatteryShortage(batteryInfo);
                                                                                                                            return;
                                                                                                                        } else {
                                                                                                                            AdapterRequestInteractionManager.getInstance().notifyBatteryShortage(batteryInfo);
                                                                                                                            return;
                                                                                                                        }
                                                                                                                    case 10104:
                                                                                                                        // The four external-screen cases share
                                                                                                                        // EXTRA_EXTERNAL_ENGINE_ID, which defaults to -1.
                                                                                                                        // Their other extras have fixed defaults: -1 for
                                                                                                                        // ints, true for cross control and false for the
                                                                                                                        // level lock.
                                                                                                                        AdapterRequestInteractionManager.getInstance().setExternalScreenMapStatus(intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1), intent.getIntExtra("EXTRA_EXTERNAL_MAP_LEVEL", -1), intent.getIntExtra("EXTRA_EXTERNAL_MAP_MODE", -1), intent.getIntExtra("EXTRA_EXTERNAL_MAP_POSITION", -1));
                                                                                                                        return;
                                                                                                                    case 10105:
                                                                                                                        AdapterRequestInteractionManager.getInstance().setExternalScreenCrossControl(intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1), intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL", true));
                                                                                                                        return;
                                                                                                                    case 10106:
                                                                                                                        AdapterRequestInteractionManager.getInstance().setExternalScreenCrossType(intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1), intent.getIntExtra("EXTRA_EXTERNAL_CROSS_TYPE", -1), intent.getBooleanExtra("EXTRA_EXTERNAL_CROSS_CONTROL", true));
                                                                                                                        return;
                                                                                                                    case 10107:
                                                                                                                        AdapterRequestInteractionManager.getInstance().setExternalScreenDynamicLevelLock(intent.getIntExtra("EXTRA_EXTERNAL_ENGINE_ID", -1), intent.getBooleanExtra("EXTRA_EXTERNAL_DYNAMIC_LEVEL_LOCK", false));
                                                                                                                        return;
                                                                                                                    default:
                                                                                                                        switch (msg.what) {
                                                                                                                            case 10109:
                                                                                                                                AdapterRequestInteractionManager.getInstance().getCurrentLocationTrafficInfo();
                                                                                                                                return;
                                                                                                                            case 10115:
                                                                                                                                // The whole intent is wrapped in an IntentEvent and
                                                                                                                                // posted on the default EventBus, so its handling
                                                                                                                                // depends on that bus's subscribers.
                                                                                                                                EventBus.getDefault().post(new IntentEvent(intent));
                                                                                                                                return;
                                                                                                                            default:
                                                                                                                                switch (msg.what) {
                                                                                                                                    case 11001:
                                                                                                                                        AdapterRequestInteractionManager.getInstance().reset();
                                                                                                                                        return;
                                                                                                                                    case 11002:
                                                                                                                                        AdapterRequestInteractionManager.getInstance().sendFavoritePOI();
                                                                                                                                        return;
                                                                                                                                    case 11003:
                                                                                                                                        // addFavoritePOI is called with 0 and null; nothing
                                                                                                                                        // from the intent is used.
                                                                                                                                        AdapterRequestInteractionManager.getInstance().addFavoritePOI(0, null);
                                                                                                                                        return;
                                                                                                                                    default:
                                                                                                                                        switch (msg.what) {
                                                                                                                                            case 12004:
                                                                                                                                                // Same card-control pattern as 10049, but
                                                                                                                                                // EXTRA_HOME_OR_COMPANY_WHAT defaults to false; B010
                                                                                                                                                // logs 1 for false and 0 for true.
                                                                                                                                                Bundle bundle = new Bundle();
                                                                                                                                                bundle.putInt("KEY_TYPE", 12004);
                                                                                                                                                boolean homeOrCompany = intent.getBooleanExtra("EXTRA_HOME_OR_COMPANY_WHAT", false);
                                                                                                                                                bundle.putBoolean("EXTRA_HOME_OR_COMPANY_WHAT", homeOrCompany);
                                                                                                                                                AdapterRequestInteractionManager.getInstance().controlMessageCard(bundle);
                                                                                                                                                StandardBroadcastReceiver.addBroadcastActionLog("B010", !homeOrCompany ? 1 : 0);
                                                                                                                                                return;
                                                                                                                                            case 12006:
                                                                                                                                                int operatorType = intent.getIntExtra("EXTRA_SETTING_TYPE", 0);
                                                                                                                                                boolean operatorStatus = intent.getBooleanExtra("EXTRA_SETTING_RESULT", false);
                                                                                                                                                // B014 is logged before the feature check below, so
                                                                                                                                                // the event is recorded even when the setting is
                                                                                                                                                // then ignored.
                                                                                                                                                StandardBroadcastReceiver.addBroadcastActionLog("B014", !operatorStatus ? 1 : 0);
                                                                                                                                                // Acts only when the adapter boolean 15124 is true,
                                                                                                                                                // and only on setting type 1, which defaults to 0
                                                                                                                                                // when absent; every other type returns without
                                                                                                                                                // effect.
                                                                                                                                                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).getBooleanValue(15124)) {
                                                                                                                                                    switch (operatorType) {
                                                                                                                                                        case 1:
                                                                                                                                                            AdapterRequestInteractionManager.getInstance().setMapBackgroundDog(operatorStatus);
                                                                                                                                                            return;
                                                                                                                                                        default:
                                                                                                                                                            return;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            case 12007:
                                                                                                                                                // Same gate as 12006: the adapter boolean 15124 must
                                                                                                                                                // be true and EXTRA_SETTING_TYPE must be 1 before
                                                                                                                                                // the current value is requested.
                                                                                                                                                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).getBooleanValue(15124)) {
                                                                                                                                                    switch (intent.getIntExtra("EXTRA_SETTING_TYPE", 0)) {
                                                                                                                                                        case 1:
                                                                                                                                                            AdapterRequestInteractionManager.getInstance().getMapBackgroundDog();
                                                                                                                                                            return;
                                                                                                                                                        default:
                                                                                                                                                            return;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            default:
                                                                                                                                                switch (msg.what) {
                                                                                                                                                    case 12011:
                                                                                                                                                        boolean isBack = true;
                                                                                                                                                        // isBack stays true only when EXIT_INFO_TYPE is
                                                                                                                                                        // exactly 0; the default 1, and any other value,
                                                                                                                                                        // give false.
                                                                                                                                                        if (intent.getIntExtra("EXIT_INFO_TYPE", 1) != 0) {
                                                                                                                                                            isBack = false;
                                                                                                                                                        }
                                                                                                                                                        AdapterRequestInteractionManager.getInstance().getExitInfo(isBack);
                                                                                                                                                        return;
                                                                                                                                                    case 12012:
                                                                                                                                                        AdapterRequestInteractionManager.getInstance().routeRefresh();
                                                                                                                                                        return;
                                                                                                                                                    case 12013:
                                                                                                                                                        // EXTRA_TYPE defaults to -1 and is passed without a
                                                                                                                                                        // check.
                                                                                                                                                        AdapterRequestInteractionManager.getInstance().parallelWaySwitch(intent.getIntExtra("EXTRA_TYPE", -1));
                                                                                                                                                        return;
                                                                                                                                                    default:
                                                                                                                                                        switch (msg.what) {
                                                                                                                                                            case 12106:
                                                                                                                                                                AdapterRequestInteractionManager.getInstance().avoidTrafficJam(intent.getBooleanExtra("EXTRA_AVOID_TRAFFIC_JAM_CONTROL", false));
                                                                                                                                                                return;
                                                                                                                                                            case 12107:
                                                                                                                                                                // HUD_IS_OPEN is passed as an int, 0 when absent.
                                                                                                                                                                int openHud = intent.getIntExtra("HUD_IS_OPEN", 0);
                                                                                                                                                                AdapterRequestInteractionManager.getInstance().openHud(openHud);
                                                                                                                                                                return;
                                                                                                                                                            case 12108:
                                                                                                                                                                // Traffic reporting is handled only when the adapter
                                                                                                                                                                // boolean 15121 is true. REPORT_OPERATE_TYPE 1,
                                                                                                                                                                // which is also the default, starts a report with
                                                                                                                                                                // REPORT_TYPE and REPORT_EVENT_TYPE. A value of 2
                                                                                                                                                                // applies REPORT_VIEW_OPERATE to the event type, and
                                                                                                                                                                // any other value does nothing.
                                                                                                                                                                if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).getBooleanValue(15121)) {
                                                                                                                                                                    int operate = intent.getIntExtra("REPORT_OPERATE_TYPE", 1);
                                                                                                                                                                    int type = intent.getIntExtra("REPORT_TYPE", 1);
                                                                                                                                                                    int eventType = intent.getIntExtra("REPORT_EVENT_TYPE", -1);
                                                                                                                                                                    int viewOperateType = intent.getIntExtra("REPORT_VIEW_OPERATE", -1);
                                                                                                                                                                    if (operate == 1) {
                                                                                                                                                                        AutoLauchSchemeUtil.startTrafficReport(AppContextHolder2.getContext(), type, eventType);
                                                                                                                                                                        return;
                                                                                                                                                                    } else if (operate == 2) {
                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().trafficReportViewOperate(eventType, viewOperateType);
                                                                                                                                                                        return;
                                                                                                                                                                    } else {
                                                                                                                                                                        return;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    return;
                                                                                                                                                                }
                                                                                                                                                            default:
                                                                                                                                                                switch (msg.what) {
                                                                                                                                                                    case 12201:
                                                                                                                                                                        // All three search result controls default to -1
                                                                                                                                                                        // when absent and are passed together in one call.
                                                                                                                                                                        int choice = intent.getIntExtra("EXTRA_CHOICE", -1);
                                                                                                                                                                        int pageTurning = intent.getIntExtra("EXTRA_PAGE_TURNING", -1);
                                                                                                                                                                        int screenTurning = intent.getIntExtra("EXTRA_SCREEN_TURNING", -1);
                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().searchResultOperate(choice, pageTurning, screenTurning);
                                                                                                                                                                        return;
                                                                                                                                                                    case 12202:
                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().resetAppUserData();
                                                                                                                                                                        return;
                                                                                                                                                                    case 12203:
                                                                                                                                                                        // The option reaches the offline module's warn page
                                                                                                                                                                        // callback only while the adapter reports the warn
                                                                                                                                                                        // page as entered; otherwise it is only logged.
                                                                                                                                                                        if (AmapAutoAdapter.getInstance().isEnterWarn()) {
                                                                                                                                                                            int warnOption = intent.getIntExtra("EXTRA_OPTION", -1);
                                                                                                                                                                            Logger.logDebug(StandardBroadcastReceiver.TAG, "TYPE_WARN_PAG_HANDLE option = {?}", Integer.valueOf(warnOption));
                                                                                                                                                                            ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getCallback(OfflineDataCallbacks.WarnPageCallback.class).onWarnPageOption(warnOption);
                                                                                                                                                                            return;
                                                                                                                                                                        }
                                                                                                                                                                        Logger.logDebug(StandardBroadcastReceiver.TAG, "TYPE_WARN_PAG_HANDLE no in warn view");
                                                                                                                                                                        return;
                                                                                                                                                                    case 12204:
                                                                                                                                                                        // Logs a statistics event with its own event id
                                                                                                                                                                        // before logout starts, separately from the P00086
                                                                                                                                                                        // events written by addBroadcastActionLog.
                                                                                                                                                                        HashMap<String, String> logoutLogParam = new HashMap<>();
                                                                                                                                                                        logoutLogParam.put("type", "1");
                                                                                                                                                                        StatisticsLogger2.logEvent("P00052", "B005", logoutLogParam);
                                                                                                                                                                        // These four extras are only logged after
                                                                                                                                                                        // initSyncManager is called; none of them is passed
                                                                                                                                                                        // to the logout.
                                                                                                                                                                        String sourceApp = intent.getStringExtra("SOURCE_APP");
                                                                                                                                                                        String sourceAppName = intent.getStringExtra("SOURCE_APP_NAME");
                                                                                                                                                                        String userLogoutId = intent.getStringExtra("USER_LOGOUT_ID");
                                                                                                                                                                        // Logout waits for the sync manager to initialise.
                                                                                                                                                                        // On success, if the account service is registered,
                                                                                                                                                                        // the account is logged out and a LogoutEvent
                                                                                                                                                                        // posted; an AutoLogoutBroadcast with id 12204 and
                                                                                                                                                                        // AUTO_LOGOUT_RESULT "0" is then sent even when no
                                                                                                                                                                        // account service exists. On failure only an error
                                                                                                                                                                        // is logged and no broadcast is sent.
                                                                                                                                                                        String userLogoutPhone = intent.getStringExtra("USER_LOGOUT_PHONE");
                                                                                                                                                                        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).initSyncManager(new IModuleUserService.SyncManagerInitCallback() {
                                                                                                                                                                            @Override
                                                                                                                                                                            public void onSyncManagerInitCallback(boolean initRet) {
                                                                                                                                                                                if (initRet) {
                                                                                                                                                                                    Account account = (Account) ((ServiceRegistry) AppContextHolder2.getContext()).getService("account_service");
                                                                                                                                                                                    if (account != null) {
                                                                                                                                                                                        account.logout();
                                                                                                                                                                                        EventBus.getDefault().post(new LogoutEvent());
                                                                                                                                                                                    }
                                                                                                                                                                                    ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).sendBroadcast(new AutoLogoutBroadcast() {
                                                                                                                                                                                        @Override
                                                                                                                                                                                        public int getId() {
                                                                                                                                                                                            return 12204;
                                                                                                                                                                                        }

                                                                                                                                                                                        @Override
                                                                                                                                                                                        public Intent getIntent() {
                                                                                                                                                                                            // The reply intent carries only the result string;
                                                                                                                                                                                            // its key type comes from getId.
                                                                                                                                                                                            Intent intent = new Intent();
                                                                                                                                                                                            intent.putExtra("AUTO_LOGOUT_RESULT", "0");
                                                                                                                                                                                            return intent;
                                                                                                                                                                                        }
                                                                                                                                                                                    });
                                                                                                                                                                                    return;
                                                                                                                                                                                }
                                                                                                                                                                                Logger.logError("CarLtdManager", "SyncManagerInit failed.", new Exception("SyncManagerInit failed"), new Object[0]);
                                                                                                                                                                            }
                                                                                                                                                                        });
                                                                                                                                                                        Logger.logDebug("[User] RECEIVE TYPE_CAR_SEND_AUTO_LOG_OUT", "sourceApp = {?}  sourceAppName = {?} userLogoutId = {?} userLogoutPhone = {?} ", sourceApp, sourceAppName, userLogoutId, userLogoutPhone);
                                                                                                                                                                        return;
                                                                                                                                                                    default:
                                                                                                                                                                        switch (msg.what) {
                                                                                                                                                                            case 12403:
                                                                                                                                                                                // The name type defaults to 0 and both voice
                                                                                                                                                                                // switches default to false.
                                                                                                                                                                                int voiceControlNum = intent.getIntExtra("EXTRA_VOICE_CONTROL_NAME_TYPE", 0);
                                                                                                                                                                                boolean isAvoidTrafficJamVoice = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_AVOID_TRAFFIC_JAM", false);
                                                                                                                                                                                boolean isParkVoice = intent.getBooleanExtra("EXTRA_VOICE_CONTROL_PARK", false);
                                                                                                                                                                                AdapterRequestInteractionManager.getInstance().setVoiceControl(voiceControlNum, isAvoidTrafficJamVoice, isParkVoice);
                                                                                                                                                                                return;
                                                                                                                                                                            case 12404:
                                                                                                                                                                                // Request 0 reports foreground or background from
                                                                                                                                                                                // AppState.background. Request 1 reports GUIDE_START
                                                                                                                                                                                // or GUIDE_STOP from the drive service, but only
                                                                                                                                                                                // while the main map is shown. For request 1 off the
                                                                                                                                                                                // main map, and for any other request value, no
                                                                                                                                                                                // state is set, yet the broadcast is still sent with
                                                                                                                                                                                // whatever state a new AutoStateBroadcast holds.
                                                                                                                                                                                int requestAutoState = intent.getIntExtra("EXTRA_REQUEST_AUTO_STATE", 0);
                                                                                                                                                                                AutoStateBroadcast stateChange2 = new AutoStateBroadcast();
                                                                                                                                                                                switch (requestAutoState) {
                                                                                                                                                                                    case 0:
                                                                                                                                                                                        if (AppState.background) {
                                                                                                                                                                                            stateChange2.setState(AmapAutoState.BACKGROUND);
                                                                                                                                                                                            break;
                                                                                                                                                                                        } else {
                                                                                                                                                                                            stateChange2.setState(AmapAutoState.FOREGROUND);
                                                                                                                                                                                            break;
                                                                                                                                                                                        }
                                                                                                                                                                                    case 1:
                                                                                                                                                                                        // The main-map condition is read from
                                                                                                                                                                                        // AmapAutoAdapter here, not from this receiver's own
                                                                                                                                                                                        // isEnterMainMap flag.
                                                                                                                                                                                        if (AmapAutoAdapter.getInstance().isEnterMainMap()) {
                                                                                                                                                                                            if (!((DriveService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_drive")).isNavigating()) {
                                                                                                                                                                                                stateChange2.setState(AmapAutoState.GUIDE_STOP);
                                                                                                                                                                                                break;
                                                                                                                                                                                            } else {
                                                                                                                                                                                                stateChange2.setState(AmapAutoState.GUIDE_START);
                                                                                                                                                                                                break;
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                        break;
                                                                                                                                                                                }
                                                                                                                                                                                AmapAutoAdapter.getInstance().sendBroadcast(stateChange2);
                                                                                                                                                                                return;
                                                                                                                                                                            default:
                                                                                                                                                                                switch (msg.what) {
                                                                                                                                                                                    case 13020:
                                                                                                                                                                                        // A missing EXTRA_ADAS_SPEEDLIMIT_STATE reads as
                                                                                                                                                                                        // false. Without a ProjectInteractionImpl the value
                                                                                                                                                                                        // is only logged.
                                                                                                                                                                                        boolean ISLState = intent.getBooleanExtra("EXTRA_ADAS_SPEEDLIMIT_STATE", false);
                                                                                                                                                                                        Logger.logDebug("TAG_ADAPTER", "TYPE_INTELLIGENT_SPEED_LIMIT ISLState  = {?} ", Boolean.valueOf(ISLState));
                                                                                                                                                                                        if (ConfigManager.getInstance().getProjectInteractionImpl() != null) {
                                                                                                                                                                                            ConfigManager.getInstance().getProjectInteractionImpl().setSystemISLOn(ISLState);
                                                                                                                                                                                        }
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13021:
                                                                                                                                                                                        // Both VEHICLE_WEIGHT and MAX_BATT_ENERGY must be
                                                                                                                                                                                        // present; otherwise an error is logged with a new
                                                                                                                                                                                        // exception for its stack trace and nothing is
                                                                                                                                                                                        // forwarded. Brand, model, engine number and VIN may
                                                                                                                                                                                        // be null, and ENERGY_UNIT defaults to 1.
                                                                                                                                                                                        if (!intent.hasExtra("VEHICLE_WEIGHT") || !intent.hasExtra("MAX_BATT_ENERGY")) {
                                                                                                                                                                                            Logger.logError(StandardBroadcastReceiver.TAG, "Received vehicle info from system, but some key parameter is missing.", new Exception("Received vehicle info from system, but some key parameter is missing."), new Object[0]);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        // Both values are read as doubles. Their presence
                                                                                                                                                                                        // was checked above, so the 0.0 defaults do not
                                                                                                                                                                                        // apply.
                                                                                                                                                                                        double vehicleWeight = intent.getDoubleExtra("VEHICLE_WEIGHT", 0.0d);
                                                                                                                                                                                        double maxBattEnerge = intent.getDoubleExtra("MAX_BATT_ENERGY", 0.0d);
                                                                                                                                                                                        String brand = intent.getStringExtra("EXTRA_BRAND");
                                                                                                                                                                                        String model = intent.getStringExtra("EXTRA_MODEL");
                                                                                                                                                                                        String engineNo = intent.getStringExtra("EXTRA_ENGINENO");
                                                                                                                                                                                        String vin = intent.getStringExtra("EXTRA_VIN");
                                                                                                                                                                                        int unit = intent.getIntExtra("ENERGY_UNIT", 1);
                                                                                                                                                                                        // The profile goes to the electric vehicle service
                                                                                                                                                                                        // of the user module on the next line.
                                                                                                                                                                                        UserProfile profile = new UserProfile(brand, model, engineNo, vin, vehicleWeight, maxBattEnerge, unit);
                                                                                                                                                                                        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).getElectricVehicleService().onReceiveVehicleInfo(profile);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13022:
                                                                                                                                                                                        IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user");
                                                                                                                                                                                        // Five extras are mandatory, and a missing one logs
                                                                                                                                                                                        // an error and drops the update. The rest are
                                                                                                                                                                                        // optional: LOW_ENERGY_ALERT, RANGE_DIST and
                                                                                                                                                                                        // CHARGE_TYPE default to 0, ENERGY_UNIT to 1,
                                                                                                                                                                                        // TOP_SPEED to 120, the two extra costs to 0.0, and
                                                                                                                                                                                        // each cost list reads as null when absent.
                                                                                                                                                                                        if (!intent.hasExtra("INITIAL_HV_BATTENERGY") || !intent.hasExtra("IS_CHARGE") || !intent.hasExtra("CUR_DRIVE_MODE") || !intent.hasExtra("MAX_BATT_ENERGY") || !intent.hasExtra("VEHICLE_WEIGHT")) {
                                                                                                                                                                                            Logger.logError(StandardBroadcastReceiver.TAG, "Received power info from system, but some key parameter is missing.", new Exception("Received power info from system, but some key parameter is missing."), new Object[0]);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        // INITIAL_HV_BATTENERGY was checked above, so its
                                                                                                                                                                                        // -1.0 default is not used.
                                                                                                                                                                                        double accuCapacity = intent.getDoubleExtra("INITIAL_HV_BATTENERGY", -1.0d);
                                                                                                                                                                                        boolean isCharge = intent.getBooleanExtra("IS_CHARGE", false);
                                                                                                                                                                                        int driveMode = intent.getIntExtra("CUR_DRIVE_MODE", 0);
                                                                                                                                                                                        double batteryCapacity = intent.getDoubleExtra("MAX_BATT_ENERGY", 0.0d);
                                                                                                                                                                                        int vehicleWeight2 = intent.getIntExtra("VEHICLE_WEIGHT", 0);
                                                                                                                                                                                        int batterySafeWarning = intent.getIntExtra("LOW_ENERGY_ALERT", 0);
                                                                                                                                                                                        int displayMileage = intent.getIntExtra("RANGE_DIST", 0);
                                                                                                                                                                                        int unit2 = intent.getIntExtra("ENERGY_UNIT", 1);
                                                                                                                                                                                        int enduranceCostUpBoundary = intent.getIntExtra("TOP_SPEED", 120);
                                                                                                                                                                                        double[] costEnduranceSlop = intent.getDoubleArrayExtra("SLOPE_COSTLIST");
                                                                                                                                                                                        double[] costEnduranceSpeed = intent.getDoubleArrayExtra("SPEED_COSTLIST");
                                                                                                                                                                                        double[] costEnduranceTransform = intent.getDoubleArrayExtra("TRANS_COSTLIST");
                                                                                                                                                                                        double[] costEnduranceCurve = intent.getDoubleArrayExtra("CURVE_COSTLIST");
                                                                                                                                                                                        double auxCost = intent.getDoubleExtra("AUX_COST", 0.0d);
                                                                                                                                                                                        double ferryrateCost = intent.getDoubleExtra("FERRYRATE_COST", 0.0d);
                                                                                                                                                                                        int chargeType = intent.getIntExtra("CHARGE_TYPE", 0);
                                                                                                                                                                                        // The argument order differs from the read order:
                                                                                                                                                                                        // the battery capacity is passed near the end, just
                                                                                                                                                                                        // before the charge type.
                                                                                                                                                                                        PowerInfo powerInfo = new PowerInfo(accuCapacity, batterySafeWarning, displayMileage, isCharge, driveMode, unit2, enduranceCostUpBoundary, vehicleWeight2, costEnduranceSlop, costEnduranceSpeed, costEnduranceTransform, costEnduranceCurve, auxCost, ferryrateCost, batteryCapacity, chargeType);
                                                                                                                                                                                        userService.getElectricVehicleService().onReceivePowerInfo(powerInfo);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13023:
                                                                                                                                                                                        // Charge_STATE is required, with exactly this
                                                                                                                                                                                        // casing, and CHARGE_TYPE is optional with default
                                                                                                                                                                                        // 0. The pair goes to the user module's
                                                                                                                                                                                        // IElectricVehicleEvent listeners rather than to the
                                                                                                                                                                                        // vehicle service.
                                                                                                                                                                                        if (!intent.hasExtra("Charge_STATE")) {
                                                                                                                                                                                            Logger.logError(StandardBroadcastReceiver.TAG, "Received charge state from system, but some key parameter is missing.", new Exception("Received charge state from system, but some key parameter is missing."), new Object[0]);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        int chargeState = intent.getIntExtra("Charge_STATE", 0);
                                                                                                                                                                                        int chargeType2 = intent.getIntExtra("CHARGE_TYPE", 0);
                                                                                                                                                                                        IModuleUserService userChargeService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user");
                                                                                                                                                                                        userChargeService.getEvent(IElectricVehicleEvent.class).onChargeTypeUpdate(chargeState, chargeType2);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13024:
                                                                                                                                                                                        // DRIVEMODE_STATE is required; its value goes to the
                                                                                                                                                                                        // drive-mode callback of the electric vehicle
                                                                                                                                                                                        // service.
                                                                                                                                                                                        if (!intent.hasExtra("DRIVEMODE_STATE")) {
                                                                                                                                                                                            Logger.logError(StandardBroadcastReceiver.TAG, "Received drive mode from system, but some key parameter is missing.", new Exception("Received drive mode from system, but some key parameter is missing."), new Object[0]);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        int driveMode2 = intent.getIntExtra("DRIVEMODE_STATE", 0);
                                                                                                                                                                                        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).getElectricVehicleService().onDriveModeChanged(driveMode2);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13025:
                                                                                                                                                                                        // ADDITION_COMSUP_TYPE must be present before the
                                                                                                                                                                                        // user module's IElectricVehicleEvent onChargeStart
                                                                                                                                                                                        // is raised; ENERGY_UNIT defaults to 1 and
                                                                                                                                                                                        // Cost_LoadPwrConsump to 0.
                                                                                                                                                                                        if (!intent.hasExtra("ADDITION_COMSUP_TYPE")) {
                                                                                                                                                                                            Logger.logError(StandardBroadcastReceiver.TAG, "Received additional power usage from system, but some key parameter is missing.", new Exception("Received additional power usage from system, but some key parameter is missing."), new Object[0]);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        int type2 = intent.getIntExtra("ADDITION_COMSUP_TYPE", 0);
                                                                                                                                                                                        int energyUnit = intent.getIntExtra("ENERGY_UNIT", 1);
                                                                                                                                                                                        int loadReservationConsumption = intent.getIntExtra("Cost_LoadPwrConsump", 0);
                                                                                                                                                                                        AdditionalPowerUsageInfo info2 = new AdditionalPowerUsageInfo();
                                                                                                                                                                                        info2.comsupType = type2;
                                                                                                                                                                                        info2.energyUnit = energyUnit;
                                                                                                                                                                                        info2.loadPwrConsump = loadReservationConsumption;
                                                                                                                                                                                        ((IModuleUserService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_user")).getEvent(IElectricVehicleEvent.class).onChargeStart();
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 10034:
                                                                                                                                                                                        // Opens the map through AutoLauchSchemeUtil with the
                                                                                                                                                                                        // application context; no extras are read.
                                                                                                                                                                                        AutoLauchSchemeUtil.gotoMap(AppContextHolder2.getContext());
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 10064:
                                                                                                                                                                                        Logger.logDebug(StandardBroadcastReceiver.TAG, "handleMessage\u3000TYPE_TRAFFIC_DOG_STATE 10064");
                                                                                                                                                                                        // Both values default to 0, and opera 0 is the value
                                                                                                                                                                                        // that turns the policy on: setCruiseReportPolicy
                                                                                                                                                                                        // receives true only when EXTRA_OPERA is 0. B007
                                                                                                                                                                                        // logs the type and the raw opera value.
                                                                                                                                                                                        int dogType = intent.getIntExtra("EXTRA_TYPE", 0);
                                                                                                                                                                                        int dogOpera = intent.getIntExtra("EXTRA_OPERA", 0);
                                                                                                                                                                                        Logger.logDebug(StandardBroadcastReceiver.TAG, "handleMessage\u3000type={?}, opera={?}", Integer.valueOf(dogType), Integer.valueOf(dogOpera));
                                                                                                                                                                                        // Make sure the background service runs while the traffic dog is switched on
                                                                                                                                                                                        if (dogOpera == 0 && !ServiceUtils.isServiceRunning(AppContextHolder2.getContext(), "com.autonavi.auto.autostart.AutoBackgroundService")) {
                                                                                                                                                                                            // The service is addressed by an explicit component
                                                                                                                                                                                            // name within this app's own package.
                                                                                                                                                                                            ComponentName backgroundService = new ComponentName(AppContextHolder2.getContext().getPackageName(), "com.autonavi.auto.autostart.AutoBackgroundService");
                                                                                                                                                                                            Intent serviceIntent = new Intent();
                                                                                                                                                                                            serviceIntent.setComponent(backgroundService);
                                                                                                                                                                                            AppContextHolder2.getContext().startService(serviceIntent);
                                                                                                                                                                                            Logger.logDebug(StandardBroadcastReceiver.TAG, "start AutoBackgroundService when open traffic dog");
                                                                                                                                                                                        }
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().setCruiseReportPolicy(dogType, dogOpera == 0);
                                                                                                                                                                                        StandardBroadcastReceiver.addBroadcastActionLog("B007", dogType, dogOpera);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 10068:
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().sendCruiseReportPolicy();
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 10073:
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().accStatus(AppContextHolder2.getContext(), true);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 10078:
                                                                                                                                                                                        // A missing text passes null to playSound.
                                                                                                                                                                                        String soundText = intent.getStringExtra("EXTRA_PLAY_SOUND_TEXT");
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().playSound(soundText);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 12100:
                                                                                                                                                                                        // Acts only when the adapter boolean 15122 is true.
                                                                                                                                                                                        // KEY_CODE defaults to -1, and the path may be null.
                                                                                                                                                                                        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_adapter")).getBooleanValue(15122)) {
                                                                                                                                                                                            String picturePath = intent.getStringExtra("KEY_PICTURE_PATH");
                                                                                                                                                                                            int pictureCode = intent.getIntExtra("KEY_CODE", -1);
                                                                                                                                                                                            AdapterRequestInteractionManager.getInstance().setTrafficReportPic(picturePath, pictureCode);
                                                                                                                                                                                        }
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 12104:
                                                                                                                                                                                        // EXTRA_NAVI_VIA_MODIFY is logged as the status of
                                                                                                                                                                                        // B016, -1 when absent, and the full intent is then
                                                                                                                                                                                        // handed to modifyNaviViaInfo.
                                                                                                                                                                                        StandardBroadcastReceiver.addBroadcastActionLog("B016", intent.getIntExtra("EXTRA_NAVI_VIA_MODIFY", -1));
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().modifyNaviViaInfo(intent);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 12301:
                                                                                                                                                                                        // EXTRA_CONTROL defaults to -1 and goes to the
                                                                                                                                                                                        // offline module's data-path timeout callback.
                                                                                                                                                                                        int timeoutControl = intent.getIntExtra("EXTRA_CONTROL", -1);
                                                                                                                                                                                        Logger.logDebug(StandardBroadcastReceiver.TAG, "TYPE_OFFLINE_DATA_PATH_TIMEOUT_OPTION control = {?}", Integer.valueOf(timeoutControl));
                                                                                                                                                                                        ((OfflineModuleService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_offline")).getCallback(OfflineDataCallbacks.DataPathTimeoutCallback.class).onDataPathTimeoutControl(timeoutControl);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 12401:
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().searchTrafficCondition(intent.getStringExtra("EXTRA_TRAFFIC_CONDITION"));
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13001:
                                                                                                                                                                                        // Network location defaults to on: a missing extra
                                                                                                                                                                                        // or true selects strategy 2, and false selects 0.
                                                                                                                                                                                        if (intent.getBooleanExtra("EXTRA_AUTO_IS_OPEN_NETWORK_LOCATION", true)) {
                                                                                                                                                                                            AdapterRequestInteractionManager.getInstance().setLocationStrategy(2);
                                                                                                                                                                                            return;
                                                                                                                                                                                        }
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().setLocationStrategy(0);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13005:
                                                                                                                                                                                        // Handled by protocalMessageComponent below, which
                                                                                                                                                                                        // branches on CARD_TYPE.
                                                                                                                                                                                        protocalMessageComponent(intent);
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13014:
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().getActiveState();
                                                                                                                                                                                        return;
                                                                                                                                                                                    case 13027:
                                                                                                                                                                                        String plateNumber = intent.getStringExtra("CAR_PLATE_NUMBER");
                                                                                                                                                                                        AdapterRequestInteractionManager.getInstance().changeCarPlateNumber(plateNumber);
                                                                                                                                                                                        return;
                                                                                                                                                                                    default:
                                                                                                                                                                                        // Any key type without a case in any of the nested
                                                                                                                                                                                        // switches ends here and is ignored.
                                                                                                                                                                                        return;
                                                                                                                                                                                }
                                                                                                                                                                        }
                                                                                                                                                                }
                                                                                                                                                        }
                                                                                                                                                }
                                                                                                                                        }
                                                                                                                                }
                                                                                                                        }
                                                                                                                }
                                                                                                        }
                                                                                                }
                                                                                        }
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                }
            }
        }

        /**
         * Returns the style when it appears in ValidStyleList.validStyles and -1 otherwise;
         * Arrays.binarySearch needs that array sorted ascending to give a correct answer. Example:
         * if the list holds 2, getStyle(2) returns 2, and getStyle(99) returns -1 when 99 is
         * absent. The callers' default of -1 always comes back as -1.
         */
        private int getStyle(int style) {
            if (Arrays.binarySearch(ValidStyleList.validStyles, style) >= 0) {
                return style;
            }
            return -1;
        }

        /**
         * Shared path for key types 10023 and 10024 into protocolSearch.
         */
        private void protocalSearch(Intent intent) {
            AdapterRequestInteractionManager.getInstance().protocolSearch(intent);
        }

        /**
         * Handles message card broadcasts and does nothing when the intent has no extras.
         * IS_CANCEL 1 only closes the card. CARD_TYPE 3 either forwards the search to the
         * navigation view or runs a local search and broadcasts the result; CARD_TYPE 4 navigates
         * to a special destination; any other card type is ignored.
         */
        private void protocalMessageComponent(Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // CARD_TYPE reads as 0 when absent, which matches neither handled card type.
                int cardType = extras.getInt("CARD_TYPE");
                int isCancel = intent.getIntExtra("IS_CANCEL", 0);
                // Cancel is checked before the card type, so a cancel with any card type closes
                // the card and does nothing else.
                if (1 == isCancel) {
                    Bundle contorl = new Bundle();
                    contorl.putInt("KEY_TYPE", 13005);
                    // The bundle holds only KEY_TYPE 13005; the same bundle form closes the card
                    // again when card type 3 falls back to a local search.
                    AdapterRequestInteractionManager.getInstance().controlMessageCard(contorl);
                    return;
                }
                String keyword = null;
                double startLat = 0.0d;
                double startLon = 0.0d;
                if (cardType == 3) {
                    // The last location is used both in the navigation-state condition and as the
                    // start point of the local search.
                    Location location = AdapterRequestInteractionManager.getInstance().getLastLocation();
                    int dev = extras.getInt("EXTRA_DEV");
                    int searchType = extras.getInt("EXTRA_SEARCHTYPE");
                    int maxCount = extras.getInt("EXTRA_MAXCOUNT");
                    // The keyword comes from the extras bundle and may be null.
                    keyword = extras.getString("EXTRA_KEYWORD");
                    DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.getContext()).getService("module_service_drive");
                    // The search is forwarded to notifyGasolineSearchOnNavi only when the main map
                    // is shown, navigation is running and a location is known. Failing any one of
                    // these closes the card and, if a location exists, runs the search locally;
                    // without a location nothing more happens.
                    if (!AmapAutoAdapter.getInstance().isEnterMainMap() || !driveService.isNavigating() || location == null) {
                        Bundle contorl2 = new Bundle();
                        contorl2.putInt("KEY_TYPE", 13005);
                        AdapterRequestInteractionManager.getInstance().controlMessageCard(contorl2);
                        String srcApp = intent.getStringExtra("SOURCE_APP");
                        if (location != null) {
                            startLat = location.getLatitude();
                            startLon = location.getLongitude();
                            // An around search in the app is launched first. The same query then
                            // runs through QueryByProvider so that its result can also be
                            // broadcast back.
                            AutoLauchSchemeUtil.aroundSearchInAuto(AppContextHolder2.getContext(), srcApp, keyword, startLat, startLon, dev);
                            String city = extras.getString("EXTRA_CITY");
                            int range = extras.getInt("EXTRA_RANGE");
                            double centerLat = extras.getDouble("EXTRA_CENTERLAT");
                            double centerLon = extras.getDouble("EXTRA_CENTERLON");
                            int sortOrder = extras.getInt("EXTRA_SORTORDER");
                            // Lazy one-time creation of the shared provider; init is called only
                            // on this first creation.
                            if (StandardBroadcastReceiver.mQueryByProvider == null) {
                                StandardBroadcastReceiver.mQueryByProvider = QueryByProvider.getInstance();
                                StandardBroadcastReceiver.mQueryByProvider.init(AppContextHolder2.getContext());
                            }
                            ProtocalSearchRequest searchRequest = new ProtocalSearchRequest();
                            searchRequest.keyword = keyword;
                            // Numeric filters are set only when non-zero and the city only when
                            // non-empty, so a zero value counts as not given. Example: a location
                            // exactly on latitude 0.0 leaves the latitude unset. dev, sortOrder
                            // and searchType are always set as strings, even when they are 0.
                            if (startLat != 0.0d) {
                                searchRequest.latitude = String.valueOf(startLat);
                            }
                            if (startLon != 0.0d) {
                                searchRequest.longitude = String.valueOf(startLon);
                            }
                            if (!TextUtils.isEmpty(city)) {
                                searchRequest.city = city;
                            }
                            if (maxCount != 0) {
                                searchRequest.maxCount = String.valueOf(maxCount);
                            }
                            if (range != 0) {
                                searchRequest.range = String.valueOf(range);
                            }
                            if (centerLat != 0.0d) {
                                searchRequest.centerLat = String.valueOf(centerLat);
                            }
                            if (centerLon != 0.0d) {
                                searchRequest.centerLon = String.valueOf(centerLon);
                            }
                            searchRequest.dev = String.valueOf(dev);
                            searchRequest.sortOrder = String.valueOf(sortOrder);
                            searchRequest.searchType = String.valueOf(searchType);
                            // The provider's POIs are encoded to one string, which goes into the
                            // broadcast chosen by searchType below.
                            String result = ProtocalSearchResultEncoder.encode(StandardBroadcastReceiver.mQueryByProvider.getProtocalSearchPoi(searchRequest));
                            // searchType 0, which is also the default, sends a keyword result
                            // broadcast, and 1 sends an around result broadcast. Any other value
                            // sends nothing, even though the query has already run.
                            if (searchType == 0) {
                                KeywordSearchResultBroadcast broadCast = new KeywordSearchResultBroadcast();
                                broadCast.setMessage(result);
                                AmapAutoAdapter.getInstance().sendBroadcast(broadCast);
                                return;
                            } else if (searchType == 1) {
                                AroundSearchResultBroadcast resultBroadcast = new AroundSearchResultBroadcast();
                                resultBroadcast.setResult(result);
                                AmapAutoAdapter.getInstance().sendBroadcast(resultBroadcast);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        // The whole extras bundle is passed on, so every card field reaches
                        // notifyGasolineSearchOnNavi.
                        AdapterRequestInteractionManager.getInstance().notifyGasolineSearchOnNavi(extras);
                    }
                } else if (cardType == 4) {
                    // Same extras and call as key type 10040, but without the B017 statistics
                    // event.
                    int mDest = intent.getIntExtra("DEST", 0);
                    int mIsStartNavi = intent.getIntExtra("IS_START_NAVI", 0);
                    AdapterRequestInteractionManager.getInstance().naviToSpecialDest(mDest, mIsStartNavi);
                }
            }
        }

        private boolean dispatchMessageToRegistedHandler(int what, Intent msg) {
            return false;
        }
    }

    /**
     * Queue entry that pairs a broadcast with its key type. Equality looks only at keyType, which
     * lets addLaunchQueue keep one entry per key type; a comparison with any other kind of object
     * falls back to identity.
     */
    static class ReceiverMessage {
        public Intent intent;
        public int keyType;

        private ReceiverMessage() {
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (!(obj instanceof ReceiverMessage)) {
                return super.equals(obj);
            }
            // Two entries with the same key type are equal even when their intents differ.
            return this.keyType == ((ReceiverMessage) obj).keyType;
        }
    }

    /**
     * Wraps the intent in a recycled Message with the key type as what and posts it after delay
     * milliseconds. Every caller in this class passes 0, so messages run on the handler's next
     * turns in posting order.
     */
    private void sendMsg(Intent mIntent, int keyType, int delay) {
        if (this.mHandler != null) {
            Message msg = Message.obtain();
            msg.obj = mIntent;
            msg.what = keyType;
            this.mHandler.sendMessageDelayed(msg, (long) delay);
        }
    }

    /**
     * Records an event with only a status: passing -1 as the type makes the three-argument
     * overload leave the type key out.
     */
    private static void addBroadcastActionLog(String action, int status) {
        addBroadcastActionLog(action, -1, status);
    }

    /**
     * A negative type is omitted, a zero or positive one is included, and the status is always
     * included. Example: ("B013", 2, 1) logs {type=2, status=1}, while ("B009", 3) logs
     * {status=3}.
     */
    private static void addBroadcastActionLog(String action, int type, int status) {
        HashMap<String, String> logParam = new HashMap<>();
        if (type >= 0) {
            logParam.put("type", String.valueOf(type));
        }
        logParam.put("status", String.valueOf(status));
        addBroadcastActionLog(action, logParam);
    }

    /**
     * Every event from these helpers is logged under the fixed id P00086 with the given action and
     * parameters.
     */
    private static void addBroadcastActionLog(String action, HashMap<String, String> logParam) {
        StatisticsLogger2.logEvent("P00086", action, logParam);
    }
}
