package com.autonavi.map.fragmentcontainer;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.TrafficOverlayItem;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

/**
 * What a map page with a tappable map centre does (AutoMapBaseFragment implements it; pages
 * override the parts they change): handle clicks on the centre, labels and traffic items, follow
 * the map's moves, and turn points into addresses.
 */
public interface IMapBase {

    /** An item of an overlay at the map centre was clicked. */
    void onMapCenterClick(GLMapView mapView, BaseMapOverlay<?, ?> mapOverlay, BasePointOverlayItem item);

    /** The map stopped moving with its centre at the point; true when the page handled it. */
    boolean onMapMoveEnd(GeoPoint point);

    /** The map finished moving to a point the user clicked. */
    void onMapClickMoveEnd(GeoPoint point);

    /** Labels of the map were clicked; poi is the place they stand for. */
    void doOnLabelClick(List<MapLabelItem> labelItems, POI poi);

    /** The user is scrolling the map. */
    void onMapScroll();

    /** Whether the page draws the line overlay. */
    boolean isUseLine();

    /** Finds the address of the point and hands it to the callback as a POI. */
    void reversePoi(GeoPoint point, Callback<POI> callback);

    /** Finds the address of the POI's point and hands the completed POI to the callback. */
    void reversePoi(POI poi, Callback<POI> callback);

    /** How long after the map stops the move end is handled, in milliseconds. */
    int getMapMoveEndDelayed();

    /** Shows the traffic item on the map. */
    void showTrafficOverlay(TrafficOverlayItem item);

    /** Takes the shown traffic item off the map. */
    void removeTrafficOverlay();

    /** Whether a tip shows while the map moves. */
    boolean isMoveShowTip();
}
