/*
 * Describes one suggested city: its name and English name, admin code, phone area code and the
 * number of POIs it has.
 */
package com.autonavi.gbl.search.model;

/**
 * 城市建议信息
 *
 */
public class SearchCitySuggestion {
    // 城市名称
    public String name;
    // 城市的英文名称
    public String ename;
    // 城市编码
    public String adcode;
    // 电话区号
    public String areacode;
    // 该城市有多少poi
    public int total;

    /**
     * total starts at 0 and the four texts at "", so a default object reports a city with no POIs.
     */
    public SearchCitySuggestion() {
        name = "";
        ename = "";
        adcode = "";
        areacode = "";
        total = 0;
    }

    public SearchCitySuggestion(String name, String ename, String adcode, String areacode, int total) {
        this.name = name;
        this.ename = ename;
        this.adcode = adcode;
        this.areacode = areacode;
        this.total = total;
    }
}
