package com.autonavi.minimap.map;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POIFactory;
import com.autonavi.map.traffic.TrafficTopic;
import com.sydedex.minimap.map.gmap.GLMapView;

/**
 * A traffic event on the map: the event, its position and map tile, and whether it is the one
 * shown enlarged (focused) in the topic overlay.
 */
public class TrafficOverlayItem extends BasePointOverlayItem {
    private final TrafficTopic topic;
    private final String tileId;
    private final boolean focused;
    /** The zoom level of the map when the item was made: traffic events are fetched per level. */
    private final int zoomLevel;

    public TrafficOverlayItem(GLMapView mapView, TrafficTopic topic, GeoPoint point, String tileId, boolean focused) {
        super(point, null);
        // The item stands for a point of the map named after the event, so a tap can open it as a POI.
        this.mPoi = POIFactory.createPOI(topic != null ? topic.getTitle() : null, point);
        this.topic = topic;
        this.tileId = tileId;
        this.focused = focused;
        this.zoomLevel = mapView != null ? mapView.getZoomLevel() : 0;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public TrafficTopic getTopic() {
        return topic;
    }

    public String getTileId() {
        return tileId;
    }

    public boolean isFocused() {
        return focused;
    }
}
