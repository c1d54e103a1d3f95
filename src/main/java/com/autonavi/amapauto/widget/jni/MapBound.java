package com.autonavi.amapauto.widget.jni;

/**
 * Size (pixels) of the widget map view.
 */
public class MapBound {
    public int width;
    public int height;

    @Override
    public String toString() {
        return "MapBound{width=" + width + ", height=" + height + '}';
    }
}
