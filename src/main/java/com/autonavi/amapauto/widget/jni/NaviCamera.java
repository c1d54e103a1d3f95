package com.autonavi.amapauto.widget.jni;

/**
 * A camera on the route as the widgets show it: its type, distance and speed limits.
 */
public class NaviCamera {
    public int type;
    public int distance;
    public int[] speed;

    @Override
    public String toString() {
        return "NaviCamera{type=" + type + ", distance=" + distance + ", speed=" + java.util.Arrays.toString(speed) + "}";
    }
}
