/*
 * Carries the two inputs of a navigation-info lookup, a POI id and a composite-point relation
 * type, both empty by default.
 */
package com.autonavi.gbl.search.model;

public class SearchNaviInfoParam {
    public String poiid; // 详情搜poi的id
    public String rel_type; // 复合点rel_type

    public SearchNaviInfoParam() {
        this.poiid = "";
        this.rel_type = "";
    }

    public SearchNaviInfoParam(String poiid, String rel_type) {
        this.poiid = poiid;
        this.rel_type = rel_type;
    }

}
