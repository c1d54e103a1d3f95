/*
 * Writes a SendAutoLoginStateModel into a JSONObject under the same nine keys its parser reads,
 * returning null for a null model.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendAutoLoginStateModel_JsonLubeSerializer implements Serializable{

    public static JSONObject serialize(SendAutoLoginStateModel object) throws JSONException {
        if (object == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        // org.json's put removes the key when the value is null, so a null string field is omitted
        // rather than written, and the parser then falls back to its default.
        json.put("packageName", object.getPackageName());
        json.put("clientPackageName", object.getClientPackageName());
        json.put("callbackId", object.getCallbackId());
        json.put("timeStamp", object.getTimeStamp());
        json.put("var1", object.getVar1());
        json.put("isLogin", object.getIsLogin());
        json.put("accountID", object.getAccountID());
        json.put("accountName", object.getAccountName());
        json.put("accountAvatar", object.getAccountAvatar());

        return json;
    }

}
