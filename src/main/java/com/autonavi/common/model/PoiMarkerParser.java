/*
 * Turns a JSON response into a CodepointPoiResult. parse2 hands the whole response to
 * parseCodepoint, which reads the required "codepoint" object and copies its optional category.
 * For each block that has a "poilist", it builds a list of POIs keyed by the block's name. Any
 * JSON error is rethrown as an unchecked exception, so callers never receive a partially filled
 * result.
 */
package com.autonavi.common.model;

import com.autonavi.common.sdk.http.URLBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CodepointPoiResult;
import unnamed.PoiFactory;

public class PoiMarkerParser implements URLBuilder.ResultParser {
	
	@Override
	public final Object parse2(JSONObject responseObject) {
		return parseCodepoint(responseObject);
	}
	
	/**
	 * Reads the "codepoint" object: its category and, per named block, the list of POIs.
	 */
	private static CodepointPoiResult parseCodepoint(JSONObject responseObject) {
		CodepointPoiResult result = new CodepointPoiResult();
		try {
		// getJSONObject throws when "codepoint" is absent, which ends up as the RuntimeException
		// below.
		JSONObject codepoint = responseObject.getJSONObject("codepoint");
		if (codepoint.has("category")) {
			result.category = codepoint.getString("category");
		}
		if(codepoint.has("blocks")){
			JSONArray blocks = codepoint.getJSONArray("blocks");
			for (int i = 0; i < blocks.length(); i++) {
				JSONObject block = blocks.getJSONObject(i);
				// Blocks without a "name" are stored under the empty key.
				String blockName = "";
				if (block.has("name")) {
					blockName = block.getString("name");
				}
				if(block.has("poilist")){
					JSONArray poilist = block.getJSONArray("poilist");					
					ArrayList<POI> poiArr = new ArrayList<POI>();
					for(int j=0;j<poilist.length();j++){
						JSONObject pObj = poilist.getJSONObject(j);
						POI poi = PoiFactory.createPoi();
						if(pObj.has("id")){
							poi.setId(pObj.getString("id"));
						}
						if(pObj.has("name")){
							poi.setName(pObj.getString("name"));
						}
						// -1 marks a missing or non-numeric coordinate. For example, if
						// "longitude" is absent, lon is -1, setLonLat is skipped and the POI keeps
						// its default point.
						double lon = pObj.optDouble("longitude", -1);
						double lat = pObj.optDouble("latitude", -1);
						if(lon != -1 && lat != -1)
							poi.getPoint().setLonLat(lon, lat);
						poiArr.add(poi);
					}
					result.poiMap.put(blockName, poiArr);
				}
			}
		}		
		return result;
		} catch (Exception e) {
            throw new RuntimeException(e);
        }
	}
}
