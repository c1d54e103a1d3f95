/*
 * Writes a ResponseLogoutModel into a JSONObject under the keys its parser reads, returning null
 * for a null model. org.json's put drops a key whose value is null, so null strings are left out.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseLogoutModel_JsonLubeSerializer implements Serializable{

    public static JSONObject serialize(ResponseLogoutModel object) throws JSONException {
        if (object == null) {
            return null;
        }

        JSONObject json = new JSONObject();
        json.put("packageName", object.getPackageName());
        json.put("clientPackageName", object.getClientPackageName());
        json.put("callbackId", object.getCallbackId());
        json.put("timeStamp", object.getTimeStamp());
        json.put("var1", object.getVar1());
        json.put("autoLogoutResult", object.getResult());

        return json;
    }

}
