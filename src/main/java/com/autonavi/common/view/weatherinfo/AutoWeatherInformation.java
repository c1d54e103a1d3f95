package com.autonavi.common.view.weatherinfo;

/**
 * The present weather that the status bar shows: temperature, weather condition, air quality
 * (text and the icon that goes with it) and the car-washing advice.
 */
public class AutoWeatherInformation {
    public String temperature;
    public String condition;
    /** The air quality level as text. */
    public String aqi;
    /** The drawable shown for the air quality. */
    public int aqiIcon;
    /** The car-washing advice; empty when there is none. */
    public String carWash;

    @Override
    public String toString() {
        return "AutoWeatherInformation{temperature=" + temperature + ", condition=" + condition + ", aqi=" + aqi
                + ", aqiIcon=" + aqiIcon + ", carWash=" + carWash + "}";
    }
}
