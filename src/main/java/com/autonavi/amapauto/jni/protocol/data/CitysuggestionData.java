package com.autonavi.amapauto.jni.protocol.data;

/**
 * A city that also has results for the keyword, with the number of its results.
 */
public class CitysuggestionData {

    public String cityname;
    public int citynum;

    @Override
    public String toString() {
        return "CitysuggestionData{" + "cityname=" + cityname + ", "
                + "citynum=" + citynum + "}";
    }
}
