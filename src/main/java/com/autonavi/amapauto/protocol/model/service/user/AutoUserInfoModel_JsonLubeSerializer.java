/*
 * Writes an AutoUserInfoModel as a flat JSON object using the keys
 * AutoUserInfoModel_JsonLubeParser reads back; a null model yields null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoUserInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(AutoUserInfoModel autoUserInfoModel) throws JSONException {
        if (autoUserInfoModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // String getters that return null leave their key out, because JSONObject.put removes the
        // name.
        jSONObject.put("packageName", autoUserInfoModel.getPackageName());
        jSONObject.put("clientPackageName", autoUserInfoModel.getClientPackageName());
        jSONObject.put("callbackId", autoUserInfoModel.getCallbackId());
        jSONObject.put("timeStamp", autoUserInfoModel.getTimeStamp());
        jSONObject.put("var1", autoUserInfoModel.getVar1());
        jSONObject.put("autoUserId", autoUserInfoModel.getAutoUserId());
        jSONObject.put("autoUserAvatar", autoUserInfoModel.getAutoUserAvatar());
        jSONObject.put("autoUserName", autoUserInfoModel.getAutoUserName());
        // The flag is put as a boxed Boolean; if the getter returns null the key is dropped and a
        // later parse falls back on the model's default.
        jSONObject.put("isBingingSuccess", autoUserInfoModel.isBingingSuccess());
        return jSONObject;
    }
}
