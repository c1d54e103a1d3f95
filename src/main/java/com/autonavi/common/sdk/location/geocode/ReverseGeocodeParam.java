package com.autonavi.common.sdk.location.geocode;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * The server request for the address of a point (reverse geocode): the point, and how many POIs
 * around it the answer lists.
 */
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"longitude", "latitude"}, url = "ws/mapapi/geo/reversecode/?")
public class ReverseGeocodeParam implements ParamEntity {
    public double longitude;
    public double latitude;
    /** How many POIs around the point the answer lists. */
    public int poinum = 5;
}
