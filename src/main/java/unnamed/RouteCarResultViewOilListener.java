package unnamed;

import com.autonavi.map.route.routetips.view.TipListener;

/**
 * The oil shortage tip of the route result page: closing it takes it away; its action searches
 * gas stations along the route (search type 0 of the presenter).
 */
public class RouteCarResultViewOilListener implements TipListener<Integer> {
    private final RouteCarResultMapView view;

    public RouteCarResultViewOilListener(RouteCarResultMapView view) {
        this.view = view;
    }

    @Override
    public void onCancel(Integer oilLevel) {
        view.closeTip(view.oilTip);
    }

    @Override
    public void onAction(Integer oilLevel) {
        view.closeTip(view.oilTip);
        view.getPresenter().searchAlong(0);
    }
}
