// Stand-in for the guide engine's cruise layer control (com.autonavi.gbl.base.guide.cruise.CruiseMapControl, native): keeps the car overlay and cruise settings the app sets; no engine draws them.
package com.autonavi.gbl.base.guide.cruise;

/**
 * The cruise layer of a map: the car marker, its style and GPS state, the cruise map mode and the
 * observers of the layer's events. The map view and the style listener are the engine's handles
 * (the map view object or the view, and the listener that supplies markers).
 */
public class CruiseMapControl {
    private final Object mapView;
    private final Object styleListener;
    private CruiseEventObserver eventObserver;
    private CruiseClickListener clickListener;
    private boolean carOverlayVisible = true;
    private boolean gpsOk;
    private int carStyle;
    private int mapMode;
    private boolean autoMode;
    private float centerDistance;
    private final boolean[] params = new boolean[2];
    private boolean destroyed;
    private boolean day = true;
    private com.autonavi.gbl.base.guide.CarLocation carLocation;

    public CruiseMapControl(Object mapView, Object styleListener) {
        this.mapView = mapView;
        this.styleListener = styleListener;
    }

    public void setCruiseEventObserver(CruiseEventObserver observer) {
        this.eventObserver = observer;
    }

    public void setCruiseClickListener(CruiseClickListener listener) {
        this.clickListener = listener;
    }

    public void destroy() {
        eventObserver = null;
        clickListener = null;
        destroyed = true;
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
        if (param >= 0 && param < params.length) {
            params[param] = enable;
        }
    }

    /** Map mode: 0 2D north up, 1 2D car up, 2 3D car up. */
    public void setCruiseMapMode(int mode, boolean auto, boolean animate, float centerDistance) {
        this.mapMode = mode;
        this.autoMode = auto;
        this.centerDistance = centerDistance;
    }

    public void updateGpsStatus(boolean ok) {
        this.gpsOk = ok;
    }

    public void setCarOverlayVisible(boolean visible) {
        this.carOverlayVisible = visible;
    }

    public void clearOverlay(int layerId) {
    }

    public void updateCarStyle(int style) {
        this.carStyle = style;
    }

    /** Day (true) or night look of the car marker. */
    public void updateDayNightMode(boolean isDay) {
        this.day = isDay;
    }

    /** Puts the car marker at the location at once. */
    public void setCarPosition(com.autonavi.gbl.base.guide.CarLocation location) {
        this.carLocation = location;
    }

    /** Moves the car marker to a new location (the engine animates the move). */
    public void carLocationChange(com.autonavi.gbl.base.guide.CarLocation location) {
        this.carLocation = location;
    }

}
