package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.AbstractDriveCardManager.CardId;
import com.autonavi.auto.drive.navi.manager.BatteryManager;
import com.autonavi.gbl.biz.IBizLayerService;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.auto.drive.navi.manager.DriveCardController;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.CardSizeHelper;
import com.autonavi.common.utils.ResUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.biz.ICalculatePreviewUtil;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.common.model.RectDouble;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.view.custom.CustomBarStatusView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the guidance views (real and simulated navigation). It holds what every guidance view
 * shares: the page, the map and its guidance control, the cards, the screen size, the click state
 * (the user looks around the map) with its automatic return to the car, the visual mode and the
 * road name, and it drives the view's life cycle for the page.
 *
 * @param <P> the presenter interface of the view
 */
public abstract class BaseNaviView<P> implements BaseView<P>, View.OnClickListener {
    private static final String TAG = "[drive]BaseNaviView";
    private static final String KEY_VISUAL_MODE = "navi_visual_mode";
    /** Auto-return timer id of the whole page. */
    public static final int AUTO_RETURN_PAGE = 21;
    private static final long AUTO_RETURN_DELAY = 10000L;

    /** Width of the left panel (guide information) in landscape, in pixels. */
    public static int leftPanelWidth;

    /** The route overlays of the map (main route 771, alternatives 769 and 770). */
    public static class RouteLayer {
        public final IBizLayerService overlay;

        public RouteLayer(IBizLayerService overlay) {
            this.overlay = overlay;
        }
    }

    /** Holds the road-name label once it is laid out. */
    public static class RouteNameHolder {
        public RouteNameInfo routeNameInfo;
    }

    public final AutoNodeFragment fragment;
    public BasePresenter2 presenter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final MapView mapView;
    public final GuideMapControl guideMapControl;
    public final DriveCardController cardManager;
    public GuideMapControl.PreviewParam previewParam;
    public final RouteNameHolder routeNameHolder = new RouteNameHolder();

    /** The page's root view, made by createView. */
    public View containerView;
    public View normalStateView;
    public View naviInfoPanel;
    public View infoPanelContainer;
    public GuideInfoPanel guidePanel;

    public int screenWidth;
    public int screenHeight;
    public int leftCardWidth;
    public int cardTopMargin;
    /** 0: 2D north up, 1: 2D car up, 2: 3D car up. */
    public int visualMode = 1;
    /** 1: parking, 3: search results, other: the route. */
    public int previewType;
    public String roadName;
    public boolean isRoadNameHidden;
    public boolean isCrossEnabled = true;
    public boolean isCrossShowing;
    public boolean isDynamicLevelInited;
    public boolean isRestored;
    /** Route overlays; its overlay is null while the map has no overlay service. */
    public final RouteLayer routeLayer;
    /** True while the page waits for a route to show (nothing drawn yet). */
    public boolean hasPendingUpdate;
    /** True while the side panels are hidden. */
    public boolean panelHidden;
    /** How to return to the car once the user is done: 1 at once, 2 after the auto-return time. */
    public int pendingBackMode;

    private boolean clickState;
    private int clickType;
    private boolean bottomBarVisible = true;
    private boolean controlsVisible = true;
    private boolean eagleEyeVisible = true;
    private int statusBarMode;
    private boolean naviStarted;
    private int theme;
    private Bundle savedState;
    private long countdownMillis;
    private NaviInfo lastNaviInfo;
    private int naviState;
    private boolean exitInfoVisible = true;
    private boolean refreshing;
    private List<LightBarItem> barItems;
    private GuideMapControl.PreviewParam lastPreview;
    private final Runnable cardTimeoutTask = new Runnable() {
        @Override
        public void run() {
            cardManager.cardHolder.dismissCurCard(-1);
        }
    };
    private final List<ISearchPoiData> searchPois = new ArrayList<>();

    private final Runnable autoReturnTask = new Runnable() {
        @Override
        public void run() {
            Logger.logDebug(TAG, "auto return to the car");
            exitClickState();
        }
    };

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Logger.logDebug(TAG, "countdown over after {?} ms", countdownMillis);
            exitClickState();
        }
    };

    public BaseNaviView(AutoNodeFragment fragment) {
        this.fragment = fragment;
        this.mapView = fragment != null ? fragment.getDelegate() : null;
        this.guideMapControl = new GuideMapControl(mapView);
        this.cardManager = new DriveCardController(fragment);
        this.routeLayer = new RouteLayer(guideMapControl.bizControl);
        CardData card = AppConfig2.ConfigHolder.getInstance().currentCard;
        if (card != null && card.width > 0 && card.height > 0) {
            applyCardData(card);
        } else {
            DisplayMetrics metrics = ResUtil.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }

    // ---- BaseView ----

    @SuppressWarnings("unchecked")
    @Override
    public void setPresenter(P presenter) {
        this.presenter = (BasePresenter2) presenter;
    }

    @Override
    public View inflateView() {
        onCreate();
        containerView = createView();
        initComponentView();
        initListeners();
        initMapTouchListener();
        return containerView;
    }

    @Override
    public View restoreView() {
        isRestored = true;
        if (savedState != null) {
            visualMode = savedState.getInt(KEY_VISUAL_MODE, visualMode);
        }
        return inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt(KEY_VISUAL_MODE, visualMode);
        savedState = new Bundle(outState);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        cardManager.clear();
    }

    @Override
    public void trackTouch(MotionEvent event) {
        // Any touch while the user looks around restarts the way back to the car.
        if (clickState && event != null && event.getAction() == MotionEvent.ACTION_UP) {
            startAutoReturn(AUTO_RETURN_PAGE);
        }
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    // ---- life cycle ----

    public void onCreate() {
        Logger.logDebug(TAG, "onCreate");
    }

    /** Makes the root view of the page. */
    public abstract View createView();

    public abstract CustomBarStatusView getStatusBarView();

    public void onViewCreated(Bundle bundle, CardData cardData) {
        if (cardData != null) {
            applyCardData(cardData);
        }
        updateLayout();
    }

    public void onConfigChanged(CardData cardData) {
        if (cardData != null) {
            applyCardData(cardData);
            cardManager.cardHolder.updateCard(cardData);
        }
        resetCardLayout();
        updateLayout();
    }

    public void onStart() {
    }

    public void onResume() {
        updateMapViewState();
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacks(autoReturnTask);
        handler.removeCallbacks(countdownTask);
        cardManager.clear();
        guideMapControl.release();
    }

    public void initComponentView() {
        if (containerView == null) {
            return;
        }
        naviInfoPanel = containerView.findViewById(R.id.navi_info_panel);
        infoPanelContainer = containerView.findViewById(R.id.navi_info_panel_container);
        View panel = containerView.findViewById(R.id.navi_guide_panel);
        if (panel instanceof GuideInfoPanel) {
            guidePanel = (GuideInfoPanel) panel;
        }
    }

    public void initListeners() {
    }

    public void initMapTouchListener() {
    }

    @Override
    public void onClick(View view) {
        // A click on a control counts as an operation: the way back to the car starts over.
        if (clickState) {
            startAutoReturn(AUTO_RETURN_PAGE);
        }
    }

    public boolean onBackPressed() {
        if (clickState) {
            exitClickState();
            return true;
        }
        return false;
    }

    public void onLocaleChanged(Locale locale) {
        refreshViews();
    }

    public void onThemeChanged(int theme) {
        this.theme = theme;
        refreshViews();
    }

    public void refreshViews() {
        if (guidePanel != null) {
            guidePanel.refresh();
        }
    }

    public void onScreenModeChanged(boolean isSquare) {
        resetCardLayout();
        updateLayout();
    }

    // ---- guidance ----

    public void onNaviInfoUpdate(VariantPath variantPath, NaviInfo naviInfo) {
        this.lastNaviInfo = naviInfo;
        if (guidePanel != null) {
            guidePanel.show(naviInfo);
        }
    }

    public NaviInfo getLastNaviInfo() {
        return lastNaviInfo;
    }

    public void onGuideStateChanged(boolean guiding) {
        Logger.logDebug(TAG, "onGuideStateChanged {?}", guiding);
    }

    public void onStartNavi(boolean startNavi) {
        this.naviStarted = startNavi;
    }

    public boolean isNaviStarted() {
        return naviStarted;
    }

    public void onDriveStateChanged() {
        updateMapViewState();
    }

    public void onHeadUpChanged(boolean isHeadUp) {
        updateMapViewState();
    }

    public void onSearchResult(int type, int size, int startNum) {
        Logger.logDebug(TAG, "onSearchResult type:{?}, size:{?}, start:{?}", type, size, startNum);
    }

    /** Shows a junction image of {@code type} (buffers of the image and of its arrow). */
    public void showCrossImage(int type, byte[] buffer, byte[] buffer2) {
        isCrossShowing = isCrossEnabled && buffer != null;
        if (isCrossShowing && guidePanel != null) {
            guidePanel.setVisibility(View.INVISIBLE);
        }
    }

    /** Chooses between 3D and flat junction images. */
    public void switchCrossMode(boolean need3D) {
        Logger.logDebug(TAG, "switchCrossMode need3D:{?}", need3D);
    }

    public void setEagleEyeVisible(boolean visible) {
        this.eagleEyeVisible = visible;
    }

    public boolean isEagleEyeVisible() {
        return eagleEyeVisible;
    }

    // ---- visual mode ----

    public void setVisualModeState(int state) {
        this.visualMode = state;
    }

    public void applyVisualMode(int mode) {
        this.visualMode = mode;
        updateMapViewState();
    }

    public void refreshVisualMode() {
        applyVisualMode(visualMode);
    }

    /** Sets the map's view (follow mode, zoom) for the visual mode and the click state now. */
    public void updateMapViewState() {
        if (guideMapControl != null) {
            guideMapControl.setAutoLevel(visualMode, !clickState && !guideMapControl.isFocusMode);
        }
    }

    public void resetMapLevel() {
        if (guideMapControl != null) {
            guideMapControl.initDynamicLevel();
        }
        isDynamicLevelInited = true;
    }

    public void enterMapFocus() {
        if (mapView != null) {
            mapView.setFreeMode(true, mapView.getZoomLevel());
        }
    }

    // ---- click state (the user looks around the map) ----

    public boolean isClickState() {
        return clickState;
    }

    /**
     * Enters or leaves the click state; {@code type} says what the user clicked (0 the map, 1 a
     * card), {@code extra} what was clicked.
     */
    public void setClickState(boolean clickState, int type, Object extra) {
        this.clickState = clickState;
        this.clickType = type;
        updateButtonsVisibility(clickState);
        if (clickState) {
            startAutoReturn(AUTO_RETURN_PAGE);
        } else {
            stopAutoReturn(AUTO_RETURN_PAGE);
        }
    }

    public int getClickType() {
        return clickType;
    }

    public void exitClickState() {
        handler.removeCallbacks(countdownTask);
        if (guideMapControl != null) {
            guideMapControl.setFocusMode(false);
        }
        setClickState(false, 0, null);
        updateMapViewState();
    }

    public void updateButtonsVisibility(boolean show) {
    }

    public void setControlsVisible(boolean show) {
        this.controlsVisible = show;
        if (normalStateView != null) {
            normalStateView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean isControlsVisible() {
        return controlsVisible;
    }

    public void startAutoReturn(int id) {
        handler.removeCallbacks(autoReturnTask);
        handler.postDelayed(autoReturnTask, AUTO_RETURN_DELAY);
    }

    public void stopAutoReturn(int id) {
        handler.removeCallbacks(autoReturnTask);
    }

    /** Goes back to following the car after {@code millis} (0: at once). */
    public void startCountdown(long millis) {
        handler.removeCallbacks(countdownTask);
        countdownMillis = millis;
        if (millis <= 0L) {
            countdownTask.run();
        } else {
            handler.postDelayed(countdownTask, millis);
        }
    }

    // ---- cards and layout ----

    public boolean isCardShowing(CardId cardId) {
        return cardManager.isShowing(cardId);
    }

    /** True when the card of {@code cardId} may show now (the current card does not forbid it). */
    public boolean canShowCard(CardId cardId) {
        return cardManager.cardHolder.isAllowToShow(cardId);
    }

    public boolean dismissCard(CardId cardId) {
        return cardManager.closeCard(cardId);
    }

    /** Lays the cards out again for the current screen size. */
    public void resetCardLayout() {
        leftCardWidth = CardSizeHelper.getCardWidth(AppConfig2.ConfigHolder.getInstance().currentCard);
        if (leftPanelWidth == 0) {
            leftPanelWidth = leftCardWidth;
        }
    }

    public void updateLayout() {
        if (containerView != null) {
            containerView.requestLayout();
        }
    }

    public void setBottomBarVisible(boolean visible) {
        this.bottomBarVisible = visible;
    }

    public boolean isBottomBarVisible() {
        return bottomBarVisible;
    }

    public void setStatusBarMode(int mode) {
        this.statusBarMode = mode;
        CustomBarStatusView statusBar = containerView != null ? getStatusBarView() : null;
        if (statusBar != null) {
            statusBar.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public int getStatusBarMode() {
        return statusBarMode;
    }

    /** Shows or clears the traffic on the map and in the controls. */
    public void updateTrafficState(boolean open, boolean fromUser, boolean showToast) {
        if (guideMapControl != null) {
            guideMapControl.setTrafficEnabled(open);
        }
        if (showToast) {
            ToastUtil.show(ResUtil.getAppContext().getString(open ? R.string.navi_traffic_opened : R.string.navi_traffic_closed));
        }
    }

    // ---- search points ----

    public void showSearchPois(List<ISearchPoiData> pois) {
        searchPois.clear();
        if (pois != null) {
            searchPois.addAll(pois);
        }
    }

    public List<ISearchPoiData> getSearchPois() {
        return searchPois;
    }

    public void removeSearchMarkers() {
        if (guideMapControl != null) {
            guideMapControl.clearSearchPoints(524);
            guideMapControl.clearSearchPoints(525);
        }
    }

    /** The rectangle to fit for a route preview: the car and the ends of the route. */
    public RectDouble calculatePreviewRect(GuideMapControl.PreviewParam param) {
        ArrayList<BizPointBaseData> points = new ArrayList<>();
        if (mapView != null) {
            addPoint(points, mapView.getCarPosition().getLatestPos());
        }
        if (presenter instanceof NaviPresenterInterface) {
            RouteData data = ((NaviPresenterInterface) presenter).getRouteData();
            if (data != null) {
                addPoi(points, data.request.startPoi);
                for (POI via : data.request.viaPois) {
                    addPoi(points, via);
                }
                addPoi(points, data.request.endPoi);
            }
        }
        return ICalculatePreviewUtil.getPreviewRect(points);
    }

    private static void addPoi(List<BizPointBaseData> points, POI poi) {
        if (poi != null) {
            addPoint(points, poi.getPoint());
        }
    }

    private static void addPoint(List<BizPointBaseData> points, GeoPoint geo) {
        if (geo == null) {
            return;
        }
        BizPointBaseData point = new BizPointBaseData();
        point.position.lat = geo.getLatitude();
        point.position.lon = geo.getLongitude();
        points.add(point);
    }

    // ---- what the presenter asks of the view ----

    /** Shows the points of a search (524 results, 525 parking) with marker {@code iconId}. */
    public abstract void showSearchResult(List<ISearchPoiData> pois, int searchType, int iconId);

    /** Draws the path driven and a path to compare it with. */
    public abstract void showRouteCompare(VariantPath path, VariantPath comparePath, int routeType, boolean highlightLabels, boolean showSelectedLabel);

    /** Offers the avoid-jam route of {@code pathResult}. */
    public abstract void showAvoidJamCard(int routeType, PathResult pathResult, Object extra);

    /** Offers a new route; {@code listener} is told when the card closes. */
    public abstract void showRouteCard(int calcType, Object route, boolean preview, RouteCard.OnCloseListener listener);

    /** Offers the suggested path; false when it is not shown. */
    public abstract boolean showSuggestPath(PathResult pathResult, SuggestPathInfo suggestInfo);

    public abstract void showBatteryCard(BatteryShortageInfo info);

    public abstract void updateBatteryCard(BatteryShortageInfo info, boolean showNotify);

    public abstract void showGasCard(GasOilShortageInfo info);

    public abstract void showLowBattery(BatteryManager.LowBattery battery);

    public abstract void showWeather(List<NaviWeatherInfo> weatherInfos, VariantPath mainPath);

    /** A via point was reached ({@code reason}) or is to be shown. */
    public abstract void showViaArrived(int index, int reason, POI poi);

    public abstract void showSpeed(float speed);

    public abstract void setGpsValid(boolean valid);

    public abstract void setOfflineRoute(boolean isOffline);

    public abstract void setTrafficEnabled(boolean enabled);

    public abstract void updateTmcBar(List<LightBarItem> items, int totalDistance, int restDistance);

    /** Shows or hides the button that asks for the route again. */
    public abstract void showRerouteButton(boolean show, View.OnClickListener listener);

    public abstract void showNaviSetting();

    public abstract void refreshPreferenceView();

    public abstract boolean isPanelShowing();

    public abstract void closePanels();

    public abstract void dismissTrafficEvent();

    public abstract void startTrafficRefresh();

    public abstract void stopTrafficRefresh();

    /** Focuses the parking point {@code index} and shows its card. */
    public abstract void focusPoi(int index);

    public abstract void showRestrictionTip();

    public View getContentView() {
        return containerView;
    }

    public GeoPoint getMapCenter() {
        if (mapView == null || mapView.getCenter() == null) {
            return null;
        }
        return GeoPoint.glGeoPoint2GeoPoint(mapView.getCenter());
    }

    /** Returns to following the car. */
    public void backToCar() {
        stopAutoReturn(AUTO_RETURN_PAGE);
        exitClickState();
    }

    public void onUserOperate() {
        if (clickState) {
            startAutoReturn(AUTO_RETURN_PAGE);
        }
    }

    public void stopAutoBack() {
        stopAutoReturn(AUTO_RETURN_PAGE);
    }

    public void scheduleAutoBack() {
        startAutoReturn(AUTO_RETURN_PAGE);
    }

    public void clearPoiOverlay(int type) {
        if (guideMapControl.bizControl != null) {
            guideMapControl.bizControl.clearOverlay(type);
        }
        guideMapControl.searchTypes.remove(type);
    }

    public void removeRouteOverlay(int type) {
        if (routeLayer.overlay != null) {
            routeLayer.overlay.clearRouteOverly(type);
        }
    }

    public void clearAlternatives() {
        removeRouteOverlay(769);
        removeRouteOverlay(770);
    }

    public void refreshRouteLayer() {
        if (routeLayer.overlay != null) {
            routeLayer.overlay.drawRoute(771);
        }
    }

    public void refreshViaPoints() {
        if (routeLayer.overlay != null) {
            routeLayer.overlay.updateRouteOverlayElem(771, 2);
        }
    }

    public void setOverlayVisible(int type, boolean visible) {
        guideMapControl.setLayerVisible(type, visible);
    }

    public boolean isAllowToShowCard(CardId cardId) {
        return canShowCard(cardId);
    }

    /** Closes every card. */
    public void hideCards() {
        handler.removeCallbacks(cardTimeoutTask);
        cardManager.cardHolder.clearCards();
    }

    /** Closes the card showing now after {@code millis}; 0 cancels the timer. */
    public void startCardTimer(long millis) {
        handler.removeCallbacks(cardTimeoutTask);
        if (millis > 0L) {
            handler.postDelayed(cardTimeoutTask, millis);
        }
    }

    /** Lays the cards out again; {@code force} also hands them the window size again. */
    public void refreshCards(boolean force) {
        if (force) {
            CardData card = AppConfig2.ConfigHolder.getInstance().currentCard;
            if (card != null) {
                cardManager.cardHolder.updateCard(card);
            }
        }
        resetCardLayout();
        updateLayout();
    }

    public void hideCrossImage() {
        isCrossShowing = false;
        if (guidePanel != null) {
            guidePanel.setVisibility(View.VISIBLE);
        }
        dismissCard(CardId.CARD_CROSS);
        dismissCard(CardId.CARD_THREE_DIMENSION);
    }

    public void hideExitInfo() {
        exitInfoVisible = false;
    }

    public boolean isExitInfoVisible() {
        return exitInfoVisible;
    }

    public void showRefreshing() {
        refreshing = true;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void updateBarItems(List<LightBarItem> items) {
        this.barItems = items;
    }

    public List<LightBarItem> getBarItems() {
        return barItems;
    }

    public void setNaviState(int state) {
        this.naviState = state;
    }

    public int getNaviState() {
        return naviState;
    }

    public int getViewMode() {
        return visualMode;
    }

    public void setViewMode(int mode, boolean animate) {
        applyVisualMode(mode);
    }

    public void zoom(boolean zoomIn) {
        if (mapView == null) {
            return;
        }
        if (zoomIn) {
            mapView.zoomIn();
        } else {
            mapView.zoomOut();
        }
    }

    public void zoomBy(boolean zoomIn, int levels) {
        if (mapView != null) {
            mapView.setZoom(mapView.getZoomLevel() + (zoomIn ? levels : -levels));
        }
    }

    public void resetDynamicLevel() {
        isDynamicLevelInited = false;
        resetMapLevel();
    }

    public void resetMapView() {
        exitClickState();
        guideMapControl.exitPreview();
        updateMapViewState();
    }

    public void onPageResume() {
        refreshViews();
        updateMapViewState();
    }

    /** Closes the panels of the page and stops the auto-return timer {@code id}. */
    public void closeView(int id) {
        closePanels();
        stopAutoReturn(id);
    }

    /** The map fitting for a preview of the route as laid out now. */
    public GuideMapControl.PreviewParam getPreviewParams() {
        if (this instanceof NaviCallback) {
            return ((NaviCallback<?>) this).getPreviewParam();
        }
        GuideMapControl.PreviewParam param = new GuideMapControl.PreviewParam();
        param.type = previewType;
        param.previewRect = calculatePreviewRect(param);
        param.margin = new android.graphics.Rect(leftCardWidth, cardTopMargin, 0, 0);
        param.animate = true;
        return param;
    }

    /** Shows ({@code show}) or leaves the route preview of {@code type}. */
    public void showPreview(boolean show, int type, GuideMapControl.PreviewParam param) {
        if (show) {
            previewType = type;
            lastPreview = param != null ? param : getPreviewParams();
            guideMapControl.enterPreview();
            stopAutoReturn(AUTO_RETURN_PAGE);
        } else {
            lastPreview = null;
            guideMapControl.exitPreview();
            updateMapViewState();
        }
    }

    public void refreshPreview() {
        if (guideMapControl.isPreviewing()) {
            showPreview(true, previewType, getPreviewParams());
        }
    }

    public boolean isPreviewing() {
        return guideMapControl.isPreviewing();
    }

    public GuideMapControl.PreviewParam getLastPreview() {
        return lastPreview;
    }

    public Context getContext() {
        return fragment != null && fragment.getActivity() != null ? fragment.getActivity() : ResUtil.getAppContext();
    }

    private void applyCardData(CardData card) {
        screenWidth = card.width;
        screenHeight = card.height;
    }

    protected final ViewGroup getContainer() {
        return containerView instanceof ViewGroup ? (ViewGroup) containerView : null;
    }
}
