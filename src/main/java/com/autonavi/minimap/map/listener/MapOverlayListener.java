package com.autonavi.minimap.map.listener;

import com.autonavi.minimap.map.MapFocusPoints;

/**
 * Told by the map view which overlay item was tapped: a point (overlay code, item rank and the
 * points hit), a line, or nothing.
 */
public interface MapOverlayListener {
    void onPointOverlayClick(int code, int rank, MapFocusPoints[] points);

    void onLineOverlayClick(int code, int rank);

    void onNoFeatureClick();
}
