/*
 * Turns a JSON array text into CarTeamMember objects, copying nine named string fields from each
 * element.
 */
package com.autonavi.amapauto.adapter.internal.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarTeamMember;

/**
 *@brief  json转换
 *
 */
public class JsonUtil {
	public static CarTeamMember[] toCarTeamBeans(String json) {
		try {
			// Any JSONException, including one from an element that is not an object, returns null
			// for the whole array instead of a partial result.
			JSONArray array = new JSONArray(json);
			int length = array.length();
			CarTeamMember[] memberBeans = new CarTeamMember[length];
			for(int i = 0; i < length; ++i) {
				CarTeamMember memberBean = toCarTeamBean(array.getJSONObject(i));
				memberBeans[i] = memberBean;
			}
			return memberBeans;
		} catch (JSONException e) {
		}
		return null;
	}
	
	public static CarTeamMember toCarTeamBean(JSONObject obj) {
		CarTeamMember bean = new CarTeamMember();
		// optString gives an empty string for a missing key and turns numeric values into their
		// text.
		bean.latitude = obj.optString("latitude");
		bean.longitude = obj.optString("longitude");
		bean.headPortraitPath = obj.optString("headPortraitPath");
		bean.carLogoPath = obj.optString("carLogoPath");
		bean.direction = obj.optString("direction");
		bean.account = obj.optString("account");
		bean.name = obj.optString("name");
		bean.telephone = obj.optString("telephone");
		bean.number = obj.optString("number");
		return bean;
	}
}
