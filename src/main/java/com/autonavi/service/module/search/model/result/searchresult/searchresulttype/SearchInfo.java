package com.autonavi.service.module.search.model.result.searchresult.searchresulttype;

import com.autonavi.common.model.POI;

import java.util.ArrayList;

import unnamed.ClassifyInfo;

/**
 * What a search found: one page of POIs, the total count, the cities and words suggested
 * instead, and the service's hints (lqiiInfo).
 */
public class SearchInfo {
    public ArrayList<POI> poiResults = new ArrayList<POI>();
    /** Number of POIs found over all pages. */
    public int poiTotalSize;
    public ArrayList<CitySuggestion> citySuggestion = new ArrayList<CitySuggestion>();
    public ArrayList<String> wordSuggest = new ArrayList<String>();
    public LqiiInfo lqiiInfo = new LqiiInfo();
    /** Whether this was a general (category) search rather than a search for one place. */
    public boolean isGeneralSearch;
    /** The filters the service offers for the result ("classify"): categories, distance, order. */
    public ArrayList<ClassifyInfo> classifyInfoList = new ArrayList<ClassifyInfo>();
}
