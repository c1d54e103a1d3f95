package com.autonavi.amapauto.protocol.data;

import java.util.List;

/**
 * The response of a search along the route: the POIs in its "poiResult" object.
 */
public class RspAlongWaySearchData {
    public PoiResult poiResult;

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    public String toString() {
        return "RspAlongWaySearchData{poiResult=" + poiResult + "}";
    }

    /**
     * The "poiResult" object: the list of POIs found.
     */
    public static class PoiResult {
        public List<PoiInfo> poi_info;

        public List<PoiInfo> getPoi_info() {
            return poi_info;
        }

        @Override
        public String toString() {
            return "PoiResult{poi_info=" + poi_info + "}";
        }
    }
}
