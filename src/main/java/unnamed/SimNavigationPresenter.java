package unnamed;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The presenter of a simulated guidance: when the page is entered it hands the trip's route to
 * the guide engine and starts it in simulation (navi type 1), the car driving the route by
 * itself; it stops the simulation when the page goes.
 */
public class SimNavigationPresenter extends BaseNaviPresenter<SimNavigationView> {
    private static final String TAG = "[drive]SimNavigationPresenter";
    /** The guide engine's navigation type of a simulated drive (0 is a real drive). */
    public static final int NAVI_TYPE_SIMULATION = 1;

    private boolean simulating;

    public SimNavigationPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void onFragmentEnter() {
        if (simulating) {
            return;
        }
        initRoute(tripState.routeResult, tripState.mainPath, tripState.alternativePaths);
        naviManager.setActive(true);
        if (naviManager.isGuideReady()) {
            simulating = naviManager.guideService.startNavi(NAVI_TYPE_SIMULATION);
        }
        naviStarted = true;
        Logger.d(TAG, "onFragmentEnter, simulating={?}", simulating);
    }

    /** The user chose another of the planned paths: the engine is asked to guide along it. */
    @Override
    public void switchMainPath(long pathId) {
        naviManager.selectMainPath(pathId);
    }

    /** The simulated car reached the destination: the simulation ends with its page. */
    @Override
    public void onNaviEnd() {
        super.onNaviEnd();
        fragment.finishFragment();
    }

    @Override
    public void onDestroy() {
        if (simulating && naviManager.isGuideReady()) {
            naviManager.guideService.stopNavi();
        }
        simulating = false;
        naviManager.setActive(false);
        super.onDestroy();
    }
}
