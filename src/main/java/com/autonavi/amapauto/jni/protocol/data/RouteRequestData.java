package com.autonavi.amapauto.jni.protocol.data;

/**
 * A route plan request: start, up to three via points and destination, with the strategy. Unset
 * coordinates are 0, which the navigation side reads as "use the current position".
 */
public class RouteRequestData {

    /** Id of the action that sends the request; the route result comes back under it. */
    public int requestId;

    public int actionType;
    public double slat;
    public double slon;
    public String sname;
    public String sPoiId;
    public double dlat;
    public double dlon;
    public String dname;
    public String dPoiId;
    public String poiType;
    public double entrylat;
    public double entrylon;
    public double fmidlat;
    public double fmidlon;
    public String fmidname;
    public String fMidPoiId;
    public String fmidtype;
    public double smidlat;
    public double smidlon;
    public String smidname;
    public String sMidPoiId;
    public String smidtype;
    public double tmidlat;
    public double tmidlon;
    public String tmidname;
    public String tMidPoiId;
    public String tmidtype;
    public int dev;
    public int strategy = -1;
    public int newStrategy = -100;
    public boolean isFromVR;

    @Override
    public String toString() {
        return "RouteRequestData{" + "actionType=" + actionType + ", "
                + "slat=" + slat + ", "
                + "slon=" + slon + ", "
                + "sname=" + sname + ", "
                + "sPoiId=" + sPoiId + ", "
                + "dlat=" + dlat + ", "
                + "dlon=" + dlon + ", "
                + "dname=" + dname + ", "
                + "dPoiId=" + dPoiId + ", "
                + "poiType=" + poiType + ", "
                + "entrylat=" + entrylat + ", "
                + "entrylon=" + entrylon + ", "
                + "fmidlat=" + fmidlat + ", "
                + "fmidlon=" + fmidlon + ", "
                + "fmidname=" + fmidname + ", "
                + "fMidPoiId=" + fMidPoiId + ", "
                + "fmidtype=" + fmidtype + ", "
                + "smidlat=" + smidlat + ", "
                + "smidlon=" + smidlon + ", "
                + "smidname=" + smidname + ", "
                + "sMidPoiId=" + sMidPoiId + ", "
                + "smidtype=" + smidtype + ", "
                + "tmidlat=" + tmidlat + ", "
                + "tmidlon=" + tmidlon + ", "
                + "tmidname=" + tmidname + ", "
                + "tMidPoiId=" + tMidPoiId + ", "
                + "tmidtype=" + tmidtype + ", "
                + "dev=" + dev + ", "
                + "strategy=" + strategy + ", "
                + "newStrategy=" + newStrategy + ", "
                + "isFromVR=" + isFromVR + "}";
    }
}
