/*
 * Shows the traffic restriction rules that apply along the focused route of a car route result,
 * lists the affected cities and draws a chosen rule on the map. readArguments takes the route
 * result, restriction parameters and cloned start, end and via POIs from the node bundle, and
 * builds the drawing helper. onActivityCreated registers a callback with the RestrictAreaManager
 * singleton and sends the path request, keeping its id so onDestroy can abort it. The callback
 * fills the adapter and drives a small view state machine (loading, success, failed, no data), and
 * the helper's state follows the dataLoaded flag. A base map overlay hidden on entry is shown
 * again on destroy.
 */
package com.autonavi.map.route.restrictedarea;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.POI;
import com.autonavi.common.view.statusbar.AutoViewMapStatusBar;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.gbl.route.model.RestrictAreaData;
import com.autonavi.gbl.route.model.RestrictCity;
import com.autonavi.gbl.route.model.RestrictRule;
import com.autonavi.gbl.route.observer.RestrictAreaCallback;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.minimap.map.auto_control.AutoBLCruiseMapControl;
import com.autonavi.skin.view.SkinTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.BaseMapService;
import unnamed.DimenUtil;
import unnamed.Logger;
import unnamed.RestrictAreaAdapter;
import unnamed.RestrictAreaHelper;
import unnamed.RestrictAreaManager;
import unnamed.ToastHelper;
import unnamed.SkinUtils;
import unnamed.ViewUtil;

/**
 * 限行path页面
 */
public class RouteCarResultRestrictedAreadFragment extends MapInteractiveFragment implements View.OnClickListener {
    private GeneralHeadView headView;
    private AutoViewMapStatusBar statusBar;
    /**
     * Id returned by requestRestrictPath, or -1 when the manager was not initialized and nothing
     * was sent; onDestroy passes it to abortRequest.
     */
    private int requestId;
    /**
     * True only when the base map overlay was visible at creation and was hidden here; onDestroy
     * shows the overlay again only in that case.
     */
    private boolean basemapSuppressed;
    /**
     * Built at the end of readArguments from the map manager and route result; refreshHelperState
     * and onDestroy use it without a null check, so readArguments must have run before either.
     */
    RestrictAreaHelper restrictHelper;
    private ICarRouteResult routeResult;
    private static final int mapLrResId = R.drawable.map_lr;
    private RestrictedAreaParam restrictParam;
    private POI startPoi;
    private POI endPoi;
    private List<POI> midPois;
    private RestrictAreaData restrictAreaData;
    private ListView listView;
    RestrictAreaAdapter restrictAdapter;
    private GeneralScrollBtnBar scrollBtnBar;
    private View loadingLayout;
    private ProgressBar loadingProgressBar;
    private TextView loadingTextView;
    private ImageView loadingFailedIcon;
    /**
     * Holds one of the STATE_ constants and is written only by applyViewState; onClick retries
     * only in STATE_LOAD_FAILED and onMapViewReady refreshes the list only in STATE_LOAD_SUCCESS.
     */
    private int viewState = STATE_LOADING;
    private final static int STATE_LOADING = 0;
    private final static int STATE_LOAD_SUCCESS = 1;
    private final static int STATE_LOAD_FAILED = 2;
    private final static int STATE_LOAD_NODATA = 3;
    /**
     * Set by the success callback once data is bound; refreshHelperState turns it into helper
     * state 2, or 0 while it is false.
     */
    private boolean dataLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.route_car_result_restricted_aread_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getCustomizeManager().enableView(-2130663330);
        statusBar = view.findViewById(R.id.auto_navi_status_bar_panel);
        headView = view.findViewById(R.id.auto_setting_title_bar);
        // Builds a skinned text view to act as the header title, with day and night colours set
        // through SkinUtils and a pixel text size from the dimension resource.
        SkinTextView headTxt = new SkinTextView(getHostContext());
        headTxt.setText(getResources().getString(R.string.route_restricted_policy));
        SkinUtils.setTextColor(headTxt, R.color.auto_color_212125_download_item, R.color.auto_color_212125_download_item_night);
        headTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.auto_font_size_30));
        // Replace the head view's title with the custom text view
        if (headView.titleView != null) {
            headView.removeView(headView.titleView);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin comes from the head view's own context resources, and the text is
        // centred vertically inside the RelativeLayout header.
        params.setMargins(headView.context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_100), 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        headTxt.setLayoutParams(params);
        headView.addView(headTxt);
        // Pointing titleView at the new text view means the removal above will find and replace it
        // if this setup runs again.
        headView.titleView = headTxt;
        loadingLayout = view.findViewById(R.id.route_restricted_loading_layout);
        loadingFailedIcon = view.findViewById(R.id.route_restricted_loading_failed_iv);
        loadingTextView = view.findViewById(R.id.route_restricted_loading_tv);
        loadingProgressBar = view.findViewById(R.id.restrict_area_loading);
        // Taps on the loading panel reach onClick, which sends a new request only in the failed
        // state.
        loadingLayout.setOnClickListener(this);

        scrollBtnBar = view.findViewById(R.id.setting_scroll_bar);
        listView = view.findViewById(R.id.route_restricted_panel_listview);
        restrictAdapter = new RestrictAreaAdapter(getHostContext());
        listView.setAdapter(restrictAdapter);
        // The scroll button bar is tied to the list view so that it moves through the same rows.
        scrollBtnBar.attachListView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Clicks are ignored until the success callback has given the adapter its data and
                // rule list.
                if (null == restrictAdapter.restrictAreaData) {
                    return;
                }
                if (null == restrictAdapter.rules) {
                    return;
                }
                if (restrictAdapter.listener != null) {
                    // Each row is treated as a RestrictCity, and only the first rule of the
                    // clicked city is handed to the rule listener.
                    List<RestrictRule> restrictRuleList = ((RestrictCity) restrictAdapter.getItem(position)).getRules();
                    if (restrictRuleList != null) {
                        restrictAdapter.listener.onRuleClick(restrictRuleList.get(0));
                    }
                }
            }
        });
        // Draws the chosen rule on the helper's map layer, with line and border widths both taken
        // from the same dimension resource, then fits the map preview to the rule's bound, passing
        // the resource size as the first of the four numeric arguments.
        restrictAdapter.listener = new RestrictAreaAdapter.OnRuleClickListener() {
            @Override
            public void onRuleClick(RestrictRule restrictRule) {
                // Nothing is drawn or previewed when no helper exists.
                if (null != restrictHelper) {
                    RestrictAreaHelper helper = restrictHelper;
                    int lineWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.context, R.dimen.auto_dimen2_16);
                    int borderWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.context, R.dimen.auto_dimen2_16);
                    helper.drawer.mapLayer.drawRestrictRule(restrictRule, true, -1754368, 652557056, lineWidth, borderWidth);

                    int dr = (int) getResources().getDimension(R.dimen.auto_dimen2_460);
                    restrictHelper.drawer.showPreview(restrictRule.getRuleBound(), dr, 0, 0, 0);
                }
            }
        };
        // The map status bar is given a fixed mode, hidden and disabled, then refreshed so that
        // these settings take effect.
        statusBar.setMode(16);
        statusBar.setShown(false);
        statusBar.enabled = false;
        statusBar.refresh();
        View mapLaView = view.findViewById(R.id.route_restricted_left_panel);
        ViewUtil.adaptLeftPanel(getHostContext(), mapLaView);
        // Loading is shown before the arguments are read and before any request is sent, so the
        // list stays hidden until the callback answers.
        applyViewState(STATE_LOADING);
        // Must run here, before onActivityCreated, because requestRestrictPath reads routeResult
        // and restrictParam.
        readArguments();
        BaseMapService baseMapService = (BaseMapService) getService("automodule_service_basemap");
        // Remembers whether the base map overlay was visible; if it was, it is hidden on both the
        // map manager and the service while this page lives.
        basemapSuppressed = baseMapService.isOverlayShown();
        if (basemapSuppressed) {
            getMapManager().setOverlayShown(false);
            baseMapService.setOverlayShown(false);
        }
    }

    @Override
    protected final void onMapViewReady() {
        super.onMapViewReady();
        // When the map view becomes ready the helper gets state 2 if data has already arrived,
        // else 0; the list is redrawn only when the success state is current.
        refreshHelperState();
        if (viewState == STATE_LOAD_SUCCESS) {
            restrictAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        RestrictAreaManager restrictAreaManager = RestrictAreaManager.getInstance();
        // The manager's callback list is created on first use as a CopyOnWriteArrayList, so it can
        // change while being iterated; the contains check keeps this page from registering twice.
        if (restrictAreaManager.callbacks == null) {
            restrictAreaManager.callbacks = new CopyOnWriteArrayList<>();
        }
        if (!restrictAreaManager.callbacks.contains(restrictAreaCallback)) {
            restrictAreaManager.callbacks.add(restrictAreaCallback);
        }
        // A return of -1 means no request went out, so the failed state and its retry text are
        // shown at once.
        requestId = requestRestrictPath();
        if (requestId == -1) {
            applyViewState(STATE_LOAD_FAILED);
        }
    }

    @Override
    protected final void onDayNightModeChanged(int st) {
        super.onDayNightModeChanged(st);
        // Nothing is re-themed while the page is inactive or has no map manager.
        if (!isActive() || getMapManager() == null) {
            return;
        }
        // A mode value of 1 is treated as night; any other value as day.
        boolean isNight = st == 1;
        NightModeManager.applyNightMode(getView(), isNight);

        // The map holder's control and overlay views are re-themed only when the control view
        // exists.
        if (getMapHolder().controlView != null) {
            NightModeManager.applyNightMode(getMapHolder().controlView, isNight);
            NightModeManager.applyNightMode(getMapHolder().overlayView, isNight);
        }
        if (restrictHelper != null) {
            restrictHelper.setNightMode(isNight);
        }
    }

    /**
     * Called from onMapViewReady and from the success callback, so the helper's state matches
     * whether results have been bound.
     */
    private void refreshHelperState() {
        int state = 0;
        if (dataLoaded) {
            state = 2;
        }
        restrictHelper.updateState(state);
    }

    /**
     * routeResult and restrictParam are read without presence checks, while the start, end and via
     * POIs are optional and each is cloned. midPois is created only for a non-empty via list and
     * otherwise stays null. The helper is built last because it needs routeResult.
     */
    private void readArguments() {
        NodeFragmentBundle nodeFragmentBundle = getNodeFragmentArguments();
        routeResult = (ICarRouteResult) nodeFragmentBundle.getObject("bundle_key_result");
        restrictParam = (RestrictedAreaParam) nodeFragmentBundle.getObject("bundle_key_param");
        if (nodeFragmentBundle.containsKey("bundle_key_start")) {
            startPoi = ((POI) nodeFragmentBundle.getObject("bundle_key_start")).clone();
        }
        if (nodeFragmentBundle.containsKey("bundle_key_end")) {
            endPoi = ((POI) nodeFragmentBundle.getObject("bundle_key_end")).clone();
        }

        if (nodeFragmentBundle.containsKey("bundle_key_mid")) {
            List<POI> tempMids = (List<POI>) (nodeFragmentBundle.getObject("bundle_key_mid"));
            if (tempMids != null && tempMids.size() > 0) {
                midPois = new ArrayList<>();
                for (int i = 0; i < tempMids.size(); i++) {
                    midPois.add(tempMids.get(i).clone());
                }
            }
        }
        restrictHelper = new RestrictAreaHelper(getMapManager(), getHostContext(), routeResult);
    }

    @Override
    public void onClick(View view) {
        // Only the loading panel is handled, and only in the failed state; the new id replaces the
        // old one, and another -1 keeps the failed state, which shows its toast again.
        if (view.getId() == R.id.route_restricted_loading_layout) {
            if (viewState == STATE_LOAD_FAILED) {
                requestId = requestRestrictPath();
                applyViewState(requestId == -1 ? STATE_LOAD_FAILED : STATE_LOADING);
            }
        }
    }


    /**
     * Requests restrictions for the focused navigation path's route id, using the plate, vehicle
     * type, truck height and load, restriction type and adcodes from the parameter object. Returns
     * -1 without sending anything when the manager is not initialized.
     */
    private int requestRestrictPath() {
        RestrictAreaManager restrictAreaManager = RestrictAreaManager.getInstance();
        long routeId = routeResult.getFocusNavigationPath().mRouteId;
        RestrictedAreaParam param = restrictParam;
        return restrictAreaManager.isInitialized()
                ? restrictAreaManager.routeService.requestPathRestrict(routeId, param.plate, param.vehicle_type,
                param.truck_height, param.truck_load, param.restrict_type, param.adcodes) : -1;
    }

    /**
     * Added to the manager's callback list in onActivityCreated and removed in onDestroy.
     */
    private RestrictAreaCallback restrictAreaCallback = new RestrictAreaCallback() {
        @Override
        public void onRequestRestrictAreaSuccess(int requestID, RestrictAreaData restrictAreaData) {
            Logger.debug("dbg", "====dbg onRequestRestrictAreaSuccess");
            RouteCarResultRestrictedAreadFragment.this.restrictAreaData = restrictAreaData;
            // hasRules becomes true when at least one city has a non-empty rule list; for example,
            // city A with 0 rules and city B with 2 rules gives true, so the success state is
            // chosen.
            boolean hasRules = false;
            if (restrictAreaData != null) {
                List<RestrictCity> temp = restrictAreaData.getCities();
                if (temp != null) {
                    int size = temp.size();
                    for (RestrictCity city : temp) {
                        if (city.getRules() != null && city.getRules().size() > 0) {
                            hasRules = true;
                        }
                    }
                }
            }
            // The list is shown before the data is bound; without any city that has rules the
            // no-data state is applied instead.
            applyViewState(hasRules ? STATE_LOAD_SUCCESS : STATE_LOAD_NODATA);
            // Binding still runs in the no-data case, after applyViewState has already called
            // finishFragment.
            if (RouteCarResultRestrictedAreadFragment.this.restrictAreaData != null
                    && RouteCarResultRestrictedAreadFragment.this.restrictAreaData.getCities() != null) {
                RestrictAreaAdapter adapter = restrictAdapter;
                adapter.restrictAreaData = RouteCarResultRestrictedAreadFragment.this.restrictAreaData;
                if (adapter.restrictAreaData != null && adapter.restrictAreaData.getCities() != null
                        && adapter.restrictAreaData.getCities().size() != 0) {
                    // The adapter's city and rule lists are rebuilt only when the data holds at
                    // least one city.
                    adapter.cities.clear();
                    adapter.rules.clear();
                    // Only cities that have rules are listed
                    for (RestrictCity city : adapter.restrictAreaData.getCities()) {
                        if (city.getRules() != null && city.getRules().size() > 0) {
                            adapter.cities.add(city);
                        }
                    }
                    // With exactly one listed city the adapter switches to single-city mode and
                    // uses that city's rules as its rule list; for example, A with 3 rules and B
                    // with none leaves only A, so rules becomes A's three rules.
                    if (adapter.cities.size() == 1) {
                        adapter.singleCity = true;
                        adapter.rules = adapter.cities.get(0).getRules();
                    } else {
                        adapter.singleCity = false;
                    }
                }

                restrictAdapter.notifyDataSetChanged();
            }
            // Set after binding, so that when the map is already ready the helper moves to state 2
            // straight away.
            dataLoaded = true;
            refreshHelperState();
        }

        @Override
        public void onRequestRestrictAreaError(int requestID, int errorCode) {
            Logger.debug("dbg", "====dbg onRequestRestrictAreaSuccess errorCode = " + errorCode);
            // Any error code leads to the failed state, from which a tap on the loading panel
            // retries.
            applyViewState(STATE_LOAD_FAILED);
        }
    };

    /**
     * Records the state, then sets what is visible. Failed hides the list, shows the failure icon
     * and retry text, and toasts a network failure. Success swaps the loading panel for the list.
     * Loading shows the progress bar and loading text. No data toasts and closes the page. Any
     * other value only updates viewState.
     */
    private void applyViewState(int state) {
        viewState = state;
        switch (state) {
            case STATE_LOAD_FAILED:
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingFailedIcon.setVisibility(View.VISIBLE);
                loadingProgressBar.setVisibility(View.GONE);
                loadingTextView.setText(getResources().getString(R.string.restrict_load_failed_retry));
                ToastHelper.showToast(getResources().getString(R.string.restrict_net_failed));
                break;
            case STATE_LOAD_SUCCESS:
                loadingLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingFailedIcon.setVisibility(View.GONE);
                loadingProgressBar.setVisibility(View.VISIBLE);
                loadingTextView.setText(getResources().getString(R.string.refresh_loading));
                break;
            case STATE_LOAD_NODATA:
                ToastHelper.showToast(getResources().getString(R.string.restrict_area_loading_no_data));
                finishFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Car position updates resume with the route car style and free mode on; onPause pauses
        // them and onDestroy turns free mode off.
        AutoMapCarPosManager.InstanceHolder.getInstance().resumeWork();
        AutoMapCarPosManager.InstanceHolder.getInstance().setCarMode(AutoBLCruiseMapControl.MapBLCruiseCarMode.CRUISE_CAR_STYLE_ROUTE);
        AutoMapCarPosManager.InstanceHolder.getInstance().updateCarFreeMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        AutoMapCarPosManager.InstanceHolder.getInstance().pauseWork();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseMapService baseMapService = (BaseMapService) getService("automodule_service_basemap");
        // The base map overlay is shown again only if this page hid it.
        if (basemapSuppressed) {
            getMapManager().setOverlayShown(true);
            baseMapService.setOverlayShown(true);
        }
        // The stored id is aborted even when it is -1 because no request was sent.
        RestrictAreaManager.getInstance().abortRequest(requestId);
        RestrictAreaManager restrictAreaManager = RestrictAreaManager.getInstance();
        if (restrictAreaManager.callbacks != null && restrictAreaManager.callbacks.contains(restrictAreaCallback)) {
            restrictAreaManager.callbacks.remove(restrictAreaCallback);
        }
        // Overlays are cleared and the drawer state is set before the helper is released.
        restrictHelper.clearOverlays();
        restrictHelper.drawer.setState(2);
        restrictHelper.release();
        AutoMapCarPosManager.InstanceHolder.getInstance().updateCarFreeMode(false);
    }
}
