package com.autonavi.gbl.aos.model;

/**
 * 天气基本信息: temperature in °C and the name of the weather (e.g. sunny).
 */
public class GQueryPersentWeatherItemBaseInfo {
    /* 温度 */
    public int temperature;
    /* 天气名称 */
    public String weatherName;

    public GQueryPersentWeatherItemBaseInfo() {
        weatherName = "";
    }
}
