package com.autonavi.minimap.gesture;

/**
 * The map's two-finger scale-and-rotate gesture, as the map view hands it to the map listeners
 * (onTwoFingerScaleEnd).
 */
public class ScaleRotateGestureDetector {
}
