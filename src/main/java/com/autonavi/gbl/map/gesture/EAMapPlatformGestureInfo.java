package com.autonavi.gbl.map.gesture;

/**
 * A gesture as the map engine is told it: its state (1 begin, 2 change, 3 end), its type (1
 * one-finger zoom, 2 two-finger tap zoom out, 3 move, 4 scale, 5 rotate, 6 tilt, 7 long press,
 * 8 tap), where on the screen it is, with how many fingers, and what it carries: the scale since
 * it began, the rotation in radians, the speed of a rotation and the glide of a move (pixels).
 */
public class EAMapPlatformGestureInfo {
    public int mGestureState;
    public int mGestureType;
    public float[] mLocation;
    public int mNumberOfTouches;
    public float mScale = 1f;
    public float mRotation;
    public float mVeLocityFloat;
    public float[] mVelocityPoint;
}
