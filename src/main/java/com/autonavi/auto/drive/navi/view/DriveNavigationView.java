/*
 * Runs the on-screen driving navigation page. It inflates the layout, wires its buttons, and turns
 * presenter and engine events into map changes and pop-up cards. Calls come from three places: the
 * presenter, through the DriveView methods at the end that forward to the worker methods; the map
 * overlay layer, which reaches onClick(BizCallbackData) because onCreate registers this view as an
 * observer and onDestroy removes it; and user taps handled in onClick(View). Cards are opened,
 * updated in place or closed through the shared cardManager. The settings panel, the visual mode,
 * the light bar with its repeating JSON report and the speed readout each keep state in fields
 * here, and onConfigChanged replays that state into rebuilt views.
 */
package com.autonavi.auto.drive.navi.view;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager.CardId;
import com.autonavi.auto.drive.navi.manager.BatteryManager;
import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.imageviewer.PicViewerFragment;
import com.autonavi.gbl.biz.ICalculatePreviewUtil;
import com.autonavi.gbl.biz.model.BizBundle;
import com.autonavi.gbl.biz.model.BizCallbackData;
import com.autonavi.gbl.biz.model.BizPathInfo;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.EaglStyle;
import com.autonavi.gbl.biz.model.PathPoint;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.biz.observer.IOverlayObserver;
import com.autonavi.gbl.common.path.drive.accessor.DrivePathAccessor;
import com.autonavi.gbl.common.path.drive.model.AvoidJamArea;
import com.autonavi.gbl.common.path.drive.model.AvoidRestrictArea;
import com.autonavi.gbl.common.path.drive.model.ForbiddenInfo;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import com.autonavi.gbl.common.path.drive.model.RoadClosedArea;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.gbl.map.MapColorParam;
import com.autonavi.gbl.map.MapViewParam;
import com.autonavi.minimap.navigation.dialog.DriveDialogManager.DialogType;
import com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType;
import com.autonavi.minimap.navigation.ui.StateView;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.auto.drive.navi.fragment.TravelShareSmsFragment;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBarStatusView;
import com.autonavi.view.custom.CustomRoadCoditionView;
import com.autonavi.view.custom.CustomVisualmodeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGlobals;
import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.AvoidJamCard;
import unnamed.AvoidJamInfo;
import unnamed.SuggestPathInfo;
import unnamed.BaseNaviView;
import unnamed.BasePresenter2;
import unnamed.BatteryCard;
import unnamed.BatteryShortageInfo;
import unnamed.BatteryUnreachCard;
import unnamed.Card;
import unnamed.CardData;
import unnamed.ClickCallback;
import unnamed.ColorUtils;
import unnamed.ConstraintSetHelper;
import unnamed.CrossCard;
import unnamed.DisplayUtil;
import unnamed.DriveEventType;
import unnamed.DriveService;
import unnamed.DriveView;
import unnamed.RouteCard;
import unnamed.DriveViewUtil;
import unnamed.GasOilShortageInfo;
import unnamed.GasPreferDialog;
import unnamed.GeoPointUtil;
import unnamed.GuideMapControl;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.NaviCallback;
import unnamed.NaviModel;
import unnamed.NaviPresenterInterface;
import unnamed.NaviSettings;
import unnamed.ParkingState;
import unnamed.PlateLimitManager;
import com.autonavi.common.utils.ResUtil;
import unnamed.ResultCallback;
import unnamed.RouteData;
import unnamed.RouteNameInfo;
import unnamed.RoutePreferPanel;
import unnamed.RouteWeatherManager;
import unnamed.AppConfig2;
import unnamed.SearchPoiListener;
import unnamed.ServiceRegistry;
import unnamed.SettingsHolder;
import unnamed.SettingsHolderImpl;
import unnamed.SkinManager;
import unnamed.StatisticsLogger2;
import unnamed.ThemeUtils;
import unnamed.ThreeDimensionCard;
import unnamed.TmcLightBarView;
import unnamed.ToastUtil;
import unnamed.TrafficEventCard;
import unnamed.TrafficStateNotifier;
import unnamed.ViaPointCard;
import unnamed.ViewInflater;
import unnamed.ViewUtils;
import unnamed.VisualAngleController;
import unnamed.WeatherCard;

public final class DriveNavigationView<P extends NaviModel> extends BaseNaviView<NaviPresenterInterface> implements IOverlayObserver, NaviCallback<NaviPresenterInterface>, DriveView {

  /**
   * Settings panel instance. It is null whenever the panel is not on screen: showRoutePreferPanel
   * creates it only when null, and removeRoutePreferPanel and onConfigChanged set it back to null.
   * Most callers test it for null before use.
   */
  public RoutePreferPanel routePanel;
  public TmcLightBarView tmcLightBar;
  /**
   * Value passed to showOrHideRoadSwitchView. 2 shows the main-road button, 1 shows the side-road
   * button, and any other value hides both.
   */
  public int parallelRoadState;
  public CustomRoadCoditionView roadConditionView;
  private LinearLayout lightBarLayout;
  /**
   * Set by setOfflineRoute. While it is true, updateTmcVisibility keeps the light bar hidden.
   */
  private boolean isOffline;
  private View speedInfoView;
  private ImageView speedBgView;
  /**
   * Background resource last set on the speed badge. onConfigChanged puts -1 here so that the next
   * updateSpeed call always sets the background again.
   */
  private int speedBgResId;
  private TextView speedTextView;
  /**
   * Text last shown in the speed view. updateSpeed skips setText when the new text is equal, and
   * null forces the next call to redraw.
   */
  private String lastSpeedText;
  /**
   * Last speed stored by updateSpeed while the speed view is enabled. onConfigChanged replays it
   * after the views are rebuilt.
   */
  private float currentSpeed;
  private View mainRoadView;
  private View sideRoadView;
  private TextView roadNameView;
  private CustomVisualmodeView visualModeView;
  private View refreshView;
  /**
   * Points last drawn on overlay 524 by addSearchPoints. An overlay click index picks an entry
   * from this list, and preview type 3 fits these points in view.
   */
  private List<ISearchPoiData> searchPoiList;
  private View shareView;
  View shareMoreView;
  private ModuleServiceAdapter moduleAdapter;
  /**
   * Parking points last drawn on overlay 525. showParkingCard and selectParking index into this
   * list, and preview type 1 fits these points in view.
   */
  public List<ISearchPoiData> parkingPoiList;
  /**
   * When true together with isFirstStart, the first onStartNavi call is swallowed.
   */
  public boolean isRestored;
  private View exitSettingView;
  private ConstraintLayout autoNaviLayout;
  private View rootView;
  private View infoPanelView;
  private View gpsLoadingView;
  private View gpsDescribeView;
  private View routeLoadingView;
  private AnimationDrawable loadingAnimation;
  private SkinTextView continueNaviView;
  private View exitNaviButton;
  private View moreButton;
  private View moreView;
  /**
   * When false, tapping the more button shows a toast instead of opening the settings panel.
   */
  public boolean naviSettingEnabled = true;
  private final StateView roadViewState = new StateView(mainRoadView, StateView.ParallelRoadViewState.NONE);
  /**
   * Closes the traffic detail card. Map state is changed only when the card was showing and
   * closeCard reported success. In focus mode the map state is refreshed and the view stays in
   * click state type 0; otherwise click state is left. onBackPressed uses this same listener.
   */
  DriveTrafficEventDetailView.CloseListener trafficDetailCallback = new DriveTrafficEventDetailView.CloseListener() {
      @Override
      public final void onClose() {
          if (DriveNavigationView.this.isCardShowing(CardId.CARD_TRAFFIC_DETAIL)
                  && DriveNavigationView.this.cardManager.closeCard(CardId.CARD_TRAFFIC_DETAIL)) {
              if (DriveNavigationView.this.guideMapControl.isFocusMode) {
                  DriveNavigationView.this.updateMapViewState();
                  DriveNavigationView.this.setClickState(true, 0, null);
                  return;
              }
              DriveNavigationView.this.exitClickState();
          }
      }
  };
  /**
   * reportVisualMode sends its first report as a B013 event carrying the mode as a parameter, and
   * every later report as a plain action click. This flag tells the two cases apart.
   */
  private boolean isFirstVisualReport = true;
  /**
   * Posted 500 ms after initComponentView to apply the current visual mode once more without
   * animation. It then sets its own field to null, so a later initComponentView call does not post
   * it again.
   */
  private Runnable changeVisualModeTask = new Runnable() {
      @Override
      public final void run() {
          Logger.logDebug("[drive]DriveNavigationView", "\u5ef6\u8fdf500ms\u6267\u884cchangeVisualMode");
          DriveNavigationView<P> driveNavigationView = DriveNavigationView.this;
          int mode = DriveNavigationView.this.visualMode;
          BasePresenter2 driveNavigationPresenter = DriveNavigationView.this.presenter;
          driveNavigationView.changeVisualMode(mode, false);
          DriveNavigationView.this.changeVisualModeTask = null;
      }
  };
  private SettingsHolder settingManager = ((SettingsHolderImpl.Provider) null).get();
  /**
   * Paired with isRestored in onStartNavi. It is cleared once the first start has been skipped.
   */
  private boolean isFirstStart = true;
  /**
   * Callbacks from the settings panel. shouldRestoreHud is cleared when the user picks an item or
   * starts a search, so the dismiss that follows does not bring back the inner HUD. It is set back
   * to true after every dismiss.
   */
  RoutePreferPanel.Callback panelListener = new RoutePreferPanel.Callback() {
      boolean shouldRestoreHud = true;

      @Override
      public final void onItemClick(String id) {
          this.shouldRestoreHud = false;
          ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onSettingItemClick(id);
      }

      @Override
      public final void onDismiss() {
          // The panel is removed first. The inner HUD is then shown again only if the flag
          // survived and the stored innerHudState preference is true.
          DriveNavigationView.this.dismissRoutePreferPanel();
          DriveNavigationPresenter driveNavigationPresenter = (DriveNavigationPresenter) DriveNavigationView.this.presenter;
          if (this.shouldRestoreHud && new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                  .getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.innerHudState, false)) {
              driveNavigationPresenter.driveCardManager.show();
          }
          this.shouldRestoreHud = true;
          // With auto-level on, the map level is reset unless the view is in mode 2 outside click
          // state. Dynamic level is set up only once per view, through isDynamicLevelInited, and
          // auto-level is switched on. With auto-level off, a mode-2 map whose camera degree has
          // dropped below 65 gets the mode applied again, and auto-level is switched off.
          if (NaviSettings.isAutoLevelEnabled()) {
              if (DriveNavigationView.this.visualMode != 2 || DriveNavigationView.this.isClickState()) {
                  DriveNavigationView.this.resetMapLevel();
              }
              if (!DriveNavigationView.this.isDynamicLevelInited) {
                  DriveNavigationView.this.guideMapControl.initDynamicLevel();
                  DriveNavigationView.this.isDynamicLevelInited = true;
              }
              Logger.logDebug("[drive]DriveNavigationView", "auto-level: onDismiss-initDynamicLevel");
              DriveNavigationView.this.guideMapControl.setAutoLevel(2, true);
          } else {
              if (DriveNavigationView.this.visualMode == 2 && DriveNavigationView.this.mapView.getCameraDegree() < 65) {
                  DriveNavigationView.this.applyVisualMode(DriveNavigationView.this.visualMode);
              }
              DriveNavigationView.this.guideMapControl.setAutoLevel(2, false);
          }
          // Eagle eye and guide-map TMC are kept opposite. When the eagle-eye setting is on, TMC
          // is turned off, and the other way round.
          DriveNavigationView.this.setEagleEyeVisible(NaviSettings.isEagleEyeMode());
          DriveNavigationView.this.updateRoadName();
          DriveNavigationView.this.guideMapControl.setTmcEnabled(!NaviSettings.isEagleEyeMode());
      }

      @Override
      public final void onSearch(SearchType searchType) {
          this.shouldRestoreHud = false;
          ((DriveNavigationPresenter) DriveNavigationView.this.presenter).startAlongSearch(searchType);
      }

      @Override
      public final void onSettingChanged(int tripCountResId) {
          ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onSettingChanged(tripCountResId);
      }
  };
  /**
   * Last light-bar data passed to updateTmc. onConfigChanged uses it to redraw the bar, and
   * tmcReportTask uses it to build its report.
   */
  private List<LightBarItem> tmcItems = null;
  private int totalDistance = 0;
  private int restDistance = 0;
  /**
   * Builds the light-bar report sent through settingManager, then reposts itself every 6000 ms
   * until stopTmcReport removes it. Segment 1 is always the distance already driven, with status
   * 10. Example: a total of 12000 and a rest of 9000 give a finish of 3000 and a percent of
   * round(3000 / 12000 * 100) = 25.
   */
  private Runnable tmcReportTask = new Runnable() {
      @Override
      public final void run() {
          int distance = DriveNavigationView.this.totalDistance - DriveNavigationView.this.restDistance;
          JSONObject jsonObject2 = new JSONObject();
          // Any JSON failure skips the rest of the report but still sends what was built.
          try {
              jsonObject2.put("tmc_segment_enabled", true);
              jsonObject2.put("total_distance", DriveNavigationView.this.totalDistance);
              jsonObject2.put("residual_distance", DriveNavigationView.this.restDistance);
              jsonObject2.put("finish_distance", distance);
              JSONArray jsonArray = new JSONArray();
              JSONObject jsonObject = new JSONObject();
              jsonObject.put("tmc_segment_number", 1);
              jsonObject.put("tmc_status", "10");
              jsonObject.put("tmc_segment_distance", String.valueOf(distance));
              jsonObject.put("tmc_segment_percent", String.valueOf(Math.round(
                      (double) distance / (double) DriveNavigationView.this.totalDistance * 100.0)));
              jsonArray.put(jsonObject);
              // Without live TMC, a second segment covers the whole remaining distance with status
              // 0. With a total of 12000 and a rest of 9000, its percent is round(9000 / 12000 *
              // 100) = 75.
              if (!AppGlobals.isTmcEnabled()) {
                  jsonObject2.put("tmc_segment_size", 2);
                  LightBarItem tmcItemInfo = new LightBarItem();
                  tmcItemInfo.length = DriveNavigationView.this.restDistance;
                  tmcItemInfo.status = 0;
                  jsonObject = new JSONObject();
                  jsonObject.put("tmc_segment_number", 2);
                  jsonObject.put("tmc_status", String.valueOf(tmcItemInfo.status));
                  jsonObject.put("tmc_segment_distance", String.valueOf(tmcItemInfo.length));
                  jsonObject.put("tmc_segment_percent", String.valueOf(Math.round(
                          (double) tmcItemInfo.length / (double) DriveNavigationView.this.totalDistance * 100.0)));
                  jsonArray.put(jsonObject);
              } else {
                  // With TMC, each light-bar item becomes its own segment, numbered from 2 upward.
                  // The size counts these items plus the driven segment. A null list reports size
                  // 1, and an empty list also reports 1 because size() + 1 is 1.
                  if (DriveNavigationView.this.tmcItems != null) {
                      jsonObject2.put("tmc_segment_size", DriveNavigationView.this.tmcItems.size() + 1);
                  } else {
                      jsonObject2.put("tmc_segment_size", 1);
                  }
                  if (DriveNavigationView.this.tmcItems != null && DriveNavigationView.this.tmcItems.size() > 0) {
                      int segmentIndex = 1;
                      for (int tmcItemIndex = 0; tmcItemIndex < DriveNavigationView.this.tmcItems.size(); tmcItemIndex++) {
                          LightBarItem tmcItem = DriveNavigationView.this.tmcItems.get(tmcItemIndex);
                          segmentIndex++;
                          jsonObject = new JSONObject();
                          jsonObject.put("tmc_segment_number", segmentIndex);
                          jsonObject.put("tmc_status", String.valueOf(tmcItem.status));
                          jsonObject.put("tmc_segment_distance", String.valueOf(tmcItem.length));
                          jsonObject.put("tmc_segment_percent", String.valueOf(Math.round(
                                  (double) tmcItem.length / (double) DriveNavigationView.this.totalDistance * 100.0)));
                          jsonArray.put(jsonObject);
                      }
                  }
              }
              jsonObject2.put("tmc_info", jsonArray);
          } catch (JSONException e) {
          }
          Logger.logDebug("jordan.lee", "car team json= " + jsonObject2.toString());
          DriveNavigationView.this.settingManager.sendTmcInfo(jsonObject2.toString());
          // The task is posted again even after a JSON failure, so the report keeps repeating
          // until stopTmcReport removes it.
          DriveNavigationView.this.handler.postDelayed(DriveNavigationView.this.tmcReportTask, 6000L);
      }
  };
  /**
   * One-shot report that only says the light-bar segments are disabled. stopTmcReport posts it
   * after cancelling the repeating report.
   */
  private Runnable tmcDisableTask = new Runnable() {
      @Override
      public final void run() {
          JSONObject jsonObject = new JSONObject();
          try {
              jsonObject.put("tmc_segment_enabled", false);
          } catch (JSONException e) {
          }
          DriveNavigationView.this.settingManager.sendTmcInfo(jsonObject.toString());
      }
  };
  /**
   * Listener handed to the parking card. A chosen item goes to the presenter and starts
   * auto-return 21. Focus and selection both post showParkingCard to the handler instead of
   * running it inline, so the map focus happens on a later pass of the handler.
   */
  private SearchPoiListener.Callback parkingCardCallback = new SearchPoiListener.Callback() {
      @Override
      public final void onItemClick(ISearchPoiData item) {
          ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onSearchPoiSelected(item);
          DriveNavigationView.this.startAutoReturn(21);
      }

      @Override
      public final void onItemFocus(final int index) {
          if (DriveNavigationView.this.handler != null) {
              DriveNavigationView.this.handler.post(new Runnable() {
                  @Override
                  public final void run() {
                      DriveNavigationView.this.showParkingCard(index);
                  }
              });
          }
      }

      @Override
      public final void onItemSelected(int index) {
          onItemFocus(index);
      }

      @Override
      public final String getDistanceText(ISearchPoiData item) {
          // A null item gives null text without asking the presenter.
          if (item == null) {
              return null;
          }
          return ((DriveNavigationPresenter) DriveNavigationView.this.presenter).getPoiDistanceText(item);
      }
  };

  public DriveNavigationView(AutoNodeFragment fragment) {
      super(fragment);
  }

  /**
   * Registers this view as an overlay observer so that map overlay clicks reach
   * onClick(BizCallbackData). The observer list is created on first use, and the contains check
   * stops a second onCreate from adding a duplicate entry. onDestroy removes the entry.
   */
  @Override
  public final void onCreate() {
      super.onCreate();
      GuideMapControl control = this.guideMapControl;
      if (control.overlayObservers == null) {
          control.overlayObservers = new CopyOnWriteArrayList<>();
      }
      if (!control.overlayObservers.contains(this)) {
          control.overlayObservers.add(this);
      }
      this.moduleAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter");
      Logger.logDebug("[drive]DriveNavigationView", "DriveNavigationView onCreate");
  }

  @Override
  public final View createView() {
      this.rootView = new ViewInflater(this.fragment).inflate(R.layout.fragment_auto_navi, null, false);
      return this.rootView;
  }

  /**
   * Applies the current visualMode right away, without animation. changeVisualModeTask applies it
   * once more 500 ms later.
   */
  @Override
  public final void onViewCreated(Bundle bundle, CardData cardData) {
      super.onViewCreated(bundle, cardData);
      changeVisualMode(this.visualMode, false);
  }

  /**
   * Redraws the parts this class owns after a configuration change. Clearing the two speed caches
   * makes updateSpeed set both the background and the text again, even though the speed itself has
   * not changed.
   */
  @Override
  public final void onConfigChanged(CardData cardData) {
      super.onConfigChanged(cardData);
      this.lastSpeedText = null;
      this.speedBgResId = -1;
      updateSpeed(this.currentSpeed);
      updateButtonMargins();
      showOrHideRoadSwitchView(this.parallelRoadState);
      updateMoreVisibility();
      // The open settings panel is rebuilt, not kept. Its four route preferences, two switch
      // modes, preview flag and auto-scale flag are copied into a Bundle. The panel is then torn
      // down and set to null, because showRoutePreferPanel returns early while a panel exists.
      // Finally it is recreated and the saved values are written back into the new views.
      if (this.routePanel != null) {
          Bundle bundle = new Bundle();
          RoutePreferPanel routePreferPanel = this.routePanel;
          bundle.putBoolean("state_route_prefer_1", routePreferPanel.prefer1View.isSelected());
          bundle.putBoolean("state_route_prefer_2", routePreferPanel.prefer2View.isSelected());
          bundle.putBoolean("state_route_prefer_3", routePreferPanel.prefer3View.isSelected());
          bundle.putBoolean("state_route_prefer_4", routePreferPanel.prefer4View.isSelected());
          bundle.putInt("state_report_mode", routePreferPanel.reportModeSwitch.mode);
          bundle.putInt("state_music_mic_mode", routePreferPanel.musicMicModeSwitch.mode);
          bundle.putBoolean("state_preview_mode", routePreferPanel.isPreviewMode);
          bundle.putBoolean("state_auto_scale", routePreferPanel.autoScaleView.isSelected());
          // An open gas preference dialog is recorded, with its four brand selections, and
          // dismissed before the teardown. After the new panel is built, the dialog is reopened
          // and its selections are restored, each defaulting to false.
          if (routePreferPanel.dialogManager != null && routePreferPanel.dialogManager.isDialogShowing(DialogType.DLG_GAS_PREFER)) {
              GasPreferDialog mGasPreferDialog = routePreferPanel.dialogManager.viewCreator;
              bundle.putBoolean("state_petrochina_is_selected", mGasPreferDialog.petrochinaView.isSelected());
              bundle.putBoolean("state_mobil_is_selected", mGasPreferDialog.mobilView.isSelected());
              bundle.putBoolean("state_shell_is_selected", mGasPreferDialog.shellView.isSelected());
              bundle.putBoolean("state_sinopec_is_selected", mGasPreferDialog.sinopecView.isSelected());
              routePreferPanel.dialogManager.dismissDialog(DialogType.DLG_GAS_PREFER);
              bundle.putBoolean("state_dlg_gas_prefer", true);
          } else {
              bundle.putBoolean("state_dlg_gas_prefer", false);
          }
          this.routePanel.onHide();
          this.autoNaviLayout.removeView(this.routePanel.panelView);
          this.routePanel.destroy();
          this.routePanel = null;
          showRoutePreferPanel();
          RoutePreferPanel preferPanel = this.routePanel;
          preferPanel.prefer1View.setSelected(bundle.getBoolean("state_route_prefer_1"));
          preferPanel.prefer2View.setSelected(bundle.getBoolean("state_route_prefer_2"));
          preferPanel.prefer3View.setSelected(bundle.getBoolean("state_route_prefer_3"));
          preferPanel.prefer4View.setSelected(bundle.getBoolean("state_route_prefer_4"));
          preferPanel.reportModeSwitch.setMode(bundle.getInt("state_report_mode"));
          preferPanel.musicMicModeSwitch.setMode(bundle.getInt("state_music_mic_mode"));
          preferPanel.isPreviewMode = bundle.getBoolean("state_preview_mode");
          // The restored preview and auto-scale values are also passed to setPreviewMode and
          // setAutoScale, not only stored on the views.
          preferPanel.setPreviewMode(preferPanel.isPreviewMode);
          preferPanel.autoScaleView.setSelected(bundle.getBoolean("state_auto_scale"));
          preferPanel.setAutoScale(preferPanel.autoScaleView.isSelected());
          if (bundle.getBoolean("state_dlg_gas_prefer", false)) {
              preferPanel.showGasPreferDialog();
              GasPreferDialog gasPreferDialog = preferPanel.dialogManager.viewCreator;
              gasPreferDialog.petrochinaView.setSelected(bundle.getBoolean("state_petrochina_is_selected", false));
              gasPreferDialog.mobilView.setSelected(bundle.getBoolean("state_mobil_is_selected", false));
              gasPreferDialog.shellView.setSelected(bundle.getBoolean("state_shell_is_selected", false));
              gasPreferDialog.sinopecView.setSelected(bundle.getBoolean("state_sinopec_is_selected", false));
          }
      }
      // Replays the stored light-bar data into the rebuilt views.
      updateTmc(this.tmcItems, this.totalDistance, this.restDistance);
  }

  /**
   * Releases the panel, drops both callback fields and unregisters from the overlay observers, all
   * before the base class tears down.
   */
  @Override
  public final void onDestroy() {
      if (this.routePanel != null) {
          this.routePanel.destroy();
      }
      if (this.panelListener != null) {
          this.panelListener = null;
      }
      if (this.parkingCardCallback != null) {
          this.parkingCardCallback = null;
      }
      GuideMapControl control = this.guideMapControl;
      if (control.overlayObservers != null && control.overlayObservers.contains(this)) {
          control.overlayObservers.remove(this);
      }
      super.onDestroy();
  }

  /**
   * Type 1 results are counted as a click statistic unless the avoid-jam card is up. The page code
   * logged depends on whether the parking card is showing.
   */
  @Override
  public final void onSearchResult(int type, int size, int startNum) {
      if (1 == type && !isCardShowing(CardId.CARD_AVOID_JAM)) {
          if (isCardShowing(CardId.CARD_PARKING)) {
              StatisticsLogger2.logClick("P00032", "B004");
          } else {
              StatisticsLogger2.logClick("P00030", "B001");
          }
      }
      super.onSearchResult(type, size, startNum);
  }

  /**
   * Taps are handled only while the fragment is the active one. Each branch logs its own click
   * statistic and returns.
   */
  @Override
  public final void onClick(View view) {
      super.onClick(view);
      if (this.fragment != null && this.fragment.isActiveFragment()) {
          if (this.moreButton == view) {
              StatisticsLogger2.logClick("P00030", "B004");
              // A disabled setting shows a toast and leaves the panel closed. Opening the panel
              // stops auto-return 21, while exiting navigation starts it.
              if (!this.naviSettingEnabled) {
                  ToastUtil.show(ResUtil.getAppContext().getString(R.string.auto_navi_setting_disable));
                  return;
              }
              showRoutePreferPanel();
              stopAutoReturn(21);
              return;
          }
          if (this.exitNaviButton == view) {
              StatisticsLogger2.logClick("P00030", "B002");
              ((DriveNavigationPresenter) this.presenter).exitNavi();
              startAutoReturn(21);
              return;
          }
          if (this.continueNaviView == view) {
              StatisticsLogger2.logClick("P00030", "B005");
              startCountdown(0L);
              return;
          }
          // Traffic can always be switched off, but switching it on needs a network. When offline
          // with traffic off, the state notifier gets a failure and a toast is shown. Otherwise
          // the user setting, the toggle and the map layer are flipped together, each with its
          // toast.
          if (this.roadConditionView == view) {
              StatisticsLogger2.logClick("P00030", "B007");
              IModuleUserService iModuleUserService = (IModuleUserService) this.fragment.getServiceByName("module_service_user");
              boolean isTrafficOpen = iModuleUserService.isTrafficOpen();
              if (!AutoNetworkUtil.isNetworkConnected(this.fragment.getHostContext()) && !isTrafficOpen) {
                  TrafficStateNotifier.notifyTrafficState(true, false);
                  ToastUtil.showLong(ResUtil.getAppContext().getString(R.string.map_drawer_traffic_no_network));
                  return;
              }
              iModuleUserService.setTrafficOpen(!isTrafficOpen);
              updateTrafficView(!isTrafficOpen, true);
              updateTrafficLayer(!isTrafficOpen, true);
              return;
          }
          if (this.refreshView == view) {
              ((DriveNavigationPresenter) this.presenter).refreshRoute();
              return;
          }
          // Either road button asks the presenter to switch between the main road and the side
          // road.
          if (this.sideRoadView == view || this.mainRoadView == view) {
              StatisticsLogger2.logClick("P00030", "B008");
              DriveNavigationPresenter.switchParallelRoad();
          }
      }
  }

  @Override
  public final CustomBarStatusView getStatusBarView() {
      return (CustomBarStatusView) this.containerView.findViewById(R.id.cbs_status_bar);
  }

  /**
   * Every view is looked up from rootView, so createView must have run before this. Several
   * lookups are null-checked later because not every layout holds every view.
   */
  @Override
  public final void initComponentView() {
      super.initComponentView();
      this.autoNaviLayout = (ConstraintLayout) this.rootView.findViewById(R.id.cl_auto_navi);
      this.normalStateView = this.rootView.findViewById(R.id.cl_navi_normal_state);
      this.exitSettingView = this.rootView.findViewById(R.id.cl_navi_exit_setting);
      // Adapter flag 11038 selects the short exit text. It also re-anchors the exit/setting group,
      // connecting its start to the end of the back-home button with an auto_dimen2_24 margin, and
      // moves the group's vertical guideline to 0.5017794 of its width.
      boolean isNeedShowSimpleExitNaviStyle = this.settingManager.getAdapter().getBooleanValue(11038);
      Logger.logDebug("[drive]DriveNavigationView", "initComponentView: isNeedShowSimpleExitNaviStyle={?}",
              Boolean.valueOf(isNeedShowSimpleExitNaviStyle));
      TextView exitNaviText = (TextView) this.rootView.findViewById(R.id.stv_text_exitnavi);
      if (exitNaviText != null) {
          if (isNeedShowSimpleExitNaviStyle) {
              exitNaviText.setText("\u7ed3\u675f");
              ConstraintSetHelper normalStateSet = new ConstraintSetHelper();
              normalStateSet.cloneFrom((ConstraintLayout) this.normalStateView);
              normalStateSet.connect(R.id.cl_navi_exit_setting, 6, R.id.sftv_back_home_1, 7, ResUtil.getDimen(R.dimen.auto_dimen2_24));
              normalStateSet.applyTo((ConstraintLayout) this.normalStateView);
              ConstraintSetHelper exitSettingSet = new ConstraintSetHelper();
              exitSettingSet.cloneFrom((ConstraintLayout) this.exitSettingView);
              exitSettingSet.setGuidelinePercent(R.id.gl_vertical1, 0.5017794F);
              exitSettingSet.applyTo((ConstraintLayout) this.exitSettingView);
          } else {
              exitNaviText.setText(R.string.auto_navi_text_exitnavi);
          }
      }
      this.continueNaviView = (SkinTextView) this.rootView.findViewById(R.id.stv_navi_continue);
      // Layouts name the exit and more buttons differently. The second id is tried when the first
      // is not in the inflated tree.
      this.exitNaviButton = this.rootView.findViewById(R.id.siv_btn_suspension1);
      if (this.exitNaviButton == null) {
          this.exitNaviButton = this.rootView.findViewById(R.id.cl_end);
      }
      this.moreButton = this.rootView.findViewById(R.id.siv_btn_suspension2);
      if (this.moreButton == null) {
          this.moreButton = this.rootView.findViewById(R.id.cl_more_point);
      }
      this.moreView = this.rootView.findViewById(R.id.crps_more);
      this.roadNameView = (TextView) this.rootView.findViewById(R.id.stv_luming);
      this.visualModeView = (CustomVisualmodeView) this.rootView.findViewById(R.id.cv_2d_carup);
      this.visualModeView.controller = new VisualAngleController();
      // Initial mode from the two stored settings: head-up with 3D gives 2, neither gives 1, and
      // exactly one of the two gives 0.
      if (NaviSettings.isCarHeadUp() && NaviSettings.is3DPerspective()) {
          this.visualMode = 2;
      } else if (!NaviSettings.isCarHeadUp() && !NaviSettings.is3DPerspective()) {
          this.visualMode = 1;
      } else {
          this.visualMode = 0;
      }
      // The task field is null after its first run, so it is posted at most once per view
      // instance.
      if (this.changeVisualModeTask != null) {
          this.handler.postDelayed(this.changeVisualModeTask, 500L);
      }
      this.refreshView = this.rootView.findViewById(R.id.sftv_refresh);
      this.roadConditionView = (CustomRoadCoditionView) this.rootView.findViewById(R.id.crc_road_codition);
      // The toggle and the map layer start from the stored traffic setting, without a toast.
      IModuleUserService iModuleUserService = (IModuleUserService) this.fragment.getServiceByName("module_service_user");
      updateTrafficView(iModuleUserService.isTrafficOpen(), false);
      updateTrafficLayer(iModuleUserService.isTrafficOpen(), false);
      this.sideRoadView = this.rootView.findViewById(R.id.cl_sideroad);
      this.mainRoadView = this.rootView.findViewById(R.id.cl_mainroad);
      this.lightBarLayout = (LinearLayout) this.rootView.findViewById(R.id.ct_artical_line);
      this.speedInfoView = this.rootView.findViewById(R.id.gv_speed_info);
      // Adapter flag 20010 controls the speed readout. When the flag is off, the view is hidden
      // here and again after refreshViews and onScreenModeChanged, and updateSpeed returns early.
      if (!this.moduleAdapter.getBooleanValue(20010)) {
          ViewUtils.hide(this.speedInfoView);
      }
      this.speedBgView = (ImageView) this.rootView.findViewById(R.id.siv_speed_bg);
      this.speedTextView = (TextView) this.rootView.findViewById(R.id.stv_text_speed);
      // The light bar receives the bar layout, the speed badge view and the screen height. Its
      // night mode follows the current theme.
      this.tmcLightBar = new TmcLightBarView();
      this.tmcLightBar.init(this.lightBarLayout, this.speedBgView, this.screenHeight);
      this.tmcLightBar.setNightMode(ThemeUtils.isNightMode());
      Logger.logDebug("[drive]DriveNavigationView", "updateTmc \u521d\u59cb\u5316\u5149\u67f1\u56fe");
      updateTmcVisibility();
      updateButtonMargins();
      // The share button exists only under adapter flag 11034, and shareView stays null otherwise.
      // Its badge starts visible only for members of a car team.
      if (this.moduleAdapter.getBooleanValue(11034)) {
          this.shareView = this.rootView.findViewById(R.id.gv_share);
          this.shareMoreView = this.rootView.findViewById(R.id.crps_more1);
          if (((IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user")).isInCarTeam()) {
              this.shareMoreView.setVisibility(View.VISIBLE);
          } else {
              this.shareMoreView.setVisibility(View.INVISIBLE);
          }
          this.rootView.findViewById(R.id.sftv_share).setOnClickListener(new ClickCallback() {
              @Override
              public final void onSingleClick(View view) {
                  // The share badge goes once seen; the trip is shared by SMS from its own page.
                  StatisticsLogger2.logClick("P00030", "B026");
                  IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.application)
                          .getService("module_service_user");
                  if (userService.hasShareBadge()) {
                      userService.clearShareBadge();
                      DriveNavigationView.this.shareMoreView.setVisibility(View.INVISIBLE);
                  }
                  DriveNavigationView.this.fragment.findFragment(TravelShareSmsFragment.class);
              }
          });
      }
  }

  /**
   * The share button shows only when buttons are being shown and the view is in click state.
   * shareView is null when the share feature is off, so nothing happens then.
   */
  @Override
  public final void updateButtonsVisibility(boolean show) {
      super.updateButtonsVisibility(show);
      if (this.shareView != null) {
          if (show && isClickState()) {
              this.shareView.setVisibility(View.VISIBLE);
              return;
          }
          this.shareView.setVisibility(View.INVISIBLE);
      }
  }

  /**
   * Each button may be missing from the current layout, hence the null checks. Except for the
   * visual mode button, this class handles the taps itself in onClick(View).
   */
  @Override
  public final void initListeners() {
      super.initListeners();
      if (this.exitNaviButton != null) {
          this.exitNaviButton.setOnClickListener(this);
      }
      if (this.moreButton != null) {
          this.moreButton.setOnClickListener(this);
      }
      if (this.continueNaviView != null) {
          this.continueNaviView.setOnClickListener(this);
      }
      if (this.roadConditionView != null) {
          this.roadConditionView.setOnClickListener(this);
      }
      if (this.refreshView != null) {
          this.refreshView.setOnClickListener(this);
      }
      if (this.sideRoadView != null) {
          this.sideRoadView.setOnClickListener(this);
      }
      if (this.mainRoadView != null) {
          this.mainRoadView.setOnClickListener(this);
      }
      if (this.visualModeView != null) {
          // In focus mode this button only leaves click state. Otherwise, with adapter flag 12036
          // on, the mode cycles 2 to 1 to 0 to 2. Without the flag it toggles 1 to 0 and any other
          // mode to 1, so mode 2 is never entered by tapping. Under flag 18046 the presenter is
          // told first, then the mode is applied with animation and the map state is refreshed.
          this.visualModeView.setOnClickListener(new ClickCallback() {
              @Override
              public final void onSingleClick(View view) {
                  if (DriveNavigationView.this.guideMapControl.isFocusMode) {
                      DriveNavigationView.this.exitClickState();
                      return;
                  }
                  if (DriveNavigationView.this.settingManager.getAdapter().getBooleanValue(12036)) {
                      if (DriveNavigationView.this.visualMode != 2) {
                          if (DriveNavigationView.this.visualMode == 1) {
                              DriveNavigationView.this.visualMode = 0;
                          } else {
                              DriveNavigationView.this.visualMode = 2;
                          }
                      } else {
                          DriveNavigationView.this.visualMode = 1;
                      }
                  } else if (DriveNavigationView.this.visualMode == 1) {
                      DriveNavigationView.this.visualMode = 0;
                  } else {
                      DriveNavigationView.this.visualMode = 1;
                  }
                  if (DriveNavigationView.this.settingManager.getAdapter().getBooleanValue(18046)) {
                      ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onVisualModeClick();
                  }
                  DriveNavigationView<P> driveNavigationView = DriveNavigationView.this;
                  int mode = DriveNavigationView.this.visualMode;
                  BasePresenter2 driveNavigationPresenter = DriveNavigationView.this.presenter;
                  driveNavigationView.changeVisualMode(mode, true);
                  DriveNavigationView.this.updateMapViewState();
              }
          });
      }
  }

  @Override
  public final void initMapTouchListener() {
      super.initMapTouchListener();
      // A release on the navigation info panel is logged as B012, passed to the presenter as a map
      // touch, and brings up the inner HUD.
      this.naviInfoPanel.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public final boolean onTouch(View v, MotionEvent event) {
              // Every touch is consumed so that it does not
              // reach the map below.
              if (event.getAction() == MotionEvent.ACTION_UP) {
                  StatisticsLogger2.logClick("P00030", "B012");
                  ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onMapTouched();
                  DriveNavigationView.this.showInnerHud();
              }
              return true;
          }
      });
  }

  @Override
  public final void onNaviInfoUpdate(VariantPath variantPath, NaviInfo naviInfo) {
      super.onNaviInfoUpdate(variantPath, naviInfo);
      updateRoadName();
  }

  /**
   * Keeps the light bar's night mode and an open settings panel in step with the new theme.
   */
  @Override
  public final void onThemeChanged(int theme) {
      super.onThemeChanged(theme);
      if (this.tmcLightBar != null) {
          this.tmcLightBar.setNightMode(ThemeUtils.isNightMode());
      }
      if (isRoutePreferPanelShowing()) {
          this.routePanel.onThemeChanged();
      }
  }

  @Override
  public final void onGuideStateChanged(boolean flag) {
      super.onGuideStateChanged(flag);
      updateRoadName();
  }

  /**
   * The light bar and the button margins both depend on the eagle-eye state, so they are
   * recomputed every time that state is set.
   */
  @Override
  public final void setEagleEyeVisible(boolean flag) {
      super.setEagleEyeVisible(flag);
      Logger.logDebug("[drive]DriveNavigationView",
              "updateTmc \u663e\u793a\u6216\u9690\u85cf\u5c0f\u5730\u56fe\u65f6\uff0c\u66f4\u65b0\u5149\u67f1\u56fe");
      updateTmcVisibility();
      updateButtonMargins();
  }

  /**
   * Back is taken by the settings panel first, then by the traffic detail card. Returning true
   * keeps the base class from handling the key as well.
   */
  @Override
  public final boolean onBackPressed() {
      if (isRoutePreferPanelShowing()) {
          this.routePanel.onBackPressed();
          return true;
      }
      if (isCardShowing(CardId.CARD_TRAFFIC_DETAIL)) {
          if (this.trafficDetailCallback != null) {
              this.trafficDetailCallback.onClose();
          }
          return true;
      }
      return super.onBackPressed();
  }

  @Override
  public final void refreshViews() {
      super.refreshViews();
      refreshRoutePreferPanel();
      updateRoadName();
      if (!this.moduleAdapter.getBooleanValue(20010)) {
          ViewUtils.hide(this.speedInfoView);
      }
  }

  @Override
  public final void onScreenModeChanged(boolean isSquare) {
      super.onScreenModeChanged(isSquare);
      if (!this.moduleAdapter.getBooleanValue(20010)) {
          ViewUtils.hide(this.speedInfoView);
      }
  }

  /**
   * The parking list is collapsed to mode 1 unless RouteWeatherManager reports busy for 0. The
   * weather, avoid-jam, limit, via and search cards are closed. The road name is then refreshed,
   * and the speed view is shown again under flag 20010.
   */
  @Override
  public final void exitClickState() {
      super.exitClickState();
      if (isCardShowing(CardId.CARD_PARKING)) {
          RouteWeatherManager.getInstance();
          if (!RouteWeatherManager.isBusy(0)) {
              this.cardManager.updateCard(CardId.CARD_PARKING, Integer.valueOf(1));
          }
      }
      if (isCardShowing(CardId.CARD_WEATHER)) {
          this.cardManager.closeCard(CardId.CARD_WEATHER);
      }
      if (isCardShowing(CardId.CARD_AVOID_JAM)) {
          this.cardManager.closeCard(CardId.CARD_AVOID_JAM);
      }
      if (isCardShowing(CardId.CARD_LIMIT_FORBIDDEN_OR_DAMAGE)) {
          this.cardManager.closeCard(CardId.CARD_LIMIT_FORBIDDEN_OR_DAMAGE);
      }
      closeViaCard();
      if (isCardShowing(CardId.CARD_SEARCH)) {
          this.cardManager.closeCard(CardId.CARD_SEARCH);
      }
      updateRoadName();
      if (this.moduleAdapter.getBooleanValue(20010)) {
          ViewUtils.show(this.speedInfoView);
      }
  }

  /**
   * Controls and the road name swap places. Showing the controls makes the road name invisible,
   * keeping its space; hiding them shows the road name. The refresh button appears only under
   * adapter flag 12030. When hidden, the continue button is made invisible rather than gone.
   */
  @Override
  public final void setControlsVisible(boolean show) {
      this.settingManager.onControlsVisibilityChanged(show);
      super.setControlsVisible(show);
      if (show) {
          ViewUtils.show(this.roadConditionView);
          ViewUtils.show(this.visualModeView);
          ViewUtils.show(this.continueNaviView);
          ViewUtils.show(this.moreButton);
          ViewUtils.show(this.exitNaviButton);
          if (this.moduleAdapter.getBooleanValue(12030)) {
              ViewUtils.show(this.refreshView);
          }
          ViewUtils.show(this.exitSettingView);
          ViewUtils.makeInvisible(this.roadNameView);
          return;
      }
      ViewUtils.hide(this.exitSettingView);
      ViewUtils.hide(this.roadConditionView);
      ViewUtils.hide(this.visualModeView);
      ViewUtils.makeInvisible(this.continueNaviView);
      ViewUtils.hide(this.moreButton);
      ViewUtils.hide(this.exitNaviButton);
      ViewUtils.hide(this.refreshView);
      ViewUtils.show(this.roadNameView);
  }

  @Override
  public final void switchCrossMode(boolean need3D) {
      // While the settings panel is showing, requests with need3D true are dropped.
      if (need3D && isRoutePreferPanelShowing()) {
          Logger.logDebug("[drive]DriveNavigationView", "current mode can not enter 3d");
          return;
      }
      super.switchCrossMode(need3D);
  }

  @Override
  public final void onHeadUpChanged(boolean isHeadUp) {
      super.onHeadUpChanged(isHeadUp);
      if (isHeadUp) {
          this.guidePanel.refresh();
      }
  }

  /**
   * Type 4 images are dropped while the settings panel is up, like the 3D request in
   * switchCrossMode. Other types pass to the base class.
   */
  @Override
  public final void showCrossImage(int type, byte[] buffer, byte[] buffer2) {
      if (type == 4 && isRoutePreferPanelShowing()) {
          Logger.logDebug("[drive]DriveNavigationView",
                  "cross: \u8bbe\u7f6e\u754c\u9762\u663e\u793a\u72b6\u6001\u4e0b\u4e0d\u663e\u793a\u4e09\u7ef4\u5b9e\u666f\u56fe");
          return;
      }
      super.showCrossImage(type, buffer, buffer2);
  }

  /**
   * A null or empty list does nothing. An open parking card is updated with mode 2, the list and
   * the new index. Otherwise the card is opened with the list, the callback, the index and the
   * timeout value, and the presenter is told that it is showing.
   */
  private void showParkingList(List<ISearchPoiData> searchPOIList, int index, int second) {
      if (searchPOIList != null && searchPOIList.size() != 0) {
          if (this.cardManager.isShowing(CardId.CARD_PARKING)) {
              this.cardManager.updateCard(CardId.CARD_PARKING, Integer.valueOf(2), searchPOIList, Integer.valueOf(index));
              return;
          }
          this.cardManager.showCard(CardId.CARD_PARKING, searchPOIList, this.parkingCardCallback, Integer.valueOf(index), Integer.valueOf(second));
          ((DriveNavigationPresenter) this.presenter).isParkingCardShown = true;
      }
  }

  /**
   * Updating and opening the card both install the same listener. A tap adds the POI as a via
   * point with no extra data and closes the search card.
   */
  public final void showSearchCard(final POI poi) {
      if (poi == null) {
          return;
      }
      if (this.cardManager.isShowing(CardId.CARD_SEARCH)) {
          this.cardManager.updateCard(CardId.CARD_SEARCH, poi, new View.OnClickListener() {
              @Override
              public final void onClick(View v) {
                  ((DriveNavigationPresenter) DriveNavigationView.this.presenter).addViaPoint(poi, null);
                  DriveNavigationView.this.cardManager.closeCard(CardId.CARD_SEARCH);
              }
          });
          return;
      }
      this.cardManager.showCard(CardId.CARD_SEARCH, poi, new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).addViaPoint(poi, null);
              DriveNavigationView.this.cardManager.closeCard(CardId.CARD_SEARCH);
          }
      });
  }

  /**
   * First reports the time saving to the drive service. An AvoidJamArea gives its own saveTime, an
   * AvoidJamInfo gives its area's saveTime or 0 when the area is null, and any other object
   * reports nothing. The avoid-jam card is then updated in place if it is showing, or opened.
   */
  public final void updateAvoidJamInfo(int routeType, PathResult pathResult, Object obj) {
      Logger.logDebug("[drive]DynamicNavi", "updateAvoidJamInfo, routeType:{?}, obj:{?}", Integer.valueOf(routeType), obj);
      if (obj != null && obj instanceof AvoidJamArea) {
          int saveTime = (int) ((AvoidJamArea) obj).saveTime;
          ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                  .getEvent(DriveEventType.AvoidJamEvent.class).onSaveTime(saveTime);
      } else if (obj != null && obj instanceof AvoidJamInfo) {
          AvoidJamInfo avoidJamInfo = (AvoidJamInfo) obj;
          long saveTime = avoidJamInfo.area == null ? 0L : avoidJamInfo.area.saveTime;
          ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                  .getEvent(DriveEventType.AvoidJamEvent.class).onSaveTime((int) saveTime);
      }
      if (isCardShowing(CardId.CARD_AVOID_JAM)) {
          Logger.logDebug("[drive]DynamicNavi", "updateAvoidJamInfo, updateShowingCard");
          this.cardManager.updateCard(CardId.CARD_AVOID_JAM, Integer.valueOf(routeType), pathResult, obj);
          return;
      }
      Logger.logDebug("[drive]DynamicNavi", "updateAvoidJamInfo, showCard");
      // Ignore hands the result back to the presenter as a cancelled refresh, and confirm applies
      // it as the new route. Both stop wakeup and TTS and report card 22 closed to the drive
      // service. The trailing TRUE is passed to showCard along with the route data.
      this.cardManager.showCard(CardId.CARD_AVOID_JAM, new AvoidJamCard.Listener() {
          @Override
          public final void onIgnore(int routeType, PathResult pathResult) {
              Logger.logDebug("[drive]DynamicNavi", "DriveAvoidJamView-ignore");
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onRouteRefreshCanceled(routeType, pathResult);
              DriveNavigationView.this.settingManager.getAdapter().stopWakeup();
              DriveNavigationView.this.settingManager.getAdapter().stopByTTS();
              ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                      .getEvent(DriveEventType.CardEvent.class).onCardClosed(22);
          }

          @Override
          public final void onConfirm(int routeType, PathResult pathResult, Object obj) {
              Logger.logDebug("[drive]DynamicNavi", "DriveAvoidJamView-confirm");
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onCalcRouteResult(routeType, pathResult);
              DriveNavigationView.this.settingManager.getAdapter().stopWakeup();
              DriveNavigationView.this.settingManager.getAdapter().stopByTTS();
              ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                      .getEvent(DriveEventType.CardEvent.class).onCardClosed(22);
          }
      }, Integer.valueOf(routeType), pathResult, obj, Boolean.TRUE);
  }

  /**
   * obj must be a non-null AvoidJamInfo, because it is cast and read before any check. A showing
   * card is updated with route type 1002, and the method then returns true. Otherwise the card is
   * opened, and the result of showCard is returned.
   */
  public final boolean showAvoidJamSwitchCard(PathResult pathResult, Object obj) {
      AvoidJamInfo avoidJamInfo = (AvoidJamInfo) obj;
      long saveTime = avoidJamInfo.area == null ? 0L : avoidJamInfo.area.saveTime;
      ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
              .getEvent(DriveEventType.AvoidJamEvent.class).onSaveTime((int) saveTime);
      boolean isShowing = isCardShowing(CardId.CARD_AVOID_JAM);
      boolean showDefaultDialog = true;
      if (isShowing) {
          this.cardManager.updateCard(CardId.CARD_AVOID_JAM, Integer.valueOf(1002), pathResult, obj);
      } else {
          showDefaultDialog = this.cardManager.showCard(CardId.CARD_AVOID_JAM, new AvoidJamCard.Listener() {
              @Override
              public final void onIgnore(int routeType, PathResult pathResult) {
                  Logger.logDebug("[drive]DriveNavigationView", "DriveAvoidJamView-ignore");
                  ((DriveNavigationPresenter) DriveNavigationView.this.presenter).ignoreSuggestedPath();
                  DriveNavigationView.this.settingManager.getAdapter().stopWakeup();
                  DriveNavigationView.this.settingManager.getAdapter().stopByTTS();
              }

              // Only a confirm of type 1002 that carries an AvoidJamInfo switches to its newPath
              // as calculation type 5 and reports success with 10000. Any other confirm reports
              // failure with 10032. Both cases leave click state and stop wakeup and TTS; ignore
              // asks the presenter to ignore the suggestion.
              @Override
              public final void onConfirm(int routeType, PathResult pathResult, Object obj) {
                  Logger.logDebug("[drive]DriveNavigationView", "DriveAvoidJamView-confirm");
                  if (routeType == 1002 && obj != null && obj instanceof AvoidJamInfo) {
                      DriveNavigationView.this.settingManager.notifyResult(true, 10000);
                      AvoidJamInfo confirmedInfo = (AvoidJamInfo) obj;
                      ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onCalcRouteResult(5, confirmedInfo.newPath);
                  } else {
                      DriveNavigationView.this.settingManager.notifyResult(false, 10032);
                  }
                  DriveNavigationView.this.exitClickState();
                  DriveNavigationView.this.settingManager.getAdapter().stopWakeup();
                  DriveNavigationView.this.settingManager.getAdapter().stopByTTS();
              }
          }, Integer.valueOf(1002), pathResult, obj);
      }
      return showDefaultDialog;
  }

  /** The engine's suggestion of another path is offered on the avoid-jam switch card, with the time it saves. */
  @Override
  public final boolean showSuggestPath(PathResult pathResult, SuggestPathInfo suggestInfo) {
      // Without a reason the area stays null, which showAvoidJamSwitchCard reports as a saving of
      // 0.
      AvoidJamArea area = null;
      if (suggestInfo != null && suggestInfo.reason != null) {
          area = new AvoidJamArea();
          area.saveTime = suggestInfo.reason.saveTime;
      }
      return showAvoidJamSwitchCard(pathResult, new AvoidJamInfo(area, pathResult));
  }

  /**
   * Maps action codes 1 to 8 to turn phrases. Any other code gives an empty string, which makes
   * updateSilentCardInfo fall back to the prompts that do not name an action.
   */
  private static String getActionText(int lkModels) {
      switch (lkModels) {
          case 1:
              return ResUtil.getAppContext().getString(R.string.navi_action_turnleft);
          case 2:
              return ResUtil.getAppContext().getString(R.string.navi_action_turnright);
          case 3:
              return ResUtil.getAppContext().getString(R.string.navi_action_left_front);
          case 4:
              return ResUtil.getAppContext().getString(R.string.navi_action_right_front);
          case 5:
              return ResUtil.getAppContext().getString(R.string.navi_action_left_back);
          case 6:
              return ResUtil.getAppContext().getString(R.string.navi_action_right_back);
          case 7:
              return ResUtil.getAppContext().getString(R.string.navi_action_turn_left_back);
          case 8:
              return ResUtil.getAppContext().getString(R.string.navi_action_along);
          default:
              return "";
      }
  }

  /**
   * Builds the icon, title, body and tips for the limit/forbidden/closed card, speaks a voice
   * text, then opens or updates the card. Event 6 expects an AvoidRestrictArea, 11 or 13 a
   * ForbiddenInfo, and 7 a RoadClosedArea. Any other type or object leaves image 0, empty texts
   * and distance 0, and the card still gets the no-distance tips.
   */
  public final void updateSilentCardInfo(int iEventType, Object obj, boolean existAvoidRoute, Card.Callback listener) {
      long dis_value = 0;
      Logger.logDebug("[drive]DynamicNavi", "updateSlientCardInfo, routeType:{?}, obj:{?}, calcSuccess:{?}", Integer.valueOf(iEventType), obj,
                      Boolean.valueOf(existAvoidRoute));
      int imageId = 0;
      String eventTitle = "";
      String eventInfo = "";
      if (iEventType == 6) {
          if (obj != null && (obj instanceof AvoidRestrictArea)) {
              imageId = R.drawable.navi_car_limit_line_icon;
              eventTitle = getContext().getString(R.string.navi_title_limit_line);
              AvoidRestrictArea avoidRestrictArea = (AvoidRestrictArea) obj;
              Logger.logDebug("[drive]DynamicNavi", "updateSlientCardInfo, limit info, policyName:{?}, roadName:{?}", avoidRestrictArea.policyName,
                              avoidRestrictArea.roadName);
              if (avoidRestrictArea.pos3D != null) {
                  Logger.logDebug("[drive]DynamicNavi", "pos3D lat:{?}, lon:{?}, z:{?}", Double.valueOf(avoidRestrictArea.pos3D.lat),
                                  Double.valueOf(avoidRestrictArea.pos3D.lon), Double.valueOf(avoidRestrictArea.pos3D.z));
              }
              if (avoidRestrictArea.pos2D != null) {
                  Logger.logDebug("[drive]DynamicNavi", "pos2D lat:{?}, lon:{?}", Double.valueOf(avoidRestrictArea.pos2D.lat),
                                  Double.valueOf(avoidRestrictArea.pos2D.lon));
              }
              // The body prefers the policy name, then a phrase built from the road name, then a
              // generic restriction line.
              if (!TextUtils.isEmpty(avoidRestrictArea.policyName)) {
                  eventInfo = avoidRestrictArea.policyName;
              } else if (TextUtils.isEmpty(avoidRestrictArea.roadName)) {
                  eventInfo = getContext().getString(R.string.navi_info_limit_line);
              } else {
                  eventInfo = getContext().getString(R.string.navi_info_limit_line_substring, avoidRestrictArea.roadName);
              }
              dis_value = avoidRestrictArea.distance;
          }
      } else if ((iEventType == 11 || iEventType == 13) && obj != null && (obj instanceof ForbiddenInfo)) {
          imageId = R.drawable.navi_car_limit_line_icon;
          eventTitle = getContext().getString(R.string.navi_title_forbidden);
          ForbiddenInfo forbiddenInfo = (ForbiddenInfo) obj;
          String lkStr = getActionText((int) forbiddenInfo.action);
          Logger.logDebug("[drive]DynamicNavi", "updateSlientCardInfo, forbidden info, action:{?}\uff0c ", Long.valueOf(forbiddenInfo.action));
          if (forbiddenInfo.pos3D != null) {
              Logger.logDebug("[drive]DynamicNavi", "pos3D lat:{?}, lon:{?}, z:{?}", Double.valueOf(forbiddenInfo.pos3D.lat),
                              Double.valueOf(forbiddenInfo.pos3D.lon), Double.valueOf(forbiddenInfo.pos3D.z));
          }
          if (forbiddenInfo.pos2D != null) {
              Logger.logDebug("[drive]DynamicNavi", "pos2D lat:{?}, lon:{?}", Double.valueOf(forbiddenInfo.pos2D.lat),
                              Double.valueOf(forbiddenInfo.pos2D.lon));
          }
          // With both a road name and an action, the full sentence is used. With only the road
          // name, prompt1 is used; with only the action, prompt2; with neither, prompt3.
          if (TextUtils.isEmpty(forbiddenInfo.roadName) || TextUtils.isEmpty(lkStr)) {
              eventInfo = !TextUtils.isEmpty(forbiddenInfo.roadName) ? getContext().getString(R.string.navi_info_forbiddern_prompt1, forbiddenInfo.roadName)
                              : !TextUtils.isEmpty(lkStr) ? getContext().getString(R.string.navi_info_forbiddern_prompt2, lkStr)
                                              : getContext().getString(R.string.navi_info_forbiddern_prompt3);
          } else {
              eventInfo = getContext().getString(R.string.navi_info_forbiddern, forbiddenInfo.roadName, lkStr);
          }
          dis_value = forbiddenInfo.distance;
      } else if (iEventType == 7 && obj != null && (obj instanceof RoadClosedArea)) {
          imageId = R.drawable.navi_car_close_icon;
          eventTitle = getContext().getString(R.string.navi_title_close);
          RoadClosedArea roadClosedArea = (RoadClosedArea) obj;
          Logger.logDebug("[drive]DynamicNavi", "updateSlientCardInfo, limit info, title:{?}", roadClosedArea.title);
          if (roadClosedArea.pos3D != null) {
              Logger.logDebug("[drive]DynamicNavi", "pos3D lat:{?}, lon:{?}, z:{?}", Double.valueOf(roadClosedArea.pos3D.lat),
                              Double.valueOf(roadClosedArea.pos3D.lon), Double.valueOf(roadClosedArea.pos3D.z));
          }
          if (roadClosedArea.pos2D != null) {
              Logger.logDebug("[drive]DynamicNavi", "pos2D lat:{?}, lon:{?}", Double.valueOf(roadClosedArea.pos2D.lat),
                              Double.valueOf(roadClosedArea.pos2D.lon));
          }
          // An empty title falls back to a fixed closed-road prompt.
          if (TextUtils.isEmpty(roadClosedArea.title)) {
              eventInfo = getContext().getString(R.string.navi_info_close_prompt);
          } else {
              eventInfo = roadClosedArea.title;
          }
          dis_value = roadClosedArea.distance;
      }
      int routeColor = existAvoidRoute ? R.color.auto_color_3197f1 : R.color.auto_color_f14555;
      // A distance of 100 or more is shown in kilometres, so 2350 is passed as 2.35 to the tips
      // format. Below 100 the no-distance tips are used. Whether an avoiding route exists picks
      // between the two wordings and sets the route colour. The voice text never includes the
      // distance.
      String eventTips = dis_value >= 100 ? existAvoidRoute ? getContext().getString(R.string.navi_tips_avoid, Float.valueOf(((float) dis_value) / 1000.0f))
                      : getContext().getString(R.string.navi_tips, Float.valueOf(((float) dis_value) / 1000.0f))
                      : existAvoidRoute ? getContext().getString(R.string.navi_tips_avoid_no_distance) : getContext().getString(R.string.navi_tips_no_distance);
      String voiceText = existAvoidRoute ? eventInfo + getContext().getString(R.string.navi_tips_avoid_no_distance) : eventInfo + getContext().getString(R.string.navi_tips_no_distance);
      RouteWeatherManager.getInstance();
      RouteWeatherManager.speak(voiceText);
      Logger.logDebug("[drive]DynamicNavi", "updateSlientCardInfo, info, eventTitle:{?}, eventInfo:{?}, eventTips:{?}", eventTitle, eventInfo, eventTips);
      updateLimitCardInfo(imageId, eventTitle, eventInfo, eventTips, routeColor, listener);
  }

  /**
   * Updates the open limit card in place, or opens it, with the same six values.
   */
  private void updateLimitCardInfo(int imageId, String eventTitle, String eventInfo, String eventTips, int routeColor, Card.Callback listener) {
      Logger.logDebug("[drive]DynamicNavi", "updateLimitCardInfo, info, imageId:{?}, eventTitle:{?}, eventInfo:{?}, eventTips:{?}", Integer.valueOf(imageId),
                      eventTitle, eventInfo, eventTips);
      if (isCardShowing(CardId.CARD_LIMIT_FORBIDDEN_OR_DAMAGE)) {
          this.cardManager.updateCard(CardId.CARD_LIMIT_FORBIDDEN_OR_DAMAGE, Integer.valueOf(imageId), eventTitle, eventInfo, eventTips, Integer.valueOf(routeColor), listener);
          return;
      }
      Logger.logDebug("[drive]DynamicNavi", "updateLimitCardInfo, showCard");
      this.cardManager.showCard(CardId.CARD_LIMIT_FORBIDDEN_OR_DAMAGE, Integer.valueOf(imageId), eventTitle, eventInfo, eventTips,
                      Integer.valueOf(routeColor), listener);
  }

  /**
   * 100 shows the GPS waiting panel, 101 shows the route loading panel, and 102 returns to the
   * normal navigation info panel. Other codes are ignored.
   */
  public final void onLocationMessage(int what) {
      if (what == 100) {
          updateInfoPanel(false, true, false);
      } else if (what == 101) {
          updateInfoPanel(false, false, true);
      } else if (what == 102) {
          updateInfoPanel(true, false, false);
      }
  }

  /**
   * Each call from onLocationMessage sets exactly one flag. When the location event exists, its
   * state 3 is set to false for the GPS waiting case and to true otherwise. The waiting and
   * loading cases inflate the panel on demand, swap it in for the navigation info panel and start
   * the frame animation. The first flag does the reverse and stops the animation.
   */
  private void updateInfoPanel(boolean showLocationFail, boolean showLocationSuccess, boolean showRecalcRouteView) {
      DriveService driveService = (DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive");
      if (driveService.getEvent(DriveEventType.LocationEvent.class) != null) {
          driveService.getEvent(DriveEventType.LocationEvent.class).setState(3, !showLocationSuccess);
      }
      if (showLocationFail) {
          ViewUtils.show(this.naviInfoPanel);
          ViewUtils.hide(this.infoPanelView);
          if (this.loadingAnimation != null && this.loadingAnimation.isRunning()) {
              this.loadingAnimation.stop();
          }
      } else if (showLocationSuccess) {
          initInfoPanel();
          ViewUtils.show(this.infoPanelView);
          ViewUtils.show(this.gpsLoadingView);
          ViewUtils.show(this.gpsDescribeView);
          ViewUtils.hide(this.routeLoadingView);
          ViewUtils.hide(this.naviInfoPanel);
          if (this.loadingAnimation != null && !this.loadingAnimation.isRunning()) {
              this.loadingAnimation.start();
          }
      } else if (showRecalcRouteView) {
          initInfoPanel();
          ViewUtils.show(this.infoPanelView);
          ViewUtils.hide(this.gpsLoadingView);
          ViewUtils.hide(this.gpsDescribeView);
          ViewUtils.show(this.routeLoadingView);
          ViewUtils.hide(this.naviInfoPanel);
          if (this.loadingAnimation != null && !this.loadingAnimation.isRunning()) {
              this.loadingAnimation.start();
          }
      }
  }

  /**
   * Inflates the panel into infoPanelContainer only once; later calls reuse it. Its background is
   * the frame animation that updateInfoPanel starts and stops. The touch listener consumes every
   * touch, and a release logs B012 and shows the inner HUD.
   */
  private void initInfoPanel() {
      if (this.infoPanelView == null) {
          this.infoPanelView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.layout_auto_navi_info_panel_auto_navi,
                          (ViewGroup) this.infoPanelContainer, true).findViewById(R.id.cl_auto_navi_info_panel);
          this.gpsLoadingView = this.infoPanelView.findViewById(R.id.stv_text_gps_loading);
          this.gpsDescribeView = this.infoPanelView.findViewById(R.id.stv_text_gps_describe);
          this.routeLoadingView = this.infoPanelView.findViewById(R.id.stv_text_route_loading);
          ImageView imageView = (ImageView) this.infoPanelView.findViewById(R.id.siv_loading);
          imageView.setBackgroundResource(R.drawable.frame_animation_animation_list_gpsloading);
          this.loadingAnimation = (AnimationDrawable) imageView.getBackground();
          this.infoPanelView.setOnTouchListener(new View.OnTouchListener() {
              @Override
              public final boolean onTouch(View v, MotionEvent event) {
                  if (event.getAction() == MotionEvent.ACTION_UP) {
                      StatisticsLogger2.logClick("P00030", "B012");
                      DriveNavigationView.this.showInnerHud();
                  }
                  return true;
              }
          });
      }
  }

  /**
   * While on, the continue button shows the request-again text, and the caller's listener replaces
   * this view's listener. Turning it off restores this view as the listener and the continue text,
   * but leaves the button's visibility as it is.
   */
  public final void setRequestAgainMode(boolean show, View.OnClickListener clickListener) {
      if (show) {
          if (this.continueNaviView != null) {
              ViewUtils.show(this.continueNaviView);
              this.continueNaviView.setText(ResUtil.getAppContext().getString(R.string.autonavi_request_again_coutdown));
              this.continueNaviView.setOnClickListener(clickListener);
          }
      } else if (this.continueNaviView != null) {
          this.continueNaviView.setOnClickListener(this);
          this.continueNaviView.setText(ResUtil.getAppContext().getString(R.string.continue_navi));
      }
  }

  /**
   * The data is stored first, even when empty, so the report task and onConfigChanged see the
   * latest values. Non-empty data creates the bar if needed, feeds it the total and rest
   * distances, and re-evaluates visibility. Empty or null data hides the bar layout and clears
   * hasData, so updateTmcVisibility keeps the bar hidden.
   */
  public final void updateTmc(List<LightBarItem> itemInfos, int totalDistance, int restDistance) {
      this.tmcItems = itemInfos;
      this.totalDistance = totalDistance;
      this.restDistance = restDistance;
      if (itemInfos != null && itemInfos.size() > 0) {
          if (this.tmcLightBar == null) {
              this.tmcLightBar = new TmcLightBarView();
              this.tmcLightBar.init(this.lightBarLayout, this.speedBgView, this.screenHeight);
          }
          Logger.logDebug("[drive]DriveNavigationView", "updateTmc: tmcitems = {?},totalDistance = {?},restDistance = {?}", Integer.valueOf(itemInfos.size()),
                          Integer.valueOf(totalDistance), Integer.valueOf(restDistance));
          this.tmcLightBar.setTotalDistance(totalDistance);
          this.tmcLightBar.update(itemInfos, restDistance);
          Logger.logDebug("[drive]DriveNavigationView", "updateTmc \u66f4\u65b0tmc\u4fe1\u606f");
          updateTmcVisibility();
          return;
      }
      this.lightBarLayout.setVisibility(View.GONE);
      if (this.tmcLightBar.hasData) {
          this.tmcLightBar.hasData = false;
      }
  }

  /**
   * Runs only while the light bar is not visible. Pending runs are removed before posting, so only
   * one repeating chain exists at a time.
   */
  public final void startTmcReport() {
      if (this.lightBarLayout.getVisibility() != View.VISIBLE) {
          this.handler.removeCallbacks(this.tmcReportTask);
          this.handler.post(this.tmcReportTask);
      }
  }

  /**
   * Cancels the repeating report and sends a single disabled message in its place.
   */
  public final void stopTmcReport() {
      this.handler.removeCallbacks(this.tmcReportTask);
      this.handler.post(this.tmcDisableTask);
  }

  public final void setOfflineRoute(boolean isOffline) {
      this.isOffline = isOffline;
      Logger.logDebug("[drive]DriveNavigationView", "updateTmc \u7b97\u8def\u6210\u529f\uff0c\u66f4\u65b0\u5149\u67f1\u56fe");
      updateTmcVisibility();
  }

  /**
   * Asking for the state already in effect only reports success. Turning traffic on without a
   * network reports failure and shows a toast. Otherwise the setting, the toggle and the layer are
   * changed, each with its toast.
   */
  public final void switchTraffic(boolean isOpenTraffic) {
      IModuleUserService iModuleUserService = (IModuleUserService) this.fragment.getServiceByName("module_service_user");
      if (isOpenTraffic == iModuleUserService.isTrafficOpen()) {
          TrafficStateNotifier.notifyTrafficState(isOpenTraffic, true);
          return;
      }
      if (!AutoNetworkUtil.isNetworkConnected(this.fragment.getHostContext()) && isOpenTraffic) {
          TrafficStateNotifier.notifyTrafficState(true, false);
          ToastUtil.showLong(ResUtil.getAppContext().getString(R.string.map_drawer_traffic_no_network));
          return;
      }
      iModuleUserService.setTrafficOpen(isOpenTraffic);
      updateTrafficView(isOpenTraffic, true);
      updateTrafficLayer(isOpenTraffic, true);
  }

  /**
   * Persists the two map settings for mode 0 (notified as head 2D), mode 1 (north 2D) and mode 2
   * (head 3D). It then reports the mode, redraws the button, applies the mode to the map, notifies
   * the map service and refreshes. It does not write visualMode, so callers set that field first.
   * An unknown type leaves the settings unchanged but still runs the other steps.
   */
  public final void changeVisualMode(int type, boolean isAnimation) {
      switch (type) {
          case 0:
              NaviSettings.putBoolean("NaviMapMode", true);
              NaviSettings.putBoolean("3Dperspective", false);
              break;
          case 1:
              NaviSettings.putBoolean("NaviMapMode", false);
              NaviSettings.putBoolean("3Dperspective", false);
              break;
          case 2:
              NaviSettings.putBoolean("NaviMapMode", true);
              NaviSettings.putBoolean("3Dperspective", true);
              break;
          default:
              break;
      }
      reportVisualMode(type);
      updateVisualModeView(type, isAnimation);
      applyVisualMode(type);
      notifyVisualMode(type);
      refreshVisualMode();
  }

  /**
   * Values other than 0, 1 and 2 send no event.
   */
  private static void notifyVisualMode(int visualModeState) {
      IModuleMapService iModuleMapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_basemap");
      if (visualModeState == 1) {
          iModuleMapService.getEvent(IAutoMapEvent.VisualModeEvent.class).onNorth2d();
          return;
      }
      if (visualModeState == 0) {
          iModuleMapService.getEvent(IAutoMapEvent.VisualModeEvent.class).onHead2d();
          return;
      }
      if (visualModeState == 2) {
          iModuleMapService.getEvent(IAutoMapEvent.VisualModeEvent.class).onHead3d();
      }
  }

  /**
   * The button's state is drawn with the car's last angle taken from the map.
   */
  @Override
  public final void updateVisualModeView(int visualModeState, boolean isAnimation) {
      this.visualModeView.setState(visualModeState, isAnimation, this.mapView.getCarPosition().getLastCarAngle());
  }

  @Override
  public final void setVisualModeState(int state) {
      super.setVisualModeState(state);
      this.visualModeView.updateState(state);
  }

  public final void clearSearchResults() {
      removeSearchMarkers();
      showSearchPois((List) null);
  }

  /**
   * Does nothing while a panel already exists. Otherwise it builds the panel, fills it from
   * settings, styles and skins it, and adds it to the layout with the normal-state controls gone.
   * The settings manager is told the panel is visible, and the dysmorphism colour is applied
   * again.
   */
  public final void showRoutePreferPanel() {
      if (this.routePanel != null) {
          return;
      }
      this.routePanel = new RoutePreferPanel(this.fragment.getNodeContext(), this.autoNaviLayout);
      this.routePanel.fragment = (DriveNavigationFragment) this.fragment;
      this.routePanel.callback = this.panelListener;
      this.routePanel.initViews();
      this.routePanel.updateViews();
      this.routePanel.updateSettings();
      DriveViewUtil.applyPanelStyle(this.routePanel.panelView);
      this.normalStateView.setVisibility(View.GONE);
      this.autoNaviLayout.addView(this.routePanel.panelView);
      SkinManager.getInstance().applySkin(this.routePanel.panelView);
      this.settingManager.onSettingPanelVisibilityChanged(true);
      ColorUtils.applyDysmorphismColor(this.fragment);
  }

  public final void dismissRoutePreferPanel() {
      removeRoutePreferPanel();
  }

  /**
   * A panel that exists but is not VISIBLE counts as not showing.
   */
  public final boolean isRoutePreferPanelShowing() {
      return this.routePanel != null && this.routePanel.panelView.getVisibility() == View.VISIBLE;
  }

  @Override
  public final void onLocaleChanged(Locale locale) {
      super.onLocaleChanged(locale);
      if (this.routePanel != null) {
          this.routePanel.onLanguageChanged();
      }
  }

  /**
   * Refreshes the language, views and settings of an existing panel. The more view is checked
   * again even when no panel exists.
   */
  public final void refreshRoutePreferPanel() {
      if (this.routePanel != null) {
          this.routePanel.onLanguageChanged();
          this.routePanel.updateViews();
          this.routePanel.updateSettings();
      }
      updateMoreVisibility();
  }

  /** The route meets a traffic restriction: the user is told to turn on avoiding restrictions. */
  @Override
  public final void showRestrictionTip() {
      ToastUtil.showLong(ResUtil.getResources().getString(R.string.autonavi_open_restrict_string,
              PlateLimitManager.getPlateNumber()));
  }

  public final void refreshPanelTripCount() {
      if (this.routePanel != null) {
          RoutePreferPanel.refreshTripCount(this.routePanel.tripCountView);
      }
  }

  public final void updatePanelState() {
      if (this.routePanel != null) {
          this.routePanel.updateState();
      }
  }

  /**
   * Loss of signal also sets the speed to -1, which formatSpeed shows as --.
   */
  @Override
  public final void updateGpsStatus(boolean hasSignal) {
      if (this.guideMapControl != null) {
          GuideMapControl control = this.guideMapControl;
          if (control.layerControl != null) {
              Logger.logDebug("[drive]GuideMapControlImpl", "updateGpsStatus isGpsStatus:{?}", Boolean.valueOf(hasSignal));
              control.layerControl.setGpsValid(hasSignal);
          }
      }
      if (!hasSignal) {
          updateSpeed(-1.0f);
      }
  }

  /**
   * Overlays 524 (search results) and 525 (parking) exclude each other, so drawing one clears the
   * other. Parking is capped at 3 points, and a single parking point gets index -1 instead of 0.
   * Null entries leave null slots in the array handed to the layer.
   */
  public final void addSearchPoints(List<ISearchPoiData> itemList, int searchType, int iconID) {
      if (this.guideMapControl != null) {
          GuideMapControl control = this.guideMapControl;
          Logger.logDebug("[drive]GuideMapControlImpl", "addSearchPoint searchType:{?}\uff0c iconID\uff1a{?}", Integer.valueOf(searchType), Integer.valueOf(iconID));
          if (itemList != null && itemList.size() != 0) {
              Logger.logDebug("[drive]GuideMapControlImpl", "addSearchPoint searchType:{?}\uff0c iconID\uff1a{?}, bToFocus:{?}", Integer.valueOf(searchType),
                              Integer.valueOf(iconID), Boolean.TRUE);
              if (searchType == 524) {
                  control.clearSearchPoints(525);
              } else {
                  control.clearSearchPoints(524);
              }
              int size = itemList.size();
              if (searchType == 525 && size > 3) {
                  size = 3;
              }
              BizPointBaseData[] points = new BizPointBaseData[size];
              if (searchType == 525) {
                  if (size == 1) {
                      ISearchPoiData item = itemList.get(0);
                      if (item != null) {
                          points[0] = GuideMapControl.createParkingPoint(item, -1);
                      }
                  } else {
                      for (int i = 0; i < size; i++) {
                          ISearchPoiData item = itemList.get(i);
                          if (item != null) {
                              points[i] = GuideMapControl.createParkingPoint(item, i);
                          }
                      }
                  }
              } else {
                  for (int i = 0; i < size; i++) {
                      ISearchPoiData item = itemList.get(i);
                      if (item != null) {
                          points[i] = GuideMapControl.createSearchPoint(item, iconID);
                      }
                  }
              }
              Logger.logDebug("[drive]GuideMapControlImpl", "addSearchPoint searchType:{?}\uff0c bToFocus\uff1a{?}", Integer.valueOf(searchType), Boolean.TRUE);
              if (control.layerControl != null) {
                  if (searchType == 524) {
                      control.layerControl.addPoints(524, points);
                  } else if (searchType == 525) {
                      control.layerControl.addPoints(525, points);
                  }
                  // The type is recorded only when a layer control exists to draw the points.
                  control.searchTypes.add(searchType);
              }
          }
          // The list is stored even when null or empty, which replaces the earlier list used by
          // overlay clicks and previews.
          if (searchType == 525) {
              this.parkingPoiList = itemList;
              return;
          }
          if (searchType == 524) {
              this.searchPoiList = itemList;
          }
      }
  }

  /**
   * Draws the current path and the compared path together on route layer 771, with start, via and
   * end points taken from the presenter's route data. Only the current path highlights road names;
   * the other is flagged as the new compare route. Layer 534 is hidden while comparing, and the
   * route tips are set only when highlightLabels is true.
   */
  public final void drawComparingRoute(VariantPath path, VariantPath compareRoutePath, int routePriority, boolean highlightLabels, boolean showSelectedLabel) {
      if (this.guideMapControl != null) {
          GuideMapControl control = this.guideMapControl;
          GeoPoint begin = ((NaviPresenterInterface) this.presenter).getRouteData().request.startPoi.getPoint();
          GeoPoint[] vias = GeoPointUtil.getViaPoints(((NaviPresenterInterface) this.presenter).getRouteData());
          GeoPoint end = ((NaviPresenterInterface) this.presenter).getRouteData().request.endPoi.getPoint();
          Logger.logDebug("[drive]GuideMapControlImpl", "GuideMapControlImpl drawComparingRoute!routeType:{?}, bTips:{?}, isShowLabel:{?}", Integer.valueOf(routePriority),
                          Boolean.valueOf(highlightLabels), Boolean.valueOf(showSelectedLabel));
          PathPoints pathPoints = new PathPoints();
          pathPoints.mStartPoints = new PathPoint[1];
          pathPoints.mStartPoints[0] = GuideMapControl.toPathPoint(begin);
          pathPoints.mEndPoints = new PathPoint[1];
          pathPoints.mEndPoints[0] = GuideMapControl.toPathPoint(end);
          pathPoints.mViaPoints = GuideMapControl.toPathPoints(vias);
          control.layerControl.clearRoute(771);
          if (highlightLabels) {
              control.layerControl.setRouteTips(771, 5, true);
          }
          ArrayList<BizPathInfo> arrayList = new ArrayList<>();
          BizPathInfo currentPathBaseInfo = new BizPathInfo();
          currentPathBaseInfo.mPath = path;
          currentPathBaseInfo.mIsVisible = true;
          currentPathBaseInfo.mIsDrawPath = true;
          currentPathBaseInfo.mIsHighLightRoadName = true;
          currentPathBaseInfo.mIsNewRouteForCompareRoute = false;
          arrayList.add(currentPathBaseInfo);
          BizPathInfo compareRoutePathBaseInfo = new BizPathInfo();
          compareRoutePathBaseInfo.mIsVisible = true;
          compareRoutePathBaseInfo.mPath = compareRoutePath;
          compareRoutePathBaseInfo.mIsDrawPath = true;
          compareRoutePathBaseInfo.mIsHighLightRoadName = false;
          compareRoutePathBaseInfo.mIsNewRouteForCompareRoute = true;
          arrayList.add(compareRoutePathBaseInfo);
          control.setLayerVisible(534, false);
          control.layerControl.setPathInfos(771, arrayList);
          control.layerControl.setPathPoints(771, pathPoints);
          // Labels are made visible for the draw only when requested, and every call hides them
          // again right after drawRoute.
          if (showSelectedLabel) {
              control.layerControl.setLabelVisible(771, true);
          }
          control.layerControl.drawRoute(771);
          control.layerControl.setLabelVisible(771, false);
      }
  }

  public final void updateTrafficEventInfo() {
      if (this.guideMapControl != null) {
          Logger.logDebug("[drive]DriveNavigationView", "traffic_event: DriveNavigationView-updateTrafficEventInfo");
      }
  }

  public final void refreshGuidePanel() {
      if (this.guidePanel != null) {
          this.guidePanel.refresh();
      }
  }

  /**
   * Cancel closes the gas card, stops wakeup and TTS, and reports card 23 closed. The setting
   * button does the same and then starts an along-route gas station search. The oil receiver is
   * notified before the card appears.
   */
  public final void updateGasView(GasOilShortageInfo gasOilShortageInfo) {
      Logger.logDebug("[drive]DriveNavigationView", "updateGasView gasOilShortageStatus = {?}", gasOilShortageInfo != null ? gasOilShortageInfo.toString() : "null");
      final View.OnClickListener cancelClickListener = new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              Logger.logDebug("[drive]DriveNavigationView", "updateGasView onCancelClick onClick v");
              DriveNavigationView.this.dismissCard(CardId.CARD_GAS);
              DriveNavigationView.this.settingManager.getAdapter().stopWakeup();
              DriveNavigationView.this.settingManager.getAdapter().stopByTTS();
              ((DriveService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_drive"))
                      .getEvent(DriveEventType.CardEvent.class).onCardClosed(23);
          }
      };
      View.OnClickListener settingClickListener = new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
              Logger.logDebug("[drive]DriveNavigationView", "updateGasView onSettingClick onClick v");
              cancelClickListener.onClick(v);
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).startAlongSearch(SearchType.GAS_STATION);
          }
      };
      this.settingManager.getAdapter().notifyOilReceiverState(gasOilShortageInfo);
      long second = 0L;
      // The card gets a 30000 timeout when voice control during navigation is off, or when flag
      // 15103 is on and flag 15141 is off. In every other case 0 is passed.
      if (!this.settingManager.getAdapter().isOpenVoiceControlWhenNavigating()
              || this.settingManager.getAdapter().getBooleanValue(15103) && !this.settingManager.getAdapter().getBooleanValue(15141)) {
          second = 30000L;
      }
      // An open card is only updated with the new info and keeps the listeners it was first opened
      // with.
      if (isCardShowing(CardId.CARD_GAS)) {
          this.cardManager.updateCard(CardId.CARD_GAS, gasOilShortageInfo);
          return;
      }
      this.cardManager.showCard(CardId.CARD_GAS, gasOilShortageInfo, cancelClickListener, settingClickListener, Long.valueOf(second));
  }

  /**
   * Null is ignored. After the card is opened with a 30000 timeout, or updated, the info is marked
   * as shown and forwarded to the adapter.
   */
  public final void updateBatteryView(BatteryShortageInfo batteryShortageInfo) {
      if (batteryShortageInfo == null) {
          return;
      }
      if (isCardShowing(CardId.CARD_BATTERY)) {
          this.cardManager.updateCard(CardId.CARD_BATTERY, batteryShortageInfo);
      } else {
          this.cardManager.showCard(CardId.CARD_BATTERY, batteryShortageInfo, new BatteryCard.Listener() {
              @Override
              public final void onClose() {
                  DriveNavigationView.this.cardManager.closeCard(CardId.CARD_BATTERY);
              }

              @Override
              public final void onSearch() {
                  onClose();
                  ((DriveNavigationPresenter) DriveNavigationView.this.presenter).startAlongSearch(SearchType.CHARGE);
              }
          }, Long.valueOf(30000L));
      }
      notifyUpdateBatteryWarningState(batteryShortageInfo, true);
  }

  /**
   * The tip is spoken only when canShowCard allows the card, but showCard is still called either
   * way, with a 30000 timeout.
   */
  @Override
  public final void onLowBattery(BatteryManager.LowBattery lowBatteryInfo) {
      if (lowBatteryInfo == null) {
          return;
      }
      if (isCardShowing(CardId.CARD_BATTERY)) {
          this.cardManager.updateCard(CardId.CARD_BATTERY, lowBatteryInfo);
          return;
      }
      if (canShowCard(CardId.CARD_BATTERY)) {
          String tip = lowBatteryInfo.message() + this.fragment.getResString(R.string.navi_suggest_search_battery);
          RouteWeatherManager.getInstance();
          RouteWeatherManager.speak(tip);
      }
      this.cardManager.showCard(CardId.CARD_BATTERY, lowBatteryInfo, new BatteryCard.Listener() {
          @Override
          public final void onClose() {
              DriveNavigationView.this.cardManager.closeCard(CardId.CARD_BATTERY);
          }

          @Override
          public final void onSearch() {
              onClose();
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).startAlongSearch(SearchType.CHARGE);
          }
      }, Long.valueOf(30000L));
  }

  /**
   * The warning is suppressed when there is no route data, or when the end POI or any via POI has
   * a type starting with 0111. A missing end POI does not suppress it. An open card is updated
   * with no arguments; otherwise the tip is spoken when allowed and the card is opened with a
   * 30000 timeout.
   */
  @Override
  public final void updateBatteryUnreachView() {
      RouteData naviDriveResultData = ((NaviPresenterInterface) this.presenter).getRouteData();
      boolean isNotify;
      if (naviDriveResultData == null) {
          isNotify = false;
      } else {
          POI endPOI = naviDriveResultData.request.endPoi;
          if (endPOI != null) {
              String endPoiType = endPOI.getType();
              Logger.logDebug("NavigationFragment battery notify endPoiType {?}", endPoiType);
              if (!TextUtils.isEmpty(endPoiType) && endPoiType.startsWith("0111")) {
                  isNotify = false;
              } else {
                  isNotify = true;
              }
          } else {
              isNotify = true;
          }
          List<POI> midPoints = naviDriveResultData.request.viaPois;
          if (midPoints != null && !midPoints.isEmpty()) {
              for (POI midPoi : midPoints) {
                  String midPoiType = midPoi.getType();
                  Logger.logDebug("NavigationFragment battery notify midPoiType {?}", midPoiType);
                  if (midPoiType != null && midPoiType.startsWith("0111")) {
                      isNotify = false;
                  }
              }
          }
      }
      Logger.logDebug("[drive]DriveNavigationView", "updateBatteryUnreachView isNotify:{?}", Boolean.valueOf(isNotify));
      if (!isNotify) {
          return;
      }
      if (isCardShowing(CardId.CARD_BATTERY_UNREACH)) {
          this.cardManager.updateCard(CardId.CARD_BATTERY_UNREACH, new Object[0]);
          return;
      }
      if (canShowCard(CardId.CARD_BATTERY_UNREACH)) {
          String tip = this.fragment.getResString(R.string.navi_battery_unreach) + this.fragment.getResString(R.string.auto_navi_text_2);
          RouteWeatherManager.getInstance();
          RouteWeatherManager.speak(tip);
      }
      this.cardManager.showCard(CardId.CARD_BATTERY_UNREACH, new BatteryUnreachCard.Listener() {
          @Override
          public final void onClose() {
              DriveNavigationView.this.cardManager.closeCard(CardId.CARD_BATTERY_UNREACH);
          }

          @Override
          public final void onSearch() {
              onClose();
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).startAlongSearch(SearchType.CHARGE);
          }
      }, Long.valueOf(30000L));
  }

  /**
   * On the object passed in, type 0 sets the low-warning flag and any other type sets the shortage
   * flag, before the object goes to the adapter.
   */
  public final void notifyUpdateBatteryWarningState(BatteryShortageInfo batteryShortageInfo, boolean showNotify) {
      if (batteryShortageInfo == null) {
          Logger.logDebug("[drive]DriveNavigationView", "battery_remind: notifyUpdateBatteryWarningState-batteryShortageInfo=null");
          return;
      }
      if (batteryShortageInfo.type == 0) {
          batteryShortageInfo.lowWarningShown = showNotify;
      } else {
          batteryShortageInfo.shortageWarningShown = showNotify;
      }
      this.settingManager.getAdapter().notifyUpdateBatteryWarningState(batteryShortageInfo);
  }

  /**
   * Item index 1 uses the silent via card, and any other index uses the user card. Both listener
   * actions close the card and pass the via index to the presenter.
   */
  public final void showViaCard(int itemIndex, int reason, POI poi) {
      if (poi == null) {
          return;
      }
      CardId viaCardId;
      if (itemIndex == 1) {
          viaCardId = CardId.CARD_VIA_SILENT;
      } else {
          viaCardId = CardId.CARD_VIA_USER;
      }
      ViaPointCard.Listener viaPointCallback = new ViaPointCard.Listener() {
          @Override
          public final void onIgnore(int viaIndex) {
              DriveNavigationView.this.closeViaCard();
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onViaCardAction(viaIndex);
          }

          @Override
          public final void onRemove(int viaIndex) {
              DriveNavigationView.this.closeViaCard();
              ((DriveNavigationPresenter) DriveNavigationView.this.presenter).onViaCardAction(viaIndex);
          }
      };
      if (this.cardManager.isShowing(viaCardId)) {
          this.cardManager.updateCard(viaCardId, Integer.valueOf(itemIndex), Integer.valueOf(reason), poi, viaPointCallback);
          return;
      }
      this.cardManager.showCard(viaCardId, Integer.valueOf(itemIndex), Integer.valueOf(reason), poi, viaPointCallback);
  }

  /**
   * Closes at most one card, trying the silent one first.
   */
  public final void closeViaCard() {
      if (isCardShowing(CardId.CARD_VIA_SILENT)) {
          this.cardManager.closeCard(CardId.CARD_VIA_SILENT);
          return;
      }
      if (isCardShowing(CardId.CARD_VIA_USER)) {
          this.cardManager.closeCard(CardId.CARD_VIA_USER);
      }
  }

  /**
   * Skipped in click state. The card is first opened with the container and the screen height.
   * Only if that succeeds are the guide panel, eagle eye and bottom bar hidden, and the card
   * filled with the info, the picture and the listener.
   */
  public final void showTrafficEventCard(final CruiseCongestionInfo cruiseCongestionInfo, final Bitmap skyeyeBitmap) {
      if (isClickState()) {
          Logger.logDebug("[drive]DriveNavigationView", "sky_eye: \u5904\u4e8e\u70b9\u51fb\u6001\u65f6\u4e0d\u663e\u793a\u4ea4\u901a\u4e8b\u4ef6\u5361\u7247");
          return;
      }
      if (!this.cardManager.showCard(CardId.CARD_TRAFFIC_EVENT, this.containerView, Integer.valueOf(this.screenHeight), Integer.valueOf(this.screenHeight))) {
          return;
      }
      resetCardLayout();
      this.guidePanel.setVisibility(View.INVISIBLE);
      setEagleEyeVisible(false);
      updateLayout();
      setBottomBarVisible(false);
      this.cardManager.updateCard(CardId.CARD_TRAFFIC_EVENT, cruiseCongestionInfo, skyeyeBitmap, new TrafficEventCard.Listener() {
          @Override
          public final void onClose() {
              DriveNavigationView.this.closeTrafficEventCard();
          }

          @Override
          public final void onViewPicture() {
              DriveNavigationView.this.closeTrafficEventCard();
              AutoNodeFragment currentFragment = DriveNavigationView.this.fragment;
              PicViewerFragment.newInstance(cruiseCongestionInfo.socolPicUrl, skyeyeBitmap, "");
              StatisticsLogger2.logClick("P00091", "B003");
              Logger.logDebug("[drive]DriveNavigationView", "sky_eye: \u52a0\u8f7d\u539f\u56fe");
          }
      });
  }

  /**
   * Undoes showTrafficEventCard only when the card was actually closed. The guide panel comes back
   * unless a cross image is both enabled and showing, and it is made invisible again when flag
   * 11040 is off.
   */
  public final void closeTrafficEventCard() {
      Logger.logDebug("[drive]DriveNavigationView", "sky_eye: \u901a\u77e5\u5173\u95ed\u4ea4\u901a\u4e8b\u4ef6\u5361\u7247");
      if (this.cardManager.closeCard(CardId.CARD_TRAFFIC_EVENT)) {
          resetCardLayout();
          setBottomBarVisible(true);
          if (!(this.isCrossEnabled && this.isCrossShowing)) {
              this.guidePanel.setVisibility(View.VISIBLE);
              this.guidePanel.update(26);
              if (!this.moduleAdapter.getBooleanValue(11040)) {
                  this.guidePanel.setVisibility(View.INVISIBLE);
              }
          }
          updateRoadName();
          setEagleEyeVisible(true);
          updateLayout();
          Logger.logDebug("[drive]DriveNavigationView", "sky_eye: \u6210\u529f\u5173\u95ed\u4ea4\u901a\u4e8b\u4ef6\u5361\u7247");
      }
  }

  /**
   * Request 0 collapses an open parking list and never calls the callback. Request n selects item
   * n - 1: request 2 picks index 1, provided the list has at least 2 entries and the card is open,
   * and the callback is saved for a later result. Every other nonzero case answers 10032 at once.
   */
  public final void selectParking(int requestID, ResultCallback callback) {
      if (requestID == 0) {
          if (this.cardManager.isShowing(CardId.CARD_PARKING)) {
              this.cardManager.updateCard(CardId.CARD_PARKING, Integer.valueOf(1));
              return;
          }
      } else {
          int itemIndex = requestID - 1;
          if (this.parkingPoiList != null && this.parkingPoiList.size() > itemIndex && this.cardManager.isShowing(CardId.CARD_PARKING)) {
              this.cardManager.updateCard(CardId.CARD_PARKING, Integer.valueOf(1));
              ((SettingsHolderImpl) this.settingManager).parkingCallback = callback;
              showParkingCard(itemIndex);
              ISearchPoiData item = this.parkingPoiList.get(itemIndex);
              ((DriveNavigationPresenter) this.presenter).onSearchPoiSelected(item);
              return;
          }
          callback.onResult(10032);
      }
  }

  /**
   * Out-of-range indexes are ignored. The view enters click state type 1 and starts a countdown of
   * 25000 when voice control is on, flag 15141 is on and no parking card is showing yet; otherwise
   * the countdown is 8000. The same value goes to the card. A running preview is left, and the map
   * focuses the chosen parking point.
   */
  public final void showParkingCard(int itemIndex) {
      if (this.parkingPoiList != null && this.parkingPoiList.size() > itemIndex) {
          setClickState(true, 1, null);
          boolean isSpeakPrompt = this.moduleAdapter.isOpenVoiceControlWhenNavigating();
          boolean isShowParkingView = this.cardManager.isShowing(CardId.CARD_PARKING);
          Logger.logDebug("14866608", "isOpenVoiceControlWhenNavigating={?}, isShowParkingView={?}, isAppInBackground={?}", Boolean.valueOf(isSpeakPrompt),
                          Boolean.valueOf(isShowParkingView), Boolean.valueOf(AppState.isInBackground));
          if (isSpeakPrompt && this.moduleAdapter.getBooleanValue(15141) && !isShowParkingView) {
              startCountdown(25000L);
              Logger.logDebug("14866608", "second=25000");
              showParkingList(this.parkingPoiList, itemIndex, 25000);
          } else {
              startCountdown(8000L);
              Logger.logDebug("14866608", "second=8000");
              showParkingList(this.parkingPoiList, itemIndex, 8000);
          }
          if (this.guideMapControl.isPreviewing()) {
              setEagleEyeVisible(false);
              this.guideMapControl.exitPreview();
          }
          this.guideMapControl.focusSearchPoi(this.parkingPoiList.get(itemIndex), 525, false);
          this.guideMapControl.setFocusIndex(itemIndex);
      }
  }

  /**
   * Returns at once if the detail card cannot be shown. Otherwise focus mode is set, animation is
   * stopped and the map centre is moved into the visible area. Portrait uses half the width and
   * the midpoint of the height plus a portrait dimension. Landscape centres beside the left panel:
   * a 1920 width with a 600 panel gives x = 1260.
   */
  public final void showTrafficEventDetail(int eventID, double x, double y) {
      if (!this.cardManager.showCard(CardId.CARD_TRAFFIC_DETAIL, Integer.valueOf(eventID), this.trafficDetailCallback)) {
          return;
      }
      this.guideMapControl.setFocusMode(true);
      this.mapView.stopAnimation();
      if (ViewUtils.isPortrait()) {
          this.mapView.setMapCenterPosition(this.screenWidth / 2, (this.screenHeight + ResUtil.getDimen(R.dimen.auto_dimen2_384_portrait)) / 2);
      } else {
          MapView map = this.mapView;
          int centerX = (this.screenWidth + BaseNaviView.leftPanelWidth) / 2;
          double height = this.screenHeight;
          map.setMapCenterPosition(centerX, (int) (height * 0.5));
      }
      GeoPoint point = new GeoPoint(x, y);
      // In focus mode the map enters focus and animates to the point, zooming to 16 only when the
      // current zoom is lower. Otherwise it only pans to the point.
      if (this.guideMapControl.isFocusMode) {
          enterMapFocus();
          if (this.mapView.getZoomLevel() < 16) {
              this.mapView.animateTo(-1, 500, 16.0f, -9999, -9999, point.x, point.y, false);
          }
      } else {
          this.mapView.animateTo(-1, 500, -9999.0f, -9999, -9999, point.x, point.y, false);
      }
      Logger.logDebug("[drive]DriveNavigationView", "traffic_event: onGuideTrafficEventClick-showTrafficEventDetail, eventID={?}", Integer.valueOf(eventID));
  }

  /**
   * Sorts overlay clicks by type. 515 opens traffic event detail at the event's lon/lat. 534 (a
   * label) and 771 with click type 0 (a path) switch the main path. 771 with click type 3 focuses
   * a via point, 524 a search result and 525 a parking point. Other types and click types are
   * ignored, and a null callback does nothing.
   */
  @Override
  public final void onClick(BizCallbackData callbackData, BizBundle eventData) {
      if (callbackData == null) {
          return;
      }
      int type = callbackData.type;
      final int index = callbackData.index;
      if (type != 515) {
          if (type == 534) {
              long pathId = eventData.getInt64("PathID", 0L);
              Logger.logDebug("[drive]DriveNavigationView", "[switchMainPath], click label, path id:{?}", Long.valueOf(pathId));
              ((NaviPresenterInterface) this.presenter).switchMainPath(pathId);
              return;
          }
          if (type != 771) {
              switch (type) {
                  case 524:
                      // The focus work is posted to the handler, and the index is checked against
                      // the list when the task actually runs. The cast to POI below assumes the
                      // search item is also a POI.
                      this.handler.post(new Runnable() {
                          @Override
                          public final void run() {
                              if (DriveNavigationView.this.searchPoiList != null && DriveNavigationView.this.searchPoiList.size() > index) {
                                  DriveNavigationView.this.guideMapControl.setFocusMode(true);
                                  ISearchPoiData searchPoi = DriveNavigationView.this.searchPoiList.get(index);
                                  DriveNavigationView.this.mapView.stopAnimation();
                                  DriveNavigationView.this.guideMapControl.focusSearchPoi(searchPoi, 524, true);
                                  DriveNavigationView.this.dismissRoutePreferPanel();
                                  DriveNavigationView.this.showSearchCard((POI) DriveNavigationView.this.searchPoiList.get(index));
                                  Rect targetRect = DriveNavigationView.this.getCardFocusCenter();
                                  DriveNavigationView.this.mapView.setMapCenterPosition(targetRect.left, targetRect.top);
                              }
                          }
                      });
                      return;
                  case 525:
                      showParkingCard(index);
                      return;
                  default:
                      break;
              }
          } else if (eventData != null) {
              int clickType = eventData.getInt32("RouteElemClickType", 0);
              if (clickType != 0) {
                  if (clickType == 3) {
                      this.handler.post(new Runnable() {
                          @Override
                          public final void run() {
                              RouteData naviDriveResultData = ((NaviPresenterInterface) DriveNavigationView.this.presenter).getRouteData();
                              if (naviDriveResultData == null) {
                                  return;
                              }
                              List<Integer> viaIndexes = naviDriveResultData.viaIndexes;
                              int size;
                              if (viaIndexes == null) {
                                  size = 0;
                              } else {
                                  size = viaIndexes.size();
                              }
                              int viaIndex;
                              // When viaIndexes is non-empty and the index is at least its size,
                              // the size is subtracted from the index. With 2 entries, index 3
                              // becomes 1, while index 1 stays 1.
                              if (size > 0 && size <= index) {
                                  viaIndex = index - size;
                              } else {
                                  viaIndex = index;
                              }
                              List<POI> viaPois = naviDriveResultData.request.viaPois;
                              if (viaPois != null && viaPois.size() > 0 && viaIndex < viaPois.size()) {
                                  POI viaPoi = viaPois.get(viaIndex);
                                  DriveNavigationView.this.guideMapControl.setFocusMode(true);
                                  DriveNavigationView.this.mapView.stopAnimation();
                                  GuideMapControl control = DriveNavigationView.this.guideMapControl;
                                  // The layer focus uses the raw index, while the POI lookup and
                                  // the via card use the shifted one.
                                  int focusIndex = index;
                                  Logger.logDebug("[drive]GuideMapControlImpl",
                                          "focusOnGuidePoint type:{?}, index:{?}, toCenter:{?}", Integer.valueOf(2),
                                          Integer.valueOf(focusIndex), Boolean.TRUE);
                                  if (control.bizControl != null) {
                                      control.bizControl.setRouteOverlayElemFocus(771, 2, focusIndex);
                                      if (control.layerControl != null) {
                                          GeoPoint point = viaPoi.getPoint();
                                          control.layerControl.moveMapCenter(point.x, point.y);
                                      }
                                  }
                                  DriveNavigationView.this.showViaCard(0, viaIndex, viaPoi);
                                  Rect targetRect = DriveNavigationView.this.getCardFocusCenter();
                                  DriveNavigationView.this.mapView.setMapCenterPosition(targetRect.left, targetRect.top);
                              }
                          }
                      });
                      return;
                  }
              } else {
                  long pathId = eventData.getInt64("PathID", 0L);
                  Logger.logDebug("[drive]DriveNavigationView", "[switchMainPath], click path, path pathId:{?}", Long.valueOf(pathId));
                  ((NaviPresenterInterface) this.presenter).switchMainPath(pathId);
              }
              return;
          }
      } else if (eventData != null) {
          showTrafficEventDetail(eventData.getInt32("EventId", 0), eventData.getDouble("lon", 0.0), eventData.getDouble("lat", 0.0));
      }
  }

  /**
   * Left and top margins depend on the layout type: types 1 and 3 add auto_dimen2_350 on the left,
   * and other types add the header height on top. The right margin reuses the auto_dimen2_110
   * value. The bottom margin is auto_dimen2_5 plus auto_dimen2_110 for every preview type, because
   * the three auto_dimen2_5 reads are identical.
   */
  @Override
  public final GuideMapControl.PreviewParam getPreviewParam() {
      int trafficMarginLeft = NavigationUtil.getDimensionPixels(R.dimen.auto_dimen2_110);
      int margin = NavigationUtil.getDimensionPixels(R.dimen.auto_dimen2_5);
      int trafficMarginRight = NavigationUtil.getDimensionPixels(R.dimen.auto_dimen2_5);
      int trafficMarginBottom = NavigationUtil.getDimensionPixels(R.dimen.auto_dimen2_5);
      int mapMarginTop;
      int mapMarginLeft;
      if (AppConfig2.ConfigHolder.get().screenConfig.layoutType != 1 && AppConfig2.ConfigHolder.get().screenConfig.layoutType != 3) {
          mapMarginTop = NavigationUtil.getDimensionPixels(R.dimen.autonavi_layout_header_height) + trafficMarginLeft;
          mapMarginLeft = trafficMarginLeft;
      } else {
          mapMarginLeft = NavigationUtil.getDimensionPixels(R.dimen.auto_dimen2_350) + trafficMarginLeft;
          mapMarginTop = trafficMarginLeft;
      }
      int mapMarginBottom;
      switch (this.previewType) {
          case 0:
              mapMarginBottom = margin + trafficMarginLeft;
              break;
          case 1:
              mapMarginBottom = trafficMarginBottom + trafficMarginLeft;
              break;
          case 2:
              mapMarginBottom = trafficMarginRight + trafficMarginLeft;
              break;
          case 3:
              mapMarginBottom = margin + trafficMarginLeft;
              break;
          default:
              mapMarginBottom = margin + trafficMarginLeft;
              break;
      }
      // When ColorUtils reports both the dysmorphism screen and its mode, the left inset is added
      // to the left margin and the right inset to the right margin.
      if (ColorUtils.isDysmorphismScreen() && ColorUtils.isDysmorphismEnabled()) {
          mapMarginLeft += ColorUtils.getLeftInset();
          trafficMarginLeft += ColorUtils.getRightInset();
      }
      if (this.previewParam == null) {
          this.previewParam = new GuideMapControl.PreviewParam();
      }
      this.previewParam.type = this.previewType;
      this.previewParam.margin = new Rect(mapMarginLeft, mapMarginTop, trafficMarginLeft, mapMarginBottom);
      // Types 1 and 3 fit the car position plus the parking points or the search points. Other
      // types use calculatePreviewRect. A null list fits only the car.
      if (this.previewType == 1) {
          ArrayList<BizPointBaseData> rainData = new ArrayList<>();
          GeoPoint me = this.mapView.getCarPosition().getLatestPos();
          BizPointBaseData myLocation = new BizPointBaseData();
          myLocation.position.lat = me.getLatitude();
          myLocation.position.lon = me.getLongitude();
          rainData.add(myLocation);
          if (this.parkingPoiList != null) {
              for (ISearchPoiData poi : this.parkingPoiList) {
                  BizPointBaseData point = new BizPointBaseData();
                  point.position.lat = poi.getPoint().getLatitude();
                  point.position.lon = poi.getPoint().getLongitude();
                  rainData.add(point);
              }
          }
          this.previewParam.previewRect = ICalculatePreviewUtil.getPreviewRect(rainData);
      } else if (this.previewType == 3) {
          ArrayList<BizPointBaseData> rainData2 = new ArrayList<>();
          GeoPoint me2 = this.mapView.getCarPosition().getLatestPos();
          BizPointBaseData myLocation2 = new BizPointBaseData();
          myLocation2.position.lat = me2.getLatitude();
          myLocation2.position.lon = me2.getLongitude();
          rainData2.add(myLocation2);
          if (this.searchPoiList != null) {
              for (ISearchPoiData poi2 : this.searchPoiList) {
                  BizPointBaseData onePoint = new BizPointBaseData();
                  onePoint.position.lat = poi2.getPoint().getLatitude();
                  onePoint.position.lon = poi2.getPoint().getLongitude();
                  rainData2.add(onePoint);
              }
          }
          this.previewParam.previewRect = ICalculatePreviewUtil.getPreviewRect(rainData2);
      } else {
          this.previewParam.previewRect = calculatePreviewRect(this.previewParam);
      }
      this.previewParam.paths = ((NaviPresenterInterface) this.presenter).getPathList();
      this.previewParam.extra = null;
      this.previewParam.animate = true;
      return this.previewParam;
  }

  /**
   * Builds the eagle-eye style: a square of auto_dimen2_210 at the bottom-right corner, inset by
   * auto_dimen2_28. The screen size falls back to the map size while either value is still 0.
   * Example with a 1920 by 720 screen, size 210 and inset 28: x = 1682, y = 482, and both width
   * and height come out as 210.
   */
  @Override
  public final EaglStyle getEaglStyle() {
      MapView map = this.mapView;
      if (this.screenWidth == 0 || this.screenHeight == 0) {
          this.screenWidth = map.getMapWidth();
          this.screenHeight = map.getMapHeight();
      }
      EaglStyle style = new EaglStyle();
      style.mapViewParam = new MapViewParam();
      style.mapViewParam.deviceId = map.getDeviceId();
      style.mapViewParam.engineId = 2;
      style.mapViewParam.screenWidth = this.screenWidth;
      style.mapViewParam.screenHeight = this.screenHeight;
      // targetWidth is half the size times the square root of 2, minus two dimensions. With a half
      // size of 105, sqrt(22050) truncates to 148, and subtracting 30 and 8 gives 110.
      int radius = ResUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_210) / 2;
      int radiusSquare = radius * radius;
      style.targetWidth = (int) Math.sqrt(radiusSquare + radiusSquare) - ResUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_30)
                      - ResUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_8);
      int width = ResUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_28);
      int size = ResUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_210);
      int x = this.screenWidth - size - width;
      int y = this.screenHeight - size - width;
      style.mapViewParam.x = x;
      style.mapViewParam.y = y;
      style.mapViewParam.width = this.screenWidth - width - x;
      style.mapViewParam.height = this.screenHeight - width - y;
      style.mapViewParam.density = DisplayUtil.getDensity(getContext());
      style.mapViewParam.dpi = (int) DisplayUtil.getDensityDpi(getContext());
      style.mapViewParam.useDensityDpi = true;
      style.mapViewParam.mapZoomScale = -1.0f;
      style.mapViewParam.cacheCountFactor = 1.0f;
      style.resData = ResUtil.readAsset(map.context, "hawkeye/hawkeyemap_bg.png");
      style.mapColorParamDay = new MapColorParam();
      style.mapColorParamDay.fRed = 0.42352942f;
      style.mapColorParamDay.fGreen = 0.43529412f;
      style.mapColorParamDay.fBlue = 0.45882353f;
      style.mapColorParamDay.fAlpha = 0.8f;
      style.mapColorParamNight = new MapColorParam();
      style.mapColorParamNight.fRed = 0.27843136f;
      style.mapColorParamNight.fGreen = 0.28627452f;
      style.mapColorParamNight.fBlue = 0.3647059f;
      style.mapColorParamNight.fAlpha = 0.8f;
      style.endPreviewLength = 2000L;
      Logger.logDebug("[drive]DriveNavigationView", "getEaglStyle density:{?}, dpi:{?}, useDensityDpi:{?}, mapZoomScale:{?}", Float.valueOf(style.mapViewParam.density),
                      Integer.valueOf(style.mapViewParam.dpi), Boolean.valueOf(style.mapViewParam.useDensityDpi), Float.valueOf(style.mapViewParam.mapZoomScale));
      return style;
  }

  private void updateTrafficView(boolean isOpen, boolean isShowToast) {
      if (this.roadConditionView != null) {
          this.roadConditionView.updateTrafficState(isOpen);
          if (isShowToast) {
              int textId = isOpen ? R.string.map_traffic_on : R.string.map_traffic_off;
              ToastUtil.showLong(ResUtil.getAppContext().getString(textId));
          }
      }
  }

  /**
   * The two buttons can never show at once, and values other than 1 or 2 hide both.
   */
  public final void showOrHideRoadSwitchView(int type) {
      Logger.logDebug("[drive]DriveNavigationView", "showOrHideRoadSwitchView, parallelRoadState : ".concat(String.valueOf(type)));
      ViewUtils.setVisible(this.mainRoadView, type == 2);
      ViewUtils.setVisible(this.sideRoadView, type == 1);
  }

  /**
   * Tears down the panel only while containerView exists. It restores the normal-state controls,
   * tells the settings manager and reapplies the dysmorphism colour.
   */
  public final void removeRoutePreferPanel() {
      if (this.routePanel != null && this.containerView != null) {
          this.routePanel.onHide();
          this.autoNaviLayout.removeView(this.routePanel.panelView);
          this.routePanel.destroy();
          this.routePanel = null;
          this.normalStateView.setVisibility(View.VISIBLE);
          this.settingManager.onSettingPanelVisibilityChanged(false);
          ColorUtils.applyDysmorphismColor(this.fragment);
      }
  }

  /**
   * The more view is gone unless the account is bound or the user is in a car team.
   */
  private void updateMoreVisibility() {
      IModuleUserService iModuleUserService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_user");
      if (!iModuleUserService.isAccountBound() && !iModuleUserService.isInCarTeam()) {
          this.moreView.setVisibility(View.GONE);
          return;
      }
      this.moreView.setVisibility(View.VISIBLE);
  }

  /**
   * A hidden road name takes priority over everything else. A real name is shown in both this view
   * and the route name holder's view. An empty name or either placeholder string is replaced by
   * the current-route text. Either way the road switch buttons and the margins are recomputed,
   * because the measured name width feeds updateButtonMargins.
   */
  public final void updateRoadName() {
      if (this.isRoadNameHidden) {
          ViewUtils.makeInvisible(this.roadNameView);
          return;
      }
      RouteNameInfo driveRouteNameInfo = this.routeNameHolder.routeNameInfo;
      if (!TextUtils.isEmpty(this.roadName)
              && !this.roadName.equals(ResUtil.getAppContext().getString(R.string.auto_not_name_route))
              && !this.roadName.equals(ResUtil.getAppContext().getString(R.string.auto_not_vehicle_route))) {
          if (driveRouteNameInfo != null && driveRouteNameInfo.roadNameView != null) {
              ViewUtils.setText(driveRouteNameInfo.roadNameView, this.roadName);
          }
          ViewUtils.setText(this.roadNameView, this.roadName);
          ViewUtils.show(this.roadNameView);
          showOrHideRoadSwitchView(this.parallelRoadState);
          updateButtonMargins();
          return;
      }
      if (driveRouteNameInfo != null && driveRouteNameInfo.roadNameView != null) {
          ViewUtils.setText(driveRouteNameInfo.roadNameView, ResUtil.getAppContext().getString(R.string.auto_current_route));
      }
      ViewUtils.setText(this.roadNameView, ResUtil.getAppContext().getString(R.string.auto_current_route));
      ViewUtils.show(this.roadNameView);
      showOrHideRoadSwitchView(this.parallelRoadState);
      updateButtonMargins();
  }

  /**
   * Centres the continue button and the road name in the space left of the cards. Without the rest
   * card, a 1920 width, a leftCardWidth of 600 and auto_dimen2_176 at 176 give a button margin of
   * 960 - 600 - 88 = 272, and a 400-wide name starts at 760. A negative button margin becomes
   * auto_dimen2_16. In portrait, both margins are set to 0.
   */
  private void updateButtonMargins() {
      int screenWidth = this.screenWidth;
      if (ColorUtils.isDysmorphismScreen() && ColorUtils.isDysmorphismEnabled()) {
          screenWidth = screenWidth - ColorUtils.getLeftInset() - ColorUtils.getRightInset();
      }
      int routeNameWidth = ViewUtils.getMeasuredSize(this.roadNameView)[0];
      int btnWidth;
      int routeNameStart;
      if (isCardShowing(CardId.CARD_REST_INFO)) {
          btnWidth = (screenWidth - this.leftCardWidth - ViewUtils.restCardWidth - ResUtil.getDimen(R.dimen.auto_dimen2_176)) / 2;
          routeNameStart = (screenWidth - this.leftCardWidth - ViewUtils.restCardWidth - routeNameWidth) / 2 + this.leftCardWidth;
      } else {
          btnWidth = screenWidth / 2 - this.leftCardWidth - ResUtil.getDimen(R.dimen.auto_dimen2_176) / 2;
          routeNameStart = (screenWidth - routeNameWidth) / 2;
      }
      if (btnWidth < 0) {
          btnWidth = ResUtil.getDimen(R.dimen.auto_dimen2_16);
      }
      ConstraintLayout.LayoutParams btn_params = (ConstraintLayout.LayoutParams) this.continueNaviView.getLayoutParams();
      if (btn_params.leftMargin != btnWidth) {
          btn_params.leftMargin = ViewUtils.isPortrait() ? 0 : btnWidth;
          this.continueNaviView.setLayoutParams(btn_params);
      }
      ConstraintLayout.LayoutParams route_name_params = (ConstraintLayout.LayoutParams) this.roadNameView.getLayoutParams();
      if (route_name_params.leftMargin != routeNameStart) {
          route_name_params.leftMargin = ViewUtils.isPortrait() ? 0 : routeNameStart;
          this.roadNameView.setLayoutParams(route_name_params);
      }
      showOrHideRoadSwitchView(this.parallelRoadState);
  }

  /**
   * Mode 2 maps to B014 with status 1, mode 1 to B016 with status 2, and any other mode to B015
   * with status 3. The first call sends only B013 with the status, and every later call sends only
   * the action.
   */
  private void reportVisualMode(int state) {
      String action;
      int visualModeStatus = 1;
      if (state == 2) {
          action = "B014";
      } else if (state == 1) {
          action = "B016";
          visualModeStatus = 2;
      } else {
          action = "B015";
          visualModeStatus = 3;
      }
      if (this.isFirstVisualReport) {
          JSONObject jsonObject = new JSONObject();
          try {
              jsonObject.put("visualAngleStatus", String.valueOf(visualModeStatus));
          } catch (JSONException e) {
              e.printStackTrace();
          }
          StatisticsLogger2.logClickWithParams("P00030", "B013", jsonObject);
          this.isFirstVisualReport = false;
          return;
      }
      StatisticsLogger2.logClick("P00030", action);
  }

  private void updateTrafficLayer(boolean isOpen, boolean isShowToast) {
      this.guideMapControl.setTrafficEnabled(isOpen);
      updateTrafficState(isOpen, false, isShowToast);
      updateMapViewState();
  }

  /**
   * Eagle-eye mode always hides the bar. Otherwise the bar shows only when no cross card is up,
   * the route is online, the view is not in click state and the bar holds data.
   */
  private void updateTmcVisibility() {
      if (NaviSettings.isEagleEyeMode()) {
          ViewUtils.hide(this.lightBarLayout);
          Logger.logDebug("[drive]DriveNavigationView", "updateTmc \u6ca1\u6709\u5f00\u542f\u5149\u67f1\u56fe\u5f00\u5173");
          return;
      }
      if (!isCardShowing(CardId.CARD_CROSS) && !this.isOffline && !isClickState() && this.tmcLightBar != null && this.tmcLightBar.hasData) {
          ViewUtils.show(this.lightBarLayout);
          Logger.logDebug("[drive]DriveNavigationView", "updateTmc \u663e\u793a\u5149\u67f1\u56fe");
          return;
      }
      ViewUtils.hide(this.lightBarLayout);
      Logger.logDebug("[drive]DriveNavigationView",
              "updateTmc \u5904\u4e8e\u8def\u53e3\u5927\u56fe\u6a21\u5f0f\u3001\u79bb\u7ebf\u6a21\u5f0f\u3001\u70b9\u51fb\u6001\u6a21\u5f0f\u53ca\u6ca1\u6709tmc\u6570\u636e\u65f6\uff0c\u9690\u85cf\u5149\u67f1\u56fe");
  }

  @Override
  public final void onStart() {
      super.onStart();
      stopAutoReturn(21);
  }

  @Override
  public final void onResume() {
      super.onResume();
      setStatusBarMode(5);
      Logger.logDebug("[drive]DriveNavigationView", "DriveNavigationView onResume");
  }

  public final void requestMapFocus() {
      super.enterMapFocus();
  }

  /**
   * Choice 0 ignores whatever card is current. Any other choice confirms only when the avoid-jam
   * card is showing and is the current card, and the callback is stored for the later result.
   * Otherwise 10032 is returned at once.
   */
  public final void handleAvoidJamVoice(int which, ResultCallback callback) {
      if (which == 0) {
          this.cardManager.ignoreCurrentCard();
          return;
      }
      if (this.cardManager.isShowing(CardId.CARD_AVOID_JAM) && this.cardManager.cardHolder.getCurrentCard() instanceof AvoidJamCard) {
          ((SettingsHolderImpl) this.settingManager).avoidJamCallback = callback;
          this.cardManager.confirmCurrentCard();
          return;
      }
      callback.onResult(10032);
  }

  public final void ignoreCard() {
      this.cardManager.ignoreCurrentCard();
  }

  public final void confirmCard() {
      this.cardManager.confirmCurrentCard();
  }

  @Override
  public final void onPause() {
      super.onPause();
  }

  /**
   * The settings panel's colour wins, then the inner HUD's view colour while that card shows, and
   * otherwise the base colour.
   */
  @Override
  public final int getDysmorphismColor() {
      if (isRoutePreferPanelShowing()) {
          return this.routePanel.getDysmorphismColor();
      }
      if (((DriveNavigationPresenter) this.presenter).driveCardManager.isShowing() && ((DriveNavigationPresenter) this.presenter).driveCardManager.getView() != null) {
          return ((DriveNavigationPresenter) this.presenter).driveCardManager.getView().getDysmorphismColor();
      }
      return super.getDysmorphismColor();
  }

  @Override
  public final boolean isFullScreenPanelShowing() {
      return isRoutePreferPanelShowing();
  }

  @Override
  public final int getSpeedBgResId() {
      return getSpeedBackground(((NaviPresenterInterface) this.presenter).getCurrentSpeed());
  }

  /**
   * A limit of 0 means no limit and gives the normal badge. A truncated speed above the limit
   * gives the over-limit badge: with a limit of 60, a speed of 60.9 truncates to 60 and stays
   * normal, while 61.2 is over. The day or night variant follows the theme.
   */
  private int getSpeedBackground(float limitSpeed) {
      int currentSpeedLimit = ((NaviPresenterInterface) this.presenter).getSpeedLimit();
      boolean isNightMode = ThemeUtils.isNightMode();
      if (currentSpeedLimit == 0) {
          return isNightMode ? R.drawable.auto_navi_speed_bg_night : R.drawable.auto_navi_speed_bg_day;
      } else if (((int) limitSpeed) > currentSpeedLimit) {
          return isNightMode ? R.drawable.global_image_speed_out_bg_night : R.drawable.global_image_speed_out_bg_day;
      } else {
          return isNightMode ? R.drawable.auto_navi_speed_bg_night : R.drawable.auto_navi_speed_bg_day;
      }
  }

  @Override
  public final String getSpeedText() {
      return formatSpeed(((NaviPresenterInterface) this.presenter).getCurrentSpeed());
  }

  /**
   * 72.8 is shown as 72 and -1 as --. Any other negative value gives empty text and a log entry.
   */
  private static String formatSpeed(float limitSpeed) {
      String showSpeed = "";
      int intSpeed = (int) limitSpeed;
      if (intSpeed >= 0) {
          showSpeed = String.valueOf(intSpeed);
      } else if (intSpeed == -1) {
          showSpeed = "--";
      } else {
          Logger.logDebug("[drive]DriveNavigationView", "illegal speed value.{?}", Integer.valueOf(intSpeed));
      }
      return showSpeed;
  }

  /**
   * Does nothing while flag 20010 is off, and does not even store the speed then. The background
   * and text are set only when they differ from the cached ones. When either changed, a current 3D
   * or cross card gets the same values; each cast assumes that card is the current one.
   */
  public final void updateSpeed(float curSpeed) {
      if (!this.moduleAdapter.getBooleanValue(20010)) {
          return;
      }
      this.currentSpeed = curSpeed;
      int speedBackgroundResID = getSpeedBackground(curSpeed);
      boolean isChanged = false;
      if (this.speedBgResId != speedBackgroundResID) {
          this.speedBgView.setBackgroundResource(speedBackgroundResID);
          this.speedBgResId = speedBackgroundResID;
          isChanged = true;
      }
      String showSpeed = formatSpeed(curSpeed);
      if (!showSpeed.equals(this.lastSpeedText)) {
          this.speedTextView.setText(showSpeed);
          this.lastSpeedText = showSpeed;
          isChanged = true;
      }
      if (!isChanged) {
          return;
      }
      if (this.cardManager.isShowing(CardId.CARD_THREE_DIMENSION)) {
          ((ThreeDimensionCard) this.cardManager.cardHolder.getCurrentCard()).updateSpeed(speedBackgroundResID, showSpeed);
      }
      if (this.cardManager.isShowing(CardId.CARD_CROSS)) {
          ((CrossCard) this.cardManager.cardHolder.getCurrentCard()).updateSpeed(speedBackgroundResID, showSpeed);
      }
  }

  @Override
  public final void onDriveStateChanged() {
      super.onDriveStateChanged();
      if (((ParkingState.Holder) null).instance.shouldClose() && isCardShowing(CardId.CARD_PARKING)) {
          exitClickState();
      }
  }

  /**
   * Shows the weather entry whose pathID matches the main path, and recycles the accessor after
   * the search. No list or no match opens nothing.
   */
  public final void showWeatherCard(List<NaviWeatherInfo> weatherInfos, VariantPath mainPath) {
      int weatherInfoCount = weatherInfos == null ? 0 : weatherInfos.size();
      NaviWeatherInfo naviWeatherInfo = null;
      if (weatherInfoCount > 0) {
          DrivePathAccessor drivePathAccessor = DrivePathAccessor.obtain(mainPath);
          long pathID = drivePathAccessor.getPathID();
          for (NaviWeatherInfo weatherInfo : weatherInfos) {
              if (weatherInfo != null && weatherInfo.pathID == pathID) {
                  naviWeatherInfo = weatherInfo;
                  break;
              }
          }
          drivePathAccessor.recycle();
      }
      if (naviWeatherInfo != null) {
          this.cardManager.showCard(CardId.CARD_WEATHER, naviWeatherInfo, new WeatherCard.Listener() {
              @Override
              public final void onClose() {
                  DriveNavigationView.this.cardManager.closeCard(CardId.CARD_WEATHER);
              }
          });
      }
  }

  public final void closeWeatherCard() {
      if (this.cardManager.isShowing(CardId.CARD_WEATHER)) {
          this.cardManager.closeCard(CardId.CARD_WEATHER);
      }
  }

  /**
   * After a restore, the first start call is skipped once. Later calls reach the base class.
   */
  @Override
  public final void onStartNavi(boolean startNavi) {
      if (this.isFirstStart && this.isRestored) {
          this.isFirstStart = false;
          return;
      }
      super.onStartNavi(startNavi);
  }

  /**
   * Shows the presenter's inner HUD card when its manager exists.
   */
  private void showInnerHud() {
      DriveNavigationPresenter driveNavigationPresenter = (DriveNavigationPresenter) this.presenter;
      if (driveNavigationPresenter.driveCardManager != null) {
          driveNavigationPresenter.driveCardManager.show();
      }
  }

  // Screen point the map centers on so that the focused element stays visible next to the open card.
  private Rect getCardFocusCenter() {
      // A wide layout (type 2) offsets x by the left panel and ignores card height. Other layouts
      // push y down by the top margin plus the heights of the current and top cards, so a current
      // card must exist. Wide example: a 1920 by 720 screen with a 600 panel gives (1260, 360).
      Rect targetRect = new Rect();
      Card currentCard = this.cardManager.cardHolder.getCurrentCard();
      int layoutMode = AppConfig2.ConfigHolder.get().getLayoutType();
      int offsetX = 0;
      boolean isWideLayout = layoutMode == 2;
      int offsetY;
      if (isWideLayout) {
          offsetY = 0;
      } else {
          int cardHeight = currentCard.getCardHeight() + this.cardManager.cardHolder.getTopCard().getCardHeight();
          offsetY = cardTopMargin + cardHeight;
      }
      if (isWideLayout) {
          offsetX = BaseNaviView.leftPanelWidth;
      }
      targetRect.left = (this.screenWidth + offsetX) / 2;
      targetRect.top = (this.screenHeight + offsetY) / 2;
      if (ColorUtils.isDysmorphismScreen() && ColorUtils.isDysmorphismEnabled()) {
          targetRect.left = (this.screenWidth + offsetX + ColorUtils.getLeftInset() - ColorUtils.getRightInset()) / 2;
      }
      return targetRect;
  }

  @Override
  public final void onFocusChange(BizCallbackData callbackData, BizBundle eventData, boolean focused) {}

  /**
   * The constant order does not follow the visualMode numbers: head3d has ordinal 0 but matches
   * mode 2.
   */
  public enum NaviMode {
      head3d,
      head2d,
      north2d
  }

  // What the presenter asks of the view (BaseNaviView / DriveView), done by the methods above.

  @Override
  public final void showSearchResult(List<ISearchPoiData> pois, int searchType, int iconId) {
      addSearchPoints(pois, searchType, iconId);
  }

  @Override
  public final void showRouteCompare(VariantPath path, VariantPath comparePath, int routeType, boolean highlightLabels, boolean showSelectedLabel) {
      drawComparingRoute(path, comparePath, routeType, highlightLabels, showSelectedLabel);
  }

  @Override
  public final void showAvoidJamCard(int routeType, PathResult pathResult, Object extra) {
      updateAvoidJamInfo(routeType, pathResult, extra);
  }

  /**
   * The preview flag is used as existAvoidRoute, which chooses the avoid wording and the route
   * colour.
   */
  @Override
  public final void showRouteCard(int calcType, Object route, boolean preview, RouteCard.OnCloseListener listener) {
      updateSilentCardInfo(calcType, route, preview, listener);
  }

  @Override
  public final void showBatteryCard(BatteryShortageInfo info) {
      updateBatteryView(info);
  }

  @Override
  public final void updateBatteryCard(BatteryShortageInfo info, boolean showNotify) {
      notifyUpdateBatteryWarningState(info, showNotify);
  }

  @Override
  public final void showGasCard(GasOilShortageInfo info) {
      updateGasView(info);
  }

  @Override
  public final void showLowBattery(BatteryManager.LowBattery battery) {
      onLowBattery(battery);
  }

  @Override
  public final void showWeather(List<NaviWeatherInfo> weatherInfos, VariantPath mainPath) {
      showWeatherCard(weatherInfos, mainPath);
  }

  @Override
  public final void showViaArrived(int index, int reason, POI poi) {
      showViaCard(index, reason, poi);
  }

  @Override
  public final void showSpeed(float speed) {
      updateSpeed(speed);
  }

  @Override
  public final void setGpsValid(boolean valid) {
      updateGpsStatus(valid);
  }

  @Override
  public final void setTrafficEnabled(boolean enabled) {
      switchTraffic(enabled);
  }

  @Override
  public final void updateTmcBar(List<LightBarItem> items, int totalDistance, int restDistance) {
      updateTmc(items, totalDistance, restDistance);
  }

  @Override
  public final void showRerouteButton(boolean show, View.OnClickListener listener) {
      setRequestAgainMode(show, listener);
  }

  @Override
  public final void showNaviSetting() {
      showRoutePreferPanel();
  }

  @Override
  public final void refreshPreferenceView() {
      refreshRoutePreferPanel();
  }

  @Override
  public final boolean isPanelShowing() {
      return isRoutePreferPanelShowing();
  }

  @Override
  public final void closePanels() {
      dismissRoutePreferPanel();
  }

  @Override
  public final void dismissTrafficEvent() {
      closeTrafficEventCard();
  }

  @Override
  public final void startTrafficRefresh() {
      startTmcReport();
  }

  @Override
  public final void stopTrafficRefresh() {
      stopTmcReport();
  }

  @Override
  public final void focusPoi(int index) {
      showParkingCard(index);
  }

  /**
   * Unlike changeVisualMode alone, this stores the mode in visualMode first, so later taps cycle
   * from it.
   */
  @Override
  public final void setViewMode(int mode, boolean animate) {
      this.visualMode = mode;
      changeVisualMode(mode, animate);
  }

}
