package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * One planned route: length in meters, time in seconds, and its labels, tolls, lights and traffic.
 */
public class RouteInfoData {

    public int distance;
    public int time;
    public String labelText;
    public int oddNum;
    public int totalOddDistance;
    public String totalDistanceDes;
    public String totalTimeDes;
    public int viaPOIdistance;
    public int viaPOItime;
    public int routePreference;
    public int tolls;
    public int trafficLights;
    public int tmcSize;
    public String tmcInfosJson;
    public ArrayList<String> streetNames;
    public ArrayList<RouteViaCityInfo> routeViaCityInfos;

    public int getTmcSize() {
        return tmcSize;
    }

    public String getTmcInfosJson() {
        return tmcInfosJson;
    }

    public ArrayList<String> getStreetNames() {
        return streetNames;
    }

    public ArrayList<RouteViaCityInfo> getRouteViaCityInfos() {
        return routeViaCityInfos;
    }

    @Override
    public String toString() {
        return "RouteInfoData{" + "distance=" + distance + ", "
                + "time=" + time + ", "
                + "labelText=" + labelText + ", "
                + "oddNum=" + oddNum + ", "
                + "totalOddDistance=" + totalOddDistance + ", "
                + "totalDistanceDes=" + totalDistanceDes + ", "
                + "totalTimeDes=" + totalTimeDes + ", "
                + "viaPOIdistance=" + viaPOIdistance + ", "
                + "viaPOItime=" + viaPOItime + ", "
                + "routePreference=" + routePreference + ", "
                + "tolls=" + tolls + ", "
                + "trafficLights=" + trafficLights + ", "
                + "tmcSize=" + tmcSize + ", "
                + "tmcInfosJson=" + tmcInfosJson + ", "
                + "streetNames=" + streetNames + ", "
                + "routeViaCityInfos=" + routeViaCityInfos + "}";
    }
}
