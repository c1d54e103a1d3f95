/*
 * Builds a NotifyBindCarAutoUserModel from JSON: header fields, the user id, avatar and name, and
 * the binding flag under isBingingSuccess, the keys NotifyBindCarAutoUserModel_JsonLubeSerializer
 * writes. A null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class NotifyBindCarAutoUserModel_JsonLubeParser implements Serializable {
    public static NotifyBindCarAutoUserModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Whatever the constructor stores acts as the default, since every opt call below falls
        // back on the current getter value when its key is missing.
        NotifyBindCarAutoUserModel notifyBindCarAutoUserModel = new NotifyBindCarAutoUserModel(Boolean.FALSE);
        notifyBindCarAutoUserModel.setClientPackageName(jSONObject.optString("clientPackageName", notifyBindCarAutoUserModel.getClientPackageName()));
        notifyBindCarAutoUserModel.setPackageName(jSONObject.optString("packageName", notifyBindCarAutoUserModel.getPackageName()));
        notifyBindCarAutoUserModel.setCallbackId(jSONObject.optInt("callbackId", notifyBindCarAutoUserModel.getCallbackId()));
        notifyBindCarAutoUserModel.setTimeStamp(jSONObject.optLong("timeStamp", notifyBindCarAutoUserModel.getTimeStamp()));
        notifyBindCarAutoUserModel.setVar1(jSONObject.optString("var1", notifyBindCarAutoUserModel.getVar1()));
        notifyBindCarAutoUserModel.setAutoUserId(jSONObject.optString("autoUserId", notifyBindCarAutoUserModel.getAutoUserId()));
        notifyBindCarAutoUserModel.setAutoUserAvatar(jSONObject.optString("autoUserAvatar", notifyBindCarAutoUserModel.getAutoUserAvatar()));
        notifyBindCarAutoUserModel.setAutoUserName(jSONObject.optString("autoUserName", notifyBindCarAutoUserModel.getAutoUserName()));
        // The boxed flag is unboxed to serve as the fallback; optBoolean takes a JSON boolean or
        // the strings true and false in any case.
        notifyBindCarAutoUserModel.setBingingSuccess(jSONObject.optBoolean("isBingingSuccess", notifyBindCarAutoUserModel.isBingingSuccess().booleanValue()));
        return notifyBindCarAutoUserModel;
    }
}
