/*
 * Groups recommended POIs under one category name.
 */
package com.autonavi.gbl.search.model;

/**
 * 类型
 *
 */
public class RecommendCategory {
    // 类型
    public String category;
    // POI信息
    public RecommendPoi[] pois;

    /**
     * Only category is set here, so pois stays null until it is assigned.
     */
    public RecommendCategory() {
        category = "";
    }

    public RecommendCategory(String category, RecommendPoi[] pois) {
        this.category = category;
        this.pois = pois;
    }
}
