package com.autonavi.auto.search.controller;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of the current search result that the result pages share: the result, which POI,
 * child POI and station are focused (-1 none), the child focused under each POI, how the POIs
 * are shown, and the result's pages of PAGE_SIZE POIs (counted from 1).
 */
public final class SearchController {
    public static final int PAGE_SIZE = 10;
    private static final SearchController INSTANCE = new SearchController();

    private SearchResult searchResult;
    private int focusedPoiIndex = -1;
    private int focusChildIndex = -1;
    private int focusStationIndex = -1;
    private int poiShowType;
    private int totalPoiPage;
    private final Map<Integer, Integer> childIndexes = new HashMap<Integer, Integer>();

    private SearchController() {
    }

    public static SearchController getInstance() {
        return INSTANCE;
    }

    public synchronized SearchResult getSearchResult() {
        return searchResult;
    }

    public synchronized void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public synchronized int getFocusedPoiIndex() {
        return focusedPoiIndex;
    }

    public synchronized void setFocusedPoiIndex(int index) {
        this.focusedPoiIndex = index;
    }

    public synchronized int getFocusChildIndex() {
        return focusChildIndex;
    }

    public synchronized void setFocusChildIndex(int index) {
        this.focusChildIndex = index;
    }

    public synchronized int getFocusStationIndex() {
        return focusStationIndex;
    }

    public synchronized void setFocusStationIndex(int index) {
        this.focusStationIndex = index;
    }

    /** Remembers the child focused under the POI at parentIndex. */
    public synchronized void setChildIndex(int parentIndex, int childIndex) {
        childIndexes.put(parentIndex, childIndex);
    }

    /** The child focused under the POI at parentIndex; -1 when none. */
    public synchronized int getChildIndex(int parentIndex) {
        Integer child = childIndexes.get(parentIndex);
        return child == null ? -1 : child;
    }

    /** 0 shows all POIs of the result; other values are the result pages' own display modes. */
    public synchronized int getPoiShowType() {
        return poiShowType;
    }

    public synchronized void setPoiShowType(int poiShowType) {
        this.poiShowType = poiShowType;
    }

    public synchronized void setTotalPoiPage(int totalPoiPage) {
        this.totalPoiPage = totalPoiPage;
    }

    /** The number of pages of the result: as set, else from the result's total. */
    public synchronized int getTotalPoiPage(SearchResult result) {
        if (totalPoiPage > 0) {
            return totalPoiPage;
        }
        if (result == null) {
            return 0;
        }
        int total = Math.max(result.searchInfo.poiTotalSize, result.searchInfo.poiResults.size());
        return (total + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** The POIs of the page (from 1); empty for a page outside the result. */
    public synchronized ArrayList<POI> getPoiListByPageIndex(SearchResult result, int page) {
        ArrayList<POI> pois = new ArrayList<POI>();
        if (result == null || result.searchInfo.poiResults == null || page < 1) {
            return pois;
        }
        List<POI> all = result.searchInfo.poiResults;
        int start = (page - 1) * PAGE_SIZE;
        int end = Math.min(start + PAGE_SIZE, all.size());
        for (int i = start; i < end; i++) {
            pois.add(all.get(i));
        }
        return pois;
    }

    /** The POIs of the page that have a point to show on the map; null for a null result. */
    public synchronized ArrayList<POI> getPoiResultWithGeo(SearchResult result, int page) {
        if (result == null) {
            return null;
        }
        ArrayList<POI> withGeo = new ArrayList<POI>();
        for (POI poi : getPoiListByPageIndex(result, page)) {
            GeoPoint point = poi == null ? null : poi.getPoint();
            if (point != null && (point.x != 0 || point.y != 0)) {
                withGeo.add(poi);
            }
        }
        return withGeo;
    }

    /** Clears the focus: no POI, child or station is focused. */
    public synchronized void reset() {
        focusedPoiIndex = -1;
        focusChildIndex = -1;
        focusStationIndex = -1;
        childIndexes.clear();
    }

    /** Back to showing all POIs, with the page count taken from the result again. */
    public synchronized void resetFlag() {
        poiShowType = 0;
        totalPoiPage = 0;
    }

    /** Forgets the result and all state of it. */
    public synchronized void resetAll() {
        reset();
        resetFlag();
        searchResult = null;
    }
}
