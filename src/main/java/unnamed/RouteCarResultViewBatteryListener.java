package unnamed;

import com.autonavi.map.route.routetips.view.TipListener;

/**
 * The battery shortage tip of the route result page: closing it takes it away; its action
 * searches charging stations along the route (search type 4 of the presenter).
 */
public class RouteCarResultViewBatteryListener implements TipListener<Object> {
    private final RouteCarResultMapView view;

    public RouteCarResultViewBatteryListener(RouteCarResultMapView view) {
        this.view = view;
    }

    @Override
    public void onCancel(Object item) {
        view.closeTip(view.batteryTip);
    }

    @Override
    public void onAction(Object item) {
        view.closeTip(view.batteryTip);
        view.getPresenter().searchAlong(4);
    }
}
