/*
 * Drives a home-screen app widget that shows one of three exclusive pages: a default page with
 * oil, park, road and weather items, a cruise page, or a navigation guidance page. Each broadcast
 * rebuilds the RemoteViews from scratch. onReceive loads the per-item visibility config, applies
 * it and the click intents, hands the action to a handler that fills in part of the views, then
 * pushes the result to every instance. Static fields hold the map screenshot, whether one is shown
 * and the cruise first-entry flag. Four handlers share one background HandlerThread, which
 * onEnabled starts, onDisabled stops and checkHandlerThread rebuilds.
 */
package com.autonavi.autowidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.autonavi.amapauto.widget.framework.mode.CameraInfo;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import unnamed.AutoVersion;
import unnamed.AutoWidgetManager;
import unnamed.AutoWidgetUtils;
import unnamed.BitmapRecycler;
import unnamed.CameraTypeUtil;
import unnamed.GAdaCollector;
import unnamed.GlobalInfos;
import unnamed.GuideInfoDTO;
import unnamed.HomeCompanyCheckHandler;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.PoiReverserUpdateHandler;
import unnamed.ResourceIds5;
import unnamed.WidgetScreenShotConfig;
import unnamed.ScreenShotHolder;
import unnamed.SearchHandler;
import unnamed.SensorSample;
import unnamed.StateHolder;
import unnamed.StatusItem;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WeatherHandler;
import unnamed.WeatherWidgetUpdater;
import unnamed.WidgetConfig;
import unnamed.WidgetEnabler;
import unnamed.WidgetHelper;
import unnamed.WidgetIntents;
import unnamed.WidgetLifeCycleManager;

/**
 * Provider and SensorSample in one class: getValue and isValid return fixed values, and the
 * screenshot code reads them to pick which image view receives the map screenshot and which
 * screenshot size mode is set.
 */
public class AutoWidgetProvider extends AppWidgetProvider implements SensorSample {
   /**
    * Bitmap currently shown as the map background. updateScreenShotBackground replaces it with the
    * next queued bitmap, recycleScreenShotBitmap recycles and clears it, and onReceive checks
    * isRecycled on it before pushing non-forced updates.
    */
   public static Bitmap screenShotBitmap;
   /**
    * Integer item key to StatusItem map whose visibility values drive the adapters. onReceive
    * fills it lazily under the class lock. The methods below call get on it without a null check,
    * so they must only run after onReceive has loaded it.
    */
   public static HashMap statusItems;
   /**
    * Volatile so the double-checked creation in getHandlerThread sees writes from other threads;
    * both check methods set it to null to force a fresh thread on the next getHandlerThread call.
    */
   public static volatile HandlerThread handlerThread;
   /**
    * True while a usable screenshot bitmap is in the views. Both control switch buttons are made
    * visible or gone from it, and the adapters read it on the next broadcast because it is static.
    */
   public static volatile boolean hasShotMap;
   /**
    * Set when the cruise page is first drawn and cleared whenever changePageByStatus picks the
    * navi or default page, so showCruisePage swaps in the placeholder screenshot only once per
    * cruise entry.
    */
   public static volatile boolean firstShowCruise;
   /**
    * These four initialisers call getHandlerThread, so loading the class already creates and
    * starts the background thread. onEnabled starts their work, onDisabled stops it, and
    * checkHandlerThread replaces all four when the thread has died.
    */
   public static SearchHandler searchHandler = new SearchHandler(getHandlerThread().getLooper());
   public static HomeCompanyCheckHandler homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
   public static WeatherHandler weatherUpdateHandler = new WeatherHandler(getHandlerThread().getLooper());
   public static PoiReverserUpdateHandler poiReverserUpdateHandler = new PoiReverserUpdateHandler(getHandlerThread().getLooper());
   public static int counter = 0;

   @Override
   public void onDeleted(Context context, int[] appWidgetIds) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onDeleted super");
      // Only logs around the framework call; no shared state is changed when instances are
      // deleted.
      super.onDeleted(context, appWidgetIds);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onDeleted");
   }

   @Override
   public void onDisabled(Context context) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onDisabled super");
      // Cleared before the framework callback; onReceive later recomputes this flag from the real
      // widget list on every broadcast anyway.
      WidgetLifeCycleManager.fourXThreeWidgetAdded = false;
      super.onDisabled(context);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onDisabled");
      // Unregisters this instance and then stops every background handler, undoing in turn what
      // onEnabled started.
      WidgetLifeCycleManager.getInstance().setProvider(null);
      searchHandler.endAllMessages();
      homeCompanyCheckHandler.endCheck();
      weatherUpdateHandler.stopUpdate();
      poiReverserUpdateHandler.endUpdate();
      // Tells the native map side that the widget is gone; onEnabled sends true.
      AndroidWidgetMap.handleWidgetEnableNotify(false);
   }

   @Override
   public void onEnabled(Context context) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onEnabled super");
      // Marks the widget as added before the handlers start posting their periodic work.
      WidgetLifeCycleManager.fourXThreeWidgetAdded = true;
      super.onEnabled(context);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onEnabled");
      // Registers this instance with the lifecycle manager; because a receiver instance lives for
      // one broadcast, onReceive registers itself again each time.
      WidgetLifeCycleManager.getInstance().setProvider(this);
      searchHandler.startSendAllMessages();
      homeCompanyCheckHandler.startCheck();
      weatherUpdateHandler.startUpdate();
      poiReverserUpdateHandler.startUpdate();
      WidgetHelper.onWidgetEnabled(0, context);
      // Native map side is told last, after all handlers are running.
      AndroidWidgetMap.handleWidgetEnableNotify(true);
   }

   /**
    * Builds the whole widget view on every broadcast: guards, config load, adapters and clicks, a
    * disabled-manager path, a not-ready path, then an action switch whose handler fills in one
    * area before the final push.
    */
   @Override
   public void onReceive(Context context, Intent intent) {
      // A null context or intent ends the broadcast before the framework dispatch, so no lifecycle
      // callback runs either.
      if (context == null || intent == null) {
         Logger2.debug("AutoWidgetProvider", "[onReceive] context== null || intent == null.");
         return;
      }

      // The framework dispatch runs onUpdate, onEnabled, onDisabled and the other callbacks for
      // the standard widget actions before any of the custom handling below.
      super.onReceive(context, intent);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive intent.getAction()=" + intent.getAction());
      // With the background bitmap feature off, nothing is rendered at all; only the lifecycle
      // callbacks above have run.
      if (!AutoWidgetUtils.isBgBitmapEnabled()) {
         return;
      }

      // Recomputed every broadcast so the shared flag follows the real set of placed widgets even
      // if an enable or disable callback was missed.
      boolean widgetAdded = AutoWidgetUtils.isWidgetAdded(context, AutoWidgetProvider.class);
      WidgetLifeCycleManager.fourXThreeWidgetAdded = widgetAdded;
      if (!widgetAdded) {
         Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive reutrn !isWidgetAdded");
         return;
      }

      AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
      if (widgetManager == null) {
         Logger2.error("AutoWidgetProvider", "mWidgetManager is null  return！", new NullPointerException());
         return;
      }

      // A fresh RemoteViews each time, and updateAppWidget with a ComponentName replaces the views
      // of all instances, so every visibility and click intent must be set again on each
      // broadcast.
      RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.AUTO_WIDGET_LAYOUT);
      // Config is loaded under the class lock; an empty map counts as not loaded, so a config with
      // no entries is re-read on every broadcast.
      synchronized (AutoWidgetProvider.class) {
         HashMap items = statusItems;
         if (items == null || items.size() <= 0) {
            statusItems = WidgetConfig.loadStatusByType(context, 4);
         }
      }

      // Adapters and click bindings run first so the action handler below can override their
      // visibility choices; both read statusItems, so they must follow the load above.
      initAllAdapters(views);
      bindClickActions(context, views);
      // When the manager is disabled every broadcast still pushes the base views. Only the
      // control-switch and internal status actions also clear weather, both StateHolder distances
      // and the road text, then show the default page without its right panel.
      if (!AutoWidgetManager.getInstance().isEnabled()) {
         if ("com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH".equals(intent.getAction()) || "AUTO_STATUS_FOR_INTERNAL_WIDGET".equals(intent.getAction())) {
            WeatherWidgetUpdater.weatherInfo = null;
            StateHolder.first = 0;
            StateHolder.second = 0;
            AutoWidgetManager.text = "";
            showDefaultPage(context, views, false);
            resetScreenShotBackground(views);
            views.setViewVisibility(ViewIds.WIDGET_HOME_COMPANY_HINT_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LEFT_LAYOUT, View.VISIBLE);
         }

         try {
            // Push failures are logged and swallowed so a failing update never escapes the
            // receiver.
            widgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProvider.class), views);
         } catch (Exception e) {
            Logger2.error("AutoWidgetProvider", "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
         }

         return;
      }

      // Past this point the manager is enabled; the background thread and its periodic messages
      // are checked and restarted before drawing.
      WidgetLifeCycleManager.getInstance().setProvider(this);
      checkHandlerThread();
      // Sets the mute icon in navigation or the zoom icons in cruise; the default page gets no
      // mode-specific icons.
      updateWidgetByMode(views);
      // Not ready: the base views are pushed and the action itself is dropped, so its handler does
      // not run for this broadcast.
      if (!AutoWidgetUtils.isWidgetReady()) {
         try {
            widgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProvider.class), views);
         } catch (Exception e) {
            Logger2.error("AutoWidgetProvider", "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
         }

         return;
      }

      // Maps the action string to a small code for the dispatch below; any action not listed,
      // including the framework's own update action, becomes -1 and ends in refreshScreenShot.
      String action = intent.getAction();
      int actionType;
      switch (action) {
         case "com.autonavi.amapauto.AUTO_WIDGET_CONTROLL_SWITCH":
            actionType = 0;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_HOME_COMPANY_INFO":
            actionType = 1;
            break;
         case "AUTO_STATUS_FOR_INTERNAL_WIDGET":
            actionType = 2;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_CAMERA_INFO":
            actionType = 3;
            break;
         case "AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET":
            actionType = 4;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_PARK_DISTANCE":
            actionType = 5;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_AUDIO_UI_SWITCH":
            actionType = 6;
            break;
         case "action_internal_widget_auto_bitmap":
            actionType = 7;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_WEATHER_INFO":
            actionType = 8;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_ROAD_NAME_INFO":
            actionType = 9;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_SILENCE_ROADNAME_INFO":
            actionType = 10;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO":
            actionType = 11;
            break;
         case "com.autonavi.amapauto.AUTO_WIDGET_UPDATE_OIL_DISTANCE":
            actionType = 12;
            break;
         default:
            actionType = -1;
            break;
      }

      // Only the control-switch action keeps forceUpdate true; every other handler clears it so
      // the recycled-bitmap check below can skip the push.
      boolean forceUpdate = true;
      switch (actionType) {
         case 0:
            // Records statistics with values 0 and 9 before closing silence or cruise mode.
            reportStat(0, 9);
            dealSilenceModeClose(context, views);
            break;
         case 1:
            refreshNaviPage(context, views, intent);
            forceUpdate = false;
            break;
         case 2:
            dealAutoStatusChange(context, views, intent);
            forceUpdate = false;
            break;
         case 3:
            dealCameraInfo(context, views, intent);
            forceUpdate = false;
            break;
         case 4:
            dealAutoGuideInfo(context, views, intent);
            forceUpdate = false;
            break;
         case 5:
            // Park and oil distances are passed from StateHolder, and the page is re-selected;
            // showDefaultPage itself reads both StateHolder values when it formats the distance
            // texts.
            refreshParkDistance(context, views, StateHolder.second);
            forceUpdate = false;
            break;
         case 6:
            // Mute state is read from the manager at the time of the broadcast, not from the
            // intent.
            updateAudioSwitch(views, AutoWidgetManager.getInstance().isMute());
            forceUpdate = false;
            break;
         case 7:
            updateScreenShot(context, views, intent);
            forceUpdate = false;
            break;
         case 8:
            updateWeatherInfo(context, views, intent);
            forceUpdate = false;
            break;
         case 9:
            // Both road-name actions record the start statistic before drawing.
            reportStartStat();
            dealRoadNameInfo(context, views, intent);
            forceUpdate = false;
            break;
         case 10:
            reportStartStat();
            dealSilenceRoadName(context, views, intent);
            forceUpdate = false;
            break;
         case 11:
            dealGpsInfo(context, views, intent);
            forceUpdate = false;
            break;
         case 12:
            refreshOilDistance(context, views, StateHolder.first);
            forceUpdate = false;
            break;
         default:
            // Unmapped actions, such as the framework update, just swap in the next queued
            // screenshot when the widget is enabled.
            refreshScreenShot(context, views);
            forceUpdate = false;
            break;
      }

      // Only the silence-mode switch still updates while the kept screenshot bitmap is recycled
      if (!forceUpdate) {
         Bitmap bitmap = screenShotBitmap;
         if (bitmap != null && bitmap.isRecycled()) {
            return;
         }
      }

      // Last push for mapped actions; reached for every action unless the kept bitmap was recycled
      // and the update was not forced.
      try {
         widgetManager.updateAppWidget(new ComponentName(context, AutoWidgetProvider.class), views);
         Logger2.debug("AutoWidgetProvider", "mWidgetManager.updateAppWidget !!!");
      } catch (Exception e) {
         Logger2.error("AutoWidgetProvider", "mWidgetManager.updateAppWidget ocuur a Exception!!!", e);
      }
   }

   /**
    * Recycles the current screenshot at most once, since the check skips a null or already
    * recycled bitmap, then drops the reference so the next background update shows placeholders
    * until a new bitmap is popped.
    */
   public static void recycleScreenShotBitmap() {
      Bitmap bitmap = screenShotBitmap;
      if (bitmap != null && !bitmap.isRecycled()) {
         screenShotBitmap.recycle();
      }

      screenShotBitmap = null;
   }

   @Override
   public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onRestored super");
      // Only logs around the framework call; restored widget ids are not tracked here.
      super.onRestored(context, oldWidgetIds, newWidgetIds);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onRestored");
   }

   @Override
   public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onUpdate super");
      // onUpdate is reached from the framework dispatch inside onReceive; the rest of onReceive
      // then draws the views, because the update action falls to the default case and is pushed.
      WidgetLifeCycleManager.fourXThreeWidgetAdded = true;
      super.onUpdate(context, manager, appWidgetIds);
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onUpdate");
   }

   /**
    * Applies an auto-state change read from the extra_auto_state Integer extra; a missing extra or
    * null intent counts as 0. A value that is not an Integer makes the cast throw, which is logged
    * and returns without drawing, though onReceive still pushes.
    */
   public final void dealAutoStatusChange(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive AUTO_STATUS_FOR_INTERNAL_WIDGET");
      Logger2.debug("AutoWidgetProvider", "WidgetEnabler.is4x3WidgetEnabled=" + WidgetEnabler.is4x3WidgetEnabled);
      int status;
      if (intent != null) {
         try {
            Serializable state = intent.getSerializableExtra("extra_auto_state");
            if (state != null) {
               status = (Integer) state;
            } else {
               status = 0;
            }
         } catch (Exception e) {
            Logger2.error("AutoWidgetProvider", "dealAutoStatusChange occur a error", e);
            return;
         }
      } else {
         status = 0;
      }

      Logger2.debug("AutoWidgetProvider", "status=" + status);
      // A widget that is not enabled always gets the default page without the right panel,
      // whatever the status.
      boolean enabled = WidgetEnabler.is4x3WidgetEnabled;
      if (!enabled) {
         changePageByStatus(context, views, enabled);
      } else if (status == 3) {
         changePageByStatus(context, views, true);
         Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImageDefault FOREGROUND ----");
         BitmapRecycler.destroyBitmapQueue();
         recycleScreenShotBitmap();
         // compareAndSet only flips the flag from true to false, so a repeated status 3 leaves it
         // unchanged.
         BitmapRecycler.inBackground.compareAndSet(true, false);
         resetScreenShotBackground(views);
      } else {
         if (status == 4) {
            // Status 4 sets the background flag only if it was false, then falls through to the
            // normal page choice below.
            BitmapRecycler.inBackground.compareAndSet(false, true);
            Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImageDefault BACKGROUND ----");
         }

         // Statuses 9 and 12 force the default page with its right panel unless navigation is
         // running; every other status picks the page by the current mode.
         if (status != 9 && status != 12) {
            changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
         } else {
            // In navigation these two statuses return without drawing a page, leaving the views as
            // the adapters set them.
            if (AndroidWidgetNavi.isInNavi()) {
               return;
            }

            // isValid returns true in this class, so this branch always selects the true
            // screenshot size mode.
            if (isValid()) {
               WidgetScreenShotConfig.setScreenShotSizeMode(true);
            } else {
               WidgetScreenShotConfig.setScreenShotSizeMode(false);
            }

            showDefaultPage(context, views, true);
         }
      }

      // Status 2 runs after the branches above and overrides them: the widget is marked disabled,
      // the default page has no right panel and the background is reset.
      if (status == 2) {
         WidgetEnabler.is4x3WidgetEnabled = false;
         showDefaultPage(context, views, false);
         resetScreenShotBackground(views);
      }
   }

   /**
    * Camera updates only redraw the cruise page, using the CameraInfo parcel from the intent; if
    * it is absent, updateCruiseCamera falls back to the stored camera info. During navigation
    * nothing is redrawn.
    */
   public final void dealCameraInfo(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "dealCameraInfo");
      if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.is4x3WidgetEnabled) {
         Logger2.debug("AutoWidgetProvider", "dealCameraInfo isCruise");
         showCruisePage(context, views, (CameraInfo) intent.getParcelableExtra("CAMERA_INFO_KEY"));
      } else if (!AutoWidgetManager.getInstance().isInNavi()) {
         showDefaultPage(context, views, WidgetEnabler.is4x3WidgetEnabled);
      }
   }

   /**
    * Screenshot swap only; page visibility stays as the adapters left it.
    */
   public final void refreshScreenShot(Context context, RemoteViews views) {
      if (WidgetEnabler.is4x3WidgetEnabled) {
         updateScreenShotBackground(context, views);
      }

   }

   /**
    * Extras are only logged; the page is chosen first and the queued screenshot is applied after
    * it, so the image lands in the view matching the current mode.
    */
   public final void updateScreenShot(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive dealUpdateWidgetScreenShot");
      Logger2.debug("AutoWidgetProvider", "action_auto_bitmap bitmapType=" + intent.getIntExtra("extra_auto_bitmap_type", 0) + " bitmapString=" + intent.getStringExtra("extra_auto_bitmap"));
      Logger2.debug("AutoWidgetProvider", "WidgetEnabler.is4x3WidgetEnabled=" + WidgetEnabler.is4x3WidgetEnabled + " isInCruise=" + AutoWidgetManager.getInstance().isInCruise());
      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
      if (WidgetEnabler.is4x3WidgetEnabled) {
         updateScreenShotBackground(context, views);
      }

      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive action_auto_bitmap end");
   }

   /**
    * Refreshes the home and company hint area, then re-selects the page; the default page path
    * runs updateAuxInfo a second time through showDefaultPage.
    */
   public final void refreshNaviPage(Context context, RemoteViews views, Intent intent) {
      updateAuxInfo(context, views);
      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
   }

   /**
    * The navigation page is used only for real navigation: in simulated navigation this falls to
    * the cruise check, and otherwise to the default page. For example, simulated navigation while
    * not cruising shows the default page.
    */
   public final void dealGpsInfo(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "dealGpsInfo");
      if (WidgetEnabler.is4x3WidgetEnabled && AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi()) {
         Logger2.debug("AutoWidgetProvider", "dealGpsInfo isInNavi");
         showNaviLayout(context, views);
      } else if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.is4x3WidgetEnabled) {
         Logger2.debug("AutoWidgetProvider", "dealGpsInfo isCruise");
         showCruisePage(context, views, null);
      } else {
         showDefaultPage(context, views, WidgetEnabler.is4x3WidgetEnabled);
      }
   }

   /**
    * Outside cruise the default page is drawn only when not navigating, so road name broadcasts
    * never disturb the navigation page.
    */
   public final void dealRoadNameInfo(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "dealRoadNameInfo");
      if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.is4x3WidgetEnabled) {
         Logger2.debug("AutoWidgetProvider", "dealRoadNameInfo isCruise");
         showCruisePage(context, views, null);
      } else {
         if (!AutoWidgetManager.getInstance().isInNavi()) {
            showDefaultPage(context, views, WidgetEnabler.is4x3WidgetEnabled);
         }
      }
   }

   /**
    * Guide data redraws the navigation page directly when enabled and navigating; otherwise the
    * normal page choice applies.
    */
   public final void dealAutoGuideInfo(Context context, RemoteViews views, Intent intent) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive action_auto_guide_info");
      Logger2.debug("AutoWidgetProvider", "WidgetEnabler.is4x3WidgetEnabled=" + WidgetEnabler.is4x3WidgetEnabled);
      if (WidgetEnabler.is4x3WidgetEnabled && AutoWidgetManager.getInstance().isInNavi()) {
         showNaviLayout(context, views);
      } else {
         changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
      }
   }

   /**
    * Guide text, traffic bar and road line are filled first, then the three page layouts are set
    * so exactly the navigation one shows.
    */
   public final void showNaviLayout(Context context, RemoteViews views) {
      updateGuideInfo(context, views);
      updateGuideTraffic(context, views);
      updateRoadLinePreview(context, views);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_LAYOUT, View.GONE);
      views.setViewVisibility(ViewIds.WIDGET_NAVI_LAYOUT, View.VISIBLE);
      views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LAYOUT, View.GONE);
   }

   /**
    * Takes the next queued bitmap if usable and keeps the old one aside; an empty queue or a
    * recycled bitmap keeps the current one. The image is set before the old bitmap is recycled, so
    * the views never point at a recycled bitmap. With no usable bitmap, all three map images get
    * the placeholder resource.
    */
   public final void updateScreenShotBackground(Context context, RemoteViews views) {
      Bitmap newBitmap = BitmapRecycler.popBitmap();
      Bitmap oldBitmap;
      if (newBitmap != null && !newBitmap.isRecycled()) {
         oldBitmap = screenShotBitmap;
         screenShotBitmap = newBitmap;
      } else {
         oldBitmap = null;
      }

      Bitmap current = screenShotBitmap;
      if (current != null && !current.isRecycled()) {
         hasShotMap = true;
         // hasShotMap was just set true, so both control switch buttons become visible.
         views.setViewVisibility(ViewIds.WIDGET_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_CRUISE_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
         Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImage hasShotMap:{?}", hasShotMap);
         // Default page: isValid returns true here, so the screenshot goes to the default map
         // image and the screenshot view gets a fixed resource instead.
         if (!AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInCruise()) {
            if (isValid()) {
               Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImage HalfScreenShot tmpBitmap.getConfig() == Config.ARGB_8888 is true?" + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() " + screenShotBitmap.getConfig());
               views.setImageViewBitmap(ViewIds.WIDGET_DEFAULT_MAP_IMAGE, screenShotBitmap);
               views.setImageViewResource(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, ResourceIds5.resIdO4);
               recycleOldBitmap(oldBitmap);
            } else {
               Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImage tmpBitmap.getConfig() == Config.ARGB_8888 is true?" + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() " + screenShotBitmap.getConfig());
               views.setImageViewBitmap(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, screenShotBitmap);
               recycleOldBitmap(oldBitmap);
            }
         } else {
            Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImage tmpBitmap.getConfig() == Config.ARGB_8888 is true?" + (screenShotBitmap.getConfig() == Bitmap.Config.ARGB_8888) + ",tmpBitmap.getConfig() " + screenShotBitmap.getConfig());
            if (AutoWidgetManager.getInstance().isInNavi()) {
               // getValue returns 1.0 in this class, so in navigation the screenshot goes to the
               // navigation map image.
               if (getValue() > 0.0D) {
                  views.setImageViewBitmap(ViewIds.WIDGET_NAVI_MAP_IMAGE, screenShotBitmap);
                  recycleOldBitmap(oldBitmap);
               } else {
                  views.setImageViewBitmap(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, screenShotBitmap);
                  recycleOldBitmap(oldBitmap);
               }
            } else {
               // Cruise mode: the screenshot goes to the full screenshot view.
               views.setImageViewBitmap(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, screenShotBitmap);
               recycleOldBitmap(oldBitmap);
            }
         }
      } else {
         // Without a usable bitmap the buttons are hidden and every map image gets the same
         // placeholder resource.
         hasShotMap = false;
         views.setViewVisibility(ViewIds.WIDGET_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_CRUISE_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
         Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImage hasShotMap:{?}", hasShotMap);
         Logger2.debug("AutoWidgetProvider", "tmpBitmap == null || tmpBitmap.isRecycled() 1");
         views.setImageViewResource(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, ResourceIds5.resIdN4);
         views.setImageViewResource(ViewIds.WIDGET_DEFAULT_MAP_IMAGE, ResourceIds5.resIdN4);
         views.setImageViewResource(ViewIds.WIDGET_NAVI_MAP_IMAGE, ResourceIds5.resIdN4);
      }

   }

   // Before API 26 the replaced screenshot bitmap is recycled right away
   public final void recycleOldBitmap(Bitmap bitmap) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && bitmap != null && !bitmap.isRecycled()) {
         bitmap.recycle();
      }
   }

   @Override
   public double getValue() {
      // Fixed value read by updateScreenShotBackground to choose the navigation map image;
      // changing it to zero or less would send the navigation screenshot to the screenshot view.
      return 1.0D;
   }

   @Override
   public boolean isValid() {
      // Fixed value read by updateScreenShotBackground for the default-page image choice and by
      // dealAutoStatusChange for the screenshot size mode.
      return true;
   }

   public final void resetScreenShotBackground(RemoteViews views) {
      // Only view state and the flag change here; the screenshot bitmap itself is kept. Clearing
      // the flag makes the next broadcast's adapters hide the switch buttons as well.
      hasShotMap = false;
      views.setViewVisibility(ViewIds.WIDGET_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
      Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImageDefault hasShotMap:{?}", hasShotMap);
      Logger2.debug("AutoWidgetProvider", "updateWidgetScreenShotBackgroundImageDefault");
      views.setImageViewResource(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, ResourceIds5.resIdN4);
      views.setImageViewResource(ViewIds.WIDGET_DEFAULT_MAP_IMAGE, ResourceIds5.resIdN4);
      views.setImageViewResource(ViewIds.WIDGET_NAVI_MAP_IMAGE, ResourceIds5.resIdN4);
   }

   /**
    * Draws road name and temperature from the weather parcel in the intent, picking one of four
    * layouts: road and temperature, temperature only, road only, or nothing. For example, a road
    * name with temperature 25 shows the name and "25°".
    */
   public final void updateWeatherInfo(Context context, RemoteViews views, Intent intent) {
      Bundle extras = intent.getExtras();
      // The parcel holds a custom Parcelable, so the bundle needs this class loader before it can
      // unparcel it.
      extras.setClassLoader(this.getClass().getClassLoader());
      WidgetWeatherInformation weather = (WidgetWeatherInformation) extras.getParcelable("WEATHER_INFO_KEY");
      Logger2.debug("AutoWidgetProvider", "dealWeatherInfoUI info={?}", weather);
      if (weather != null) {
         String roadName = AutoWidgetManager.getInstance().getText();
         Logger2.debug("AutoWidgetProvider", "widgetWeatherInformation!=null roadname={?}", roadName);
         if (!TextUtils.isEmpty(roadName)) {
            views.setTextViewText(ViewIds.WIDGET_ROAD_NAME_TEXT, roadName);
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_TEXT, temperature);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.VISIBLE);
         } else {
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_ONLY_TEXT, temperature);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.VISIBLE);
         }
      } else {
         Logger2.debug("AutoWidgetProvider", "widgetWeatherInformation == null");
         String roadName = AutoWidgetManager.getInstance().getText();
         if (!TextUtils.isEmpty(roadName)) {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.GONE);
            views.setTextViewText(ViewIds.WIDGET_ROAD_NAME_TEXT, roadName);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.GONE);
         }
      }

      // If the default page is chosen here, showDefaultPage rewrites these same views from the
      // manager's stored weather, so that stored state decides the final text.
      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
   }

   public final void updateWidgetByMode(RemoteViews views) {
      // Night mode is passed on to the mode methods; the page mode is chosen with navigation
      // first, then cruise, and only when the widget is enabled.
      boolean nightMode = AutoWidgetManager.getInstance().isNightMode();
      if (WidgetEnabler.is4x3WidgetEnabled && AutoWidgetManager.getInstance().isInNavi()) {
         applyNaviMode(views, nightMode);
      } else if (WidgetEnabler.is4x3WidgetEnabled && AutoWidgetManager.getInstance().isInCruise()) {
         applyCruiseMode(views, nightMode);
      } else {
         applyEmptyMode(views, nightMode);
      }

   }

   public final void applyNaviMode(RemoteViews views, boolean nightMode) {
      // Navigation mode refreshes only the mute icon.
      changeMuteIcon(views, nightMode);
   }

   public final void applyCruiseMode(RemoteViews views, boolean nightMode) {
      // Cruise mode refreshes only the zoom button icons.
      updateZoomButtons(views, nightMode);
   }

   public final void applyEmptyMode(RemoteViews views, boolean nightMode) {
   }

   public final void changeMuteIcon(RemoteViews views, boolean nightMode) {
      // Same icon mapping as updateAudioSwitch, but the mute state is read from the manager.
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider changeDayNightModeForMute isMuted=" + AutoWidgetManager.getInstance().isMute());
      if (AutoWidgetManager.getInstance().isMute()) {
         views.setImageViewResource(ViewIds.WIDGET_MUTE_ICON, ResourceIds5.resIdLowerB);
      } else {
         views.setImageViewResource(ViewIds.WIDGET_MUTE_ICON, ResourceIds5.resIdLowerA);
      }

   }

   /**
    * Zoom mode 0 gives the zoom-out button resource E and any other mode F; mode 2 gives the
    * zoom-in button C and any other mode D. For example, mode 1 shows F and D.
    */
   public final void updateZoomButtons(RemoteViews views, boolean nightMode) {
      int zoomMode = AndroidWidgetMap.getZoomMode();
      Logger2.debug("AutoWidgetProvider", "AndroidWidgetMap.getZoomMode={?}", zoomMode);
      if (zoomMode == 0) {
         views.setImageViewResource(ViewIds.WIDGET_ZOOM_OUT_BUTTON, ResourceIds5.resIdLowerE);
      } else {
         views.setImageViewResource(ViewIds.WIDGET_ZOOM_OUT_BUTTON, ResourceIds5.resIdLowerF);
      }

      if (zoomMode == 2) {
         views.setImageViewResource(ViewIds.WIDGET_ZOOM_IN_BUTTON, ResourceIds5.resIdLowerC);
      } else {
         views.setImageViewResource(ViewIds.WIDGET_ZOOM_IN_BUTTON, ResourceIds5.resIdLowerD);
      }

   }

   /**
    * Closes cruise mode if cruising, otherwise silence mode, then disables the widget, shows the
    * default page without its right panel, resets the background images and pauses screenshot
    * rendering.
    */
   public final void dealSilenceModeClose(Context context, RemoteViews views) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive dealSilenceModeCloseButton");
      Logger2.debug("AutoWidgetProvider", "WidgetEnabler.is4x3WidgetEnabled=" + WidgetEnabler.is4x3WidgetEnabled);
      if (AutoWidgetManager.getInstance().isInCruise()) {
         WidgetHelper.closeCruiseMode(context);
      } else {
         WidgetHelper.closeSilenceMode(context);
      }

      WidgetEnabler.is4x3WidgetEnabled = false;
      showDefaultPage(context, views, false);
      resetScreenShotBackground(views);
      WidgetScreenShotConfig.pauseScreenShotRender();
   }

   /**
    * Fills the navigation guide area from the first NaviInfo in GlobalInfos.listB, using the data
    * entry selected by NaviInfoFlag. An empty or null list only shows the empty guide layout.
    */
   public final void updateGuideInfo(Context context, RemoteViews views) {
      List naviInfoList = GlobalInfos.listB;
      if (naviInfoList != null && naviInfoList.size() != 0) {
         Logger2.debug("AutoWidgetProvider", "updateGuideInfoToUI(). naviInfo  not null");
         NaviInfo info = (NaviInfo) naviInfoList.get(0);
         String segmentRemainDistAuto = info.NaviInfoData.get(info.NaviInfoFlag).segmentRemainDistAuto;
         // The segment distance string is split on its unit: the km unit is tested first, then m.
         // For example, "12" followed by the km unit string shows "12" with the unit string beside
         // it, while text with neither unit is shown whole with the unit and spacer hidden.
         if (!TextUtils.isEmpty(segmentRemainDistAuto)) {
            if (segmentRemainDistAuto.contains(context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM))) {
               views.setTextViewText(ViewIds.WIDGET_SEGMENT_DISTANCE_TEXT, segmentRemainDistAuto.replace(context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM), ""));
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_DISTANCE_UNIT, View.VISIBLE);
               views.setTextViewText(ViewIds.WIDGET_SEGMENT_DISTANCE_UNIT, context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM));
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_UNIT_SPACER, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, View.VISIBLE);
               views.setTextViewText(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, info.NaviInfoData.get(info.NaviInfoFlag).nextRouteName);
            } else if (segmentRemainDistAuto.contains(context.getString(StringIds.WIDGET_DISTANCE_UNIT_M))) {
               views.setTextViewText(ViewIds.WIDGET_SEGMENT_DISTANCE_TEXT, segmentRemainDistAuto.replace(context.getString(StringIds.WIDGET_DISTANCE_UNIT_M), ""));
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_DISTANCE_UNIT, View.VISIBLE);
               views.setTextViewText(ViewIds.WIDGET_SEGMENT_DISTANCE_UNIT, context.getString(StringIds.WIDGET_DISTANCE_UNIT_M));
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_UNIT_SPACER, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, View.VISIBLE);
               views.setTextViewText(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, info.NaviInfoData.get(info.NaviInfoFlag).nextRouteName);
            } else {
               views.setTextViewText(ViewIds.WIDGET_SEGMENT_DISTANCE_TEXT, segmentRemainDistAuto);
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_DISTANCE_UNIT, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_SEGMENT_UNIT_SPACER, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, View.VISIBLE);
               views.setTextViewText(ViewIds.WIDGET_NEXT_ROAD_NAME_TEXT, info.NaviInfoData.get(info.NaviInfoFlag).nextRouteName);
            }
         }

         // Entry 203 sets the road name visibility, defaulting to visible. An empty name or the
         // unnamed-road marker becomes the no-name string, and a weak GPS fix replaces the text
         // with a version-dependent message.
         StatusItem item = (StatusItem) statusItems.get(203);
         int roadNameView = ViewIds.WIDGET_NAVI_ROAD_NAME_TEXT;
         views.setViewVisibility(roadNameView, item != null ? item.visibility : View.VISIBLE);
         String curRouteName = info.curRouteName;
         if (TextUtils.isEmpty(curRouteName) || context.getString(StringIds.WIDGET_UNNAMED_ROAD_MARKER).equals(curRouteName)) {
            curRouteName = context.getString(StringIds.WIDGET_NO_NAME_ROAD);
         }

         if (!AutoWidgetManager.getInstance().isGpsStatusValid()) {
            if (AutoVersion.isAtLeast510()) {
               views.setTextViewText(roadNameView, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT));
            } else {
               views.setTextViewText(roadNameView, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT_LEGACY));
            }
         } else {
            views.setTextViewText(roadNameView, curRouteName);
         }

         // The turn icon is drawn from the turn type and roundabout count when there is no online
         // icon; otherwise its pixels are decoded into an ARGB_4444 bitmap of the given size.
         GuideInfoDTO guideInfo = GuideInfoDTO.fromProtocolData(GlobalInfos.guideInfo);
         if (guideInfo != null) {
            Bitmap turnBitmap;
            if (guideInfo.getOnlineIcon() == null) {
               turnBitmap = AutoWidgetUtils.createDefaultBitmap(guideInfo.getTurnIcon(), guideInfo.getRoundAboutNum(), false, true);
               Logger2.debug("AutoWidgetProvider", "online:{?} 转向信息： icon:{?} roundNum:{?}", Boolean.FALSE, guideInfo.getTurnIcon(), guideInfo.getRoundAboutNum());
            } else {
               int[] pixels = AutoWidgetUtils.decodeBmpPixels(guideInfo.getOnlineIcon());
               int width = guideInfo.getOnlineIconWidth();
               int height = guideInfo.getOnlineIconHeight();
               // A non-positive width or height returns at once, skipping the remaining distance,
               // time and guide visibility updates for this broadcast.
               if (width <= 0 || height <= 0) {
                  Logger2.error("AutoWidgetProvider", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", new IllegalArgumentException("width、height must be > 0"), Boolean.TRUE, guideInfo.getTurnIcon(), guideInfo.getRoundAboutNum(), width, height);
                  return;
               }

               if (pixels != null && pixels.length > 0) {
                  turnBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
               } else {
                  turnBitmap = null;
               }

               Logger2.debug("AutoWidgetProvider", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", Boolean.TRUE, guideInfo.getTurnIcon(), guideInfo.getRoundAboutNum(), guideInfo.getOnlineIconWidth(), guideInfo.getOnlineIconHeight());
            }

            // Without a usable bitmap the turn view keeps the image from the layout.
            if (turnBitmap != null && !turnBitmap.isRecycled()) {
               views.setImageViewBitmap(ViewIds.WIDGET_TURN_ICON, turnBitmap);
            }
         }

         // Route remaining distance uses the same unit split as the segment distance, but text
         // with neither unit sets no view at all.
         String routeRemainDistAuto = info.routeRemainDistAuto;
         if (!TextUtils.isEmpty(routeRemainDistAuto)) {
            if (routeRemainDistAuto.contains(context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM))) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_DISTANCE_TEXT, routeRemainDistAuto.replace(context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM), ""));
               views.setTextViewText(ViewIds.WIDGET_REMAIN_DISTANCE_UNIT, context.getString(StringIds.WIDGET_DISTANCE_UNIT_KM));
            } else if (routeRemainDistAuto.contains(context.getString(StringIds.WIDGET_DISTANCE_UNIT_M))) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_DISTANCE_TEXT, routeRemainDistAuto.replace(context.getString(StringIds.WIDGET_DISTANCE_UNIT_M), ""));
               views.setTextViewText(ViewIds.WIDGET_REMAIN_DISTANCE_UNIT, context.getString(StringIds.WIDGET_DISTANCE_UNIT_M));
            }
         }

         // Days, hours and minutes each show only when above zero; zero minutes with no days and
         // no hours shows "<1". For example, 0 days 0 hours 0 minutes shows "<1", 1 day 0 hours 0
         // minutes shows only the days, and 0 days 2 hours 5 minutes shows hours and minutes.
         AutoWidgetUtils.TimeParts timeParts = AutoWidgetUtils.toTimeParts((int) info.routeRemainTime);
         if (timeParts != null) {
            boolean hasDays;
            if (timeParts.days > 0) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_DAYS_TEXT, "" + timeParts.days);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_DAYS_TEXT, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_DAYS_UNIT, View.VISIBLE);
               hasDays = true;
            } else {
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_DAYS_TEXT, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_DAYS_UNIT, View.GONE);
               hasDays = false;
            }

            boolean hasHours;
            if (timeParts.hours > 0) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_HOURS_TEXT, "" + timeParts.hours);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_HOURS_TEXT, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_HOURS_UNIT, View.VISIBLE);
               hasHours = true;
            } else {
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_HOURS_TEXT, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_HOURS_UNIT, View.GONE);
               hasHours = false;
            }

            if (timeParts.minutes > 0) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_MINUTES_TEXT, "" + timeParts.minutes);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_TEXT, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_UNIT, View.VISIBLE);
            } else if (!hasDays && !hasHours) {
               views.setTextViewText(ViewIds.WIDGET_REMAIN_MINUTES_TEXT, "<1");
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_TEXT, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_UNIT, View.VISIBLE);
            } else {
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_TEXT, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_REMAIN_MINUTES_UNIT, View.GONE);
            }
         }

         // Guide layouts are shown only after all guide fields are filled.
         setGuideVisibility(views, true);
      } else {
         Logger2.debug("AutoWidgetProvider", "updateGuideInfoToUI(). naviInfo null");
         setGuideVisibility(views, false);
      }

   }

   public final void setGuideVisibility(RemoteViews views, boolean hasGuideInfo) {
      if (hasGuideInfo) {
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_INFO_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_TURN_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_EMPTY_LAYOUT, View.GONE);
      } else {
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_INFO_LAYOUT, View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_TURN_LAYOUT, View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_EMPTY_LAYOUT, View.VISIBLE);
      }

   }

   /**
    * Shows the home/company hint in place of the default left layout. Mode 0 adds the home suffix
    * and mode 1 the company suffix to the message; any other mode leaves the message text unset.
    * The detail is shown with its prefix only when non-empty.
    */
   public final void updateGuideHint(Context context, RemoteViews views, int mode, String message, String detail, Bitmap bitmap) {
      views.setViewVisibility(ViewIds.WIDGET_HOME_COMPANY_HINT_LAYOUT, View.VISIBLE);
      views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LEFT_LAYOUT, View.GONE);
      Resources resources = context.getResources();
      if (mode != 0) {
         if (mode == 1) {
            views.setTextViewText(ViewIds.WIDGET_HINT_MESSAGE_TEXT, message + resources.getString(StringIds.WIDGET_HINT_COMPANY_SUFFIX));
         }
      } else {
         views.setTextViewText(ViewIds.WIDGET_HINT_MESSAGE_TEXT, message + resources.getString(StringIds.WIDGET_HINT_HOME_SUFFIX));
      }

      if (TextUtils.isEmpty(detail)) {
         views.setViewVisibility(ViewIds.WIDGET_HINT_DETAIL_TEXT, View.GONE);
      } else {
         views.setViewVisibility(ViewIds.WIDGET_HINT_DETAIL_TEXT, View.VISIBLE);
         views.setTextViewText(ViewIds.WIDGET_HINT_DETAIL_TEXT, resources.getString(StringIds.WIDGET_HINT_DETAIL_PREFIX) + detail);
      }

      if (bitmap != null && !bitmap.isRecycled()) {
         views.setImageViewBitmap(ViewIds.WIDGET_HINT_IMAGE, bitmap);
      }

   }

   public final void updateGuideTraffic(Context context, RemoteViews views) {
      // Traffic data older than 7000 ms is reset before the bitmap is read, and the stack trace is
      // logged. For example, data 8000 ms old is reset, while exactly 7000 ms old is kept because
      // the test is strictly greater.
      if (System.currentTimeMillis() - GlobalInfos.trafficTime > 7000L) {
         GlobalInfos.resetTrafficInfo();
         Logger2.debug("AutoWidgetProvider", "updateGuideTraffic trace :{?}", Log.getStackTraceString(new RuntimeException()));
      }

      Bitmap trafficBitmap = GlobalInfos.trafficBitmap;
      // The traffic bar shows only a usable bitmap, and the holder is told it was shown; otherwise
      // the bar is hidden.
      if (trafficBitmap != null && !trafficBitmap.isRecycled()) {
         views.setImageViewBitmap(ViewIds.WIDGET_TRAFFIC_BAR_IMAGE, GlobalInfos.trafficBitmap);
         views.setViewVisibility(ViewIds.WIDGET_TRAFFIC_BAR_IMAGE, View.VISIBLE);
         GlobalInfos.onTrafficBitmapShown();
      } else {
         views.setViewVisibility(ViewIds.WIDGET_TRAFFIC_BAR_IMAGE, View.GONE);
      }

   }

   /**
    * Navigation counterpart of updateCruiseRoadLine: both read the same shared road line bitmap
    * but write it to different image views.
    */
   public final void updateRoadLinePreview(Context context, RemoteViews views) {
      Bitmap roadLineBitmap = GlobalInfos.roadLineBitmap;
      if (roadLineBitmap != null && !roadLineBitmap.isRecycled()) {
         views.setImageViewBitmap(ViewIds.WIDGET_GUIDE_ROAD_LINE_IMAGE, GlobalInfos.roadLineBitmap);
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_ROAD_LINE_IMAGE, View.VISIBLE);
         GlobalInfos.onRoadLineBitmapShown();
      } else {
         views.setViewVisibility(ViewIds.WIDGET_GUIDE_ROAD_LINE_IMAGE, View.GONE);
      }

   }

   /**
    * Picks one page: navigation when enabled and navigating, else cruise when enabled and
    * cruising, else default. The flag only matters on the default page, where it controls the
    * right panel. Leaving cruise clears firstShowCruise, so the next cruise entry resets the
    * screenshot image again.
    */
   public final void changePageByStatus(Context context, RemoteViews views, boolean needRightOnSilenceMode) {
      if (WidgetEnabler.is4x3WidgetEnabled && AutoWidgetManager.getInstance().isInNavi()) {
         Logger2.debug("AutoWidgetProvider", "changePageByStatus isInNavi");
         showNaviLayout(context, views);
         firstShowCruise = false;
      } else if (AutoWidgetManager.getInstance().isInCruise() && WidgetEnabler.is4x3WidgetEnabled) {
         Logger2.debug("AutoWidgetProvider", "changePageByStatus isCruise firstShowCruise:{?}", firstShowCruise);
         showCruisePage(context, views, null);
      } else {
         Logger2.debug("AutoWidgetProvider", "changePageByStatus not all isNeedRightOnSilenceMode:{?}", needRightOnSilenceMode);
         showDefaultPage(context, views, needRightOnSilenceMode);
         firstShowCruise = false;
      }

   }

   /**
    * Mute uses resource B and unmuted uses resource A, as in changeMuteIcon.
    */
   public final void updateAudioSwitch(RemoteViews views, boolean muted) {
      Logger2.debug("AutoWidgetProvider", "AutoWidgetProvider onReceive dealAudioSwitch isMuted=" + muted);
      if (muted) {
         views.setImageViewResource(ViewIds.WIDGET_MUTE_ICON, ResourceIds5.resIdLowerB);
      } else {
         views.setImageViewResource(ViewIds.WIDGET_MUTE_ICON, ResourceIds5.resIdLowerA);
      }

   }

   /**
    * Re-selects the page; on the default page the park text comes from StateHolder.second.
    */
   public final void refreshParkDistance(Context context, RemoteViews views, int distance) {
      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
   }

   /**
    * Re-selects the page; on the default page the oil text comes from StateHolder.first.
    */
   public final void refreshOilDistance(Context context, RemoteViews views, int distance) {
      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
   }

   /**
    * Chooses the road and weather layouts from the manager's stored road name and weather: both,
    * road only with the temperature layout hidden, temperature only, or neither, which hides the
    * combined layout. It then re-selects the page.
    */
   public final void dealSilenceRoadName(Context context, RemoteViews views, Intent intent) {
      String roadName = AutoWidgetManager.getInstance().getText();
      if (!TextUtils.isEmpty(roadName)) {
         views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.GONE);
         views.setTextViewText(ViewIds.WIDGET_ROAD_NAME_TEXT, roadName);
         WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
         if (weather != null) {
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.VISIBLE);
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_TEXT, temperature);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.GONE);
         }
      } else {
         WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
         if (weather != null) {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.VISIBLE);
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_ONLY_TEXT, temperature);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.GONE);
         }
      }

      changePageByStatus(context, views, WidgetEnabler.is4x3WidgetEnabled);
   }

   /**
    * Same layout choice as dealSilenceRoadName without the page change; showDefaultPage calls it
    * with a null intent.
    */
   public final void updateRoadNameAndWeather(Context context, RemoteViews views, Intent intent) {
      String roadName = AutoWidgetManager.getInstance().getText();
      if (!TextUtils.isEmpty(roadName)) {
         views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.GONE);
         views.setTextViewText(ViewIds.WIDGET_ROAD_NAME_TEXT, roadName);
         WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
         if (weather != null) {
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.VISIBLE);
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_TEXT, temperature);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_LAYOUT, View.GONE);
         }
      } else {
         WidgetWeatherInformation weather = AutoWidgetManager.getInstance().getWeatherInformation();
         if (weather != null) {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.VISIBLE);
            views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.GONE);
            views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.VISIBLE);
            String temperature = weather.temperature + "°";
            views.setTextViewText(ViewIds.WIDGET_TEMPERATURE_ONLY_TEXT, temperature);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_ROAD_WEATHER_LAYOUT, View.GONE);
         }
      }

   }

   /**
    * Default page: sets the right panel, shows the oil and park distance texts only when their
    * StateHolder values are above zero, refreshes the hint area and road/weather, then shows only
    * the default layout. After the disabled-manager path zeroes both values, both texts are
    * hidden.
    */
   public final void showDefaultPage(Context context, RemoteViews views, boolean needRightOnSilenceMode) {
      if (needRightOnSilenceMode) {
         views.setViewVisibility(ViewIds.WIDGET_SILENT_RIGHT_LAYOUT, View.VISIBLE);
      } else {
         views.setViewVisibility(ViewIds.WIDGET_SILENT_RIGHT_LAYOUT, View.GONE);
      }

      if (StateHolder.first > 0) {
         views.setViewVisibility(ViewIds.WIDGET_OIL_DISTANCE_TEXT, View.VISIBLE);
         views.setTextViewText(ViewIds.WIDGET_OIL_DISTANCE_TEXT, AutoWidgetUtils.formatDistance(StateHolder.first));
      } else {
         views.setViewVisibility(ViewIds.WIDGET_OIL_DISTANCE_TEXT, View.GONE);
      }

      if (StateHolder.second > 0) {
         views.setViewVisibility(ViewIds.WIDGET_PARK_DISTANCE_TEXT, View.VISIBLE);
         views.setTextViewText(ViewIds.WIDGET_PARK_DISTANCE_TEXT, AutoWidgetUtils.formatDistance(StateHolder.second));
      } else {
         views.setViewVisibility(ViewIds.WIDGET_PARK_DISTANCE_TEXT, View.GONE);
      }

      updateAuxInfo(context, views);
      this.updateRoadNameAndWeather(context, views, null);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_LAYOUT, View.GONE);
      views.setViewVisibility(ViewIds.WIDGET_NAVI_LAYOUT, View.GONE);
      views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LAYOUT, View.VISIBLE);
   }

   /**
    * Draws nothing unless the widget is enabled. The first draw after entering cruise puts the
    * placeholder into the screenshot view, then camera, road name and road line are filled, and
    * only the cruise layout is shown.
    */
   public final void showCruisePage(Context context, RemoteViews views, CameraInfo cameraInfo) {
      if (WidgetEnabler.is4x3WidgetEnabled) {
         if (!firstShowCruise) {
            firstShowCruise = true;
            views.setImageViewResource(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, ResourceIds5.resIdN4);
         }

         updateCruiseCamera(context, views, cameraInfo);
         updateRoadNameView(context, views);
         updateCruiseRoadLine(context, views);
         views.setViewVisibility(ViewIds.WIDGET_CRUISE_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_NAVI_LAYOUT, View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LAYOUT, View.GONE);
      }
   }

   /**
    * Only acts while cruising. A null camera falls back to GlobalInfos.cameraInfo. Entry 101 with
    * any visibility other than visible hides the camera layout. Type 4 shows the speed limit as
    * text, and other types show the icon mapped from the type in typeIconMap.
    */
   public final void updateCruiseCamera(Context context, RemoteViews views, CameraInfo cameraInfo) {
      Logger2.debug("AutoWidgetProvider", "updateCruiseCameraInfo");
      if (AutoWidgetManager.getInstance().isInCruise()) {
         Logger2.debug("AutoWidgetProvider", "updateCruiseCameraInfo isCruise");
         if (cameraInfo == null) {
            Logger2.debug("AutoWidgetProvider", "updateCruiseCameraInfo isCruise cameraInfo == null getCameraInfo()");
            cameraInfo = GlobalInfos.cameraInfo;
         }

         if (cameraInfo != null) {
            Logger2.debug("AutoWidgetProvider", "updateCruiseCameraInfo isCruise cameraInfo!=null cameraInfo=" + cameraInfo.toString());
            StatusItem item = (StatusItem) statusItems.get(101);
            if (item != null && item.visibility != View.VISIBLE) {
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_LAYOUT, View.GONE);
            } else {
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_LAYOUT, View.VISIBLE);
            }

            if (cameraInfo.type == 4) {
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_SPEED_TEXT, View.VISIBLE);
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_ICON, View.GONE);
               views.setTextViewText(ViewIds.WIDGET_CRUISE_CAMERA_SPEED_TEXT, "" + cameraInfo.speedLimit);
            } else {
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_SPEED_TEXT, View.GONE);
               views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_ICON, View.VISIBLE);
               views.setImageViewResource(ViewIds.WIDGET_CRUISE_CAMERA_ICON, (Integer) CameraTypeUtil.typeIconMap.get(cameraInfo.type));
            }
         } else {
            Logger2.debug("AutoWidgetProvider", "dealCameraInfo isCruise cameraInfo==null");
            views.setViewVisibility(ViewIds.WIDGET_CRUISE_CAMERA_LAYOUT, View.GONE);
         }
      }

   }

   /**
    * Road line for the cruise page: a usable shared bitmap is shown and reported as shown,
    * otherwise the view is hidden.
    */
   public final void updateCruiseRoadLine(Context context, RemoteViews views) {
      Bitmap roadLineBitmap = GlobalInfos.roadLineBitmap;
      if (roadLineBitmap != null && !roadLineBitmap.isRecycled()) {
         Logger2.debug("AutoWidgetProvider", "updateCruiseRoadLine(). suc");
         views.setImageViewBitmap(ViewIds.WIDGET_ROAD_LINE_IMAGE, GlobalInfos.roadLineBitmap);
         views.setViewVisibility(ViewIds.WIDGET_ROAD_LINE_IMAGE, View.VISIBLE);
         GlobalInfos.onRoadLineBitmapShown();
      } else {
         Logger2.debug("AutoWidgetProvider", "updateCruiseRoadLine(). invalid bitmap");
         views.setViewVisibility(ViewIds.WIDGET_ROAD_LINE_IMAGE, View.GONE);
      }

   }

   /**
    * Cruise road name from the widget handler, with entry 103 setting its visibility. A weak GPS
    * fix replaces a non-empty name with a version-dependent message. An empty name hides the view
    * unless GPS is weak and entry 103 is missing or has visibility 0, which is View.VISIBLE; then
    * the weak-GPS message is shown.
    */
   public final void updateRoadNameView(Context context, RemoteViews views) {
      String currentRoadName = AutoWidgetManager.getInstance().getWidgetHandler().getRoadName();
      Integer roadNameKey = 103;
      StatusItem item = (StatusItem) statusItems.get(roadNameKey);
      if (!TextUtils.isEmpty(currentRoadName)) {
         Logger2.debug("AutoWidgetProvider", "dealRoadNameInfo isCruise !TextUtils.isEmpty(currentRoadName) currentRoadName=" + currentRoadName);
         if (item != null && item.visibility != View.VISIBLE) {
            views.setViewVisibility(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, View.GONE);
         } else {
            views.setViewVisibility(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, View.VISIBLE);
         }

         if (!AutoWidgetManager.getInstance().isGpsStatusValid()) {
            if (AutoVersion.isAtLeast510()) {
               views.setTextViewText(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT));
            } else {
               views.setTextViewText(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT_LEGACY));
            }
         } else {
            views.setTextViewText(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, currentRoadName);
         }
      } else {
         Logger2.debug("AutoWidgetProvider", "dealRoadNameInfo isCruise TextUtils.isEmpty(currentRoadName)");
         views.setViewVisibility(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, View.GONE);
         if (!AutoWidgetManager.getInstance().isGpsStatusValid() && (item == null || ((StatusItem) statusItems.get(roadNameKey)).visibility == 0)) {
            views.setViewVisibility(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, View.VISIBLE);
            if (AutoVersion.isAtLeast510()) {
               views.setTextViewText(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT));
            } else {
               views.setTextViewText(ViewIds.WIDGET_CRUISE_ROAD_NAME_TEXT, context.getString(StringIds.WIDGET_GPS_WEAK_TEXT_LEGACY));
            }
         }
      }

   }

   /**
    * The hint is drawn only while screenshot mode is enabled, but the left panel visibility is
    * updated in both cases.
    */
   public final void updateAuxInfo(Context context, RemoteViews views) {
      if (ScreenShotHolder.screenShotEnabled) {
         updateGuideHint(context, views, ScreenShotHolder.screenShotMode, ScreenShotHolder.stateMessage, ScreenShotHolder.stateDetail, ScreenShotHolder.screenShotBitmap);
      }

      updateNaviLeftVisibility(views, ScreenShotHolder.screenShotEnabled);
   }

   /**
    * Enabled shows the left panel and hint in place of the default left layout. Otherwise, when
    * home (4) and company (5) are both gone, the panel is hidden only if hint entry 6 is gone or
    * visible; a missing or invisible entry 6 leaves it as the adapters set it. If either home or
    * company is not gone, the panel is shown.
    */
   public final void updateNaviLeftVisibility(RemoteViews views, boolean enabled) {
      if (enabled) {
         views.setViewVisibility(ViewIds.WIDGET_LEFT_PANEL_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_HOME_COMPANY_HINT_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LEFT_LAYOUT, View.GONE);
      } else {
         StatusItem homeItem = (StatusItem) statusItems.get(4);
         StatusItem companyItem = (StatusItem) statusItems.get(5);
         StatusItem hintItem = (StatusItem) statusItems.get(6);
         if (homeItem != null && homeItem.visibility == View.GONE && companyItem != null && companyItem.visibility == View.GONE) {
            if (hintItem != null && (hintItem.visibility == View.GONE || hintItem.visibility == View.VISIBLE && !enabled)) {
               views.setViewVisibility(ViewIds.WIDGET_LEFT_PANEL_LAYOUT, View.GONE);
            }
         } else {
            views.setViewVisibility(ViewIds.WIDGET_LEFT_PANEL_LAYOUT, View.VISIBLE);
         }

         views.setViewVisibility(ViewIds.WIDGET_DEFAULT_LEFT_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_HOME_COMPANY_HINT_LAYOUT, View.GONE);
      }

   }

   /**
    * Applies the configured visibility for the default, cruise and extra item groups; onReceive
    * runs these before the action handler so page methods can override them.
    */
   public final void initAllAdapters(RemoteViews views) {
      initJingmoAdapter(views);
      initXunhangAdapter(views);
      initExtraAdapter(views);
   }

   /**
    * Entries 1 to 3 set the silent layout and the park and oil buttons, each defaulting to
    * visible, and the oil/park row is hidden when both buttons are gone. Entries 4 to 6 follow the
    * same left panel rule as updateNaviLeftVisibility, but with the real screenshot-enabled flag.
    */
   public final void initJingmoAdapter(RemoteViews views) {
      Logger2.debug("AutoWidgetProvider", "initJingmoAdapter 初始化静默态");
      StatusItem item1 = (StatusItem) statusItems.get(1);
      views.setViewVisibility(ViewIds.WIDGET_SILENT_LAYOUT, item1 != null ? item1.visibility : View.VISIBLE);
      StatusItem item2 = (StatusItem) statusItems.get(2);
      views.setViewVisibility(ViewIds.WIDGET_PARK_BUTTON, item2 != null ? item2.visibility : View.VISIBLE);
      StatusItem item3 = (StatusItem) statusItems.get(3);
      views.setViewVisibility(ViewIds.WIDGET_OIL_BUTTON, item3 != null ? item3.visibility : View.VISIBLE);
      if (item2 != null && item2.visibility == View.GONE && item3 != null && item3.visibility == View.GONE) {
         views.setViewVisibility(ViewIds.WIDGET_OIL_PARK_LAYOUT, View.GONE);
      }

      StatusItem item4 = (StatusItem) statusItems.get(4);
      views.setViewVisibility(ViewIds.WIDGET_HOME_BUTTON, item4 != null ? item4.visibility : View.VISIBLE);
      StatusItem item5 = (StatusItem) statusItems.get(5);
      views.setViewVisibility(ViewIds.WIDGET_COMPANY_BUTTON, item5 != null ? item5.visibility : View.VISIBLE);
      StatusItem item6 = (StatusItem) statusItems.get(6);
      if (item4 != null && item4.visibility == View.GONE && item5 != null && item5.visibility == View.GONE) {
         if (item6 != null && (item6.visibility == View.GONE || item6.visibility == View.VISIBLE && !ScreenShotHolder.screenShotEnabled)) {
            views.setViewVisibility(ViewIds.WIDGET_LEFT_PANEL_LAYOUT, View.GONE);
         }
      } else {
         views.setViewVisibility(ViewIds.WIDGET_LEFT_PANEL_LAYOUT, View.VISIBLE);
      }

      StatusItem item7 = (StatusItem) statusItems.get(7);
      // Entry 7 set to gone shows the road name layout and hides the temperature-only layout; any
      // other value, or no entry, does the opposite.
      if (item7 != null && item7.visibility == View.GONE) {
         views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.VISIBLE);
         views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.GONE);
      } else {
         views.setViewVisibility(ViewIds.WIDGET_ROAD_NAME_LAYOUT, View.GONE);
         views.setViewVisibility(ViewIds.WIDGET_TEMPERATURE_ONLY_LAYOUT, View.VISIBLE);
      }

      StatusItem item9 = (StatusItem) statusItems.get(9);
      // Uses hasShotMap from the last screenshot update, since it survives across broadcasts.
      views.setViewVisibility(ViewIds.WIDGET_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
      Logger2.debug("AutoWidgetProvider", "initJingmoAdapter hasShotMap:{?}", hasShotMap);
   }

   public final void initXunhangAdapter(RemoteViews views) {
      // Cruise items 102 and 105 default to visible when absent; the cruise switch button follows
      // hasShotMap instead of the config.
      StatusItem item102 = (StatusItem) statusItems.get(102);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_ITEM_102, item102 != null ? item102.visibility : View.VISIBLE);
      StatusItem item104 = (StatusItem) statusItems.get(104);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_CONTROL_SWITCH_BUTTON, hasShotMap ? View.VISIBLE : View.GONE);
      Logger2.debug("AutoWidgetProvider", "initXunhangAdapter hasShotMap:{?}", hasShotMap);
      StatusItem item105 = (StatusItem) statusItems.get(105);
      views.setViewVisibility(ViewIds.WIDGET_CRUISE_ITEM_105, item105 != null ? item105.visibility : View.VISIBLE);
   }

   public final void initExtraAdapter(RemoteViews views) {
      // Navigation extras: entries 205, 203, 204, 206 (the mute icon) and 202 each default to
      // visible when absent.
      StatusItem item205 = (StatusItem) statusItems.get(205);
      views.setViewVisibility(ViewIds.WIDGET_EXTRA_ITEM_205, item205 != null ? item205.visibility : View.VISIBLE);
      StatusItem item203 = (StatusItem) statusItems.get(203);
      views.setViewVisibility(ViewIds.WIDGET_NAVI_ROAD_NAME_TEXT, item203 != null ? item203.visibility : View.VISIBLE);
      StatusItem item204 = (StatusItem) statusItems.get(204);
      views.setViewVisibility(ViewIds.WIDGET_EXTRA_ITEM_204, item204 != null ? item204.visibility : View.VISIBLE);
      StatusItem item206 = (StatusItem) statusItems.get(206);
      views.setViewVisibility(ViewIds.WIDGET_MUTE_ICON, item206 != null ? item206.visibility : View.VISIBLE);
      StatusItem item202 = (StatusItem) statusItems.get(202);
      views.setViewVisibility(ViewIds.WIDGET_EXTRA_ITEM_202, item202 != null ? item202.visibility : View.VISIBLE);
   }

   /**
    * Both control switch buttons share one intent, and five map areas all open the main map. An
    * exception from any intent factory ends the block, so the bindings after it are not set for
    * this broadcast.
    */
   public final void bindClickActions(Context context, RemoteViews views) {
      try {
         views.setOnClickPendingIntent(ViewIds.WIDGET_ZOOM_IN_BUTTON, WidgetIntents.zoomInIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_ZOOM_OUT_BUTTON, WidgetIntents.zoomOutIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_SMALL_ZOOM_IN_BUTTON, WidgetIntents.zoomInIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_SMALL_ZOOM_OUT_BUTTON, WidgetIntents.zoomOutIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_HOME_BUTTON, WidgetIntents.goHomeIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_COMPANY_BUTTON, WidgetIntents.goCompanyIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_HOME_COMPANY_HINT_LAYOUT, WidgetIntents.goHomeOrCompanyIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_DESTINATION_BUTTON, WidgetIntents.setDestinationIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_OIL_BUTTON, WidgetIntents.addOilIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_PARK_BUTTON, WidgetIntents.parkIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_CONTROL_SWITCH_BUTTON, WidgetIntents.controlSwitchIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_CRUISE_CONTROL_SWITCH_BUTTON, WidgetIntents.controlSwitchIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_AUDIO_SWITCH_BUTTON, WidgetIntents.audioSwitchIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_MAP_SCREENSHOT_IMAGE, WidgetIntents.mainMapIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_MAIN_MAP_AREA, WidgetIntents.mainMapIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_DEFAULT_LAYOUT, WidgetIntents.mainMapIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_CRUISE_MAIN_MAP_AREA, WidgetIntents.mainMapIntent(context, 0));
         views.setOnClickPendingIntent(ViewIds.WIDGET_NAVI_MAIN_MAP_AREA, WidgetIntents.mainMapIntent(context, 0));
      } catch (Exception e) {
         Logger2.error("AutoWidgetProvider", "occur a exception when AutoWidgetAction.getXXXAction", e);
      }

   }

   public final void reportStartStat() {
      // Sends statistic 100000261 with four zero fields, giving the payload
      // "[100000261][4][0][0][0][0]".
      GAdaCollector.collectDataEx("AUTO_BASE", 100000261, String.format("[100000261][4][%d][%d][%d][%d]", 0, 0, 0, 0), 10);
   }

   public final void reportStat(int first, int second) {
      // Fills the first two fields and zeroes three more; for example reportStat(0, 9) sends
      // "[100000262][5][0][9][0][0][0]".
      GAdaCollector.collectDataEx("AUTO_BASE", 100000262, String.format("[100000262][5][%d][%d][%d][%d][%d]", first, second, 0, 0, 0), 10);
   }

   /**
    * Double-checked locking: the thread is created and started once while the field is null. The volatile field makes the
    * second null check see a write made by another thread.
    */
   public static HandlerThread getHandlerThread() {
      if (handlerThread == null) {
         synchronized (AutoWidgetProvider.class) {
            if (handlerThread == null) {
               handlerThread = new HandlerThread("AutoWidgetProvider");
               handlerThread.start();
            }
         }
      }

      return handlerThread;
   }

   /**
    * Checks only the home/company handler. A dead or interrupted thread is logged, dropped and
    * recreated with a new home/company handler, while the other three handlers stay on the old
    * looper. A live thread only restarts the check when none is pending.
    */
   public static void checkHomeCompany() {
      Logger2.debug("AutoWidgetProvider", "checkHomeCompany");
      boolean running = getHandlerThread().isAlive() && !getHandlerThread().isInterrupted();
      if (!running) {
         StringBuilder message = new StringBuilder("checkHomeCompany handlerThread.isAlive() = ");
         Object state;
         if (getHandlerThread() != null) {
            state = getHandlerThread().isAlive();
         } else {
            state = "false(null)";
         }

         message = message.append(state).append(" handlerThread.isInterrupted() = ");
         if (getHandlerThread() != null) {
            state = getHandlerThread().isInterrupted();
         } else {
            state = "true(null)";
         }

         Logger2.debug("AutoWidgetProvider", message.append(state).toString());
         // Nulling the field makes the next getHandlerThread call create and start a fresh thread
         // for the new handler.
         handlerThread = null;
         homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
         homeCompanyCheckHandler.startCheck();
      } else {
         Logger2.debug("AutoWidgetProvider", "checkHomeCompany restart messages");
         HomeCompanyCheckHandler checkHandler = homeCompanyCheckHandler;
         if (checkHandler != null && !checkHandler.hasPendingCheck()) {
            Logger2.debug("AutoWidgetProvider", "checkHomeCompany restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
            homeCompanyCheckHandler.startCheck();
         }
      }

   }

   /**
    * Called from onReceive before drawing. A dead or interrupted thread is replaced, and all four
    * handlers are rebuilt on the new looper and started. Otherwise each periodic job is re-posted
    * only if its message is missing; for example, with oil messages queued and park messages
    * absent, only startParkMessages runs.
    */
   public static void checkHandlerThread() {
      Logger2.debug("AutoWidgetProvider", "checkHandlerThread");
      boolean running = getHandlerThread().isAlive() && !getHandlerThread().isInterrupted();
      if (!running) {
         StringBuilder message = new StringBuilder("checkHandlerThread handlerThread.isAlive() = ");
         Object alive;
         if (getHandlerThread() != null) {
            alive = getHandlerThread().isAlive();
         } else {
            alive = "false(null)";
         }

         message = message.append(alive).append(" handlerThread.isInterrupted() = ");
         Object interrupted;
         if (getHandlerThread() != null) {
            interrupted = getHandlerThread().isInterrupted();
         } else {
            interrupted = "true(null)";
         }

         Logger2.debug("AutoWidgetProvider", message.append(interrupted).toString());
         // Dropping the reference forces getHandlerThread to start a new thread, which the four
         // new handlers below then share.
         handlerThread = null;
         searchHandler = new SearchHandler(getHandlerThread().getLooper());
         homeCompanyCheckHandler = new HomeCompanyCheckHandler(getHandlerThread().getLooper());
         weatherUpdateHandler = new WeatherHandler(getHandlerThread().getLooper());
         poiReverserUpdateHandler = new PoiReverserUpdateHandler(getHandlerThread().getLooper());
         searchHandler.startSendAllMessages();
         homeCompanyCheckHandler.startCheck();
         weatherUpdateHandler.startUpdate();
         poiReverserUpdateHandler.startUpdate();
      } else {
         Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages");
         if (searchHandler != null) {
            Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages searchHandler!=null");
            if (!searchHandler.hasOilMessage()) {
               Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasOilMessage()");
               searchHandler.startSendOilMessages();
            }

            if (!searchHandler.hasParkMessage()) {
               Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages searchHandler!=null !searchHandler.hasParkMessage()");
               searchHandler.startParkMessages();
            }
         }

         HomeCompanyCheckHandler checkHandler = homeCompanyCheckHandler;
         if (checkHandler != null && !checkHandler.hasPendingCheck()) {
            Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages !widgetHomeCompanyCheckHandler.hasHomeCompanyMessage()");
            homeCompanyCheckHandler.startCheck();
         }

         WeatherHandler weatherHandler = weatherUpdateHandler;
         if (weatherHandler != null && !weatherHandler.hasWeatherMessage()) {
            Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages !widgetWeatherUpdateHandler.hasWeatherMessage()");
            weatherUpdateHandler.startUpdate();
         }

         PoiReverserUpdateHandler poiHandler = poiReverserUpdateHandler;
         if (poiHandler != null && !poiHandler.hasPendingUpdate()) {
            Logger2.debug("AutoWidgetProvider", "checkHandlerThread restart messages !widgetPoiReverserUpdateHandler.hasPoiReverserMessage()");
            poiReverserUpdateHandler.startUpdate();
         }

      }
   }
}
