package com.autonavi.amapauto.jni.protocol.data;

/**
 * A search request: keyword or around search (searchType 0 or 1), centre, range and filters.
 * searchCenter -1 is an ordinary search, other values search around home or company.
 */
public class SearchData {

    public int requestId;
    public String appname;
    public String keyword;
    public int searchType;
    public int requestType;
    public double lat;
    public double lon;
    public int style;
    public int dev;
    public String city;
    public int maxCount;
    public int radius;
    public double centerLat;
    public double centerLon;
    public int sortOrder;
    public double leftTopLat;
    public double leftTopLon;
    public double rightBottomLat;
    public double rightBottomLon;
    public int searchCenter = -1;
    public int needClassify;
    public int needSort;
    public int needRange;
    public int needCharge;
    public int needChildPoi;
    public String classify;
    public String sort;
    public String range;
    public String charge;
    public boolean isRecommend;

    @Override
    public String toString() {
        return "SearchData{" + "requestId=" + requestId + ", "
                + "appname=" + appname + ", "
                + "keyword=" + keyword + ", "
                + "searchType=" + searchType + ", "
                + "requestType=" + requestType + ", "
                + "lat=" + lat + ", "
                + "lon=" + lon + ", "
                + "style=" + style + ", "
                + "dev=" + dev + ", "
                + "city=" + city + ", "
                + "maxCount=" + maxCount + ", "
                + "radius=" + radius + ", "
                + "centerLat=" + centerLat + ", "
                + "centerLon=" + centerLon + ", "
                + "sortOrder=" + sortOrder + ", "
                + "leftTopLat=" + leftTopLat + ", "
                + "leftTopLon=" + leftTopLon + ", "
                + "rightBottomLat=" + rightBottomLat + ", "
                + "rightBottomLon=" + rightBottomLon + ", "
                + "searchCenter=" + searchCenter + ", "
                + "needClassify=" + needClassify + ", "
                + "needSort=" + needSort + ", "
                + "needRange=" + needRange + ", "
                + "needCharge=" + needCharge + ", "
                + "needChildPoi=" + needChildPoi + ", "
                + "classify=" + classify + ", "
                + "sort=" + sort + ", "
                + "range=" + range + ", "
                + "charge=" + charge + ", "
                + "isRecommend=" + isRecommend + "}";
    }
}
