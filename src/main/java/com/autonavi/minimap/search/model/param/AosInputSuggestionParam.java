package com.autonavi.minimap.search.model.param;

import android.graphics.Rect;

/**
 * The parameters of an input-suggestion request: the typed keywords, the city to suggest in, the
 * adcodes of the city and of the user's position, the suggestion type and category, whether only
 * POIs are wanted, the visible map bounds and the user's position (level-20 pixels).
 */
public class AosInputSuggestionParam {
    public String keywords;
    public String city;
    public String adcode;
    public String did;
    public String type;
    public String category;
    public boolean isPoi;
    public Rect geoobj;
    public int userX;
    public int userY;
    public String superid;

    public AosInputSuggestionParam(String keywords, String city, String adcode, String did, String type,
                                   String category, boolean isPoi, Rect geoobj, int userX, int userY) {
        this.keywords = keywords;
        this.city = city;
        this.adcode = adcode;
        this.did = did;
        this.type = type;
        this.category = category;
        this.isPoi = isPoi;
        this.geoobj = geoobj;
        this.userX = userX;
        this.userY = userY;
    }
}
