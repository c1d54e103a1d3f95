package com.autonavi.gbl.map.scenic;

/**
 * Told about the map's heat layer.
 */
public interface MapHeatListener {
}
