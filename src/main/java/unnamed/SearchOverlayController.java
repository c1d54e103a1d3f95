package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.ParkInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search overlays of one map: the result POIs and the focused one, the children (entrances,
 * terminals) and stations of the focused result, the centre of an around search, the via points of
 * the route being planned, and the car park, road and area shapes of the focused POI. It keeps
 * what is shown, so the page can redraw, focus and clear each layer; taps on its points go to the
 * map's {@link OverlayEventHub}.
 */
public class SearchOverlayController {
    public static final String TAG = "SearchOverlayController";
    /** Overlay id of the centre point of an around search. */
    public static final int AROUND_CENTER_OVERLAY_ID = 1027;

    public final MapView mapEngine;

    private final List<POI> pois = new ArrayList<POI>();
    private int focusedPoi = -1;
    private boolean focusPointShown;
    private final List<POI> childPois = new ArrayList<POI>();
    private final List<POI> stations = new ArrayList<POI>();
    private int focusedChild = -1;
    private GeoPoint aroundCenter;
    private final List<POI> journeyPoints = new ArrayList<POI>();
    private ParkInfo parkInfo;
    private GeoPoint parkPoint;
    private final List<Object> roadAoiBounds = new ArrayList<Object>();
    private final List<Object> polygonBounds = new ArrayList<Object>();

    public SearchOverlayController(MapView mapEngine) {
        this.mapEngine = mapEngine;
    }

    /** Gets the overlays ready for a new drawing of the result: the focus is dropped. */
    public synchronized void prepare() {
        focusedPoi = -1;
        focusedChild = -1;
        focusPointShown = false;
    }

    // ---- result POIs

    public synchronized void addPois(List<? extends POI> list) {
        if (list != null) {
            pois.addAll(list);
        }
    }

    public synchronized void clearPoiOverlay() {
        pois.clear();
        focusedPoi = -1;
    }

    public synchronized List<POI> getPois() {
        return Collections.unmodifiableList(new ArrayList<POI>(pois));
    }

    /** Highlights the result POI at the index. */
    public synchronized void focusPoi(int index) {
        focusedPoi = index >= 0 && index < pois.size() ? index : -1;
        focusPointShown = focusedPoi >= 0;
    }

    public synchronized int getFocusedPoi() {
        return focusedPoi;
    }

    /** Takes the highlight point off the map (the result stays focused). */
    public synchronized void clearFocusPoint() {
        focusPointShown = false;
    }

    public synchronized boolean isFocusPointShown() {
        return focusPointShown;
    }

    /** Drops the focus of the results. */
    public synchronized void clearFocusOverlay() {
        focusedPoi = -1;
        focusPointShown = false;
    }

    /** A result point on the map was tapped. */
    public void tapPoi(int index) {
        OverlayEventHub.of(mapEngine).dispatchParentClick(index);
    }

    // ---- children and stations of the focused result

    public synchronized void addChildPois(List<? extends POI> list) {
        if (list != null) {
            childPois.addAll(list);
        }
    }

    public synchronized void addStations(List<? extends POI> list) {
        if (list != null) {
            stations.addAll(list);
        }
    }

    /** Highlights the child at the index. */
    public synchronized void focusChild(int index) {
        focusedChild = index;
    }

    public synchronized int getFocusedChild() {
        return focusedChild;
    }

    public synchronized List<POI> getChildPois() {
        return Collections.unmodifiableList(new ArrayList<POI>(childPois));
    }

    public synchronized List<POI> getStations() {
        return Collections.unmodifiableList(new ArrayList<POI>(stations));
    }

    public synchronized void clearChildOverlay() {
        childPois.clear();
        stations.clear();
        focusedChild = -1;
    }

    /** A child point on the map was tapped. */
    public void tapChild(int index) {
        OverlayEventHub.of(mapEngine).dispatchChildClick(index);
    }

    // ---- centre of an around search

    /** Marks the point the around search was made around. */
    public void drawAroundCenter(GeoPoint point) {
        synchronized (this) {
            aroundCenter = point;
        }
        OverlayEventHub.of(mapEngine).addOverlay(AROUND_CENTER_OVERLAY_ID, new Runnable() {
            @Override
            public void run() {
                synchronized (SearchOverlayController.this) {
                    aroundCenter = null;
                }
            }
        });
    }

    public synchronized GeoPoint getAroundCenter() {
        return aroundCenter;
    }

    // ---- via points of the route being planned

    public synchronized void addJourneyPoints(List<? extends POI> list) {
        journeyPoints.clear();
        if (list != null) {
            journeyPoints.addAll(list);
        }
    }

    public synchronized List<POI> getJourneyPoints() {
        return Collections.unmodifiableList(new ArrayList<POI>(journeyPoints));
    }

    public synchronized void clearJourneyOverlay() {
        journeyPoints.clear();
    }

    // ---- shapes of the focused POI

    /** Shows the entrances or the outline of the car park at the point. */
    public synchronized void showParkInfo(ParkInfo info, GeoPoint point) {
        parkInfo = info;
        parkPoint = point;
    }

    public synchronized ParkInfo getParkInfo() {
        return parkInfo;
    }

    public synchronized GeoPoint getParkPoint() {
        return parkPoint;
    }

    public synchronized void clearParkOverlay() {
        parkInfo = null;
        parkPoint = null;
    }

    /** Shows the bounds of the road (road AOI) the POI is. */
    public synchronized void addRoadAoiBounds(List<?> bounds) {
        roadAoiBounds.clear();
        if (bounds != null) {
            roadAoiBounds.addAll(bounds);
        }
    }

    public synchronized List<Object> getRoadAoiBounds() {
        return Collections.unmodifiableList(new ArrayList<Object>(roadAoiBounds));
    }

    public synchronized void clearRoadAoiOverlay() {
        roadAoiBounds.clear();
    }

    /** Shows the outline of the area the POI covers. */
    public synchronized void addPolygonBounds(List<?> bounds) {
        polygonBounds.clear();
        if (bounds != null) {
            polygonBounds.addAll(bounds);
        }
    }

    public synchronized List<Object> getPolygonBounds() {
        return Collections.unmodifiableList(new ArrayList<Object>(polygonBounds));
    }

    public synchronized void clearPolygonOverlay() {
        polygonBounds.clear();
    }
}
