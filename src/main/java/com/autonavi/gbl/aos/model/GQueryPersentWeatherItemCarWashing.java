package com.autonavi.gbl.aos.model;

/**
 * 洗车指数: the index code; lower codes mean better for washing the car.
 */
public class GQueryPersentWeatherItemCarWashing {
    /* 洗车指数编码 */
    public int code;

    public GQueryPersentWeatherItemCarWashing() {
    }
}
