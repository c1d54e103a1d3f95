/*
 * Turns home-screen widget broadcasts into map actions: going home or to work, setting a
 * destination, zooming, opening the main map, nearby parking or fuel search, and toggling voice
 * mute. onReceive stores the Context it receives in a field, logs a usage statistic for most
 * actions, and then hands off to a helper or to SchemeNavigator or SearchLauncher. The home and
 * company routes can wait for a validation callback first, and the company route also waits for a
 * sync-manager callback. Those later callbacks read the stored Context, so they see whichever
 * Context the most recent broadcast supplied.
 */
package com.autonavi.autowidget.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.IModuleUserService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.FavoriteBLManager;
import unnamed.ModuleServiceAdapter;
import unnamed.AutoWidgetManager;
import unnamed.MuteController;
import unnamed.OfflineModuleService;
import unnamed.RouteStatsRecorder;
import unnamed.SchemeNavigator;
import unnamed.SearchLauncher;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.WidgetStateHolder;

public class AutoWidgetReceiver extends BroadcastReceiver {
    private final String TAG = "AutoWidgetReceiver";
    /**
     * Set at the start of each onReceive and read later by helpers and asynchronous callbacks, so
     * it holds the Context of the most recent broadcast.
     */
    private Context context;
    /**
     * Branches on the exact action string. Any action not listed falls to the default branch and
     * opens the main map, but the keyword-search action is matched and does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come first, because openMainMap, navigateToHome, dealAudioSwitch and the validation
        // callbacks read this field instead of the parameter.
        this.context = context;
        Logger.logDebug(TAG,"AutoWidgetReceiver onReceive");
        String action = intent.getAction();
        Logger.logDebug(TAG,"AutoWidgetReceiver action "+action);
        switch (action) {
            case "com.autonavi.amapauto.AUTO_WIDGET_GO_HOME":
                Logger.logDebug(TAG, "go_home");
                goHome();
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_GO_COMPANY":
                Logger.logDebug(TAG, "go_company");
                goCompany(context);
                break;
            // 1: home, 2: company
            case "com.autonavi.amapauto.AUTO_WIDGET_GO_HOME_OR_COMPANY":
                // Any favoriteType other than 1 or 2 leaves the broadcast with no effect.
                switch (WidgetStateHolder.getInstance().favoriteType) {
                    case 1:
                        goHome();
                        break;
                    case 2:
                        goCompany(context);
                        break;
                    default:
                        break;
                }
                break;
            //设置目的地
            case "com.autonavi.amapauto.AUTO_WIDGET_SET_DESTINATION":
                Logger.logDebug(TAG, "AUTO_WIDGET_SET_DESTINATION_ACTION");
            {
                // Each statistics payload is a JSON object whose single "type" key holds a
                // localized resource string. A JSONException is only printed, and the event is
                // still logged.
                JSONObject jsonObjectkw = new JSONObject();
                try {
                    jsonObjectkw.put("type",AppContextHolder2.application.getResources().getString(R.string.widget_search_dest));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger2.logAction("P00087","B002",jsonObjectkw);
            }
                Logger.logDebug("AmapSchma", "goSetDestination");
                // The timestamp query parameter takes the current time in milliseconds, so each
                // tap produces a different URI.
                SchemeNavigator.openScheme(this.context, "searchBase?sourceApplication=AutoWidget&timestamp=" + System.currentTimeMillis());
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_ZOOM_IN":
                Logger.logDebug(TAG, "zoom_in");
            {
                JSONObject jsonObjectkw = new JSONObject();
                try {
                    jsonObjectkw.put("type",AppContextHolder2.application.getResources().getString(R.string.widget_zoom_out));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger2.logAction("P00087","B001",jsonObjectkw);
            }
                // This action passes 0 to SchemeNavigator.zoom, and the zoom-out action below
                // passes 1.
                SchemeNavigator.zoom(0);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_ZOOM_OUT":
                Logger.logDebug(TAG, "zoom_out");
            {
                JSONObject jsonObjectkw = new JSONObject();
                try {
                    jsonObjectkw.put("type",AppContextHolder2.application.getResources().getString(R.string.widget_zoom_in));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger2.logAction("P00087","B001",jsonObjectkw);
            }
                SchemeNavigator.zoom(1);
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_MAIN_MAP":
                Logger.logDebug(TAG, "AUTO_WIDGET_ENTER_MAIN_MAP_ACTION");
                openMainMap();
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_PARK":
                Logger.logDebug(TAG, "AUTO_WIDGET_PARK_ACTION");
            {
                JSONObject jsonObjectkw = new JSONObject();
                try {
                    jsonObjectkw.put("type",AppContextHolder2.application.getResources().getString(R.string.widget_park));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger2.logAction("P00087","B002",jsonObjectkw);
            }
                SearchLauncher.searchNearby("停车场");
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_ADD_OIL":
                Logger.logDebug(TAG, "AUTO_WIDGET_ADD_OIL_ACTION");
            {
                JSONObject jsonObjectkw = new JSONObject();
                try {
                    jsonObjectkw.put("type",AppContextHolder2.application.getResources().getString(R.string.add_oil));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StatisticsLogger2.logAction("P00087","B002",jsonObjectkw);
            }
                SearchLauncher.searchNearby("加油站");
                break;
            case "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_LOGIC_SWITCH":
                Logger.logDebug(TAG, "AUTO_WIDGET_AUDIO_LOGIC_SWITCH");
                // Logged under event B004 with no JSON payload, unlike the other widget actions.
                StatisticsLogger2.logAction("P00087","B004");
                dealAudioSwitch();
                break;
            case "AUTO_AROUND_SEARCH_FOR_INTERNAL_WIDGET":
                Logger.logDebug(TAG, "ACTION_BROADCAST_AROUND_SEARCH_FOR_INTERNAL_WIDGET");
                // The whole intent is passed on, so SearchLauncher reads any search parameters
                // from its extras.
                SearchLauncher.searchAround(intent);
                break;
            case "AUTO_KEY_WORDS_SEARCH_FOR_INTERNAL_WIDGET":
                break;
            default:
                Logger.logDebug(TAG, "default");
                openMainMap();
                break;
        }
    }


    /**
     * 导航回家
     */
    private void goHome() {
        // Records the statistic first, then picks the route. When the adapter returns true for key
        // 12048, navigation waits on validateThenGoHome; otherwise it starts at once.
        Logger.logDebug(TAG, "goHome");
        RouteStatsRecorder.recordGoHome();
        final ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
        if (adapter.getBooleanValue(12048)) {
            validateThenGoHome();
        } else {
            navigateToHome();
        }
    }

    /**
     * 导航去公司
     */
    private void goCompany(Context context) {
        Logger.logDebug(TAG, "goCompany");
        RouteStatsRecorder.recordGoCompany();
        // Unlike goHome, this looks up the adapter through the receiver Context's application
        // context, which must implement ServiceRegistry or the cast throws ClassCastException.
        final ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) context.getApplicationContext()).getService("module_service_adapter");
        if (adapter.getBooleanValue(12048)) {
            validateThenGoCompany();
        } else {
            navigateToCompany();
        }
    }

    /**
     * 打开主页面
     */
    private void openMainMap() {
        // Checks navigation before cruise, so a state of 2 wins when both are true. Example: not
        // navigating but cruising records 1, and neither records 0. The main map opens in every
        // case.
        MuteController.getInstance();
        if (MuteController.isNavigating()) {
            RouteStatsRecorder.recordMainMapState(2);
        } else if (AutoWidgetManager.getInstance().isInCruise()) {
            RouteStatsRecorder.recordMainMapState(1);
        } else {
            RouteStatsRecorder.recordMainMapState(0);
        }
        SchemeNavigator.openMainMap(this.context);
    }

    /**
     * 直接导航回家
     */
    private void navigateToHome() {
        AppState.init();
        FavoriteBLManager.getInstance();
        // With no saved home POI the user is sent to the home-setting screen. Otherwise latitude
        // and longitude are turned into decimal strings and passed with the POI name to start
        // navigation.
        POI poi = FavoriteBLManager.getHomePoi();
        if (poi == null) {
            Logger.logDebug(TAG, "poi == null");
            SchemeNavigator.goSettingHome(this.context);
        } else {
            String lat = String.valueOf(poi.getPoint().getLatitude());
            String lon = String.valueOf(poi.getPoint().getLongitude());
            SchemeNavigator.navigateTo(this.context, lat, lon, poi.getName());
        }
    }

    /**
     * 导航回家前验证
     */
    private void validateThenGoHome() {
        MuteController.getInstance();
        // Navigation to home happens only when the result is exactly 1. Any other code opens the
        // main map. The other two callback methods are empty.
        MuteController.validate(new OfflineModuleService.ValidateCallback() {
            @Override
            public final void onValidateResult(int result) {
                Logger.logDebug(TAG, "ICall " + TAG + " onValidateResult code={?}", result);
                if (result != 1) {
                    SchemeNavigator.openMainMap(context);
                } else {
                    navigateToHome();
                }
            }

            @Override
            public final void onStatusChanged(int capacity) {

            }

            @Override
            public final void onDataResult(int result, String[] datas) {

            }
        });
    }

    /**
     * 导航回公司
     */
    private void navigateToCompany() {
        IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) context.getApplicationContext()).getService("module_service_user");
        // The company lookup runs inside the sync-manager init callback, so it happens only after
        // that callback fires. The boolean result is only logged, and the lookup runs whether it
        // is true or false.
        userService.addSyncManagerInitCallback(new IModuleUserService.SyncManagerInitCallback() {
            @Override
            public void onSyncManagerInitCallback(boolean result) {
                Logger.logDebug(TAG, "onSyncManagerInitCallback, result={?}", result);
                FavoriteBLManager.getInstance();
                POI poi = FavoriteBLManager.getCompanyPoi();
                if (poi == null) {
                    Logger.logDebug(TAG, "poi == null");
                    Logger.logDebug("AmapSchma", "goSettingCompany");
                    // settingtype=2 matches the company value used in the GO_HOME_OR_COMPANY
                    // branch, so this opens the company-setting screen. The home path uses
                    // goSettingHome instead.
                    SchemeNavigator.openScheme(context,
                            "settingHomeOrCompany?sourceApplication=AutoWidget&settingtype=2&timestamp="
                            + System.currentTimeMillis());
                } else {
                    String lat = String.valueOf(poi.getPoint().getLatitude());
                    String lon = String.valueOf(poi.getPoint().getLongitude());
                    SchemeNavigator.navigateTo(context, lat, lon, poi.getName());
                }
            }
        });
    }

    /**
     * 导航回公司前验证
     */
    private void validateThenGoCompany() {
        MuteController.getInstance();
        // As with home, only result 1 goes on to navigateToCompany, and every other code falls
        // back to the main map.
        MuteController.validate(new OfflineModuleService.ValidateCallback() {
            @Override
            public final void onValidateResult(int result) {
                Logger.logDebug(TAG, "ICall " + TAG + " onValidateResult code={?}", result);
                if (result != 1) {
                    SchemeNavigator.openMainMap(context);
                } else {
                    navigateToCompany();
                }
            }

            @Override
            public final void onStatusChanged(int capacity) {

            }

            @Override
            public final void onDataResult(int result, String[] datas) {

            }
        });
    }

    /**
     * 切换播报静音
     */
    private void dealAudioSwitch() {
        MuteController.getInstance();
        // Reads the current state, inverts it and writes it back. Example: if it was false,
        // setMuted(true) is called and applyMute runs. If it was true, only setMuted(false) runs.
        boolean isMuted = MuteController.isMuted();
        Logger.logDebug(TAG, "dealAudioSwitch before switch isMuted=" + isMuted);
        isMuted = !isMuted;
        Logger.logDebug(TAG, "dealAudioSwitch after switch isMuted=" + isMuted);
        MuteController.getInstance();
        MuteController.setMuted(isMuted);
        if (isMuted) { // 切换后播报被静音
            MuteController.getInstance();
            MuteController.applyMute();
        }
        // Sent after the state change in both directions, so the widget UI can redraw the mute
        // icon for the new state.
        context.sendBroadcast(new Intent("com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH"));
    }
}
