package com.autonavi.amapauto.jni;

/**
 * Dead-reckoning facts the native positioning asks for: whether the DR service is bound and the
 * mount angle as "yaw;pitch;roll" (null when the channel has none).
 */
public class DrInfo {
    public boolean isBindService;
    public String mountAngleInfo;

    @Override
    public String toString() {
        return "DrInfo{isBindService=" + isBindService + ", mountAngleInfo=" + mountAngleInfo + '}';
    }
}
