/*
 * Writes a FavoritePoiResponseModel as JSON with the header keys, the result code under
 * favoritePoiResultCode and the type under type, matching FavoritePoiResponseModel_JsonLubeParser;
 * a null model returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoritePoiResponseModel_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(FavoritePoiResponseModel favoritePoiResponseModel) throws JSONException {
        if (favoritePoiResponseModel == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("packageName", favoritePoiResponseModel.getPackageName());
        jSONObject.put("clientPackageName", favoritePoiResponseModel.getClientPackageName());
        jSONObject.put("callbackId", favoritePoiResponseModel.getCallbackId());
        jSONObject.put("timeStamp", favoritePoiResponseModel.getTimeStamp());
        jSONObject.put("var1", favoritePoiResponseModel.getVar1());
        // The JSON key differs from the field name resultCode, so renaming it here must be matched
        // in the parser.
        jSONObject.put("favoritePoiResultCode", favoritePoiResponseModel.getResultCode());
        jSONObject.put("type", favoritePoiResponseModel.getType());
        return jSONObject;
    }
}
