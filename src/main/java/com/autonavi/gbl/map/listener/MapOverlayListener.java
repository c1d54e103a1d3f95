package com.autonavi.gbl.map.listener;

import com.autonavi.gbl.map.gloverlay.GLOverlayBundle;

/**
 * Taps on the map: on overlay points or lines, on a feature or on blank map.
 */
public interface MapOverlayListener {
    void onPointOverlayClick(int engineID, GLOverlayBundle.GLAmapFocusHits hits);

    void onLineOverlayClick(int engineID, GLOverlayBundle.GLAmapFocusHits hits);

    void onNoFeatureClick(int engineID);

    void onBlankClick(int engineID);

    void onNoBlankClick(int engineID);
}
