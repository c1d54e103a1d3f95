/*
 * Reads a FavoritePoiResponseModel from JSON, using the header keys plus favoritePoiResultCode for
 * the result code and type for the type; a null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class FavoritePoiResponseModel_JsonLubeParser implements Serializable {
    public static FavoritePoiResponseModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Starting from result code 0 means a JSON object without favoritePoiResultCode yields 0,
        // because each opt call falls back on the current getter value.
        FavoritePoiResponseModel favoritePoiResponseModel = new FavoritePoiResponseModel(0);
        favoritePoiResponseModel.setClientPackageName(jSONObject.optString("clientPackageName", favoritePoiResponseModel.getClientPackageName()));
        favoritePoiResponseModel.setPackageName(jSONObject.optString("packageName", favoritePoiResponseModel.getPackageName()));
        favoritePoiResponseModel.setCallbackId(jSONObject.optInt("callbackId", favoritePoiResponseModel.getCallbackId()));
        favoritePoiResponseModel.setTimeStamp(jSONObject.optLong("timeStamp", favoritePoiResponseModel.getTimeStamp()));
        favoritePoiResponseModel.setVar1(jSONObject.optString("var1", favoritePoiResponseModel.getVar1()));
        favoritePoiResponseModel.setResultCode(jSONObject.optInt("favoritePoiResultCode", favoritePoiResponseModel.getResultCode()));
        // JSON carries type whatever the data version; only the parcel code applies that check.
        favoritePoiResponseModel.setType(jSONObject.optInt("type", favoritePoiResponseModel.getType()));
        return favoritePoiResponseModel;
    }
}
