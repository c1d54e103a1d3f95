/*
 * Maps a JSON response to a UserDeviceInfo using only opt* lookups, so missing keys never throw.
 * An absent "city" or "msg" object leaves its fields unset, and missing strings or ints default to
 * the empty string and 0.
 */
package com.autonavi.common.model;

import com.autonavi.common.sdk.http.URLBuilder;

import org.json.JSONObject;

import unnamed.UserDeviceInfo;

public class UserDeviceParser implements URLBuilder.ResultParser {
    @Override
    public final Object parse2(JSONObject response) {
        UserDeviceInfo deviceInfo = new UserDeviceInfo();
        JSONObject cityObject = response.optJSONObject("city");
        if (cityObject != null) {
            deviceInfo.residentAdcode = cityObject.optString("resident_adcode");
            deviceInfo.currentAdcode = cityObject.optString("current_adcode");
            deviceInfo.currentCity = cityObject.optString("current_city");
        }
        // These two flags are read from the top level of the response, not from the "city" object.
        deviceInfo.displayMsg = response.optInt("display_msg");
        deviceInfo.isTouristCity = response.optInt("is_tourist_city");
        JSONObject msgObject = response.optJSONObject("msg");
        if (msgObject != null) {
            deviceInfo.msgId = msgObject.optString("msg_id");
            deviceInfo.msgContent = msgObject.optString("msg_content");
        }
        return deviceInfo;
    }
}
