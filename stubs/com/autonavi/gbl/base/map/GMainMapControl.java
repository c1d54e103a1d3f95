// Stand-in for the map engine's main-map control (com.autonavi.gbl.base.map.GMainMapControl, native): keeps what the app sets (observer, car position, fly line, send-to-car point); no engine draws it.
package com.autonavi.gbl.base.map;

/**
 * Control of the main map of one engine: the event observer, the car position, the fly line from
 * a point to the car and the point sent to the car.
 */
public class GMainMapControl {
    private final long nativeMapView;
    private final int engineId;
    private IGMapEventObserver observer;
    private boolean drawFlyLine;
    private int[] flyLineEnd;
    private int carX;
    private int carY;
    private float[] send2CarPoi;
    private boolean destroyed;
    private MainMapTextureParam texture;
    /** What the map container gave the control to call when the map leaves the car; kept only. */
    public Object containerCallback;

    public GMainMapControl(long nativeMapView, int engineId) {
        this.nativeMapView = nativeMapView;
        this.engineId = engineId;
    }

    public void setMapEventObserver(IGMapEventObserver observer) {
        this.observer = observer;
    }

    public void deleteMapEventObserver() {
        this.observer = null;
    }

    public void destory() {
        observer = null;
        flyLineEnd = null;
        send2CarPoi = null;
        destroyed = true;
    }

    public void setTexture(MainMapTextureParam texture) {
        this.texture = texture;
    }

    public void setDrawFlyLine(boolean draw) {
        this.drawFlyLine = draw;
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
        this.carX = x;
        this.carY = y;
    }

    public void showSend2CarPoi(float lon, float lat, int z, boolean show) {
        this.send2CarPoi = show ? new float[]{lon, lat, z} : null;
    }

    public void clearSend2CarPoi() {
        this.send2CarPoi = null;
    }
}
