/*
 * Wraps the POI JSON parser singleton behind the JsonParser interface and returns its POI list
 * inside a new PoiResult.
 */
package com.autonavi.minimap.search.net.info;

import com.autonavi.common.sdk.http.URLBuilder;

import org.json.JSONObject;

import unnamed.PoiJsonParser;
import unnamed.PoiResult;

/**
 * Poi搜索功能
 */

public class PoiSearchParser implements URLBuilder.JsonParser {

    @Override
    public final Object parse(JSONObject jsonObject) {
        PoiResult poiResult = new PoiResult();
        // The singleton keeps its output in its own fields, so poiList is read from it right after
        // parsing.
        PoiJsonParser.Holder.getInstance().parse(jsonObject);
        poiResult.poiList = PoiJsonParser.Holder.getInstance().poiList;
        return poiResult;
    }

}
