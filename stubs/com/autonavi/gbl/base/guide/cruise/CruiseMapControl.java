// Stand-in for the guide engine's cruise layer control (com.autonavi.gbl.base.guide.cruise.CruiseMapControl, native): takes the car overlay and cruise settings the app sets; no engine draws them.
package com.autonavi.gbl.base.guide.cruise;

/**
 * The cruise layer of a map: the car marker, its style and GPS state, the cruise map mode and the
 * observers of the layer's events. The map view and the style listener are the engine's handles
 * (the map view object or the view, and the listener that supplies markers).
 */
public class CruiseMapControl {

    public CruiseMapControl(Object mapView, Object styleListener) {
    }

    public void setCruiseEventObserver(CruiseEventObserver observer) {
    }

    public void setCruiseClickListener(CruiseClickListener listener) {
    }

    public void destroy() {
    }

    /** Moves the map to the car, animated or not, with the given level (0 keeps the level). */
    public void moveToCarPosition(boolean animate, int level) {
    }

    /** Moves the map to the car with a level that may be fractional (0 keeps the level). */
    public void moveToCarPosition(boolean animate, float level) {
        moveToCarPosition(animate, (int) level);
    }

    /** Cruise switches: 0 car up, 1 free mode. */
    public void setCruiseParam(int param, boolean enable) {
    }

    /** Map mode: 0 2D north up, 1 2D car up, 2 3D car up. */
    public void setCruiseMapMode(int mode, boolean auto, boolean animate, float centerDistance) {
    }

    public void updateGpsStatus(boolean ok) {
    }

    public void setCarOverlayVisible(boolean visible) {
    }

    public void clearOverlay(int layerId) {
    }

    public void updateCarStyle(int style) {
    }

    /** Day (true) or night look of the car marker. */
    public void updateDayNightMode(boolean isDay) {
    }

    /** Puts the car marker at the location at once. */
    public void setCarPosition(com.autonavi.gbl.base.guide.CarLocation location) {
    }

    /** Moves the car marker to a new location (the engine animates the move). */
    public void carLocationChange(com.autonavi.gbl.base.guide.CarLocation location) {
    }
}
