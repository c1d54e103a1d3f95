/*
 * Builds a ResponseLogoutModel from a JSONObject, returning null for null input. Each opt call
 * falls back to the new model's own getter, so a missing key keeps the constructor default.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class ResponseLogoutModel_JsonLubeParser implements Serializable{

    public static ResponseLogoutModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        ResponseLogoutModel target_ = new ResponseLogoutModel(Boolean.FALSE);

        target_.setClientPackageName(json.optString("clientPackageName", target_.getClientPackageName()));
        target_.setPackageName(json.optString("packageName", target_.getPackageName()));
        target_.setCallbackId(json.optInt("callbackId", target_.getCallbackId()));
        target_.setTimeStamp(json.optLong("timeStamp", target_.getTimeStamp()));
        target_.setVar1(json.optString("var1", target_.getVar1()));
        // The result flag is read from the key autoLogoutResult.
        target_.setResult(json.optBoolean("autoLogoutResult", target_.getResult()));

        return target_;
    }

}
