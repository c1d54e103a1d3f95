package unnamed;

import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.map.LocalReportOverlay;
import com.autonavi.minimap.map.TrafficOverlay;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * The traffic-event labels of the main map: the traffic overlay and the overlay of events reported
 * around the user. They are shown while the helper is active (its page is on top) and the user
 * has traffic events on (preference traffic_ugc).
 */
public class MapLabelHelper {
    public final GLMapView mapView;
    public final TrafficOverlay trafficOverlay;
    public final LocalReportOverlay reportOverlay;
    /** The overlay whose items are refetched per zoom level (the traffic overlay). */
    public final TrafficOverlay overlay;
    public final MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    public final AutoMapContainer container;
    public boolean initialized;
    private boolean active = true;

    private MapLabelHelper(GLMapView mapView, TrafficOverlay trafficOverlay, LocalReportOverlay reportOverlay, AutoMapContainer container) {
        this.mapView = mapView;
        this.trafficOverlay = trafficOverlay;
        this.reportOverlay = reportOverlay;
        this.overlay = trafficOverlay;
        this.container = container;
    }

    public static MapLabelHelper create(GLMapView mapView, TrafficOverlay trafficOverlay, LocalReportOverlay reportOverlay, AutoMapContainer container) {
        MapLabelHelper helper = new MapLabelHelper(mapView, trafficOverlay, reportOverlay, container);
        helper.initialized = true;
        return helper;
    }

    /** Active while the page showing the labels is on top; an inactive helper hides them. */
    public void setActive(boolean active) {
        this.active = active;
        refresh();
    }

    public boolean isActive() {
        return active;
    }

    /** Shows the labels when active and traffic events are on, hides them otherwise. */
    public void refresh() {
        if (!initialized) {
            return;
        }
        boolean show = active && preference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic_ugc, false);
        if (trafficOverlay != null) {
            trafficOverlay.setVisible(show);
        }
        if (reportOverlay != null) {
            reportOverlay.setVisible(show);
        }
    }

    /** The car moved: the labels around it are brought up to date. */
    public void onCarLocationChanged() {
        refresh();
    }

    /** Takes the labels off the map; the helper does nothing more until created again. */
    public void destroy() {
        if (trafficOverlay != null) {
            trafficOverlay.clear();
        }
        if (reportOverlay != null) {
            reportOverlay.clear();
        }
        initialized = false;
    }
}
