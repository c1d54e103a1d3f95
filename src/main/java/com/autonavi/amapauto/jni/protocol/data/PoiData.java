package com.autonavi.amapauto.jni.protocol.data;

import java.util.ArrayList;

/**
 * One POI as the navigation side reports it (search results, favourites, home and company, route
 * ends). Coordinates are in degrees, the distance in meters; poitype is the numeric type code.
 */
public class PoiData {

    public String poiid;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    public int distance;
    public String tel;
    public int poitype;
    /** 1 for home, 2 for company, 0 for neither. */
    public int homecopType;
    /** When the POI was last used, for history records. */
    public String time;
    public ArrayList<EnteryData> enteryList;
    public ArrayList<ChildPoiData> childPoiList;
    public DeepInfoData poideepinfo;

    public String getPoiid() {
        return poiid;
    }

    public String getTel() {
        return tel;
    }

    public ArrayList<EnteryData> getEnteryList() {
        return enteryList;
    }

    public ArrayList<ChildPoiData> getChildPoiList() {
        return childPoiList;
    }

    public DeepInfoData getPoideepinfo() {
        return poideepinfo;
    }

    @Override
    public String toString() {
        return "PoiData{" + "poiid=" + poiid + ", "
                + "name=" + name + ", "
                + "address=" + address + ", "
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude + ", "
                + "distance=" + distance + ", "
                + "tel=" + tel + ", "
                + "poitype=" + poitype + ", "
                + "homecopType=" + homecopType + ", "
                + "time=" + time + ", "
                + "enteryList=" + enteryList + ", "
                + "childPoiList=" + childPoiList + ", "
                + "poideepinfo=" + poideepinfo + "}";
    }
}
