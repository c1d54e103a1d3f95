package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.map.route.routetips.RouteTipsManager;
import com.autonavi.map.route.routetips.view.AbstractRouteTipView;
import com.autonavi.map.route.routetips.view.RouteTipBatteryShortage;
import com.autonavi.map.route.routetips.view.RouteTipCarScene;
import com.autonavi.map.route.routetips.view.RouteTipOilShortage;
import com.autonavi.map.route.routetips.view.RouteTipRouteBlock;
import com.autonavi.map.route.routetips.view.RouteTipRouteRestricted;
import com.autonavi.map.route.routetips.view.TipClickListener;
import com.autonavi.map.route.routetips.view.TipListener;
import com.autonavi.map.route.view.RouteCarResultTabLayout;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.skin.view.SkinFontTextView;

/**
 * View of the car route result page: a panel beside the map with the destination, the route
 * tabs, the tips of the focused route (restriction, traffic event, oil or battery shortage,
 * car scene, offline), the detail toggle, along-route search, the removal of the vias (while the
 * route has some), gas preference, weather, route settings and the start button. The map area
 * that the panel leaves free is handed to the presenter ({@link #getMapRect()}); the user's
 * actions go to the presenter ({@link RouteViewCallback}).
 */
public class RouteCarResultMapView implements BaseView<RouteViewCallback<RouteCarResultMapView>> {
    private final AutoNodeFragment fragment;
    private RouteViewCallback<RouteCarResultMapView> presenter;

    public MapView mapView;
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public RouteTipsManager tipsManager;
    public AbstractRouteTipView<?> energyTip;
    public RouteTipBatteryShortage batteryTip;
    public RouteTipOilShortage oilTip;
    public RouteTipRouteRestricted restrictionTip;
    public RouteTipRouteBlock incidentTip;
    public AbstractRouteTipView<?> avoidJamTip;
    public AbstractRouteTipView<?> offlineTip;
    public AbstractRouteTipView<?> weatherTip;
    public RouteTipCarScene carSceneTip;
    public RouteCarResultTabLayout routeGallery;
    public BottomPanel bottomPanel;
    public View detailButton;
    public View detailPanel;
    public View gasPreferView;
    public View alongSearchIcon;
    /** Shown while the route has vias: asks to plan again without them. */
    public View deleteViaButton;
    public SkinFontTextView limitTipView;
    public GasOilShortageInfo gasOilShortageInfo;
    public AmapAutoStateManager autoStateManager = SettingsHolder.Provider.getStateManager();
    /** The user switched the weather of the routes on. */
    public boolean isOpenWeather;

    private View panel;
    private TextView endNameView;
    private TextView loadingView;
    private TextView offlineTipView;
    private TextView weatherButton;
    private View startButton;
    private View settingsButton;
    private ICarRouteResult routeResult;
    private int selectedIndex = -1;
    private boolean embedded;
    private boolean fromVr;
    private boolean online = true;
    private boolean detailShowing;
    private boolean poiDetailShowing;
    private boolean resetRect = true;
    private boolean weatherSupported;
    private AutoTrafficDetail trafficDetail;
    private int trafficDetailState;

    public RouteCarResultMapView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(RouteViewCallback<RouteCarResultMapView> presenter) {
        this.presenter = presenter;
    }

    public final RouteViewCallback<RouteCarResultMapView> getPresenter() {
        return presenter;
    }

    /** Takes a shortage tip away; the route tabs show again when no other tip is left. */
    public final void closeTip(AbstractRouteTipView<?> tip) {
        tipsManager.removeTip(tip);
        if (tipsManager.getCurrentTip() == null) {
            bottomPanel.setTipShowing(false);
            routeGallery.setVisibility(View.VISIBLE);
        }
    }

    public final Context getViewContext() {
        return fragment.getHostContext();
    }

    @Override
    public View inflateView() {
        contentView = LayoutInflater.from(getViewContext()).inflate(R.layout.route_car_result_map, null);
        return contentView;
    }

    @Override
    public View restoreView() {
        if (contentView == null) {
            return inflateView();
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putBoolean("screen_change", true);
    }

    @Override
    public void release() {
        dismissPopups();
        dismissDialogs();
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }

    public final View getContentRoot() {
        return contentView;
    }

    /** Looks up the panel's views and joins their clicks to the presenter. */
    public final void initView() {
        mapView = fragment.getDelegate();
        panel = contentView.findViewById(R.id.route_result_panel);
        endNameView = (TextView) contentView.findViewById(R.id.route_result_end_name);
        routeGallery = (RouteCarResultTabLayout) contentView.findViewById(R.id.route_result_gallery);
        tipsManager = new RouteTipsManager((ViewGroup) contentView.findViewById(R.id.route_result_tips_container));
        limitTipView = (SkinFontTextView) contentView.findViewById(R.id.route_result_limit_tip);
        loadingView = (TextView) contentView.findViewById(R.id.route_result_loading);
        offlineTipView = (TextView) contentView.findViewById(R.id.route_result_offline_tip);
        bottomPanel = new BottomPanel(contentView.findViewById(R.id.route_result_bottom_panel),
                contentView.findViewById(R.id.route_result_tips_container));
        detailButton = contentView.findViewById(R.id.route_result_detail_btn);
        alongSearchIcon = contentView.findViewById(R.id.route_result_along_search);
        deleteViaButton = contentView.findViewById(R.id.route_result_delete_via);
        gasPreferView = contentView.findViewById(R.id.route_result_gas_prefer);
        weatherButton = (TextView) contentView.findViewById(R.id.route_result_weather);
        settingsButton = contentView.findViewById(R.id.route_result_settings);
        startButton = contentView.findViewById(R.id.route_result_start_navi);
        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDetailToggle(!presenter.isDetailShowing());
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onStartNaviClick();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openRouteSetting();
            }
        });
        gasPreferView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                presenter.showGasPreferDialog(true);
            }
        });
        alongSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openViaPointSearch();
            }
        });
        deleteViaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeleteAllViaPointsDialog();
            }
        });
        weatherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenWeather = !isOpenWeather;
                v.setSelected(isOpenWeather);
                presenter.showRouteWeather(isOpenWeather);
            }
        });
        setWeatherState(false, false);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                presenter.updateMapRect();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** The gas preference button is no longer pressed once its dialog closed. */
    public static void resetGasPreferView(View gasPreferView) {
        if (gasPreferView != null) {
            gasPreferView.setSelected(false);
        }
    }

    public final void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        if (panel != null) {
            panel.setVisibility(embedded ? View.GONE : View.VISIBLE);
        }
    }

    public final void setFromVr(boolean fromVr) {
        this.fromVr = fromVr;
    }

    /** The page waits for its route: loading shows, and start is off, until the route is set. */
    public final void showLoadingState() {
        loadingView.setVisibility(routeResult == null ? View.VISIBLE : View.GONE);
        startButton.setEnabled(routeResult != null);
    }

    /** Shows the panel again as it was before the page was covered. */
    public final void restoreState() {
        loadingView.setVisibility(View.GONE);
        startButton.setEnabled(routeResult != null);
        if (routeResult != null && selectedIndex >= 0) {
            selectRoute(selectedIndex, detailShowing);
        }
    }

    public final void setEndName(String name) {
        endNameView.setText(name);
    }

    public final void setOnlineState(boolean online) {
        this.online = online;
        offlineTipView.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    public final void showOfflineTip() {
        offlineTipView.setVisibility(View.VISIBLE);
    }

    public final void setRouteResult(ICarRouteResult result) {
        routeResult = result;
        if (result != null && result.getNaviResultData() != null) {
            routeGallery.setPaths(result.getNaviResultData().mPaths);
        }
        if (result != null && result.getToPOI() != null) {
            setEndName(result.getToPOI().getName());
        }
        boolean hasVias = result != null && result.getMidPois() != null && !result.getMidPois().isEmpty();
        deleteViaButton.setVisibility(hasVias ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(View.GONE);
        startButton.setEnabled(result != null);
    }

    /** Marks the route as the chosen one; with showDetail the detail list follows it. */
    public final void selectRoute(int index, boolean showDetail) {
        selectedIndex = index;
        highlightRoute(index, showDetail);
    }

    public final void highlightRoute(int index, boolean showDetail) {
        selectedIndex = index;
        if (routeGallery != null) {
            routeGallery.setSelected(index >= 0);
            routeGallery.selectTag(index);
        }
        if (showDetail && detailPanel != null) {
            detailPanel.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the first tip that the focused route calls for. */
    public final void showCarTips(NavigationPath path) {
        if (path == null || tipsManager == null) {
            return;
        }
        if (path.mRestrictionInfo != null && !path.mHasShownLimitedPathsInfo
                && tipsManager.canShow(RouteTipsManager.TipId.TIP_RESTRICTION)) {
            if (restrictionTip == null) {
                restrictionTip = new RouteTipRouteRestricted(getViewContext());
            }
            restrictionTip.setData(path.mRestrictionInfo.restrictionType, path.mRestrictionInfo,
                    new TipClickListener() {
                        @Override
                        public void onCancelClick(int type) {
                            tipsManager.removeTip(restrictionTip);
                            bottomPanel.setTipShowing(false);
                            routeGallery.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onDetailClick(int type) {
                            presenter.openRestrictedArea();
                        }
                    });
            limitTipView.setText(path.mRestrictionInfo.getTipText());
            showTip(restrictionTip);
            path.mHasShownLimitedPathsInfo = true;
            return;
        }
        if (path.mRouteIncident != null && !path.mHasShowIncident
                && tipsManager.canShow(RouteTipsManager.TipId.TIP_TRAFFIC_NORMAL)) {
            if (incidentTip == null) {
                incidentTip = new RouteTipRouteBlock(getViewContext());
            }
            String desc = path.mTrafficIncidentDetailTitle != null ? path.mTrafficIncidentDetailTitle : path.mIncidentStr;
            incidentTip.setData(path.mRouteIncident, new TipListener<TrafficIncident>() {
                @Override
                public void onCancel(TrafficIncident item) {
                    tipsManager.removeTip(incidentTip);
                    bottomPanel.setTipShowing(false);
                    routeGallery.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAction(TrafficIncident item) {
                    presenter.onClickTrafficTip(item);
                }
            }, desc);
            showTip(incidentTip);
            path.mHasShowIncident = true;
        }
    }

    private void showTip(AbstractRouteTipView<?> tip) {
        tipsManager.showTip(tip);
        routeGallery.setVisibility(View.INVISIBLE);
        bottomPanel.setTipShowing(true);
    }

    /** Takes all tips away; the route tabs show again. */
    public final void resetTips() {
        if (tipsManager == null) {
            return;
        }
        tipsManager.removeTip(restrictionTip);
        tipsManager.removeTip(incidentTip);
        tipsManager.removeTip(avoidJamTip);
        tipsManager.removeTip(offlineTip);
        tipsManager.removeTip(weatherTip);
        tipsManager.removeTip(carSceneTip);
        if (limitTipView != null) {
            limitTipView.setText("");
        }
        if (tipsManager.getCurrentTip() == null) {
            bottomPanel.setTipShowing(false);
            routeGallery.setVisibility(View.VISIBLE);
        }
    }

    public final void hideOilShortageTip() {
        closeTip(oilTip);
    }

    /** Weather of the routes: the button shows when supported; it is pressed while data is shown. */
    public final void setWeatherState(boolean supported, boolean hasData) {
        weatherSupported = supported;
        weatherButton.setVisibility(supported ? View.VISIBLE : View.GONE);
        weatherButton.setEnabled(supported);
        if (!supported) {
            isOpenWeather = false;
        }
        weatherButton.setSelected(isOpenWeather && hasData);
    }

    /** state: 1 loaded (detail given), 3 failed. */
    public final void updateTrafficDetail(int state, AutoTrafficDetail detail) {
        trafficDetailState = state;
        trafficDetail = detail;
    }

    public final void setDetailShowing(boolean showing) {
        detailShowing = showing;
    }

    public final void showDetail() {
        detailShowing = true;
        if (detailPanel != null) {
            detailPanel.setVisibility(View.VISIBLE);
        }
        routeGallery.setVisibility(View.INVISIBLE);
    }

    public final void hideDetail() {
        detailShowing = false;
        if (detailPanel != null) {
            detailPanel.setVisibility(View.GONE);
        }
        routeGallery.setVisibility(View.VISIBLE);
    }

    public final void collapsePanel() {
        presenter.setPanelExpanded(false);
        if (detailShowing) {
            presenter.onDetailToggle(false);
        }
    }

    public final boolean isResetRect() {
        return resetRect;
    }

    public final boolean isPoiDetailShowing() {
        return poiDetailShowing;
    }

    public final void closePoiDetail() {
        poiDetailShowing = false;
    }

    public final void clearAlongSearchResult() {
        alongSearchIcon.setVisibility(View.VISIBLE);
    }

    public final void setMapWidgetsVisible(boolean visible) {
        if (mapView != null) {
            mapView.setCarOverlayVisible(visible);
        }
    }

    /** The map area that the panel leaves free, as insets from the screen edges. */
    public final Rect getMapRect() {
        Rect rect = new Rect();
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            rect.left = panel.getRight();
        }
        return rect;
    }

    public final void onStartNavi() {
        startButton.setEnabled(false);
    }

    public final void dismissPopups() {
        poiDetailShowing = false;
    }

    public final void dismissDialogs() {
        resetGasPreferView(gasPreferView);
    }

    public final void destroyGallery() {
        if (routeGallery != null) {
            routeGallery.destroy();
            routeGallery.setVisibility(View.GONE);
        }
    }

    /** The buttons under the tabs; a shown tip takes their place. */
    public static final class BottomPanel {
        private final View buttons;
        private final View tipContainer;

        BottomPanel(View buttons, View tipContainer) {
            this.buttons = buttons;
            this.tipContainer = tipContainer;
        }

        public void setTipShowing(boolean showing) {
            tipContainer.setVisibility(showing ? View.VISIBLE : View.GONE);
            buttons.setVisibility(showing ? View.GONE : View.VISIBLE);
        }
    }
}
