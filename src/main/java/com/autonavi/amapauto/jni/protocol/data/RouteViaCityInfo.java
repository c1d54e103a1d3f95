package com.autonavi.amapauto.jni.protocol.data;

/**
 * A city that a route passes through.
 */
public class RouteViaCityInfo {

    public String viaCityName;

    @Override
    public String toString() {
        return "RouteViaCityInfo{" + "viaCityName=" + viaCityName + "}";
    }
}
