package com.autonavi.map.voice.model;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.common.sdk.http.app.builder.SearchURLBuilder;

/**
 * The parameters of a voice search request: the recognised text, the shown map area, where the
 * user is, and, inside a route conversation, which of its start/end points is being chosen.
 */
@URLBuilder.Path(builder = SearchURLBuilder.class, url = "/ws/mapapi/poi/voicesearch/", sign = {
        "id", "longitude", "latitude", "keywords", "category", "geoobj"
})
public class VoiceRequestParams implements ParamEntity {
    public String keywords;
    public String query_type;
    public int pagenum = 1;
    public String city;
    /** The shown map area, "left|top|right|bottom" in degrees. */
    public String geoobj;
    public String user_loc;
    public String user_city;
    public String superid;
    /** The route conversation this request continues. */
    public String transfer_session_id;
    /** "0" while the start point is chosen, "1" while the end point is chosen. */
    public String transfer_select_pos;
    public String transfer_selected_start_id;
    public String transfer_selected_start_name;

    @Override
    public String toString() {
        return "VoiceRequestParams{keywords=" + keywords + ", query_type=" + query_type + ", pagenum=" + pagenum
                + ", city=" + city + ", geoobj=" + geoobj + ", user_loc=" + user_loc + ", user_city=" + user_city
                + ", superid=" + superid + ", transfer_session_id=" + transfer_session_id
                + ", transfer_select_pos=" + transfer_select_pos + "}";
    }
}
