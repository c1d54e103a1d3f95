package com.autonavi.amapauto.protocol.data;

/**
 * A POI found along the route. The field names are the keys of the along-the-route search
 * response; poiType is the type code as text.
 */
public class PoiInfo {
    public String poiid;
    public String Poiname;
    public String poi_addr;
    public int poi_distance;
    public double Latitude;
    public double Longitude;
    public double entry_latitude;
    public double entry_longitude;
    public String poiType;

    @Override
    public String toString() {
        return "PoiInfo{poiid=" + poiid + ", Poiname=" + Poiname + ", poi_addr=" + poi_addr + ", poi_distance="
                + poi_distance + ", Latitude=" + Latitude + ", Longitude=" + Longitude + ", entry_latitude="
                + entry_latitude + ", entry_longitude=" + entry_longitude + ", poiType=" + poiType + "}";
    }
}
