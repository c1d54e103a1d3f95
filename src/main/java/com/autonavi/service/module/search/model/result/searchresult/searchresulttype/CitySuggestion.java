package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

/**
 * A city where the searched keyword has results, with how many.
 */
public class CitySuggestion {
    public String name;
    public String citycode;
    public String adcode;
    public int resultnum;
}
