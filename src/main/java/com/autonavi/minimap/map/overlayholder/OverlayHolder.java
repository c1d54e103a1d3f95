package com.autonavi.minimap.map.overlayholder;

import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.LinerOverlay;

/**
 * Holds the overlays that a map page puts on the map view, so that the page can take them off
 * while another page shows and put them back when it returns.
 */
public interface OverlayHolder {

    /** Makes overlays of one kind that the holder keeps. */
    interface OverlayTool<T> {
        /** A new overlay on the map view, kept by the holder. */
        T create();
    }

    /** The maker of point overlays. */
    OverlayTool<BasePointOverlay> getPointTool();

    /** The maker of line overlays. */
    OverlayTool<LinerOverlay> getLineTool();

    /** Keeps the overlays' state while the page is left, and hides them. */
    void save();

    /** Puts the overlays back as save kept them. */
    void restore();

    /** Clears the overlays and takes them off the map view. */
    void clearAndRemove();
}
