/*
 * Turns an AckAutoUserInfoModel into a flat JSON object whose keys match what
 * AckAutoUserInfoModel_JsonLubeParser reads back; a null model gives null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AckAutoUserInfoModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(AckAutoUserInfoModel ackAutoUserInfoModel) throws JSONException {
        if (ackAutoUserInfoModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        // Key order in the object has no meaning; a getter returning a null string drops its key,
        // since JSONObject.put removes a name whose value is null, and a later parse then keeps
        // its default.
        jSONObject.put("packageName", ackAutoUserInfoModel.getPackageName());
        jSONObject.put("clientPackageName", ackAutoUserInfoModel.getClientPackageName());
        jSONObject.put("callbackId", ackAutoUserInfoModel.getCallbackId());
        jSONObject.put("timeStamp", ackAutoUserInfoModel.getTimeStamp());
        jSONObject.put("var1", ackAutoUserInfoModel.getVar1());
        jSONObject.put("autoUserId", ackAutoUserInfoModel.getAutoUserId());
        jSONObject.put("autoUserAvatar", ackAutoUserInfoModel.getAutoUserAvatar());
        jSONObject.put("autoUserName", ackAutoUserInfoModel.getAutoUserName());
        return jSONObject;
    }
}
