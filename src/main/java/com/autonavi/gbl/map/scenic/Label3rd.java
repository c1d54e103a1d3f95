package com.autonavi.gbl.map.scenic;

/**
 * A third-party label drawn on the map (GLMapView.addLabels3rd).
 */
public class Label3rd {
}
