package com.autonavi.function.speechrecognition.speechmodel;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.common.sdk.http.app.builder.SearchURLBuilder;

/**
 * The parameters of a voice semantic search (a spoken query such as the traffic on the way to a
 * place): the text, where the user is and which part of the map is shown.
 */
@URLBuilder.Path(builder = SearchURLBuilder.class, url = "/ws/mapapi/poi/voicesearch/", sign = {
        "id", "longitude", "latitude", "keywords", "category", "geoobj"
})
public class SpeechRequestParams implements ParamEntity {
    /** The user's position, "longitude,latitude". */
    public String user_loc;
    /** The spoken query. */
    public String keywords;
    /** The shown map area, "left|top|right|bottom" in degrees. */
    public String geoobj;
    /** The scene id of the search (see SuperId). */
    public String superid;
    /** The adcode of the user's city. */
    public String user_city;
    /** The map centre when it lies in another city than the user. */
    public String longitude;
    public String latitude;
    public String interior_scene;

    @Override
    public String toString() {
        return "SpeechRequestParams{user_loc=" + user_loc + ", keywords=" + keywords + ", geoobj=" + geoobj
                + ", superid=" + superid + ", user_city=" + user_city + ", longitude=" + longitude
                + ", latitude=" + latitude + ", interior_scene=" + interior_scene + "}";
    }
}
