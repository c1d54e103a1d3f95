package com.autonavi.amapauto.jni.protocol.data;

/**
 * The steering wheel angle (degrees) and its angular speed.
 */
public class SteeringWheelInfo {

    public float steerAngle;
    public float angularSpeed;

    @Override
    public String toString() {
        return "SteeringWheelInfo{" + "steerAngle=" + steerAngle + ", "
                + "angularSpeed=" + angularSpeed + "}";
    }
}
