/*
 * Builds a SendAutoLoginStateModel from a JSONObject and returns null for null input. It reads the
 * shared header keys, then the login flag and the three account strings.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class SendAutoLoginStateModel_JsonLubeParser implements Serializable{

    public static SendAutoLoginStateModel parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        SendAutoLoginStateModel target_ = new SendAutoLoginStateModel(0);

        // Each opt call falls back to the model's own getter, so a key absent from the JSON keeps
        // the value set by the constructor call above.
        target_.setClientPackageName(json.optString("clientPackageName", target_.getClientPackageName()));
        target_.setPackageName(json.optString("packageName", target_.getPackageName()));
        target_.setCallbackId(json.optInt("callbackId", target_.getCallbackId()));
        target_.setTimeStamp(json.optLong("timeStamp", target_.getTimeStamp()));
        target_.setVar1(json.optString("var1", target_.getVar1()));
        target_.setIsLogin(json.optInt("isLogin", target_.getIsLogin()));
        target_.setAccountID(json.optString("accountID", target_.getAccountID()));
        target_.setAccountName(json.optString("accountName", target_.getAccountName()));
        target_.setAccountAvatar(json.optString("accountAvatar", target_.getAccountAvatar()));

        return target_;
    }

}
