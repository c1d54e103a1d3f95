/*
 * Converts JSON into CarTeamMember objects. toCarTeamBean copies nine string fields from one
 * object, and toCarTeamBeans parses an array string and converts each element in order.
 */
package com.autonavi.amapauto.business.devices.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CarTeamMember;

public class JsonUtil {

    public static CarTeamMember toCarTeamBean(JSONObject json) {

        CarTeamMember mSharedCarTeamBean = new CarTeamMember();
        // optString gives an empty string for a missing key, so absent fields become "" rather
        // than null, and numeric values are stored in their string form.
        mSharedCarTeamBean.latitude = json.optString("latitude");
        mSharedCarTeamBean.longitude = json.optString("longitude");
        mSharedCarTeamBean.headPortraitPath = json.optString("headPortraitPath");
        mSharedCarTeamBean.carLogoPath = json.optString("carLogoPath");
        mSharedCarTeamBean.direction = json.optString("direction");
        mSharedCarTeamBean.account = json.optString("account");
        mSharedCarTeamBean.name = json.optString("name");
        mSharedCarTeamBean.telephone = json.optString("telephone");
        mSharedCarTeamBean.number = json.optString("number");
        return mSharedCarTeamBean;
    }

    public static CarTeamMember[] toCarTeamBeans(String jsonArrayString) {

        CarTeamMember[] mSharedCarTeamArrayBeans = null;
        JSONArray sharedCarTeamArrayJSON = null;
        try {
            // Any parse error, or an element that is not a JSON object, discards the whole result
            // and returns null. An empty array "[]" gives a zero-length array.
            sharedCarTeamArrayJSON = new JSONArray(jsonArrayString);
            int length = sharedCarTeamArrayJSON.length();
            mSharedCarTeamArrayBeans = new CarTeamMember[length];
            for (int i = 0; i < length; i++) {
                JSONObject json = sharedCarTeamArrayJSON.getJSONObject(i);
                mSharedCarTeamArrayBeans[i] = toCarTeamBean(json);
            }
        } catch (JSONException e) {
            return null;
        }
        return mSharedCarTeamArrayBeans;
    }
}
