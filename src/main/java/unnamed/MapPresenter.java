package unnamed;

import android.view.MotionEvent;

/**
 * The presenter of a map page as its view (BaseMapFragment) sees it: the state of the traffic
 * layer and of the reachable range on the map, the map's view mode, and the touches on the map.
 */
public interface MapPresenter {

    /** Whether the user switched the traffic layer on. */
    boolean isTrafficEnabled();

    /** Whether the reachable range is drawn on the map now. */
    boolean isRangeOnMapShown();

    void setRangeOnMapShown(boolean shown);

    /** Whether the reachable range is switched on (drawn or being requested). */
    boolean isRangeOnMapOn();

    /** Shows the map in the view mode (0 heading up 2D, 1 north up 2D, 2 heading up 3D). */
    void setViewMode(int mode);

    /** Brings the page's state (view mode, traffic) up to date when the page is entered. */
    void refresh();

    void onTouchEvent(MotionEvent event);
}
