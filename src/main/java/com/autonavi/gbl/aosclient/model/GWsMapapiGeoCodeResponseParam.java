/*
 * Geocoding reply with a count and a list of GGeoResult matches. total is a separate field and is
 * not computed from the list size here.
 */
package com.autonavi.gbl.aosclient.model;

import java.util.ArrayList;

/**
 * @Description:地址解析
 */
public class GWsMapapiGeoCodeResponseParam extends BLResponseBase {
    /* 地址数 */
    public int total;
    /* 地址解析集合 */
    public ArrayList<GGeoResult> geoResultVec;
    public GWsMapapiGeoCodeResponseParam(){
        total = 0;
        geoResultVec = new ArrayList<GGeoResult>();
    }
}
