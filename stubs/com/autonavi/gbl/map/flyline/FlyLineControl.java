// Stand-in for the map engine's fly-line control (native): keeps the end point of the line drawn last (while drawing is on) and takes the line's other settings; nothing is drawn.
package com.autonavi.gbl.map.flyline;

import com.autonavi.gbl.map.glinterface.GLGeoPoint;

/**
 * The fly line of a map: the line from the map center (or a chosen point) to the car, with its
 * width, colour, textures and end marker.
 */
public class FlyLineControl {

    private boolean drawFlyLine = true;
    private GLGeoPoint endPoint;

    public void setFlyLineWidth(int width) {
    }

    public void setFlyLineColor(int color) {
    }

    public void setTexture(FlyLineTextureParam texture) {
    }

    public void setDrawFlyLine(boolean draw) {
        this.drawFlyLine = draw;
    }

    public void setFlyEndPointEnable(boolean enable) {
    }

    /**
     * Forgets the line drawn last (its end point).
     */
    public void clearFlyLineOnce() {
        this.endPoint = null;
    }

    /**
     * The end point of the line drawn last, or null when none is drawn.
     */
    public GLGeoPoint getFlyEndPoint() {
        return endPoint;
    }

    /**
     * The end mode (marker kind) of the next line; traffic and animate describe how it is drawn.
     */
    public void setFlyLineEndModeOnce(int mode, boolean traffic, boolean animate) {
    }

    /**
     * Draws the line from the point (level-20 pixels) to the car, with the end mode and marker.
     */
    public void drawLine2CarOnce(int x, int y, int mode, int markerId) {
        if (drawFlyLine) {
            this.endPoint = new GLGeoPoint(x, y);
        }
    }
}
