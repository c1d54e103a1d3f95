// Stand-in for the map engine's scale-bar query (com.autonavi.gbl.base.map.GMapScale, native): no renderer is present, so there is no scale bar to measure.
package com.autonavi.gbl.base.map;

public final class GMapScale {
    private GMapScale() {
    }

    /** Length in pixels of the engine's scale bar; 0 while no engine draws the map. */
    public static int getScaleLineLength(long nativeMapView, int engineId) {
        return 0;
    }
}
