package unnamed;

import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.manager.BatteryManager;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.NaviWeatherInfo;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.view.custom.CustomBarStatusView;

import java.util.List;

/**
 * The page of a simulated guidance: the guidance layout with the route, the speed of the
 * simulated car and the traffic light bar. A simulation drives the planned route only, so the
 * offers of a real drive (new routes, avoid-jam, battery, gas, weather, parking and search cards,
 * the setting panel) are not shown; they are logged.
 */
public class SimNavigationView<P> extends BaseNaviView<NaviPresenterInterface> {
    private static final String TAG = "[drive]SimNavigationView";

    private View rootView;
    private TextView speedText;
    private final TmcLightBarView tmcLightBar = new TmcLightBarView();

    public SimNavigationView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public View createView() {
        rootView = new ViewInflater(fragment).inflate(R.layout.fragment_auto_navi, null, false);
        speedText = (TextView) rootView.findViewById(R.id.stv_text_speed);
        tmcLightBar.init((android.widget.LinearLayout) rootView.findViewById(R.id.ct_artical_line),
                (android.widget.ImageView) rootView.findViewById(R.id.siv_speed_bg), screenHeight);
        return rootView;
    }

    @Override
    public CustomBarStatusView getStatusBarView() {
        return containerView != null ? (CustomBarStatusView) containerView.findViewById(R.id.cbs_status_bar) : null;
    }

    private void notShown(String what) {
        Logger.logDebug(TAG, "{?} is not shown in a simulation", what);
    }

    @Override
    public void showSearchResult(List<ISearchPoiData> pois, int searchType, int iconId) {
        notShown("search result");
    }

    @Override
    public void showRouteCompare(VariantPath path, VariantPath comparePath, int routeType, boolean highlightLabels,
            boolean showSelectedLabel) {
        notShown("route compare");
    }

    @Override
    public void showAvoidJamCard(int routeType, PathResult pathResult, Object extra) {
        notShown("avoid-jam card");
    }

    @Override
    public void showRouteCard(int calcType, Object route, boolean preview, RouteCard.OnCloseListener listener) {
        notShown("route card");
    }

    @Override
    public boolean showSuggestPath(PathResult pathResult, SuggestPathInfo suggestInfo) {
        notShown("suggested path");
        return false;
    }

    @Override
    public void showBatteryCard(BatteryShortageInfo info) {
        notShown("battery card");
    }

    @Override
    public void updateBatteryCard(BatteryShortageInfo info, boolean showNotify) {
        notShown("battery card");
    }

    @Override
    public void showGasCard(GasOilShortageInfo info) {
        notShown("gas card");
    }

    @Override
    public void showLowBattery(BatteryManager.LowBattery battery) {
        notShown("low battery");
    }

    @Override
    public void showWeather(List<NaviWeatherInfo> weatherInfos, VariantPath mainPath) {
        notShown("weather");
    }

    @Override
    public void showViaArrived(int index, int reason, POI poi) {
        notShown("via arrival card");
    }

    /** The simulated car's speed in km/h (the speed comes in m/s). */
    @Override
    public void showSpeed(float speed) {
        if (speedText != null) {
            speedText.setText(speed < 0 ? "" : String.valueOf(Math.round(speed * 3.6F)));
        }
    }

    @Override
    public void setGpsValid(boolean valid) {
        Logger.logDebug(TAG, "gps valid {?} (the simulation does not use it)", valid);
    }

    @Override
    public void setOfflineRoute(boolean isOffline) {
        Logger.logDebug(TAG, "offline route {?}", isOffline);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        guideMapControl.setTmcEnabled(enabled);
    }

    @Override
    public void updateTmcBar(List<LightBarItem> items, int totalDistance, int restDistance) {
        tmcLightBar.setTotalDistance(totalDistance);
        tmcLightBar.update(items, restDistance);
    }

    @Override
    public void showRerouteButton(boolean show, View.OnClickListener listener) {
        notShown("reroute button");
    }

    @Override
    public void showNaviSetting() {
        notShown("setting panel");
    }

    @Override
    public void refreshPreferenceView() {
    }

    @Override
    public boolean isPanelShowing() {
        return false;
    }

    @Override
    public void closePanels() {
    }

    @Override
    public void dismissTrafficEvent() {
    }

    @Override
    public void startTrafficRefresh() {
    }

    @Override
    public void stopTrafficRefresh() {
    }

    @Override
    public void focusPoi(int index) {
        notShown("poi focus");
    }

    @Override
    public void showRestrictionTip() {
        notShown("restriction tip");
    }
}
