/*
 * Describes one recommended POI inside a RecommendCategory: its ids, names, region codes, phone
 * and price texts, coordinates and parking figures. Every field except entrances and exits is a
 * String, so the numbers in it, such as latitude, longitude, distance, weight and num_space, are
 * left for callers to parse. Entrances and exits are the only structured fields, held as arrays of
 * Coord2DDouble.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

/**
 * POI信息
 *
 */
public class RecommendPoi {
    // 评分
    public String rating;
    // 电话
    public String tel;
    // 优先级
    public String weight;
    // 省市区名称拼接字符串
    public String pcdr;
    // 电话区号
    public String areacode;
    // 平均人均价格
    public String averagecost;
    // 社会名称POI搜索使用的关键字
    public String keywords;
    // POI ID
    public String id;
    // 内部使用字段
    public String ranksearch;
    // 所在城市code
    public String citycode;
    // poi集合唯一标识
    public String clusterid;
    // 所在区县名称
    public String districtname;
    // 纬度坐标点
    public String latitude;
    // poi分类图标标识
    public String icontype;
    // POI入口坐标点
    public Coord2DDouble[] entrances;
    // POI出口坐标点
    public Coord2DDouble[] exits;
    // 省/直辖市	例如北京
    public String provincename;
    // POI分类编码
    public String typecode;
    // POI所在的城市name	例如上海
    public String cityname;
    // 所在省份code
    public String provincecode;
    // POI地址描述信息
    public String address;
    // 新分类id
    public String newtype;
    // 通告id
    public String localid;
    // 所在区县code
    public String districtcode;
    // POI名称
    public String name;
    // 广域划分编码
    public String adcode;
    // 经度坐标点
    public String longitude;
    // deepinfo
    public String deepinfo;
    // 此POI数据的来源类型，数值为对应srctype参数各取值
    public String srctype;
    // 通告的结构化信息
    public String cpdata;
    // 可能返回与中心点的距离
    public String distance;
    // 总车位数
    public String num_space;
    // 停车价格
    public String park_price;

    /**
     * Sets all 31 string fields to "" but leaves entrances and exits null, so a default object
     * yields empty text yet null coordinate arrays.
     */
    public RecommendPoi() {
        rating = "";
        tel = "";
        weight = "";
        pcdr = "";
        areacode = "";
        averagecost = "";
        keywords = "";
        id = "";
        ranksearch = "";
        citycode = "";
        clusterid = "";
        districtname = "";
        // latitude stays text, paired with longitude, which is set near the end, and this class
        // parses neither into a number.
        latitude = "";
        icontype = "";
        provincename = "";
        typecode = "";
        cityname = "";
        provincecode = "";
        address = "";
        newtype = "";
        localid = "";
        districtcode = "";
        name = "";
        adcode = "";
        // longitude is kept apart from latitude rather than combined into a Coord2DDouble like the
        // entrance and exit points.
        longitude = "";
        deepinfo = "";
        srctype = "";
        cpdata = "";
        distance = "";
        num_space = "";
        park_price = "";
    }

    /**
     * Takes all 33 values in field declaration order, with the two coordinate arrays in 15th and
     * 16th place, between icontype and provincename.
     */
    public RecommendPoi(String rating, String tel, String weight, String pcdr, String areacode, String averagecost, String keywords, String id, String ranksearch, String citycode, String clusterid, String districtname, String latitude, String icontype, Coord2DDouble[] entrances, Coord2DDouble[] exits, String provincename, String typecode, String cityname, String provincecode, String address, String newtype, String localid, String districtcode, String name, String adcode, String longitude, String deepinfo, String srctype, String cpdata, String distance, String num_space, String park_price) {
        this.rating = rating;
        this.tel = tel;
        this.weight = weight;
        this.pcdr = pcdr;
        this.areacode = areacode;
        this.averagecost = averagecost;
        this.keywords = keywords;
        this.id = id;
        this.ranksearch = ranksearch;
        this.citycode = citycode;
        this.clusterid = clusterid;
        this.districtname = districtname;
        this.latitude = latitude;
        this.icontype = icontype;
        // entrances and exits keep the caller's own arrays, not copies, so later changes to those
        // arrays show through here, and a null passed in stays null.
        this.entrances = entrances;
        this.exits = exits;
        this.provincename = provincename;
        this.typecode = typecode;
        this.cityname = cityname;
        this.provincecode = provincecode;
        this.address = address;
        this.newtype = newtype;
        this.localid = localid;
        this.districtcode = districtcode;
        this.name = name;
        this.adcode = adcode;
        this.longitude = longitude;
        this.deepinfo = deepinfo;
        this.srctype = srctype;
        this.cpdata = cpdata;
        this.distance = distance;
        this.num_space = num_space;
        this.park_price = park_price;
    }
}
