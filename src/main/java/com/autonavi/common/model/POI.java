package com.autonavi.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A point of interest. Instances come from {@link POIFactory}: they keep their values in one
 * shared record, and {@link #as(Class)} gives another view (such as a favorite or a search result)
 * of the same record, so a value set through one view is read through all of them.
 */
public interface POI extends Serializable {
    /** This POI seen as the given kind of POI; the view shares this POI's values. */
    <T extends POI> T as(Class<T> clazz);

    /** A copy with its own values, of the same kind as this view. */
    POI clone();

    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    String getType();

    void setType(String type);

    String getAddr();

    void setAddr(String addr);

    String getPhone();

    void setPhone(String phone);

    String getAdCode();

    void setAdCode(String adCode);

    String getCityCode();

    void setCityCode(String cityCode);

    String getCityName();

    void setCityName(String cityName);

    int getDistance();

    void setDistance(int distance);

    String getEndTypes();

    void setEndTypes(String endTypes);

    /** The location; a POI always has one, at (0, 0) until it is set. */
    GeoPoint getPoint();

    void setPoint(GeoPoint point);

    ArrayList<GeoPoint> getEntranceList();

    void setEntranceList(ArrayList<GeoPoint> entranceList);

    ArrayList<GeoPoint> getExitList();

    void setExitList(ArrayList<GeoPoint> exitList);

    /** Further values by name; never null. */
    HashMap<String, Serializable> getPoiExtra();
}
