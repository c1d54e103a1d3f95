package com.autonavi.gbl.aos.model;

/**
 * 一个地点的当前天气: the weather itself, the air quality and the car washing index.
 */
public class GQueryPersentWeatherItem {
    /* 天气基本信息 */
    public GQueryPersentWeatherItemBaseInfo baseInfo;
    /* 空气质量 */
    public GQueryPersentWeatherItemAqi aqi;
    /* 洗车指数 */
    public GQueryPersentWeatherItemCarWashing carWashing;

    public GQueryPersentWeatherItem() {
        baseInfo = new GQueryPersentWeatherItemBaseInfo();
        aqi = new GQueryPersentWeatherItemAqi();
        carWashing = new GQueryPersentWeatherItemCarWashing();
    }
}
