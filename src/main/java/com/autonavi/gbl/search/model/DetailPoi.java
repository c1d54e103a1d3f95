package com.autonavi.gbl.search.model;

/**
 * 详情搜索结果中的一个POI: the base POI with its deep information.
 */
public class DetailPoi {
    // poi基础信息
    public SearchPoiBase poiBase;
    // poi深度信息
    public DeepinfoPoi deepinfo;

    public DetailPoi() {
        poiBase = new SearchPoiBase();
        deepinfo = new DeepinfoPoi();
    }

    public DetailPoi(SearchPoiBase poiBase, DeepinfoPoi deepinfo) {
        this.poiBase = poiBase;
        this.deepinfo = deepinfo;
    }
}
