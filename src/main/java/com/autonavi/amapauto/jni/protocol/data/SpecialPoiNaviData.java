package com.autonavi.amapauto.jni.protocol.data;

/**
 * A request to navigate home (type 1) or to the company (type 2), with up to three via points.
 */
public class SpecialPoiNaviData {

    public int requestId;
    public int type;
    public int directNavi;
    public int dev;
    public int strategy;
    public double fmidlat;
    public double fmidlon;
    public String fmidname;
    public String fMidPoiId;
    public int fmidtype;
    public String fmidTypecode;
    public double smidlat;
    public double smidlon;
    public String smidname;
    public String sMidPoiId;
    public int smidtype;
    public String smidTypecode;
    public double tmidlat;
    public double tmidlon;
    public String tmidname;
    public String tMidPoiId;
    public int tmidtype;
    public String tmidTypecode;

    @Override
    public String toString() {
        return "SpecialPoiNaviData{" + "requestId=" + requestId + ", "
                + "type=" + type + ", "
                + "directNavi=" + directNavi + ", "
                + "dev=" + dev + ", "
                + "strategy=" + strategy + ", "
                + "fmidlat=" + fmidlat + ", "
                + "fmidlon=" + fmidlon + ", "
                + "fmidname=" + fmidname + ", "
                + "fMidPoiId=" + fMidPoiId + ", "
                + "fmidtype=" + fmidtype + ", "
                + "fmidTypecode=" + fmidTypecode + ", "
                + "smidlat=" + smidlat + ", "
                + "smidlon=" + smidlon + ", "
                + "smidname=" + smidname + ", "
                + "sMidPoiId=" + sMidPoiId + ", "
                + "smidtype=" + smidtype + ", "
                + "smidTypecode=" + smidTypecode + ", "
                + "tmidlat=" + tmidlat + ", "
                + "tmidlon=" + tmidlon + ", "
                + "tmidname=" + tmidname + ", "
                + "tMidPoiId=" + tMidPoiId + ", "
                + "tmidtype=" + tmidtype + ", "
                + "tmidTypecode=" + tmidTypecode + "}";
    }
}
