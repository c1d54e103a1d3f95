/*
 * Rebuilds a ChangedFavoritePoiModel from JSON: the shared header fields, then the favorite type,
 * POI id, name, address, distance and edit type, under the same keys
 * ChangedFavoritePoiModel_JsonLubeSerializer writes. A null object returns null.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import java.io.Serializable;

import org.json.JSONObject;

public final class ChangedFavoritePoiModel_JsonLubeParser implements Serializable {
    public static ChangedFavoritePoiModel parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Whatever this constructor stores serves as the default for each key absent below, since
        // every opt call falls back on the current getter value.
        ChangedFavoritePoiModel changedFavoritePoiModel = new ChangedFavoritePoiModel("", 0, 0, "", "", 0);
        changedFavoritePoiModel.setClientPackageName(jSONObject.optString("clientPackageName", changedFavoritePoiModel.getClientPackageName()));
        changedFavoritePoiModel.setPackageName(jSONObject.optString("packageName", changedFavoritePoiModel.getPackageName()));
        changedFavoritePoiModel.setCallbackId(jSONObject.optInt("callbackId", changedFavoritePoiModel.getCallbackId()));
        changedFavoritePoiModel.setTimeStamp(jSONObject.optLong("timeStamp", changedFavoritePoiModel.getTimeStamp()));
        changedFavoritePoiModel.setVar1(jSONObject.optString("var1", changedFavoritePoiModel.getVar1()));
        changedFavoritePoiModel.setFavoriteType(jSONObject.optInt("favoriteType", changedFavoritePoiModel.getFavoriteType()));
        changedFavoritePoiModel.setPoiId(jSONObject.optString("poiId", changedFavoritePoiModel.getPoiId()));
        changedFavoritePoiModel.setFavoritePoiName(jSONObject.optString("favoritePoiName", changedFavoritePoiModel.getFavoritePoiName()));
        changedFavoritePoiModel.setPoiAddress(jSONObject.optString("poiAddress", changedFavoritePoiModel.getPoiAddress()));
        // poiDistance, favoriteType and editType go through optInt, which also takes numeric
        // strings; a double such as 12.7 is truncated to 12.
        changedFavoritePoiModel.setPoiDistance(jSONObject.optInt("poiDistance", changedFavoritePoiModel.getPoiDistance()));
        changedFavoritePoiModel.setEditType(jSONObject.optInt("editType", changedFavoritePoiModel.getEditType()));
        return changedFavoritePoiModel;
    }
}
