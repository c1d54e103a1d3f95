package com.autonavi.gbl.map;

/**
 * Values of the map engine's interface.
 */
public class GStaticValue {
    /** A value that leaves the engine's setting as it is. */
    public static final int INVALID_VALUE = -9999;
}
