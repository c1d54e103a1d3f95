/*
 * Queries saved favorites and turns the reply into either a protocol model or an Intent.
 * requestFavorites sends the request through the newer protocol or a JNI call, depending on a
 * version check. The response later held by the base class is read by getProtocolModel and
 * createIntent, and JSON replies go through parseResponse. Favorite lists are serialized into a
 * JSON array string under the EXTRA_FAVORITE_DATA extra.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqQuerySavesModel;
import com.autonavi.amapauto.protocol.model.item.FavoriteData;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspQuerySavesModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteInfoAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    /**
     * Starts as an empty request, so requestFavorites can send even after the no-argument
     * constructor.
     */
    public ReqQuerySavesModel request = new ReqQuerySavesModel();

    public FavoriteInfoAction() {
    }

    /**
     * Turns on needResponse, which getProtocolModel and createIntent both require before they use
     * the parsed reply.
     */
    public FavoriteInfoAction(ReqQuerySavesModel request) {
        setNeedResponse(true);
        this.request = request;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger.debug("FavoriteInfoAction", "parseToAidlModel");
        ProtocolBaseModel protocolBaseModel;
        ALResponeData data = getResponseData();
        if (needResponse && data != null) {
            // parseResponse can still hand back an empty model when JSON parsing throws, because
            // it falls back to the instance it created first.
            protocolBaseModel = parseResponse();
        } else {
            // With no response the error code is 10032; when a response exists but no response is
            // needed, that response's own resultCode is passed on.
            int errorNo = data == null ? 10032 : data.resultCode;
            protocolBaseModel = new ProtocolErrorModel(errorNo);
        }
        return protocolBaseModel;
    }

    @Override
    public Intent createIntent() {
        Logger.debug("FavoriteInfoAction", "pareseToIntent");
        Intent intent = new Intent();
        ALResponeData data = getResponseData();
        if (data != null) {
            // JSON replies are parsed into RspQuerySavesModel, and on that path a missing
            // needResponse or a null model yields "[]". Older replies are read directly as
            // HomeOrCopInfoData.
            if (data.isNewJsonResult) {
                RspQuerySavesModel model = parseResponse();
                if (needResponse && model != null) {
                    intent.putExtra("EXTRA_FAVORITE_DATA", toFavoriteJson(model.getFavoriteData()));
                } else {
                    intent.putExtra("EXTRA_FAVORITE_DATA", "[]");
                }
            } else {
                // Assumes the non-JSON response object is a HomeOrCopInfoData; any other type
                // throws ClassCastException here.
                HomeOrCopInfoData copData = (HomeOrCopInfoData) getResponseData();
                if (copData != null) {
                    // Only type 0 data is exported; for any other type the intent has no extra,
                    // unlike the JSON path, which always sets one.
                    if (copData.type == 0) {
                        intent.putExtra("EXTRA_FAVORITE_DATA", toPoiJson(copData.getPoiDatas()));
                    }
                    if (intent.getExtras() != null) {
                        Logger.debug("FavoriteInfoAction", intent.getExtras().toString());
                    }
                }
            }
        }
        return intent;
    }

    @Override
    public void requestFavorites() {
        // When AutoVersion.isAtLeast490() holds, the request model is sent; otherwise the JNI call
        // is made with this action's request id and 0.
        if (AutoVersion.isAtLeast490()) {
            sendRequest(request);
        } else {
            AndroidProtocolExe.getFavoriteInfo(getRequestId(), 0);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Builds one JSON object per POI, with empty text fields written as "". An entry that throws
     * is logged and skipped, so the array can be shorter than the list. A null list gives "[]".
     */
    public final String toPoiJson(List<PoiData> poiDataList) {
        JSONArray result = new JSONArray();
        if (poiDataList != null) {
            for (PoiData data : poiDataList) {
                try {
                    JSONObject infoJson = new JSONObject();
                    infoJson.put("poiId", data.getPoiid());
                    infoJson.put("name", TextUtils.isEmpty(data.name) ? "" : data.name);
                    infoJson.put("addr", TextUtils.isEmpty(data.address) ? "" : data.address);
                    infoJson.put("longitude", data.longitude);
                    infoJson.put("latitude", data.latitude);
                    infoJson.put("distance", data.distance);
                    infoJson.put("phone", TextUtils.isEmpty(data.tel) ? "" : data.tel);
                    infoJson.put("extra_poitype", data.homecopType);
                    result.put(infoJson);
                } catch (Exception ex) {
                    Logger.debug("FavoriteInfoAction", "sendFavoriteBroadcast infoJson ex = {?}", ex.toString());
                }
            }
            Logger.debug("FavoriteInfoAction", "sendFavoriteBroadcast FavoriteInfoJson = {?}", result.toString());
        }

        return result.toString();
    }

    /**
     * Works like toPoiJson, but for FavoriteData and without the extra_poitype field.
     */
    public final String toFavoriteJson(List<FavoriteData> poiDataList) {
        JSONArray result = new JSONArray();
        if (poiDataList != null) {
            for (FavoriteData favoriteData : poiDataList) {
                try {
                    JSONObject infoJson = new JSONObject();
                    infoJson.put("poiId", favoriteData.getPoiId());
                    infoJson.put("name", TextUtils.isEmpty(favoriteData.getName()) ? "" : favoriteData.getName());
                    infoJson.put("addr", TextUtils.isEmpty(favoriteData.getAddress()) ? "" : favoriteData.getAddress());
                    infoJson.put("longitude", favoriteData.getLongitude());
                    infoJson.put("latitude", favoriteData.getLatitude());
                    infoJson.put("distance", favoriteData.getDistance());
                    infoJson.put("phone", TextUtils.isEmpty(favoriteData.getPhone()) ? "" : favoriteData.getPhone());
                    result.put(infoJson);
                } catch (Exception ex) {
                    Logger.debug("FavoriteInfoAction", "sendFavoriteBroadcast infoJson ex = {?}", ex.toString());
                }
            }
            Logger.debug("FavoriteInfoAction", "sendFavoriteBroadcast FavoriteInfoJson = {?}", result.toString());
        }

        return result.toString();
    }

    /**
     * Returns null when there is no response. If parsing throws, the empty model created first is
     * returned. A parser result of null ends up returned as null, so callers still check for it.
     */
    public final RspQuerySavesModel parseResponse() {
        ALResponeData data = getResponseData();
        if (data == null) {
            return null;
        }
        RspQuerySavesModel model = new RspQuerySavesModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(data.jsonString);
        try {
            model = JsonLubeUtil.parseFromJson(jsonObject, RspQuerySavesModel.class);
            model.getFavoriteData();
        } catch (Exception e) {
            Logger.error("FavoriteInfoAction", e.getMessage(), e);
        }
        return model;
    }
}
