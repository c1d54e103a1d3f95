package com.autonavi.gbl.route.observer;

import com.autonavi.gbl.route.model.WeatherLabelItem;

import java.util.ArrayList;

/**
 * 沿途天气观察者: gets the weather labels of a path weather request (RouteService.requestPathWeather).
 */
public interface IRouteWeatherObserver {
    void onWeatherUpdated(int requestId, ArrayList<WeatherLabelItem> list);
}
