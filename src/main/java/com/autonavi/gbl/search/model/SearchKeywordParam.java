/*
 * Collects every option of a keyword POI search as public fields, filled in by hand or returned by
 * SearchKeywordParamFactory. The no-argument constructor gives every String text, allocates both
 * coordinates and applies non-zero defaults such as paging and the poi_loc coordinates. The
 * all-argument constructor copies each parameter in as given and applies no defaults.
 * Numeric-looking options such as need_recommend and cluster_state are Strings, so they are set as
 * text.
 */
package com.autonavi.gbl.search.model;

import com.autonavi.gbl.common.model.Coord2DDouble;

public class SearchKeywordParam {
    public String id; // 请求索引标识
    public String superid; // 超级ID
    /**
     * Separate from poi_loc: the no-argument constructor leaves user_loc as a fresh Coord2DDouble
     * with that class's own defaults, while poi_loc is then overwritten with -999 on both axes.
     */
    public Coord2DDouble user_loc; // 用户位置(auto_attr_filter 参数用)
    public String query_type; // 搜索类型
    public String keywords; // 关键字
    public String geoobj; // 地理对象
    public int    search_operate; // 搜索结果展示模式
    public String utd_sceneid; // 场景id，由广告bss后台配置决定
    public boolean loc_strict; // 是否精准搜索，true:精准匹配模式，false:模糊搜索模式
    public String city; // 当前城市
    /**
     * Paging pair: the no-argument constructor requests page 1 with 10 results per page. Both are
     * plain ints with no range check here, so zero or negative values pass through unchanged.
     */
    public int    pagenum; // 返回数据页数
    public int    pagesize; // 每页显示的数据量
    public String user_city; // 用户当前城市
    public String search_sceneid; // 广告id(根据id拉去营销数据投放)
    public Coord2DDouble poi_loc; // 参考点位置
    public int    scenario; // 查询意图场景值
    public String custom; // 参数定制化
    public String custom_and; // 取交集参数定制化
    public String offlineCustom; // 离线参数定制化
    public int    specialSearch; // 获取周边poi后走偏移流程，设置poi类型：0，1，2
    public String auto_attr_filter; // 自动属性过滤
    /**
     * Held as a String, so the modes are passed as "0", "1" or "2"; the no-argument constructor
     * picks "2".
     */
    public String need_recommend; // 是否开启推荐词，0:关闭，1:开启，2:使用离线默认值
    public String range; // 搜索半径(以所设置的经纬度为参考点)
    public String sugadcode; // sug行政区
    public String isBrand; // 是否是品牌搜索
    public String transfer_nearby_bucket;
    public String transfer_nearby_keyindex;
    public String transfer_pdheatmap;
    public String transfer_mode;
    public String transparent; // 透传
    public String onlypoi; // 筛选器
    public String busorcar; // 代客时应用:busorcar, 个客地图时应用:car
    public String classify_data; // 搜索进行多分类，返回分组数据
    public String sugpoiname; // sug 请求时的 text
    public String scenefilter; // 进行区域搜索筛选条件(如停车场POI)
    public String schema_source; // 高德地图schema uri中的参数，区分第三方
    public String transparent_center_around; // 透传给bridgetec, 然后透传给pdcs的参数
    public String sc_stype; //sc stype字段, 需要和utd共用
    public String interior_scene;
    public String interior_poi;
    public String interior_floor;
    public String transfer_realtimebus_poi;
    public String hotelcheckin;
    public String hotelcheckout;
    public boolean need_magicbox; // 是否展示快搜卡片
    public boolean is_classify; // 是否按照类分类，false按适用城市分类
    public boolean need_parkinfo; // 是否需要停车费率
    public boolean need_codepoint; // 是否需要返回二次召回的数据
    public boolean addr_poi_merge; //地址簇是否合并poi
    public boolean citysuggestion;
    public boolean direct_jump; //是否唯一最佳结果直接跳转
    public boolean need_utd; //是否需要utd调整
    public boolean qii;//输入意图联想
    public boolean query_acs;//输入Acs联想
    public String cluster_state; //簇状态,0不开启，1开启动态簇，2静态簇，只查个客，3静态簇，只查代客，4精简联想
    public String transfer_filter_flag;
    public String query_mode;
    public String transfer_nearby_time_opt;
    public String log_center_id; //日志model中心id
    public String geoobj_adjust;  //adiu 矫正输出字段, geo为点空表示，parent为从父节点查找
    public String category; //多个一级分类用","分隔
    public String center; //中心点坐标
    public String data_type; //数据类型，自动补全用
    public int specialpoi; //是否查询特殊点POI
    public int sort_rule; //全文检索排序方式
    public String scene_id; //组合点场景id
    public String sug; //判断来源（后台使用）
    public int adcode;
    public String cmspoi; //是否需要请求cms（默认是1）
    public String version; // 算法版本
    public String siv; //适配版本信息
    /**
     * Limit for one offline query. The no-argument constructor sets 20, while the full constructor
     * accepts any int, including 0 or negatives.
     */
    public int offlineResultMaxCount; //单次离线查询最大结果数

    /**
     * Leaves no String field null. Most start empty, while need_recommend, transfer_pdheatmap,
     * onlypoi, cluster_state, transfer_filter_flag, data_type, cmspoi and version get fixed text.
     * The non-zero numeric starts are pagenum 1, pagesize 10, scenario 1 and offlineResultMaxCount
     * 20, and every other int is 0.
     */
    public SearchKeywordParam() {
        this.id = "";
        this.superid = "";
        // Allocated here so callers can write user_loc.lon and user_loc.lat directly without
        // creating the object first.
        this.user_loc = new Coord2DDouble();
        this.query_type = "";
        this.keywords = "";
        this.geoobj = "";
        this.search_operate = 0;
        this.utd_sceneid = "";
        this.loc_strict = false;
        this.city = "";
        this.pagenum = 1;
        this.pagesize = 10;
        this.user_city = "";
        this.search_sceneid = "";
        this.poi_loc = new Coord2DDouble();
        this.scenario = 1;
        this.custom = "";
        this.custom_and = "";
        this.offlineCustom = "";
        this.specialSearch = 0;
        this.auto_attr_filter = "";
        this.need_recommend = "2";
        this.range = "";
        this.sugadcode = "";
        this.isBrand = "";
        this.transfer_nearby_bucket = "";
        this.transfer_nearby_keyindex = "";
        // transfer_pdheatmap and, further down, transfer_filter_flag start as "0" rather than
        // empty, unlike the other transfer_ fields.
        this.transfer_pdheatmap = "0";
        this.transfer_mode = "";
        this.transparent = "";
        // onlypoi and data_type both start as the text "poi".
        this.onlypoi = "poi";
        this.busorcar = "";
        this.classify_data = "";
        this.sugpoiname = "";
        this.scenefilter = "";
        this.schema_source = "";
        this.transparent_center_around = "";
        this.sc_stype = "";
        this.interior_scene = "";
        this.interior_poi = "";
        this.interior_floor = "";
        this.transfer_realtimebus_poi = "";
        this.hotelcheckin = "";
        this.hotelcheckout = "";
        // Of the boolean flags, need_parkinfo, need_codepoint, addr_poi_merge, citysuggestion,
        // need_utd and qii start true. need_magicbox, is_classify, direct_jump and query_acs start
        // false, like loc_strict above.
        this.need_magicbox = false;
        this.is_classify = false;
        this.need_parkinfo = true;
        this.need_codepoint = true;
        this.addr_poi_merge = true;
        this.citysuggestion = true;
        this.direct_jump = false;
        this.need_utd = true;
        this.qii = true;
        this.query_acs = false;
        this.cluster_state = "5";
        this.transfer_filter_flag = "0";
        this.query_mode = "";
        this.transfer_nearby_time_opt = "";
        this.log_center_id = "";
        this.geoobj_adjust = "";
        this.category = "";
        this.center = "";
        this.data_type = "poi";
        this.specialpoi = 0;
        this.sort_rule = 0;
        this.scene_id = "";
        this.sug = "";
        this.adcode = 0;
        this.cmspoi = "1";
        this.version = "2.17";
        this.siv = "";
        this.offlineResultMaxCount = 20;
        // These two writes must follow the poi_loc allocation above because they mutate that
        // object; run earlier, they would throw a NullPointerException. Both axes become -999,
        // which is outside the ±180 longitude and ±90 latitude range, whereas user_loc keeps the
        // Coord2DDouble defaults.
        poi_loc.lon = -999;
        poi_loc.lat = -999;
    }

    /**
     * Assigns every argument directly with no checks or defaults: null Strings stay null, and
     * poi_loc is not set to -999. Both Coord2DDouble arguments are stored by reference, so later
     * changes the caller makes to those objects show up here. Passing one object for both
     * parameters makes user_loc and poi_loc move together.
     */
    public SearchKeywordParam(String id, String superid, Coord2DDouble user_loc, String query_type, String keywords, String geoobj, int search_operate, String utd_sceneid, boolean loc_strict, String city, int pagenum, int pagesize, String user_city, String search_sceneid, Coord2DDouble poi_loc, int scenario, String custom, String custom_and, String offlineCustom, int specialSearch, String auto_attr_filter, String need_recommend, String range, String sugadcode, String isBrand, String transfer_nearby_bucket, String transfer_nearby_keyindex, String transfer_pdheatmap, String transfer_mode, String transparent, String onlypoi, String busorcar, String classify_data, String sugpoiname, String scenefilter, String schema_source, String transparent_center_around, String sc_stype, String interior_scene, String interior_poi, String interior_floor, String transfer_realtimebus_poi, String hotelcheckin, String hotelcheckout, boolean need_magicbox, boolean is_classify, boolean need_parkinfo, boolean need_codepoint, boolean addr_poi_merge, boolean citysuggestion, boolean direct_jump, boolean need_utd, boolean qii, boolean query_acs, String cluster_state, String transfer_filter_flag, String query_mode, String transfer_nearby_time_opt, String log_center_id, String geoobj_adjust, String category, String center, String data_type, int specialpoi, int sort_rule, String scene_id, String sug, int adcode, String cmspoi, String version, String siv, int offlineResultMaxCount) {
        this.id = id;
        this.superid = superid;
        this.user_loc = user_loc;
        this.query_type = query_type;
        this.keywords = keywords;
        this.geoobj = geoobj;
        this.search_operate = search_operate;
        this.utd_sceneid = utd_sceneid;
        this.loc_strict = loc_strict;
        this.city = city;
        this.pagenum = pagenum;
        this.pagesize = pagesize;
        this.user_city = user_city;
        this.search_sceneid = search_sceneid;
        this.poi_loc = poi_loc;
        this.scenario = scenario;
        this.custom = custom;
        this.custom_and = custom_and;
        this.offlineCustom = offlineCustom;
        this.specialSearch = specialSearch;
        this.auto_attr_filter = auto_attr_filter;
        this.need_recommend = need_recommend;
        this.range = range;
        this.sugadcode = sugadcode;
        this.isBrand = isBrand;
        this.transfer_nearby_bucket = transfer_nearby_bucket;
        this.transfer_nearby_keyindex = transfer_nearby_keyindex;
        this.transfer_pdheatmap = transfer_pdheatmap;
        this.transfer_mode = transfer_mode;
        this.transparent = transparent;
        this.onlypoi = onlypoi;
        this.busorcar = busorcar;
        this.classify_data = classify_data;
        this.sugpoiname = sugpoiname;
        this.scenefilter = scenefilter;
        this.schema_source = schema_source;
        this.transparent_center_around = transparent_center_around;
        this.sc_stype = sc_stype;
        this.interior_scene = interior_scene;
        this.interior_poi = interior_poi;
        this.interior_floor = interior_floor;
        this.transfer_realtimebus_poi = transfer_realtimebus_poi;
        this.hotelcheckin = hotelcheckin;
        this.hotelcheckout = hotelcheckout;
        this.need_magicbox = need_magicbox;
        this.is_classify = is_classify;
        this.need_parkinfo = need_parkinfo;
        this.need_codepoint = need_codepoint;
        this.addr_poi_merge = addr_poi_merge;
        this.citysuggestion = citysuggestion;
        this.direct_jump = direct_jump;
        this.need_utd = need_utd;
        this.qii = qii;
        this.query_acs = query_acs;
        this.cluster_state = cluster_state;
        this.transfer_filter_flag = transfer_filter_flag;
        this.query_mode = query_mode;
        this.transfer_nearby_time_opt = transfer_nearby_time_opt;
        this.log_center_id = log_center_id;
        this.geoobj_adjust = geoobj_adjust;
        this.category = category;
        this.center = center;
        this.data_type = data_type;
        this.specialpoi = specialpoi;
        this.sort_rule = sort_rule;
        this.scene_id = scene_id;
        this.sug = sug;
        this.adcode = adcode;
        this.cmspoi = cmspoi;
        this.version = version;
        this.siv = siv;
        this.offlineResultMaxCount = offlineResultMaxCount;
    }

}
