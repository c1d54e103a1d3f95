/*
 * Hosts the car route result page as a child fragment and feeds it the route result. onViewCreated
 * restores saved state, then loadRouteResult reads the favorites and history flags and the result
 * from the node arguments. createFragment may save the route to history and builds a
 * RouteCarResultMapFragment with its bundle, which showFragment swaps into the container.
 * Configuration changes rebuild the child, setRouteResult replaces the result, fragment results
 * are passed to every child, and onDestroy clears display flags on the car result's paths. A
 * single POI can also be cached under a string key.
 */
package com.autonavi.map.route;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.model.POI;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;
import com.autonavi.minimap.history.RouteHistoryCookie;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.RouteResultHost;
import unnamed.ThreadUtils;

public class RouteResultFragment extends NodeFragment implements LaunchMode.launchModeSingleTask, RouteResultHost {
    /**
     * The child page last shown through showFragment; it is null until the first page is built.
     */
    public AutoNodeFragment currentFragment;
    private POI cachedPoi;
    private boolean isFavorites = false;
    private GLMapView.MapViewMode mapMode;
    private ArrayList<POI> midPois;
    /**
     * The key for cachedPoi, which getPoiByKey compares against.
     */
    private String poiKey = "";
    private ResultCallback resultCallbackHolder;
    private IRouteResultData routeResult;
    /**
     * Stays true unless the arguments carry key_savehistory; createFragment saves history only
     * while this is true and isFavorites is false.
     */
    private boolean saveHistory = true;
    /**
     * Saved under stateKey, the class name, in onSaveInstanceState and read back in onViewCreated.
     */
    private Bundle stateBundle = new Bundle();
    private String stateKey = getClass().getName();

    public interface ResultCallback {
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.route_result_fragment, null);
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle(this.stateKey, this.stateBundle);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The state bundle is replaced only when a saved bundle exists and has an entry under
        // stateKey.
        if (!(bundle == null || !bundle.containsKey(this.stateKey) || bundle == null)) {
            this.stateBundle = bundle.getBundle(this.stateKey);
        }
        // Any exception while loading the result or reading the map mode, including a result that
        // is not a car result, leaves the view invisible instead of failing.
        try {
            loadRouteResult(false);
            this.mapMode = getMapView().getMapMode();
        } catch (Exception e) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With orientationChange true, the held routeResult is reused and the arguments are not read
     * again. With orientationChange false, the favorites and history flags keep their defaults
     * unless the arguments contain them.
     */
    private void loadRouteResult(boolean orientationChange) {
        if (orientationChange) {
            showFragment(createFragment(this.routeResult, RouteType.CAR, orientationChange));
            return;
        }
        NodeFragmentBundle nodeFragmentArguments = getNodeFragmentArguments();
        if (nodeFragmentArguments.containsKey("key_favorites")) {
            this.isFavorites = nodeFragmentArguments.getBoolean("key_favorites");
        }
        if (nodeFragmentArguments.containsKey("key_savehistory")) {
            this.saveHistory = nodeFragmentArguments.getBoolean("key_savehistory");
        }
        nodeFragmentArguments.getInt("key_type");
        // The result is taken from key_result without a type check here; createFragment casts it
        // to ICarRouteResult.
        this.routeResult = (IRouteResultData) nodeFragmentArguments.get("key_result");
        showFragment(createFragment(this.routeResult, RouteType.CAR, orientationChange));
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only car results are rebuilt; an active page reuses the held result, and an inactive one
        // reads its arguments again.
        if (this.routeResult != null && (this.routeResult instanceof ICarRouteResult)) {
            loadRouteResult(isActiveFragment());
        }
    }

    private void showFragment(AutoNodeFragment nodeFragment) {
        if (nodeFragment != null) {
            if (this.resultCallbackHolder != null) {
                this.resultCallbackHolder = null;
            }
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.route_result_fragment_container, nodeFragment);
            // commitAllowingStateLoss lets the swap go through even after the state has been
            // saved, with the risk that the change is lost if the fragment is later restored.
            beginTransaction.commitAllowingStateLoss();
            this.currentFragment = nodeFragment;
        }
    }

    /**
     * Stores a clone of the given POI rather than the caller's object, together with its key.
     */
    @Override
    public final void setCachedPoi(POI poi, String key) {
        this.cachedPoi = poi.clone();
        this.poiKey = key;
    }

    @Override
    public final POI getPoiByKey(String key) {
        // Returns the cached POI only for a non-null key equal to poiKey; for example, after
        // setCachedPoi(p, "start"), "start" returns the clone and "end" returns null.
        return (key == null || this.poiKey == null || !TextUtils.equals(key, this.poiKey)) ? null : this.cachedPoi;
    }

    private AutoNodeFragment createFragment(IRouteResultData iRouteResultData, RouteType routeType, boolean orientationChange) {
        AutoNodeFragment nodeFragment = null;
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putBoolean("key_favorites", this.isFavorites);
        // Only CAR is handled; any other type leaves nodeFragment null, which showFragment
        // ignores.
        switch (routeType) {
            case CAR:
                ICarRouteResult iCarRouteResult = (ICarRouteResult) iRouteResultData;
                // History is saved only for a result that is not a favorite and not a scene
                // result, and only while saving is allowed.
                if (!this.isFavorites && this.saveHistory && !iCarRouteResult.isSceneResult()) {
                    new RouteHistoryCookie(getActivity()).saveCarRouteHistory(iCarRouteResult);
                }
                // midPois is refreshed from the result each time the page is built.
                this.midPois = iCarRouteResult.getMidPois();
                nodeFragmentBundle = new NodeFragmentBundle();
                nodeFragmentBundle.putBoolean("key_favorites", this.isFavorites);
                nodeFragmentBundle.putObject("key_result", iRouteResultData);
                // OrientationChange tells the new page whether it was built because of a
                // configuration change.
                nodeFragmentBundle.putBoolean("OrientationChange", orientationChange);
                nodeFragment = new RouteCarResultMapFragment();
                // The result page reads its arguments as the pages on the stack do (FragmentContainerManager.push).
                nodeFragment.nodeArguments = nodeFragmentBundle;
                nodeFragment.pendingBundle = nodeFragmentBundle;
                nodeFragment.hasPendingBundle = true;
                break;
        }
        return nodeFragment;
    }

    @Override
    public final void setRouteResult(IRouteResultData iRouteResultData) {
        // The flags read from the arguments are kept; only the result is swapped, and a new page
        // is shown as a fresh build.
        this.routeResult = iRouteResultData;
        showFragment(createFragment(this.routeResult, RouteType.CAR, false));
    }

    public void onFragmentResult(Class<? extends NodeFragment> cls, int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        // getFragments may return null or an empty list, which skips forwarding and goes straight
        // to super.
        List fragments = getChildFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment instanceof NodeFragment) {
                    ((NodeFragment) fragment).onFragmentResult(cls, requestCode, resultType, nodeFragmentBundle);
                } else if (fragment instanceof AutoNodeFragment) {
                    // The car result page (an MVP page) takes results through onResult, once the
                    // pages that gave the result have closed (a replan opens its progress page).
                    final AutoNodeFragment page = (AutoNodeFragment) fragment;
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            page.onResult(requestCode, resultType, nodeFragmentBundle);
                        }
                    });
                }
            }
        }
        super.onFragmentResult(cls, requestCode, resultType, nodeFragmentBundle);
    }

    public void onDestroy() {
        super.onDestroy();
        if (this.routeResult != null && (this.routeResult instanceof ICarRouteResult)) {
            ICarRouteResult iCarRouteResult = (ICarRouteResult) this.routeResult;
            // Clears the scene flag on the shared result object.
            iCarRouteResult.setSceneResult(false);
            NavigationResult naviResultData = iCarRouteResult.getNaviResultData();
            int pathNum = naviResultData.mPathNum;
            // Walks the first mPathNum entries of mPaths, skipping null ones, and clears their
            // shown flags, so a later page using this same result starts with them unset.
            for (int i = 0; i < pathNum; i++) {
                NavigationPath navigationPath = naviResultData.mPaths[i];
                if (navigationPath != null) {
                    navigationPath.mHasShowIncident = false;
                    navigationPath.mHasShowAvoidJamArea = false;
                    navigationPath.mHasShownLimitedPathsInfo = false;
                }
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
    }

    public boolean isEnableMultiTouch() {
        return true;
    }
}
