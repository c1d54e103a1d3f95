package com.autonavi.amapauto.jni.protocol.data;

/**
 * The state of the car hardware: wipers, gear, turn light and steering wheel.
 */
public class CarHWStatusData {

    public int wipeState;
    public int gear;
    public int turnLight;
    public SteeringWheelInfo steeringWheelInfo;

    @Override
    public String toString() {
        return "CarHWStatusData{" + "wipeState=" + wipeState + ", "
                + "gear=" + gear + ", "
                + "turnLight=" + turnLight + ", "
                + "steeringWheelInfo=" + steeringWheelInfo + "}";
    }
}
