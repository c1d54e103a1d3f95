package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * The result of a keyword, around or along-the-route search: the POIs, or the cities that have
 * results when the current one has none, and the filter categories.
 */
public class SearchResultData extends ALResponeData {

    /** Which kind of search produced the result. */
    public int searchMode;
    public ArrayList<PoiData> pois;
    public ArrayList<CitysuggestionData> cityList;
    public ArrayList<SearchCategoryData> categoryDataList;

    public int getSearchMode() {
        return searchMode;
    }

    public ArrayList<PoiData> getPois() {
        return pois;
    }

    public ArrayList<CitysuggestionData> getCityList() {
        return cityList;
    }

    public ArrayList<SearchCategoryData> getCategoryDataList() {
        return categoryDataList;
    }

    @Override
    public String toString() {
        return "SearchResultData{" + "searchMode=" + searchMode + ", "
                + "pois=" + pois + ", "
                + "cityList=" + cityList + ", "
                + "categoryDataList=" + categoryDataList + "}";
    }
}
