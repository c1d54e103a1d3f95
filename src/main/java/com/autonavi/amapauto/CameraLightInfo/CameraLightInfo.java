package com.autonavi.amapauto.CameraLightInfo;

/**
 * One traffic light at the camera ahead: its type (0 red, 1 and 2 green), the direction it
 * governs (1 left, 2 straight, 3 right), its status and the seconds left on its countdown.
 */
public class CameraLightInfo {
    public int type;
    public int direction;
    public int status;
    public int countdown;

    @Override
    public String toString() {
        return "CameraLightInfo{type=" + type + ", direction=" + direction + ", status=" + status + ", countdown=" + countdown + "}";
    }
}
