/*
 * Renders a home-screen widget from broadcasts. Each intent builds a new RemoteViews, applies
 * per-item visibility from a shared status map and binds the click intents. It then fills one of
 * three layouts (guide, cruise, or the default "silent" layout) and pushes the result to every
 * instance of this provider. The lifecycle callbacks start and stop four handlers that share one
 * background HandlerThread, and checkHandlerThread rebuilds that thread and those handlers when it
 * has died. Nearly all state is static: the status map, bitmaps and handlers here, plus flags and
 * data read from WidgetEnabler, StateHolder, GlobalInfos, ScreenShotHolder and AutoWidgetManager.
 */
package com.autonavi.autowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.autonavi.amapauto.widget.framework.mode.CameraInfo;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.NaviCamera;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import unnamed.CameraTypeUtil;
import unnamed.LayoutIds;
import unnamed.GlobalInfos;
import unnamed.Logger2;
import unnamed.StringIds;
import unnamed.HomeCompanyCheckHandler;
import unnamed.GAdaCollector;
import unnamed.ScreenShotHolder;
import unnamed.SearchHandler;
import unnamed.WidgetLifeCycleManager;
import unnamed.AutoVersion;
import unnamed.WidgetHelper;
import unnamed.PoiReverserUpdateHandler;
import unnamed.WidgetIntents;
import unnamed.StateHolder;
import unnamed.WidgetConfig;
import unnamed.AutoWidgetManager;
import unnamed.GuideInfoDTO;
import unnamed.AutoWidgetUtils;
import unnamed.WeatherWidgetUpdater;
import unnamed.SensorSample;
import unnamed.WeatherHandler;
import unnamed.ResourceIds5;
import unnamed.WidgetScreenShotConfig;
import unnamed.ViewIds;
import unnamed.StatusItem;
import unnamed.WidgetEnabler;

/**
 * Keeps no instance fields. Everything it reads or writes between broadcasts is static here or
 * held in other classes, so any instance of the provider sees the same state.
 */
public class AutoWidgetProviderTwoXThree extends AppWidgetProvider implements SensorSample {

    private static final String TAG = "Auto2X3WidgetProvider";

    /**
     * The four handlers are built when the class is first loaded. Each call to getHandlerThread
     * forces HandlerThreadHolder to load and start its thread, and HandlerThread.getLooper blocks
     * until that thread's looper is ready. These fields are reassigned by checkHandlerThread and
     * checkHomeCompany, so code should read the field each time rather than keep an old reference.
     */
    public static SearchHandler searchHandler = new SearchHandler(getHandlerThread().getLooper());
    public static HomeCompanyCheckHandler homeCompanyHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
    public static WeatherHandler weatherHandler = new WeatherHandler(getHandlerThread().getLooper());
    public static PoiReverserUpdateHandler poiReverseHandler = new PoiReverserUpdateHandler(getHandlerThread().getLooper());

    public static int updateCount = 0;
    /**
     * Raw map from an Integer item id to a StatusItem, filled in onReceive when it is null or
     * empty. The ids read in this class are 1–7, 101–103, 204 and 205, and a missing id is treated
     * as VISIBLE. The update methods call get on it without a null check, so they must run only
     * after onReceive has loaded it.
     */
    public static HashMap statusItems;
    /**
     * Shown in the cruise map image by updateScreenShot while it exists and is not recycled;
     * otherwise that image falls back to a default drawable.
     */
    public static Bitmap cachedBitmap;
    public static Bitmap previousCachedBitmap;
    /**
     * Recycled and set to null by every updateScreenShot call, so whatever is stored here lives
     * only until the next cruise refresh.
     */
    public static Bitmap pendingBitmap;

    /**
     * Fixed SensorSample answers: getValue is always -1 and isValid is always true.
     * onAutoStatusChanged reads isValid, so its screenshot-size call always passes true.
     */
    @Override
    public double getValue() {
        return -1;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onDisabled(Context context) {
        WidgetLifeCycleManager.twoXThreeWidgetAdded = false;
        super.onDisabled(context);
        Logger2.debug(TAG, "Auto2X3WidgetProvider onDisabled");
        WidgetLifeCycleManager.getInstance().setProvider(null);
        searchHandler.endAllMessages();
        homeCompanyHandler.endCheck();
        weatherHandler.stopUpdate();
        poiReverseHandler.endUpdate();
        AndroidWidgetMap.handleWidgetEnableNotify(false);
    }

    @Override
    public void onEnabled(Context context) {
        WidgetLifeCycleManager.twoXThreeWidgetAdded = true;
        super.onEnabled(context);
        Logger2.debug(TAG, "Auto2X3WidgetProvider onEnabled");
        WidgetLifeCycleManager.getInstance().setProvider(this);
        searchHandler.startSendAllMessages();
        homeCompanyHandler.startCheck();
        weatherHandler.startUpdate();
        poiReverseHandler.startUpdate();
        WidgetHelper.onWidgetEnabled(1, context);
        AndroidWidgetMap.handleWidgetEnableNotify(true);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetLifeCycleManager.twoXThreeWidgetAdded = true;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Logger2.debug(TAG, "Auto2X3WidgetProvider onUpdate");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive super isWidgetAdded = " + WidgetLifeCycleManager.twoXThreeWidgetAdded);
        // Both are checked before super.onReceive, so a null context or intent never reaches the
        // base dispatcher or any of the code below.
        if (context == null || intent == null) {
            Logger2.debug(TAG, "[onReceive] context== null || intent == null.");
            return;
        }
        // The base class dispatches the standard widget actions (update, enabled, disabled,
        // deleted, restored) to the callbacks above. This happens before the gates below, so those
        // callbacks run even when nothing is drawn afterwards.
        super.onReceive(context, intent);
        // With background bitmaps disabled, the broadcast ends here and no widget view is pushed.
        if(!AutoWidgetUtils.isBgBitmapEnabled()) {
            return;
        }
        final String action = intent.getAction();
        // The flag is refreshed from the system's real list of placed widgets rather than trusted
        // from the callbacks. If no instance exists, no views are built or pushed.
        WidgetLifeCycleManager.twoXThreeWidgetAdded = AutoWidgetUtils.isWidgetAdded(context, AutoWidgetProviderTwoXThree.class);
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive before reutrn isWidgetAdded = " + WidgetLifeCycleManager.twoXThreeWidgetAdded);
        if (!WidgetLifeCycleManager.twoXThreeWidgetAdded){
            Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive reutrn !isWidgetAdded");
            return;
        }
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive after reutrn");
        final AppWidgetManager mWidgetManager = AppWidgetManager.getInstance(context);
        if(mWidgetManager == null){
            Logger2.error(TAG, "mWidgetManager is null  return！", new NullPointerException());
            return;
        }
        // A new RemoteViews is built for every broadcast. updateAppWidget with a ComponentName
        // replaces the whole view of every instance, so each path must set everything it needs;
        // any view left untouched shows its layout default.
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.autoWidgetTwoXThree);
        // Lazy load with type 4. A map that came back empty is reloaded on the next broadcast.
        if (statusItems == null || statusItems.size() <= 0) {
            statusItems = WidgetConfig.loadStatusByType(context, 4);
        }
        // Icons and click bindings come first, and the mode methods called later may override
        // them. For example, mapScreenshotImage gets its visibility from item 102 here and is set
        // again by updateScreenshotView in cruise mode.
        this.updateAllIcons(views);
        bindClickActions(context, views);
        // auto service not initialized yet: only reset the silent state and refresh
        if (!AutoWidgetManager.getInstance().isEnabled()) {
            // Only the status action resets shared state. Oil and park distances become 0, so
            // updateDefaultView hides both. The weather info and AutoWidgetManager.text are
            // cleared. The two home/company visibilities are forced after updateDefaultView, so
            // the plain buttons show even if updateRoadButtons chose the trip layout. Any other
            // action pushes just the icons and click bindings.
            if ("AUTO_STATUS_FOR_INTERNAL_WIDGET".equals(action)) {
                Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive ACTION_BROADCAST_SATUS_FOR_INTERNAL_WIDGET  !isAutoServiceInited");
                WeatherWidgetUpdater.weatherInfo = null;
                StateHolder.first = 0;
                StateHolder.second = 0;
                AutoWidgetManager.text = "";
                updateDefaultView(context, views, false);
                views.setViewVisibility(ViewIds.homeCompanyTripLayout, View.GONE);
                views.setViewVisibility(ViewIds.homeCompanyButtonsLayout, View.VISIBLE);
            }
            // Failures from updateAppWidget are logged and swallowed, so only this one refresh is
            // lost and the receiver still returns normally.
            try {
                mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), views);
            } catch (Exception e) {
                Logger2.error(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }
        // Once the manager is enabled, every broadcast first revives the background thread or
        // restarts idle handler loops, before any mode content is drawn.
        checkHandlerThread();
        // Until the widget reports ready, only the icon visibility and click bindings are pushed,
        // with no guide, cruise or default content.
        if (!AutoWidgetUtils.isWidgetReady()) {
            try {
                mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), views);
            } catch (Exception e) {
                Logger2.error(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
            }
            return;
        }
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive intent.getAction()=" + action);
        // Each action picks one handler. The park action passes StateHolder.second and the oil
        // action passes StateHolder.first, matching the fields that updateDefaultView reads for
        // those two texts. Standard widget actions that reach this point use the default branch.
        switch (action) {
        case "com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH":
            // The statistic is recorded before silent mode is closed, with tag 1 and amount 9.
            reportSilenceStat(1, 9);
            onSilenceModeClose(context, views);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO":
            onHomeCompanyInfo(context, views, intent);
            break;
        case "AUTO_STATUS_FOR_INTERNAL_WIDGET":
            onAutoStatusChanged(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO":
            onCameraInfo(context, views, intent);
            break;
        case "AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET":
            onGuideInfo(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE":
            onParkDistance(context, views, StateHolder.second);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH":
            updateMuteButton(views);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAR_DIRECTION":
            onCarDirection(context, views, intent);
            break;
        case "action_internal_widget_auto_bitmap":
            onScreenShot(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO":
            onWeatherInfo(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO":
            // Both road-name actions record the start statistic before they draw.
            reportStartStat();
            onRoadNameChanged(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO":
            reportStartStat();
            onSilenceRoadName(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO":
            onGpsInfo(context, views, intent);
            break;
        case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE":
            onOilDistance(context, views, StateHolder.first);
            break;
        default:
            onDefaultAction(views);
            break;
        }
        // One push after the switch covers every action, so the handlers only change views and
        // never call updateAppWidget themselves.
        try {
            mWidgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProviderTwoXThree.class), views);
            Logger2.debug(TAG, "mWidgetManager.updateAppWidget !!!");
        } catch (Exception e) {
            Logger2.error(TAG, "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
        }

    }

    public final void onWeatherInfo(Context context, RemoteViews views, Intent intent) {
        // setClassLoader is needed so the Bundle can rebuild the parcelable using this app's
        // classes rather than the system class loader.
        Bundle bundle = intent.getExtras();
        bundle.setClassLoader(this.getClass().getClassLoader());
        WidgetWeatherInformation widgetWeatherInformation = bundle.getParcelable("WEATHER_INFO_KEY");
        // Four outcomes. With intent weather and manager text, it shows text plus temperature.
        // With intent weather but no text, it shows the temperature-only block. With text but no
        // intent weather, it shows text with the temperature hidden. With neither, it hides the
        // whole weather block.
        if (widgetWeatherInformation != null) {
            Logger2.debug(TAG, "widgetWeatherInformation!=null");
            String weatherText = AutoWidgetManager.getInstance().getText();
            if (!TextUtils.isEmpty(weatherText)) {
                views.setTextViewText(ViewIds.weatherText, weatherText);
                views.setTextViewText(ViewIds.temperatureText, widgetWeatherInformation.temperature + "°");
                views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.weatherTextLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.GONE);
                views.setViewVisibility(ViewIds.temperatureLayout, View.VISIBLE);
            } else {
                views.setTextViewText(ViewIds.temperatureOnlyText, widgetWeatherInformation.temperature + "°");
                views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.weatherTextLayout, View.GONE);
                views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.VISIBLE);
            }
        } else {
            Logger2.debug(TAG, "widgetWeatherInformation == null");
            String weatherText = AutoWidgetManager.getInstance().getText();
            if (!TextUtils.isEmpty(weatherText)) {
                views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.weatherTextLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.GONE);
                views.setViewVisibility(ViewIds.temperatureLayout, View.GONE);
                views.setTextViewText(ViewIds.weatherText, weatherText);
            } else {
                views.setViewVisibility(ViewIds.weatherLayout, View.GONE);
            }
        }
        // In the default branch, updateDefaultView then runs updateWeatherView, which resets the
        // same weather views from the manager's stored data. The temperature from this intent
        // therefore stays on screen only in the guide and cruise branches.
        this.updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
    }

    public final void onScreenShot(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive dealUpdateWidgetScreenShot");
        // Shows no bitmap of its own. The refreshed screenshot is picked up from cachedBitmap or
        // GlobalInfos when updateWidgetByMode lands in cruise mode.
        updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive action_auto_bitmap end");
    }

    public final void onCarDirection(Context context, RemoteViews views, Intent intent) {
        // Cruise wins only while the widget is enabled. Outside navigation it falls back to the
        // default view. During navigation nothing beyond the icons and clicks is redrawn for this
        // action.
        if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.widgetEnabled) {
            Logger2.debug(TAG, "dealRoadNameInfo isCruise");
            this.updateCruiseView(context, views, null);
        } else if (!AutoWidgetManager.getInstance().isInNavi()) {
            this.updateDefaultView(context, views, WidgetEnabler.widgetEnabled);
        }
    }

    public final void onParkDistance(Context context, RemoteViews views, int parkDistance) {
        // The default branch of updateWidgetByMode reads StateHolder.second itself, so the park
        // text follows the shared value.
        updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
    }

    public final void onOilDistance(Context context, RemoteViews views, int oilDistance) {
        // As with parking, the default branch reads StateHolder.first directly for the oil
        // distance text.
        updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
    }

    public final void onDefaultAction(RemoteViews views) {
        updateEmptyView(views);
    }

    public final void bindClickActions(Context context, RemoteViews views) {
        // 设置按钮的intent
        try {
            views.setOnClickPendingIntent(ViewIds.homeButton, WidgetIntents.goHomeIntent(context, 1));//回家按钮
            views.setOnClickPendingIntent(ViewIds.companyButton, WidgetIntents.goCompanyIntent(context, 1));//回公司按钮
            views.setOnClickPendingIntent(ViewIds.homeCompanyTripLayout, WidgetIntents.goHomeOrCompanyIntent(context, 1));//一键回家回公司按钮
            views.setOnClickPendingIntent(ViewIds.destinationButton, WidgetIntents.setDestinationIntent(context, 1));
            views.setOnClickPendingIntent(ViewIds.oilButton, WidgetIntents.addOilIntent(context, 1));//加油
            views.setOnClickPendingIntent(ViewIds.parkButton, WidgetIntents.parkIntent(context, 1));//停车
            views.setOnClickPendingIntent(ViewIds.audioSwitchButton, WidgetIntents.audioSwitchIntent(context, 1));//声音switch
            views.setOnClickPendingIntent(ViewIds.mainMapArea, WidgetIntents.mainMapIntent(context, 1));//主页
            views.setOnClickPendingIntent(ViewIds.weatherArea, WidgetIntents.mainMapIntent(context, 1));//主页
            views.setOnClickPendingIntent(ViewIds.silentLayout, WidgetIntents.mainMapIntent(context, 1));//主页
        } catch (Exception e) {
            Logger2.error(TAG, "occur a exception when AutoWidgetAction.getXXXAction", e);
        }
    }

    public final void onHomeCompanyInfo(Context context, RemoteViews views, Intent intent) {
        updateHomeCompanyView(context, views);
        this.updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
    }

    public final void onAutoStatusChanged(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive AUTO_STATUS_FOR_INTERNAL_WIDGET");
        Logger2.debug(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.widgetEnabled);
        // Defaults to 0 when the extra is missing. A non-Integer extra makes the cast throw; that
        // is caught and the method returns with no mode content drawn.
        int nAutoStatus = 0;
        try {
            if (intent != null) {
                Serializable serial = intent.getSerializableExtra("extra_auto_state");
                if (serial != null) {
                    nAutoStatus = (Integer) serial;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "dealAutoStatusChange occur a error", e);
            return;
        }
        Logger2.debug(TAG, "status=" + nAutoStatus);
        // A disabled widget always takes updateWidgetByMode. When enabled, status 3 forces
        // needUpdate to true, and statuses 9 and 12 show the default view, but only outside
        // navigation. During navigation those two statuses draw nothing more. All other statuses
        // go through updateWidgetByMode.
        if (!WidgetEnabler.widgetEnabled) {
            this.updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
        } else if (nAutoStatus == 3) {
            this.updateWidgetByMode(context, views, true);
        } else if (nAutoStatus == 9 || nAutoStatus == 12) {
            if (!AndroidWidgetNavi.isInNavi()) {
                // isValid is always true in this class, so the size mode is always set to true
                // here.
                if (this.isValid()) {
                    WidgetScreenShotConfig.setScreenShotSizeMode(true);
                } else {
                    WidgetScreenShotConfig.setScreenShotSizeMode(false);
                }
                this.updateDefaultView(context, views, true);
            }
        } else {
            this.updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
        }
        // Runs after the branch above, so status 2 first draws by mode and is then overwritten.
        // For example, with the widget enabled, status 2 takes the last else, then the flag is
        // cleared and the default view is redrawn with false.
        if (nAutoStatus == 2) {
            WidgetEnabler.widgetEnabled = false;
            this.updateDefaultView(context, views, false);
        }
    }

    public final void onRoadNameChanged(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "dealRoadNameInfo");
        // Same choice as onCarDirection: cruise while enabled, default outside navigation, and
        // nothing more during navigation.
        if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.widgetEnabled) {
            Logger2.debug(TAG, "dealRoadNameInfo isCruise");
            this.updateCruiseView(context, views, null);
        } else if (!AutoWidgetManager.getInstance().isInNavi()) {
            this.updateDefaultView(context, views, WidgetEnabler.widgetEnabled);
        }
    }

    public final void onCameraInfo(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "dealCameraInfo");
        if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.widgetEnabled) {
            Logger2.debug(TAG, "dealCameraInfo isCruise");
            // The camera from the intent may be null. updateCruiseCameraInfo then falls back to
            // GlobalInfos.cameraInfo.
            CameraInfo cameraInfo = intent.getParcelableExtra("CAMERA_INFO_KEY");
            this.updateCruiseView(context, views, cameraInfo);
        } else if (!AutoWidgetManager.getInstance().isInNavi()) {
            this.updateDefaultView(context, views, WidgetEnabler.widgetEnabled);
        }
    }

    public final void onSilenceRoadName(Context context, RemoteViews views, Intent intent) {
        // Same four-way weather logic as updateWeatherView, driven by the manager's text and
        // stored weather rather than by the intent.
        String weatherText = AutoWidgetManager.getInstance().getText();
        if (!TextUtils.isEmpty(weatherText)) {
            views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.weatherTextLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.GONE);
            views.setTextViewText(ViewIds.weatherText, weatherText);
            WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
            if (weather != null) {
                views.setViewVisibility(ViewIds.temperatureLayout, View.VISIBLE);
                views.setTextViewText(ViewIds.temperatureText, weather.temperature + "°");
            } else {
                views.setViewVisibility(ViewIds.temperatureLayout, View.GONE);
            }
        } else {
            WidgetWeatherInformation weatherInformation = AutoWidgetManager.getInstance().getWeatherInformation();
            if (weatherInformation != null) {
                views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.weatherTextLayout, View.GONE);
                views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.VISIBLE);
                views.setTextViewText(ViewIds.temperatureOnlyText, weatherInformation.temperature + "°");
            } else {
                views.setViewVisibility(ViewIds.weatherLayout, View.GONE);
            }
        }
        // In the default branch this weather setup is repeated by updateWeatherView with the same
        // sources, so the result is the same.
        updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
    }

    public final void onGuideInfo(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive action_auto_guide_info");
        Logger2.debug(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.widgetEnabled);
        // Guidance is drawn only when the widget is enabled and navigating. Every other case goes
        // through the usual mode choice.
        if (WidgetEnabler.widgetEnabled && AutoWidgetManager.getInstance().isInNavi()) {
            this.updateGuideView(context, views);
        } else {
            this.updateWidgetByMode(context, views, WidgetEnabler.widgetEnabled);
        }
    }

    public final void onGpsInfo(Context context, RemoteViews views, Intent intent) {
        Logger2.debug(TAG, "dealGpsInfo");
        // Simulated navigation is excluded from guidance here. During a simulation this action
        // shows cruise if cruising, and the default view otherwise.
        if (WidgetEnabler.widgetEnabled && AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi()) {
            Logger2.debug(TAG, "dealGpsInfo isInNavi");
            this.updateGuideView(context, views);
        } else if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.widgetEnabled) {
            Logger2.debug(TAG, "dealGpsInfo isCruise");
            this.updateCruiseView(context, views, null);
        } else {
            this.updateDefaultView(context, views, WidgetEnabler.widgetEnabled);
        }
    }

    public final void onSilenceModeClose(Context context, RemoteViews views) {
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive dealSilenceModeCloseButton");
        Logger2.debug(TAG, "WidgetEnabler.is2x3WidgetEnabled=" + WidgetEnabler.widgetEnabled);
        // Clears the shared enable flag, so later broadcasts fall to the default view in
        // updateWidgetByMode. Then it draws that view and pauses screenshot rendering.
        WidgetEnabler.widgetEnabled = false;
        this.updateDefaultView(context, views, false);
        WidgetScreenShotConfig.pauseScreenShotRender();
    }

    public final void updateMuteButton(RemoteViews views) {
        // Only the icon resource changes; whether the mute button layout is shown comes from item
        // 204 in updateStatusIcons.
        boolean isMuted = AutoWidgetManager.getInstance().isMute();
        Logger2.debug(TAG, "Auto2X3WidgetProvider onReceive isMuted=" + isMuted);
        if (isMuted) {// 静音
            views.setImageViewResource(ViewIds.muteIcon, ResourceIds5.iconMuted);
        } else {// 静音未开启.
            views.setImageViewResource(ViewIds.muteIcon, ResourceIds5.iconUnmuted);
        }
    }

    public final void updateEmptyView(RemoteViews views) {
    }

    public final void updateCompassView(RemoteViews views) {
        // If more than 7000 ms have passed since GlobalInfos.naviTimestamp, the road-line bitmaps
        // are swapped first. For example, a timestamp 10,000 ms old triggers the swap, while one
        // 5,000 ms old keeps the current next bitmap.
        if ((System.currentTimeMillis() - GlobalInfos.naviTimestamp) > 7 * 1000) {
            GlobalInfos.swapRoadLineBitmap();
        }
        // With no next bitmap, or a recycled one, both the image and its layout are hidden.
        // Otherwise the bitmap is placed in the views and GlobalInfos is told to clear it, so each
        // bitmap is shown once.
        if (GlobalInfos.roadLineBitmapNext == null || GlobalInfos.roadLineBitmapNext.isRecycled()) {
            views.setViewVisibility(ViewIds.roadLineLayout, View.GONE);
            views.setViewVisibility(ViewIds.roadLineImage, View.GONE);
        } else {
            views.setViewVisibility(ViewIds.roadLineImage, View.VISIBLE);
            views.setImageViewBitmap(ViewIds.roadLineImage, GlobalInfos.roadLineBitmapNext);
            views.setViewVisibility(ViewIds.roadLineLayout, View.VISIBLE);
            GlobalInfos.clearRoadLineBitmap();
        }
    }

    public final void updateGuideView(Context context, RemoteViews views) {
        // The content is filled first and the guide layout is revealed last. The cruise and silent
        // layouts are hidden, so only the guide layout shows.
        this.updateGuideInfoToUI2(context, views);
        this.updateCompassView(views);
        views.setViewVisibility(ViewIds.cruiseLayout, View.GONE);
        views.setViewVisibility(ViewIds.guideLayout, View.VISIBLE);
        views.setViewVisibility(ViewIds.silentLayout, View.GONE);
    }

    public final void updateGuideInfoToUI2(Context context, RemoteViews views) {
        // With no navi info, the empty-guide placeholder is shown and no guide text, icon or
        // camera is set.
        if (GlobalInfos.listB == null || GlobalInfos.listB.size() == 0) {
            Logger2.debug(TAG, "updateGuideInfoToUI(). naviInfo null");
            updateSilenceView(views, false);
            return;
        }
        final NaviInfo naviInfo = (NaviInfo) GlobalInfos.listB.get(0);
        // The current entry is the one selected by NaviInfoFlag inside NaviInfoData; it supplies
        // both the segment distance and the next road name.
        String curSegRemainDist = naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).segmentRemainDistAuto;
        if (!TextUtils.isEmpty(curSegRemainDist)) {
            // The distance text is split into a number and a unit. If it contains the primary unit
            // string, that string is removed for the number view and shown in the unit view. The
            // primary unit is tested first, so text containing both units is split on the primary
            // one. If neither unit appears, the whole text goes in the number view and the unit is
            // hidden.
            if (curSegRemainDist.contains(context.getString(StringIds.primaryDistanceUnit))) {
                views.setTextViewText(ViewIds.segmentDistanceText, curSegRemainDist.replace(context.getString(StringIds.primaryDistanceUnit), ""));
                views.setViewVisibility(ViewIds.segmentDistanceUnit, View.VISIBLE);
                views.setTextViewText(ViewIds.segmentDistanceUnit, context.getString(StringIds.primaryDistanceUnit));
            } else if (curSegRemainDist.contains(context.getString(StringIds.secondaryDistanceUnit))) {
                views.setTextViewText(ViewIds.segmentDistanceText, curSegRemainDist.replace(context.getString(StringIds.secondaryDistanceUnit), ""));
                views.setViewVisibility(ViewIds.segmentDistanceUnit, View.VISIBLE);
                views.setTextViewText(ViewIds.segmentDistanceUnit, context.getString(StringIds.secondaryDistanceUnit));
            } else {
                views.setTextViewText(ViewIds.segmentDistanceText, curSegRemainDist);
                views.setViewVisibility(ViewIds.segmentDistanceUnit, View.GONE);
            }
        }
        views.setTextViewText(ViewIds.nextRoadNameText, naviInfo.NaviInfoData.get(naviInfo.NaviInfoFlag).nextRouteName);
        // A null DTO leaves the turn icon as the layout default and goes on to the time and
        // distance views.
        final GuideInfoDTO guideInfoDTO = GuideInfoDTO.fromProtocolData(GlobalInfos.guideInfo);
        if (guideInfoDTO != null) {
            Bitmap guideBitmap = null;
            // With no online icon, a local bitmap is built from the turn icon id and the
            // roundabout count. Otherwise the online icon bytes are decoded into ARGB pixels.
            if(guideInfoDTO.getOnlineIcon() == null){
                guideBitmap = AutoWidgetUtils.createDefaultBitmap(guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(), false, true);
                Logger2.debug(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?}", false, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum());
            }else{
                int[] pixel = AutoWidgetUtils.decodeBmpPixels(guideInfoDTO.getOnlineIcon());
                int bitmapWidth = guideInfoDTO.getOnlineIconWidth();
                int bitmapHeight = guideInfoDTO.getOnlineIconHeight();
                Logger2.debug(TAG,", onlineIcon=" + (guideInfoDTO.getOnlineIcon() == null ? "null" : guideInfoDTO.getOnlineIcon().hashCode() + "," + guideInfoDTO.getOnlineIcon().length));
                // Bitmap.createBitmap needs positive dimensions and at least width × height
                // pixels. Non-positive sizes are logged and the method returns here, so the
                // remaining time, distance, camera and guide-info views are not set in this
                // refresh.
                if (bitmapWidth > 0 && bitmapHeight > 0) {
                    if (pixel != null && pixel.length > 0) {
                        guideBitmap = Bitmap.createBitmap(pixel, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
                    }
                    Logger2.debug(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", true, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(), guideInfoDTO.getOnlineIconWidth(), guideInfoDTO.getOnlineIconHeight());
                } else {
                    Logger2.error(TAG, "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", new IllegalArgumentException("width、height must be > 0"), true, guideInfoDTO.getTurnIcon(), guideInfoDTO.getRoundAboutNum(), bitmapWidth, bitmapHeight);
                    return;
                }
            }
            // The icon is applied only when one was built and is not recycled. A null or empty
            // pixel array leaves the previous layout default.
            if (guideBitmap != null && !guideBitmap.isRecycled()) {
                views.setImageViewBitmap(ViewIds.turnIcon, guideBitmap);
            }
        }
        // //////////////set text views///////////////////////
        AutoWidgetUtils.TimeParts timeParts = AutoWidgetUtils.toTimeParts((int) naviInfo.routeRemainTime);
        boolean hasHour = timeParts.hours > 0;
        String routeRemainDistArea = naviInfo.routeRemainDistAuto;
        if (!TextUtils.isEmpty(routeRemainDistArea)) {
            if (hasHour) {
                views.setViewVisibility(ViewIds.remainDistanceLayout, View.GONE);
                views.setViewVisibility(ViewIds.remainDistanceDivider, View.GONE);
                views.setViewVisibility(ViewIds.remainDistanceHourLayout, View.VISIBLE);
            } else {
                views.setViewVisibility(ViewIds.remainDistanceLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.remainDistanceDivider, View.VISIBLE);
                views.setViewVisibility(ViewIds.remainDistanceHourLayout, View.GONE);
            }
            // The same unit splitting as the segment distance is used, writing to the hour or
            // plain views. If neither unit appears, those texts keep their layout defaults.
            if (routeRemainDistArea.contains(context.getString(StringIds.primaryDistanceUnit))) {
                views.setTextViewText(hasHour ? ViewIds.remainDistanceHourText : ViewIds.remainDistanceText, routeRemainDistArea.replace(context.getString(StringIds.primaryDistanceUnit), ""));
                views.setTextViewText(hasHour ? ViewIds.remainDistanceHourUnit : ViewIds.remainDistanceUnit, context.getString(StringIds.primaryDistanceUnit));
            } else if (routeRemainDistArea.contains(context.getString(StringIds.secondaryDistanceUnit))) {
                views.setTextViewText(hasHour ? ViewIds.remainDistanceHourText : ViewIds.remainDistanceText, routeRemainDistArea.replace(context.getString(StringIds.secondaryDistanceUnit), ""));
                views.setTextViewText(hasHour ? ViewIds.remainDistanceHourUnit : ViewIds.remainDistanceUnit, context.getString(StringIds.secondaryDistanceUnit));
            }
        }
        boolean bDay = false;
        boolean bHour = false;
        // Days and hours are shown only when positive. Minutes fall into three cases. For example,
        // 0 days 0 hours 0 minutes shows "<1" with its unit. 1 day 0 hours 0 minutes hides the
        // minutes. 0 days 0 hours 25 minutes shows only "25" minutes.
        if (timeParts.days > 0) {
            bDay = true;
            views.setTextViewText(ViewIds.remainDaysText, String.valueOf(timeParts.days));
            views.setViewVisibility(ViewIds.remainDaysText, View.VISIBLE);
            views.setViewVisibility(ViewIds.remainDaysUnit, View.VISIBLE);
        } else {
            views.setViewVisibility(ViewIds.remainDaysText, View.GONE);
            views.setViewVisibility(ViewIds.remainDaysUnit, View.GONE);
        }
        if (timeParts.hours > 0) {
            bHour = true;
            views.setTextViewText(ViewIds.remainHoursText, String.valueOf(timeParts.hours));
            views.setViewVisibility(ViewIds.remainHoursText, View.VISIBLE);
            views.setViewVisibility(ViewIds.remainHoursUnit, View.VISIBLE);
        } else {
            views.setViewVisibility(ViewIds.remainHoursText, View.GONE);
            views.setViewVisibility(ViewIds.remainHoursUnit, View.GONE);
        }
        if (timeParts.minutes > 0) {
            views.setTextViewText(ViewIds.remainMinutesText, String.valueOf(timeParts.minutes));
            views.setViewVisibility(ViewIds.remainMinutesText, View.VISIBLE);
            views.setViewVisibility(ViewIds.remainMinutesUnit, View.VISIBLE);
        } else if (bDay || bHour) {
            views.setViewVisibility(ViewIds.remainMinutesText, View.GONE);
            views.setViewVisibility(ViewIds.remainMinutesUnit, View.GONE);
        } else {
            views.setTextViewText(ViewIds.remainMinutesText, "<1");
            views.setViewVisibility(ViewIds.remainMinutesText, View.VISIBLE);
            views.setViewVisibility(ViewIds.remainMinutesUnit, View.VISIBLE);
        }
        // The camera is updated before the guide-info layout is revealed, and the revealed layout
        // replaces the empty placeholder.
        updateGuideCameraUI(context, views);
        updateSilenceView(views, true);
    }

    public final void updateGuideCameraUI(Context context, RemoteViews views) {
        if (GlobalInfos.listB == null || GlobalInfos.listB.size() == 0) {
            Logger2.debug(TAG, "updateGuideInfoCameraUI(). naviInfo null");
            // INVISIBLE rather than GONE, so the camera slot keeps its space in the layout.
            views.setViewVisibility(ViewIds.guideCameraLayout, View.INVISIBLE);
            return;
        }
        // -1 marks "no camera". With no camera, the type stays -1 and the result depends only on
        // CameraTypeUtil.isSupported(-1). A camera with an empty speed array gets speed 0.
        int naviCameraType = -1;
        int naviCameraSpeed = -1;
        final List<NaviCamera> listA = GlobalInfos.listA;
        NaviCamera naviCamera = null;
        if (listA != null && listA.size() > 0) {
            naviCamera = listA.get(0);
        }
        if (naviCamera != null) {
            naviCameraType = naviCamera.type;
            int[] speedArray = naviCamera.speed;
            if (speedArray != null && speedArray.length > 0) {
                naviCameraSpeed = speedArray[0];
            } else {
                naviCameraSpeed = 0;
            }
        }
        Logger2.debug(TAG, "updateGuideInfoCameraUI(). naviCameraType:{?},naviCameraSpeed:{?}", naviCameraType, naviCameraSpeed);
        // Type 0 shows a number when the first speed is positive and not 255. For example, speed
        // 60 shows "60" and hides the icon. Speed 0 or 255 shows the default speed-camera icon
        // instead.
        if (naviCameraType == 0) {
            if (naviCameraSpeed > 0 && naviCameraSpeed != 255) {
                views.setViewVisibility(ViewIds.guideCameraIcon, View.GONE);
                views.setViewVisibility(ViewIds.guideCameraSpeedText, View.VISIBLE);
                views.setTextViewText(ViewIds.guideCameraSpeedText, String.valueOf(naviCameraSpeed));
            } else {
                views.setImageViewResource(ViewIds.guideCameraIcon, ResourceIds5.speedCameraDefault);
                views.setViewVisibility(ViewIds.guideCameraSpeedText, View.GONE);
                views.setViewVisibility(ViewIds.guideCameraIcon, View.VISIBLE);
            }
            views.setViewVisibility(ViewIds.guideCameraLayout, View.VISIBLE);
        } else if (CameraTypeUtil.isSupported(naviCameraType)) {
            views.setViewVisibility(ViewIds.guideCameraSpeedText, View.GONE);
            views.setViewVisibility(ViewIds.guideCameraIcon, View.VISIBLE);
            int resId = (Integer) CameraTypeUtil.naviIcons.get(naviCameraType);
            if (resId > 0) {
                views.setImageViewResource(ViewIds.guideCameraIcon, resId);
            }
            views.setViewVisibility(ViewIds.guideCameraLayout, View.VISIBLE);
        } else {
            views.setViewVisibility(ViewIds.guideCameraLayout, View.INVISIBLE);
        }
    }

    public final void updateCruiseView(Context context, RemoteViews views, CameraInfo cameraInfo) {
        // Does nothing while disabled, leaving only the icon state. The order is camera, road
        // name, map bitmap, screenshot image, then the layout switch that hides the guide and
        // silent layouts.
        if (WidgetEnabler.widgetEnabled) {
            updateCruiseCameraInfo(context, views, cameraInfo);
            updateRoadNameInfo(context, views);
            updateScreenShot(views);
            updateScreenshotView(views);
            views.setViewVisibility(ViewIds.cruiseLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.guideLayout, View.GONE);
            views.setViewVisibility(ViewIds.silentLayout, View.GONE);
        }
    }

    public final void updateCruiseCameraInfo(Context context, RemoteViews views, CameraInfo cameraInfo) {
        Logger2.debug(TAG, "updateCruiseCameraInfo");
        // Only runs while cruising. A null camera argument is replaced by the last one stored in
        // GlobalInfos, and if both are null the camera layout is hidden.
        if (AutoWidgetManager.getInstance().isInCruise()) {
            Logger2.debug(TAG, "updateCruiseCameraInfo isCruise");
            if (cameraInfo == null) {
                Logger2.debug(TAG, "updateCruiseCameraInfo isCruise cameraInfo == null getCameraInfo()");
                cameraInfo = GlobalInfos.cameraInfo;
            }
            if (cameraInfo != null) {
                Logger2.debug(TAG, "updateCruiseCameraInfo isCruise cameraInfo!=null cameraInfo=" + cameraInfo.toString());
                // Item 101 controls whether the camera layout may show; a missing item counts as
                // visible.
                StatusItem cameraStatusItem = (StatusItem) statusItems.get(Integer.valueOf(101));
                if (cameraStatusItem == null || cameraStatusItem.visibility == View.VISIBLE) {
                    views.setViewVisibility(ViewIds.cruiseCameraLayout, View.VISIBLE);
                } else {
                    views.setViewVisibility(ViewIds.cruiseCameraLayout, View.GONE);
                }
                // Type 4 shows the speed limit as text. For example, a limit of 80 shows "80" with
                // the icon hidden. Other types show a mapped cruise icon, which is applied only
                // for supported types with a positive resource id.
                if (cameraInfo.type == 4) {
                    views.setViewVisibility(ViewIds.cruiseCameraSpeedText, View.VISIBLE);
                    views.setViewVisibility(ViewIds.cruiseCameraIcon, View.GONE);
                    views.setTextViewText(ViewIds.cruiseCameraSpeedText, cameraInfo.speedLimit + "");
                } else {
                    views.setViewVisibility(ViewIds.cruiseCameraSpeedText, View.GONE);
                    views.setViewVisibility(ViewIds.cruiseCameraIcon, View.VISIBLE);
                    if (CameraTypeUtil.isSupported(cameraInfo.type)) {
                        int resId = (Integer) CameraTypeUtil.cruiseIcons.get(cameraInfo.type);
                        if (resId > 0) {
                            views.setImageViewResource(ViewIds.cruiseCameraIcon, resId);
                        }
                    }
                }

            } else {
                Logger2.debug(TAG, "dealCameraInfo isCruise cameraInfo==null");
                views.setViewVisibility(ViewIds.cruiseCameraLayout, View.GONE);
            }
        }
    }

    public final void updateRoadNameInfo(Context context, RemoteViews views) {/**只在巡航状态显示获取道路名*/
        String currentRoadName = AutoWidgetManager.getInstance().getWidgetHandler().getRoadName();
        // Item 103 allows the road name to show; when it is hidden, the view is set INVISIBLE so
        // it keeps its space.
        StatusItem roadNameStatusItem = (StatusItem) statusItems.get(Integer.valueOf(103));
        if (!TextUtils.isEmpty(currentRoadName)) {
            Logger2.debug(TAG, "dealRoadNameInfo isCruise !TextUtils.isEmpty(currentRoadName) currentRoadName=" + currentRoadName);
            if (roadNameStatusItem == null || roadNameStatusItem.visibility == View.VISIBLE) {
                views.setViewVisibility(ViewIds.roadNameText, View.VISIBLE);
            } else {
                views.setViewVisibility(ViewIds.roadNameText, View.INVISIBLE);
            }
            // With GPS invalid, a weak-signal string replaces the road name; AutoVersion picks
            // which of the two string resources is used.
            if (!AutoWidgetManager.getInstance().isGpsStatusValid()) {
                if(AutoVersion.isAtLeast510()){
                    views.setTextViewText(ViewIds.roadNameText, context.getString(StringIds.gpsWeakText));
                }else{
                    views.setTextViewText(ViewIds.roadNameText, context.getString(StringIds.gpsWeakTextLegacy));
                }
            } else {
                views.setTextViewText(ViewIds.roadNameText, currentRoadName);
            }
        } else {
            Logger2.debug(TAG, "dealRoadNameInfo isCruise TextUtils.isEmpty(currentRoadName)");
            // An empty road name is hidden by default. It is shown again only to display the
            // weak-signal string when GPS is invalid and item 103 allows it.
            views.setViewVisibility(ViewIds.roadNameText, View.INVISIBLE);
            if (!AutoWidgetManager.getInstance().isGpsStatusValid() && (roadNameStatusItem == null || roadNameStatusItem.visibility == View.VISIBLE)) {
                views.setViewVisibility(ViewIds.roadNameText, View.VISIBLE);
                if(AutoVersion.isAtLeast510()){
                    views.setTextViewText(ViewIds.roadNameText, context.getString(StringIds.gpsWeakText));
                }else{
                    views.setTextViewText(ViewIds.roadNameText, context.getString(StringIds.gpsWeakTextLegacy));
                }
            }
        }
    }

    public final void updateScreenshotView(RemoteViews views) {
        // Overrides the visibility set earlier from item 102. A present bitmap is shown and
        // GlobalInfos is then asked to destroy its stored copy; otherwise the image is hidden.
        Bitmap screenshotBitmap = GlobalInfos.naviRoadBitmapNext;
        if (screenshotBitmap != null && !screenshotBitmap.isRecycled()) {
            views.setViewVisibility(ViewIds.mapScreenshotImage, View.VISIBLE);
            views.setImageViewBitmap(ViewIds.mapScreenshotImage, screenshotBitmap);
            GlobalInfos.destroyNaviRecycleRoadLineBitmap();
        } else {
            views.setViewVisibility(ViewIds.mapScreenshotImage, View.GONE);
        }
    }

    public final void updateScreenShot(RemoteViews views) {
        // A valid cached bitmap is shown; otherwise the default cruise map drawable is used. The
        // pending bitmap is recycled after this choice, whichever branch ran.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            views.setImageViewBitmap(ViewIds.cruiseMapImage, cachedBitmap);
        } else {
            views.setImageViewResource(ViewIds.cruiseMapImage, ResourceIds5.cruiseMapDefault);
        }
        if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
            pendingBitmap.recycle();
            pendingBitmap = null;
        }
    }

    public final void updateDefaultView(Context context, RemoteViews views, boolean needUpdate){/**非巡航、导航状态*/
        // StateHolder.first feeds the oil distance and StateHolder.second the park distance. Each
        // is formatted and shown only when above 0; 0 or a negative value hides it. Home/company
        // and weather follow, and the silent layout is revealed last.
        if (StateHolder.first > 0) {
            views.setViewVisibility(ViewIds.oilDistanceText, View.VISIBLE);
            views.setTextViewText(ViewIds.oilDistanceText, AutoWidgetUtils.formatDistance(StateHolder.first));// 油量
        } else {
            views.setViewVisibility(ViewIds.oilDistanceText, View.GONE);
        }
        if (StateHolder.second > 0) {
            views.setViewVisibility(ViewIds.parkDistanceText, View.VISIBLE);
            views.setTextViewText(ViewIds.parkDistanceText, AutoWidgetUtils.formatDistance(StateHolder.second));
        } else {
            views.setViewVisibility(ViewIds.parkDistanceText, View.GONE);
        }
        updateHomeCompanyView(context, views);
        updateWeatherView(context, views, null);/**更新天气*/
        views.setViewVisibility(ViewIds.cruiseLayout, View.GONE);
        views.setViewVisibility(ViewIds.guideLayout, View.GONE);
        views.setViewVisibility(ViewIds.silentLayout, View.VISIBLE);
    }

    public final void updateHomeCompanyView(Context context, RemoteViews views) {
        // Trip details are filled only while ScreenShotHolder reports a screenshot. The
        // button-versus-trip visibility is always decided afterwards by updateRoadButtons.
        if (ScreenShotHolder.screenShotEnabled) {
            this.updateHomeCompanyInfo(views, ScreenShotHolder.screenShotMode, ScreenShotHolder.stateMessage, ScreenShotHolder.stateDetail, ScreenShotHolder.screenShotBitmap);
        }
        this.updateRoadButtons(views, ScreenShotHolder.screenShotEnabled);
    }

    public final void updateHomeCompanyInfo(RemoteViews views, int screenShotMode, String stateMessage, String stateDetail, Bitmap screenShotBitmap) {
        // Always switches to the trip layout. A mode other than 0 or 1 leaves the trip time text
        // at its layout default, and an empty detail hides the via line.
        views.setViewVisibility(ViewIds.homeCompanyTripLayout, View.VISIBLE);
        views.setViewVisibility(ViewIds.homeCompanyButtonsLayout, View.GONE);
        // 0: home, 1: company
        switch (screenShotMode) {
        case 0:
            views.setTextViewText(ViewIds.tripTimeText, stateMessage + "到家");
            break;
        case 1:
            views.setTextViewText(ViewIds.tripTimeText, stateMessage + "到公司");
            break;
        default:
            break;
        }
        if (TextUtils.isEmpty(stateDetail)) {
            views.setViewVisibility(ViewIds.tripViaText, View.GONE);
        } else {
            views.setViewVisibility(ViewIds.tripViaText, View.VISIBLE);
            views.setTextViewText(ViewIds.tripViaText, "途径:" + stateDetail);
        }
        if (screenShotBitmap != null && !screenShotBitmap.isRecycled()) {
            views.setImageViewBitmap(ViewIds.tripImage, screenShotBitmap);
        }
    }

    public final void updateRoadButtons(RemoteViews views, boolean screenShotEnabled) {
        // With a screenshot, the trip layout replaces the buttons. Otherwise the buttons are
        // shown. The whole home/company area is hidden only when items 4 and 5 both exist and are
        // GONE, and item 6 exists and is GONE or VISIBLE; screenShotEnabled is false in this
        // branch. If items 4 and 5 are both GONE but item 6 is missing or INVISIBLE, the area
        // keeps the visibility set earlier by initJingmoAdapter.
        if (screenShotEnabled) {
            views.setViewVisibility(ViewIds.homeCompanyLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.homeCompanyTripLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.homeCompanyButtonsLayout, View.GONE);
        } else {
            StatusItem homeStatusItem = (StatusItem) statusItems.get(Integer.valueOf(4));
            StatusItem companyStatusItem = (StatusItem) statusItems.get(Integer.valueOf(5));
            StatusItem screenshotStatusItem = (StatusItem) statusItems.get(Integer.valueOf(6));
            if ((homeStatusItem != null && homeStatusItem.visibility == View.GONE) && (companyStatusItem != null && companyStatusItem.visibility == View.GONE)) {
                if (screenshotStatusItem != null && (screenshotStatusItem.visibility == View.GONE || (screenshotStatusItem.visibility == View.VISIBLE && !screenShotEnabled))) {
                    views.setViewVisibility(ViewIds.homeCompanyLayout, View.GONE);// 回家回公司全部按钮都被关闭掉。
                }
            } else {
                views.setViewVisibility(ViewIds.homeCompanyLayout, View.VISIBLE);
            }
            views.setViewVisibility(ViewIds.homeCompanyButtonsLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.homeCompanyTripLayout, View.GONE);
        }
    }

    public final void updateStatusIcons(RemoteViews views) {/**小地图、静音状态*/
        StatusItem mapStatusItem = (StatusItem) statusItems.get(Integer.valueOf(205));
        // Item 205 controls the small map icon and item 204 the mute button layout, each visible
        // when its item is missing. The audio switch button is always hidden, whatever the status
        // map says.
        views.setViewVisibility(ViewIds.smallMapIcon, (mapStatusItem == null) ? View.VISIBLE : mapStatusItem.visibility);
        StatusItem silentButtonItem = (StatusItem) statusItems.get(Integer.valueOf(204));
        views.setViewVisibility(ViewIds.muteButtonLayout, (silentButtonItem == null) ? View.VISIBLE : silentButtonItem.visibility); // 静音按钮显示隐藏
        views.setViewVisibility(ViewIds.audioSwitchButton, View.GONE);
    }

    public final void initJingmoAdapter(RemoteViews views) {
        Logger2.debug(TAG, "initJingmoAdapter 初始化静默态");
        // Item 1 sets destinationLayout, item 2 sets parkButton and item 3 sets oilButton; each is
        // visible when its item is missing. The oil/park row is hidden only when items 2 and 3
        // both exist and are GONE.
        StatusItem homeBtnStatusItem = (StatusItem) statusItems.get(Integer.valueOf(1));
        int homeBtnVisibility = (homeBtnStatusItem == null) ? View.VISIBLE : homeBtnStatusItem.visibility;
        views.setViewVisibility(ViewIds.destinationLayout, homeBtnVisibility);
        StatusItem addoilStatusItem = (StatusItem) statusItems.get(Integer.valueOf(2));
        views.setViewVisibility(ViewIds.parkButton, (addoilStatusItem == null) ? View.VISIBLE : addoilStatusItem.visibility);
        StatusItem parkStatusItem = (StatusItem) statusItems.get(Integer.valueOf(3));
        views.setViewVisibility(ViewIds.oilButton, (parkStatusItem == null) ? View.VISIBLE : parkStatusItem.visibility);
        // hide the oil/park row when both of its buttons are hidden
        if((addoilStatusItem != null && addoilStatusItem.visibility == View.GONE) && (parkStatusItem != null && parkStatusItem.visibility == View.GONE)){
            views.setViewVisibility(ViewIds.oilParkLayout, View.GONE);
        }

        StatusItem homeStatusItem = (StatusItem) statusItems.get(Integer.valueOf(4)); // 回家
        views.setViewVisibility(ViewIds.homeButton, (homeStatusItem == null) ? View.VISIBLE : homeStatusItem.visibility); // 回家按钮显示隐藏

        StatusItem companyStatusItem = (StatusItem) statusItems.get(Integer.valueOf(5)); // 回公司
        views.setViewVisibility(ViewIds.companyButton, (companyStatusItem == null) ? View.VISIBLE : companyStatusItem.visibility); // 回公司按钮显示隐藏

        StatusItem googMorningTxtItem = (StatusItem) statusItems.get(Integer.valueOf(6));
        // The same home/company area rule as updateRoadButtons, except that it uses the live
        // ScreenShotHolder flag. For example, with items 4 and 5 GONE, item 6 VISIBLE and a
        // screenshot present, the area is left as the layout provides it.
        if ((homeStatusItem != null && homeStatusItem.visibility == View.GONE) && (companyStatusItem != null && companyStatusItem.visibility == View.GONE)) {
            if ((googMorningTxtItem != null && (googMorningTxtItem.visibility == View.GONE)) || (googMorningTxtItem != null && googMorningTxtItem.visibility == View.VISIBLE && !ScreenShotHolder.screenShotEnabled)) {
                views.setViewVisibility(ViewIds.homeCompanyLayout, View.GONE);
            }
        } else {
            views.setViewVisibility(ViewIds.homeCompanyLayout, View.VISIBLE);
        }

        // Item 7 picks which weather block is shown: GONE shows the text block, while missing or
        // any other value shows temperature only. The weather methods called later in the same
        // refresh may override this choice.
        StatusItem carItem = (StatusItem) statusItems.get(Integer.valueOf(7));
        if (carItem != null && carItem.visibility == View.GONE) {
            views.setViewVisibility(ViewIds.weatherTextLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.GONE);
        } else {
            views.setViewVisibility(ViewIds.weatherTextLayout, View.GONE);
            views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.VISIBLE);
        }
    }

    public final void updateAllIcons(RemoteViews views) {
        // Runs on every broadcast before the mode-specific code. The order matters only where
        // views overlap, and later calls win.
        this.initJingmoAdapter(views);
        this.updateMapImageVisibility(views);
        this.updateStatusIcons(views);
    }

    public final void updateMapImageVisibility(RemoteViews views) {
        // Item 102 sets the initial visibility of the map screenshot; updateScreenshotView changes
        // it again whenever cruise mode is drawn.
        StatusItem mapStatusItem = (StatusItem) statusItems.get(Integer.valueOf(102));
        views.setViewVisibility(ViewIds.mapScreenshotImage, (mapStatusItem == null) ? View.VISIBLE : mapStatusItem.visibility);
    }

    public final void updateWeatherView(Context context, RemoteViews views, Intent intent) {
        String weatherText = AutoWidgetManager.getInstance().getText();
        // Four outcomes from two sources. With text and weather, it shows the text with the
        // temperature. With text only, the temperature is hidden. With weather only, it shows the
        // temperature-only block. With neither, the weather block is hidden.
        if (!TextUtils.isEmpty(weatherText)) {
            views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.weatherTextLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.GONE);
            views.setTextViewText(ViewIds.weatherText, weatherText);

            WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
            if (weather != null) {
                views.setViewVisibility(ViewIds.temperatureLayout, View.VISIBLE);
                views.setTextViewText(ViewIds.temperatureText, weather.temperature + "°");
            } else {
                views.setViewVisibility(ViewIds.temperatureLayout, View.GONE);
            }
        } else {
            WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
            if (weather != null) {
                views.setViewVisibility(ViewIds.weatherLayout, View.VISIBLE);
                views.setViewVisibility(ViewIds.weatherTextLayout, View.GONE);
                views.setViewVisibility(ViewIds.temperatureOnlyLayout, View.VISIBLE);
                views.setTextViewText(ViewIds.temperatureOnlyText, weather.temperature + "°");
            } else {
                views.setViewVisibility(ViewIds.weatherLayout, View.GONE);
            }
        }
    }

    public final void updateSilenceView(RemoteViews views, boolean isGuideMode) {
        // Exactly one of the two guide layouts is visible. true shows the guide info and false
        // shows the empty placeholder.
        if (isGuideMode) {
            views.setViewVisibility(ViewIds.guideInfoLayout, View.VISIBLE);
            views.setViewVisibility(ViewIds.guideEmptyLayout, View.GONE);
        } else {
            views.setViewVisibility(ViewIds.guideInfoLayout, View.GONE);
            views.setViewVisibility(ViewIds.guideEmptyLayout, View.VISIBLE);
        }
    }

    public static HandlerThread getHandlerThread() {
        // Always reads the holder's current field, so callers see the replacement thread once a
        // check method has swapped it.
        return HandlerThreadHolder.getHandlerThread();
    }

    /**
     * Holder for the one background thread of this provider. It is started in the static
     * initializer when the class is first used, and replaced by checkHandlerThread if it stops.
     */
    public abstract static class HandlerThreadHolder {
        /**
         * Reassigned by checkHandlerThread and checkHomeCompany when the thread is dead or
         * interrupted; the static block starts only the first thread.
         */
        public static HandlerThread handlerThread = new HandlerThread(TAG);
        static {
            handlerThread.start();
        }
        public static HandlerThread getHandlerThread() {
            return handlerThread;
        }

    }

    public static void doNothing() {
    }

    public final void updateWidgetByMode(Context context, RemoteViews views, boolean needUpdate) {
        // Priority is guidance, then cruise, then default. Guidance and cruise both need the
        // enable flag. For example, when navigating while disabled, the default view is drawn.
        // needUpdate reaches only the default branch.
        if (WidgetEnabler.widgetEnabled && AutoWidgetManager.getInstance().isInNavi()) { /**开始导航并且导航界面显示*/
            this.updateGuideView(context, views);
        } else if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.widgetEnabled) { /**开始巡航并且巡航界面显示。电子眼*/
            this.updateCruiseView(context, views, null);
        } else {
            this.updateDefaultView(context, views, needUpdate);
        }
    }

    public static void checkHandlerThread() {
        Logger2.debug(TAG, "checkHandlerThread");
        // The shared thread counts as usable only when it exists, is alive and is not interrupted.
        // Otherwise a new thread is started, all four handlers are rebuilt on its looper and their loops started again,
        // since a Handler stays bound to the looper it was built with.
        boolean isValidatedHandlerThread = (getHandlerThread() != null) && getHandlerThread().isAlive() && !getHandlerThread().isInterrupted();
        if (!isValidatedHandlerThread) { // restart the thread and recreate its handlers
            Logger2.debug(TAG, "checkHandlerThread handlerThread.isAlive() = " + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)") + " handlerThread.isInterrupted() = " + (getHandlerThread() != null ? getHandlerThread().isInterrupted() : "true(null)"));
            HandlerThreadHolder.handlerThread = new HandlerThread(TAG);
            getHandlerThread().start();
            searchHandler = new SearchHandler(getHandlerThread().getLooper());
            homeCompanyHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
            weatherHandler = new WeatherHandler(getHandlerThread().getLooper());
            poiReverseHandler = new PoiReverserUpdateHandler(getHandlerThread().getLooper());
            searchHandler.startSendAllMessages();
            homeCompanyHandler.startCheck();
            weatherHandler.startUpdate();
            poiReverseHandler.startUpdate();
        } else {
            Logger2.debug(TAG, "checkHandlerThread restart messages");
            // When the thread is usable, each loop is restarted only if its handler reports
            // nothing pending, so repeated broadcasts do not post duplicate messages. The search
            // handler's oil and park loops are checked separately.
            if (searchHandler != null) {
                Logger2.debug(TAG, "checkHandlerThread restart messages searchHandler!=null");
                if (!searchHandler.hasOilMessage()) {
                    Logger2.debug(TAG, "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasOilMessage()");
                    searchHandler.startSendOilMessages();
                }
                if (!searchHandler.hasParkMessage()) {
                    Logger2.debug(TAG, "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasParkMessage()");
                    searchHandler.startParkMessages();
                }
            }
            if (homeCompanyHandler != null && !homeCompanyHandler.hasPendingCheck()) {
                Logger2.debug(TAG, "checkHandlerThread restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyHandler.startCheck();
            }
            if (weatherHandler != null && !weatherHandler.hasWeatherMessage()) {
                Logger2.debug(TAG, "checkHandlerThread restart messages !widgetWeatherUpdateHandler.hasWeatherMessage()");
                weatherHandler.startUpdate();
            }
            if (poiReverseHandler != null && !poiReverseHandler.hasPendingUpdate()) {
                Logger2.debug(TAG, "checkHandlerThread restart messages !widgetPoiReverserUpdateHandler.hasPoiReverserMessage()");
                poiReverseHandler.startUpdate();
            }
        }
    }

    public static void checkHomeCompany() {
        Logger2.debug(TAG, "checkHomeCompany");
        // The same thread test as checkHandlerThread. When the thread is replaced, only the
        // home/company handler is rebuilt on the new looper and restarted. When the thread is
        // usable, that handler is restarted only if it has nothing pending.
        boolean isValidatedHandlerThread = (getHandlerThread() != null) && getHandlerThread().isAlive() && !getHandlerThread().isInterrupted();
        if (!isValidatedHandlerThread) { // restart the thread and recreate the home/company handler
            Logger2.debug(TAG, "checkHomeCompany handlerThread.isAlive() = " + (getHandlerThread() != null ? getHandlerThread().isAlive() : "false(null)") + " handlerThread.isInterrupted() = " + (getHandlerThread() != null ? getHandlerThread().isInterrupted() : "true(null)"));
            HandlerThreadHolder.handlerThread = new HandlerThread(TAG);
            getHandlerThread().start();
            homeCompanyHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
            homeCompanyHandler.startCheck();
        } else {
            Logger2.debug(TAG, "checkHomeCompany restart messages");
            if (homeCompanyHandler != null && !homeCompanyHandler.hasPendingCheck()) {
                Logger2.debug(TAG, "checkHomeCompany restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
                homeCompanyHandler.startCheck();
            }
        }
    }

    public final void reportStartStat() {
        // Fixed start statistic with only the first field set to 1, which yields
        // "[100000261][4][1][0][0][0]" under the category "AUTO_BASE".
        GAdaCollector.collectDataEx("AUTO_BASE", 100000261, String.format("[100000261][4][%d][%d][%d][%d]", 1, 0, 0, 0), 10);
    }

    public final void reportSilenceStat(int tag, int amount) {
        // The tag and amount fill the first two fields. For example, the call (1, 9) from
        // onReceive yields "[100000262][5][1][9][0][0][0]".
        GAdaCollector.collectDataEx("AUTO_BASE", 100000262, String.format("[100000262][5][%d][%d][%d][%d][%d]", tag, amount, 0, 0, 0), 10);
    }
}
