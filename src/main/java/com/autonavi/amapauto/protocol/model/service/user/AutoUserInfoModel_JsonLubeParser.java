/*
 * Reads an AutoUserInfoModel from JSON with the same keys AutoUserInfoModel_JsonLubeSerializer
 * writes, plus the binding flag under isBingingSuccess; null input yields null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class AutoUserInfoModel_JsonLubeParser implements Serializable {
    public static AutoUserInfoModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Every field is read with its current value as the fallback, so keys missing from the
        // JSON leave the values set by this constructor call in place.
        AutoUserInfoModel autoUserInfoModel = new AutoUserInfoModel(Boolean.FALSE, "");
        autoUserInfoModel.setClientPackageName(jSONObject.optString("clientPackageName", autoUserInfoModel.getClientPackageName()));
        autoUserInfoModel.setPackageName(jSONObject.optString("packageName", autoUserInfoModel.getPackageName()));
        autoUserInfoModel.setCallbackId(jSONObject.optInt("callbackId", autoUserInfoModel.getCallbackId()));
        autoUserInfoModel.setTimeStamp(jSONObject.optLong("timeStamp", autoUserInfoModel.getTimeStamp()));
        autoUserInfoModel.setVar1(jSONObject.optString("var1", autoUserInfoModel.getVar1()));
        autoUserInfoModel.setAutoUserId(jSONObject.optString("autoUserId", autoUserInfoModel.getAutoUserId()));
        autoUserInfoModel.setAutoUserAvatar(jSONObject.optString("autoUserAvatar", autoUserInfoModel.getAutoUserAvatar()));
        autoUserInfoModel.setAutoUserName(jSONObject.optString("autoUserName", autoUserInfoModel.getAutoUserName()));
        // The Boolean from isBingingSuccess() is unboxed to serve as the optBoolean fallback;
        // optBoolean also accepts the strings true and false in any case and falls back on
        // anything else.
        autoUserInfoModel.setBingingSuccess(jSONObject.optBoolean("isBingingSuccess", autoUserInfoModel.isBingingSuccess().booleanValue()));
        return autoUserInfoModel;
    }
}
