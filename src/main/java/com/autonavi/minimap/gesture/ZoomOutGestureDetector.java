package com.autonavi.minimap.gesture;

/**
 * The map's two-finger-tap (zoom out) gesture, as the map view hands it to the map listeners
 * (onTwoFingerTapUp).
 */
public class ZoomOutGestureDetector {
}
