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

    public TrafficOverlayItem(GLMapView mapView, TrafficTopic topic, GeoPoint point, String tileId, boolean focused) {
        super(point, null);
        // The item stands for a point of the map named after the event, so a tap can open it as a POI.
        this.mPoi = POIFactory.createPOI(topic != null ? topic.getTitle() : null, point);
        this.topic = topic;
        this.tileId = tileId;
        this.focused = focused;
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
