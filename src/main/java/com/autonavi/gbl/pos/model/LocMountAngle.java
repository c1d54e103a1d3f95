package com.autonavi.gbl.pos.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 安装角度 of the head unit, in degrees.
 */
@JniDto
public class LocMountAngle {
    public boolean              isValid;
    public double               yaw;
    public double               pitch;
    public double               roll;

    @Override
    public String toString() {
        return "{isValid=" + isValid + ", yaw=" + yaw + ", pitch=" + pitch + ", roll=" + roll + "}";
    }
}
