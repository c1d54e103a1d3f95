package com.autonavi.gbl.search.model;

/**
 * A keyword, around or id search as the search engine takes it; the fields carry the request
 * parameters of the same names.
 */
public class GSearchUrlWrapper {
    public String id;
    public String keywords;
    public String category;
    public String query_type;
    public String city;
    public String longitude;
    public String latitude;
    public String geoobj;
    public String user_loc;
    public String user_city;
    public String classify_data;
    public String search_sceneid;
    public String superid;
    public String data_type;
    public int pagenum;
    public int pagesize;
    public int range;
    public int sort_rule;
    public int search_operate;
    public int scenario;
    public boolean citysuggestion;
    public boolean is_classify;

    public GSearchUrlWrapper() {
        pagenum = 1;
        pagesize = 10;
    }
}
