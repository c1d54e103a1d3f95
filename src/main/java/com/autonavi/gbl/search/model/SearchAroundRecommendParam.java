/*
 * Sets up a request for recommendations around a point: the center, the category text, the page
 * size for each category and a distance range.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * 周边推荐主题参数信息
 *
 */
public class SearchAroundRecommendParam {
    // 当前中心点
    public Coord2DDouble user_loc;
    // 推荐主题
    public String category;
    // 返回每一类主题的poi数量
    public int pagesize;
    // 返回中心点以内的poi距离
    public int range;

    public SearchAroundRecommendParam() {
        user_loc = new Coord2DDouble();
        category = "";
        // pagesize and range start at -1 rather than 0, so a default-built object can be told
        // apart from one given an explicit zero.
        pagesize = -1;
        range = -1;
    }

    public SearchAroundRecommendParam(Coord2DDouble user_loc, String category, int pagesize, int range) {
        this.user_loc = user_loc;
        this.category = category;
        this.pagesize = pagesize;
        this.range = range;
    }
}
