/*
 * Builds a PMInfo from a JSON response by reading the aqi and name fields of its "info" object; a
 * null response or a missing "info" object yields an empty PMInfo, never null.
 */
package com.autonavi.map.route.navi.pmInfo;

import com.autonavi.common.sdk.http.URLBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PMInfo;

public class PMInfoParser implements URLBuilder.ResponseParser {
    public PMInfoParser() {
    }

    @Override
    public final Object parse(JSONObject response) {
        return parsePMInfo(response);
    }

    private static PMInfo parsePMInfo(JSONObject response) {
        PMInfo info = new PMInfo();
        if (response == null) {
            return info;
        }

        JSONObject jsonInfo = response.optJSONObject("info");
        if (jsonInfo == null) {
            return info;
        }
        // If aqi is absent or not numeric, getInt throws before name is read, so neither field is
        // set; if only name fails, aqi stays set.
        try {
            info.result.aqi = jsonInfo.getInt("aqi");
            info.result.name = jsonInfo.getString("name");
        } catch (JSONException jsonE) {
            jsonE.printStackTrace();
        }
        return info;
    }
}
