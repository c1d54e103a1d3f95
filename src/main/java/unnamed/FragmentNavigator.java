package unnamed;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.core.MapManager;

/**
 * What the main map page offers to the views laid over it (the POI menu, the side menu, the
 * cards): the selected POI, page starts, the map, the cards and route planning.
 */
public interface FragmentNavigator {

    /** The POI selected on the map, or null. */
    POI getSelectedPoi();

    NodeFragment startNodeFragment(Class<? extends NodeFragment> nodeFragmentZ);

    NodeFragment startNodeFragmentWithBundle(Class<? extends NodeFragment> nodeFragmentZ, NodeFragmentBundle nodeFragmentBundle);

    MapManager getMapManagerHolder();

    AutoMapContainer getAutoMapContainerHolder();

    /** Locks the map centre when no card is up, unlocks it otherwise. */
    void toggleMapCenterLock();

    void setSpaceVisibility(int visibility);

    /** Shows the card of the given type (if its priority lets it replace the one shown). */
    void showCard(int type);

    void dismissCard();

    void showPoiInMain(POI poi);

    /** Plans a route from start (null: from the car) to end. */
    void setRouteEndpoints(POI start, POI end);

    /** True while the address of the selected point is being looked up. */
    boolean isReverseGeocoding();

    /** Opens the search around the selected POI. */
    void startCategorySearch();

    void refreshCarMsgAndRedPoint();

    void postToOverlayThread(Runnable runnable);

    void postToUiThread(Runnable runnable);
}
