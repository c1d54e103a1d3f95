package com.autonavi.gbl.map.glinterface;

/**
 * Helpers the app hands to the map view (GLMapView.setEngineUtil).
 */
public interface IEngineUtils {
}
