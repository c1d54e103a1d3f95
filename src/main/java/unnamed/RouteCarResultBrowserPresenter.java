package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.route.RouteCarResultController;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;

import java.util.ArrayList;

/**
 * Browsing a planned car route: the route result comes in the bundle ("key_result"); the view
 * lists the stations of its focused route (start, maneuvers, via points, end).
 */
public class RouteCarResultBrowserPresenter extends BasePresenter<RouteCarResultBrowserView> {
    public static final String KEY_RESULT = "key_result";

    private ICarRouteResult routeResult;

    public RouteCarResultBrowserPresenter(AutoNodeFragment fragment) {
        super(fragment);
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null && bundle.getObject(KEY_RESULT) instanceof ICarRouteResult) {
            routeResult = (ICarRouteResult) bundle.getObject(KEY_RESULT);
        }
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        super.onReceiveBundle(bundle);
        if (bundle != null && bundle.getObject(KEY_RESULT) instanceof ICarRouteResult) {
            routeResult = (ICarRouteResult) bundle.getObject(KEY_RESULT);
            showStations();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        showStations();
    }

    /** The stations of the focused route, empty when there is no route. */
    public ArrayList<RouteBrowserInfo> getStations() {
        if (routeResult == null) {
            return new ArrayList<>();
        }
        NavigationPath path = routeResult.getFocusNavigationPath();
        if (path == null) {
            return new ArrayList<>();
        }
        return new RouteCarResultController(routeResult).getPathNaviStationList(path);
    }

    private void showStations() {
        if (view != null) {
            view.showStations(getStations());
        }
    }
}
