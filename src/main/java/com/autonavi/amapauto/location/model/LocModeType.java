package com.autonavi.amapauto.location.model;

/**
 * Positioning mode handed to the engine at init.
 */
public class LocModeType {
    public LocMountAngle mountAngle;
}
