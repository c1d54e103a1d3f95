package com.autonavi.amapauto.ar.camera.model;

import java.util.Arrays;

/**
 * One snapshot of the motion sensors for AR navigation: acceleration, rotation rate and magnetic
 * field (x, y, z, each with a valid flag), gravity in units of g, the rotation matrices and the
 * orientation from the game rotation vector.
 */
public class ArSensorInfo {
    public boolean accValid;
    public boolean gyroscopeValid;
    public boolean geoMagneticValid;
    public float[] accValues = new float[3];
    public float[] gyroscopeValues = new float[3];
    public float[] geoMagneticValues = new float[3];
    public float[] grivityData = new float[3];
    public float[] rotationMatrix = new float[9];
    public float[] remappedRotationMatrix = new float[9];
    public float[] orientations = new float[3];

    @Override
    public String toString() {
        return "ArSensorInfo{acc=" + (accValid ? Arrays.toString(accValues) : "-")
                + ", gyro=" + (gyroscopeValid ? Arrays.toString(gyroscopeValues) : "-")
                + ", mag=" + (geoMagneticValid ? Arrays.toString(geoMagneticValues) : "-")
                + ", gravity=" + Arrays.toString(grivityData)
                + ", orientation=" + Arrays.toString(orientations) + "}";
    }
}
