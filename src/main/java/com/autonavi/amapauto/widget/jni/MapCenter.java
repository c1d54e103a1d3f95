package com.autonavi.amapauto.widget.jni;

/**
 * Screen position (pixels) of the widget map's centre.
 */
public class MapCenter {
    public int x;
    public int y;

    @Override
    public String toString() {
        return "MapCenter{x=" + x + ", y=" + y + '}';
    }
}
