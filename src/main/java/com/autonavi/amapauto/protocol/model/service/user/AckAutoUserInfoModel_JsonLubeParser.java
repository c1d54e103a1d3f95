/*
 * Builds an AckAutoUserInfoModel from a JSON object using the same keys that
 * AckAutoUserInfoModel_JsonLubeSerializer writes, so the two round-trip; a null object gives null
 * rather than a model.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class AckAutoUserInfoModel_JsonLubeParser implements Serializable {
    public static AckAutoUserInfoModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Each opt call below passes the current getter value as its fallback, so any key absent
        // from the JSON keeps whatever this constructor call stored instead of failing.
        AckAutoUserInfoModel ackAutoUserInfoModel = new AckAutoUserInfoModel("");
        ackAutoUserInfoModel.setClientPackageName(jSONObject.optString("clientPackageName", ackAutoUserInfoModel.getClientPackageName()));
        ackAutoUserInfoModel.setPackageName(jSONObject.optString("packageName", ackAutoUserInfoModel.getPackageName()));
        // A callbackId that is missing or can't be read as an int also keeps the default.
        ackAutoUserInfoModel.setCallbackId(jSONObject.optInt("callbackId", ackAutoUserInfoModel.getCallbackId()));
        ackAutoUserInfoModel.setTimeStamp(jSONObject.optLong("timeStamp", ackAutoUserInfoModel.getTimeStamp()));
        ackAutoUserInfoModel.setVar1(jSONObject.optString("var1", ackAutoUserInfoModel.getVar1()));
        ackAutoUserInfoModel.setAutoUserId(jSONObject.optString("autoUserId", ackAutoUserInfoModel.getAutoUserId()));
        ackAutoUserInfoModel.setAutoUserAvatar(jSONObject.optString("autoUserAvatar", ackAutoUserInfoModel.getAutoUserAvatar()));
        ackAutoUserInfoModel.setAutoUserName(jSONObject.optString("autoUserName", ackAutoUserInfoModel.getAutoUserName()));
        return ackAutoUserInfoModel;
    }
}
