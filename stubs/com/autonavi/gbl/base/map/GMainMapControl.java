// Stand-in for the map engine's main-map control (com.autonavi.gbl.base.map.GMainMapControl, native): keeps the end point of the fly line the app draws to the car and takes the rest it sets (observer, car position, send-to-car point); no engine draws it.
package com.autonavi.gbl.base.map;

/**
 * Control of the main map of one engine: the event observer, the car position, the fly line from
 * a point to the car and the point sent to the car.
 */
public class GMainMapControl {
    private int[] flyLineEnd;
    /** What the map container gave the control to call when the map leaves the car; kept only. */
    public Object containerCallback;

    public GMainMapControl(long nativeMapView, int engineId) {
    }

    public void setMapEventObserver(IGMapEventObserver observer) {
    }

    public void deleteMapEventObserver() {
    }

    public void destory() {
        flyLineEnd = null;
    }

    public void setTexture(MainMapTextureParam texture) {
    }

    public void setDrawFlyLine(boolean draw) {
    }

    /** Draws one line from the point (level-20 coordinates) to the car. */
    public void drawLine2CarOnce(int x, int y, int mode, int iconType) {
        this.flyLineEnd = new int[]{x, y};
    }

    public void clearFlyLineOnce() {
        this.flyLineEnd = null;
    }

    /** Whether (x, y) is the end point of the fly line drawn now. */
    public boolean isFlyLineEndPointValid(int x, int y) {
        return flyLineEnd != null && flyLineEnd[0] == x && flyLineEnd[1] == y;
    }

    public void setCarPosition(int x, int y) {
    }

    public void showSend2CarPoi(float lon, float lat, int z, boolean show) {
    }

    public void clearSend2CarPoi() {
    }
}
