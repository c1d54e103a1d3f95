/*
 * Turns a JSON result into a TrafficRoadInfo, taking name and direction from the top level and x
 * and y from the nested "coor" object.
 */
package com.autonavi.server.parser;

import com.autonavi.common.sdk.http.URLBuilder;

import org.json.JSONObject;

import unnamed.TrafficRoadInfo;

public class TrafficRoadInfoParser implements URLBuilder.ResultParser{
	@Override	
	public Object parse(JSONObject t) {
		TrafficRoadInfo roadInfo = new TrafficRoadInfo();
		JSONObject object = t.optJSONObject("coor");
		// Without "coor", x and y come out as empty strings.
		if (object == null) {
			object = new JSONObject();
		}
		roadInfo.x = object.optString("x");
		roadInfo.y = object.optString("y");
		roadInfo.name = t.optString("name");
		roadInfo.direction = t.optString("direction");
		return roadInfo;
	}

}
