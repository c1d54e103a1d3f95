package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

import java.util.ArrayList;

/**
 * The search service's hints on a result: how it understood the query, the region to show, and
 * the tips to offer when it changed or widened the query.
 */
public class LqiiInfo {
    /** How the query was understood; 1 is a place name, 4 and 5 are changed queries. */
    public int queryType;
    /** 1 when the service searched another query than the one typed. */
    public int changeQueryType;
    public String changeQueryTip;
    public String expandRangeTip;
    /** The map region to show the result in: left, top, right, bottom longitudes/latitudes. */
    public Double[] viewRegion;
    /** The city the map moves to for this result. */
    public String targetViewCity;
    public String suggestTipsCity;
    public String suggestTipsQuery;
    public String suggestContent;
    public ArrayList<String> noResultSuggect;
    /** 1 when recommended POIs come with the result. */
    public int hasRecommend;
    /** 1 when the next page is to be loaded ahead. */
    public int preloadNextPage;
    /** 1 when the result offers calling a taxi. */
    public int callTaxi;
    /** A URL to open directly instead of showing the list. */
    public String dirctJumpUrl;
}
