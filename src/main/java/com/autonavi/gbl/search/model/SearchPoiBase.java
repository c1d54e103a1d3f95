/*
 * Stores the common description of a search-result POI: identity, location, address and names,
 * entrance and exit coordinates, city and type codes, distance, icon and extended text. The
 * no-argument constructor gives every String an empty value and allocates poi_loc. The full
 * constructor stores every argument, arrays included, by reference.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

public class SearchPoiBase {
    public String poiid; // POI id
    public int    adcode; // 所在行政区
    public Coord2DDouble poi_loc; // poi坐标
    public String address; // poi地址
    public String name; // poi名字
    public String ename; // poi别名
    /**
     * entrances_list, exit_list and vCoords are the only fields the no-argument constructor leaves
     * null, so code that walks them must guard against null as well as empty arrays.
     */
    public Coord2DDouble[] entrances_list; // POI入口坐标数组
    public Coord2DDouble[] exit_list; // POI出口坐标数组
    public String typecode; // POI类型
    public int    citycode; // 所属城市编码
    public String cityname; // 所属城市名称
    public String tel; // poi联系电话
    public int    distance; // 距离
    public int    iconid; // POI图标
    public String industry;
    public Coord2DDouble[] vCoords; // POI分布点坐标
    public int    childtype; // 0:普通POI 1:引导关系的父poi 2:引导关系的子poi 3:组合poi
    public String shortname; // 短名称
    public String deepinfo; // poi的扩展信息
    public String businfoalias; // 公交poi的别名
    public String price;
    public String tag;

    public SearchPoiBase() {
        this.poiid = "";
        this.adcode = 0;
        this.poi_loc = new Coord2DDouble();
        this.address = "";
        this.name = "";
        this.ename = "";
        this.typecode = "";
        this.citycode = 0;
        this.cityname = "";
        this.tel = "";
        this.distance = 0;
        this.iconid = 0;
        this.industry = "";
        this.childtype = 0;
        this.shortname = "";
        this.deepinfo = "";
        this.businfoalias = "";
        this.price = "";
        this.tag = "";
    }

    /**
     * Stores each argument without copying or validation, so a Coord2DDouble or array passed to
     * two instances is shared between them.
     */
    public SearchPoiBase(String poiid, int adcode, Coord2DDouble poi_loc, String address, String name, String ename, Coord2DDouble[] entrances_list, Coord2DDouble[] exit_list, String typecode, int citycode, String cityname, String tel, int distance, int iconid, String industry, Coord2DDouble[] vCoords, int childtype, String shortname, String deepinfo, String businfoalias, String price, String tag) {
        this.poiid = poiid;
        this.adcode = adcode;
        this.poi_loc = poi_loc;
        this.address = address;
        this.name = name;
        this.ename = ename;
        this.entrances_list = entrances_list;
        this.exit_list = exit_list;
        this.typecode = typecode;
        this.citycode = citycode;
        this.cityname = cityname;
        this.tel = tel;
        this.distance = distance;
        this.iconid = iconid;
        this.industry = industry;
        this.vCoords = vCoords;
        this.childtype = childtype;
        this.shortname = shortname;
        this.deepinfo = deepinfo;
        this.businfoalias = businfoalias;
        this.price = price;
        this.tag = tag;
    }

}
