package com.autonavi.gbl.search.model;

/**
 * What a POI detail search asks for: the POI's id, name and location.
 */
public class GDetailPoiParam {
    private String poiid;
    private String poiname;
    private GFCoord poiloc;

    public GDetailPoiParam() {
    }

    public GDetailPoiParam(String poiid, String poiname, GFCoord poiloc) {
        this.poiid = poiid;
        this.poiname = poiname;
        this.poiloc = poiloc;
    }

    public String getpoiid() {
        return poiid;
    }

    public void setpoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getpoiname() {
        return poiname;
    }

    public void setpoiname(String poiname) {
        this.poiname = poiname;
    }

    public GFCoord getpoiloc() {
        return poiloc;
    }

    public void setpoiloc(GFCoord poiloc) {
        this.poiloc = poiloc;
    }
}
