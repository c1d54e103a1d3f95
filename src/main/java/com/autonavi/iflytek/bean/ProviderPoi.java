package com.autonavi.iflytek.bean;

/**
 * A place search of the voice assistant, as PoiSearchHelper runs it: keywords, the search type
 * ("0" keyword, "1" around the centre), city, centre and own position (decimal degrees as text),
 * result count, range and sort order.
 */
public class ProviderPoi {
    public String keywords;
    public String myLocationLat;
    public String myLocationLon;
    public String dev;
    public String searchType;
    public String city;
    public String maxCount;
    public String range;
    /** Centre of the search. */
    public String latitude;
    public String longitude;
    public String sortOrder;

    @Override
    public String toString() {
        return "ProviderPoi{keywords=" + keywords + ", searchType=" + searchType + ", city=" + city + ", center="
                + latitude + "," + longitude + ", myLocation=" + myLocationLat + "," + myLocationLon + ", maxCount="
                + maxCount + ", range=" + range + ", sortOrder=" + sortOrder + ", dev=" + dev + "}";
    }
}
