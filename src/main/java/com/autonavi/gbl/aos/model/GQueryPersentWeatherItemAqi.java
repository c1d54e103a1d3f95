package com.autonavi.gbl.aos.model;

/**
 * 空气质量: the quality level as text (e.g. good, light pollution).
 */
public class GQueryPersentWeatherItemAqi {
    /* 空气质量等级 */
    public String aqiQualityLevel;

    public GQueryPersentWeatherItemAqi() {
        aqiQualityLevel = "";
    }
}
