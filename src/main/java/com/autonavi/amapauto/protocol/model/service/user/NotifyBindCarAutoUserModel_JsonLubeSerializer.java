/*
 * Writes a NotifyBindCarAutoUserModel as a flat JSON object with the keys
 * NotifyBindCarAutoUserModel_JsonLubeParser reads; a null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotifyBindCarAutoUserModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(NotifyBindCarAutoUserModel notifyBindCarAutoUserModel) throws JSONException {
        if (notifyBindCarAutoUserModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", notifyBindCarAutoUserModel.getPackageName());
        jSONObject.put("clientPackageName", notifyBindCarAutoUserModel.getClientPackageName());
        jSONObject.put("callbackId", notifyBindCarAutoUserModel.getCallbackId());
        jSONObject.put("timeStamp", notifyBindCarAutoUserModel.getTimeStamp());
        jSONObject.put("var1", notifyBindCarAutoUserModel.getVar1());
        jSONObject.put("autoUserId", notifyBindCarAutoUserModel.getAutoUserId());
        jSONObject.put("autoUserAvatar", notifyBindCarAutoUserModel.getAutoUserAvatar());
        jSONObject.put("autoUserName", notifyBindCarAutoUserModel.getAutoUserName());
        // The flag goes in as a boxed Boolean, so a null value drops the key and a later parse
        // uses its default instead; null strings above are dropped the same way.
        jSONObject.put("isBingingSuccess", notifyBindCarAutoUserModel.isBingingSuccess());
        return jSONObject;
    }
}
