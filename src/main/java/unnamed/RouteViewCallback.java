package unnamed;

import android.os.Handler;

import com.autonavi.gbl.common.path.drive.model.AvoidTrafficJamInfo;
import com.autonavi.gbl.common.path.drive.model.TrafficIncident;
import com.autonavi.service.module.drive.model.NavigationPath;

/**
 * What the view of a route result page asks of its presenter: route selection, the map area left
 * free by the panel, the detail list, the tips' actions, along-route search, via points, the
 * route settings and the start of navigation.
 *
 * @param <V> the page's view
 */
public interface RouteViewCallback<V> {

    void onStartNaviClick();

    /** Selects the route and starts navigation on it shortly after. */
    void selectRouteAndStartNavi(int index);

    void clearResetRect();

    boolean isResetRect();

    /** Asks for (or stops) the overview of all routes in the free map area. */
    void setResetRect(boolean needReset);

    /** Moves the map center to the middle of the free map area. */
    void centerMap();

    void stopVoice();

    int getFocusIndex();

    int getPathCount();

    boolean isDetailShowing();

    /** The panel was dragged, opened or closed (state 1: opened). */
    void onPanelStateChanged(int state, int top, int height);

    void selectRoute(int pathIndex);

    /** Reads the map area left free by the panel again. */
    void updateMapRect();

    void onDetailToggle(boolean expand);

    NavigationPath getFocusNavigationPath();

    NavigationPath getNavigationPath(int index);

    void openRestrictedArea();

    void refreshRoutes();

    void onClickTrafficTip(TrafficIncident incident);

    void onClickJamTip(AvoidTrafficJamInfo info);

    void requestTrafficDetail(int eventId);

    void clearTrafficFocus();

    void openPlateSetting();

    /** Plans the routes again online. */
    void refreshRoute();

    void openAvoidLimit();

    /** Searches along the route (type: gas, charging, toilet ...). */
    void searchAlong(int type);

    void setPanelExpanded(boolean expanded);

    void startNavi();

    void openViaPointSearch();

    void openRouteSetting();

    void showGasPreferDialog(boolean isShow);

    void showViaPointPopup(int index);

    void showDeleteAllViaPointsDialog();

    Handler getUiHandler();

    /** A route was tapped on the map. */
    void onMapRouteSelected(int index);

    void showRouteWeather(boolean isShow);

    boolean shouldNotifyBattery();
}
