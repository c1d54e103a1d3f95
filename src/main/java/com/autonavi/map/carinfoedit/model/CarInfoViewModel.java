/*
 * Serializable holder of car-info view fields, with no behaviour of its own.
 */
package com.autonavi.map.carinfoedit.model;

import java.io.Serializable;

/**
 *车辆信息视图模型 或者看成VO类
 *
 */
public class CarInfoViewModel implements Serializable {
    public String carPlateNumber;
    public int powerType;
    public boolean isOpenWayLimit;
    public boolean isFix;
    public String inputHint;
}
