/*
 * Asks for the current position to be saved as a favourite and turns the reply into either an
 * Intent extra or a protocol model. execute() picks the model-based request or the native call by
 * AutoVersion.isAtLeast460(), and the other methods read the reply later through
 * getResponseData(). When the reply is flagged isNewJsonResult, its jsonString is parsed into a
 * FavoriteCurrentPoiModel; otherwise the reply object itself is cast to CurFavPoiInfoData.
 * createIntent() writes a JSON string under EXTRA_FAVORITE_MY_LOCATION and keeps it in resultJson,
 * while getProtocolModel() returns the parsed model or a ProtocolErrorModel with code 2.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.CurFavPoiInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCurPoiInFavoriteAction extends BaseAction implements IntentProvider, ProtocolModelProvider {

    public final String actionName = "AddCurPoiInFavoriteAction";
    public String resultJson;

    public AddCurPoiInFavoriteAction() {
        setNeedResult(true);
    }

    /**
     * setFromProtocol(true) marks the request as coming through the protocol path; like the
     * no-argument constructor, it asks for a result.
     */
    public AddCurPoiInFavoriteAction(FavoriteCurrentPoiModel model) {
        setFromProtocol(true);
        setNeedResult(true);
    }

    @Override
    public Intent createIntent() {
        Logger2.debug(actionName, "pareseToIntent");

        // Returns null rather than an empty Intent when no reply has arrived yet.
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null) {
            return null;
        }

        if (alResponeData.isNewJsonResult) {
            FavoriteCurrentPoiModel favoriteCurrentPoiModel = parseFavoriteModel();
            Intent intent = null;
            if (favoriteCurrentPoiModel != null) {
                intent = new Intent();
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Coordinates at or below 1.0 are treated as absent, so the POI fields are
                    // left out and only the success flag is written; for example, lat 0.0 yields a
                    // JSON object holding isFavoriteSuccess alone.
                    if (favoriteCurrentPoiModel.lat > 1.0 && favoriteCurrentPoiModel.lon > 1.0) {
                        jsonObject.put("poiId", favoriteCurrentPoiModel.poiId);
                        jsonObject.put("name", favoriteCurrentPoiModel.poiName);
                        jsonObject.put("addr", favoriteCurrentPoiModel.addr);
                        jsonObject.put("latitude", favoriteCurrentPoiModel.lat);
                        jsonObject.put("longitude", favoriteCurrentPoiModel.lon);
                        jsonObject.put("phone", favoriteCurrentPoiModel.phone);
                    }
                    // In the new format the success flag is copied from the parsed model as is,
                    // unlike the old format's fixed 1 or 2.
                    jsonObject.put("isFavoriteSuccess", favoriteCurrentPoiModel.getIsFavoriteSuccess());
                    resultJson = jsonObject.toString();
                } catch (JSONException e) {
                    Logger2.error(actionName, "[NewJsonResult]JSONException", e);
                }
                // If building the JSON threw, resultJson keeps whatever it held before (null on
                // first use), and that value is what goes into the extra.
                intent.putExtra("EXTRA_FAVORITE_MY_LOCATION", resultJson);
            } else {
                Logger2.debug(actionName, "favoriteCurrentPoiModel == null, please check!");
            }
            return intent;
        }

        // Old-format reply: the response object is itself the CurFavPoiInfoData, so this cast is
        // reached only when isNewJsonResult is false.
        CurFavPoiInfoData curFavPoiInfoData = (CurFavPoiInfoData) getResponseData();
        Intent intent = null;
        if (curFavPoiInfoData != null) {
            Logger2.debug(actionName, "isSuccessed:{?};curFavPoiInfoData:{?}", curFavPoiInfoData.isSuccessed, curFavPoiInfoData.toString());
            intent = new Intent();
            try {
                JSONObject jsonObject = new JSONObject();
                // Success needs both the reply's isSuccessed flag and coordinates above 1.0; the
                // result encodes 1 for success and 2 for any failure, including a fix at 0,0.
                if (curFavPoiInfoData.isSuccessed && curFavPoiInfoData.lat > 1.0 && curFavPoiInfoData.lon > 1.0) {
                    jsonObject.put("poiId", curFavPoiInfoData.poiId);
                    jsonObject.put("name", curFavPoiInfoData.poiName);
                    jsonObject.put("addr", curFavPoiInfoData.addr);
                    jsonObject.put("latitude", curFavPoiInfoData.lat);
                    jsonObject.put("longitude", curFavPoiInfoData.lon);
                    jsonObject.put("phone", curFavPoiInfoData.phone);
                    jsonObject.put("isFavoriteSuccess", 1);
                } else {
                    jsonObject.put("isFavoriteSuccess", 2);
                }
                resultJson = jsonObject.toString();
            } catch (JSONException e) {
                Logger2.error(actionName, "JSONException", e);
            }
            intent.putExtra("EXTRA_FAVORITE_MY_LOCATION", resultJson);
        } else {
            Logger2.debug(actionName, "curFavPoiInfoData == null, please check!");
        }
        return intent;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            sendProtocolModel(new FavoriteCurrentPoiModel());
        } else {
            AndroidProtocolExe.nativeAddFavoriteCurPoi(getRequestId());
        }
    }

    /**
     * Parses the reply's jsonString into a model; if parsing throws, the exception is logged and
     * the empty model created just before is returned instead.
     */
    public final FavoriteCurrentPoiModel parseFavoriteModel() {
        ALResponeData alResponeData = getResponseData();
        if (alResponeData == null) {
            return null;
        }
        FavoriteCurrentPoiModel favoriteCurrentPoiModel = new FavoriteCurrentPoiModel();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(alResponeData.jsonString);
        try {
            favoriteCurrentPoiModel = JsonLubeUtil.parseFromJson(jsonObject, FavoriteCurrentPoiModel.class);
        } catch (Exception e) {
            Logger2.error(AddCurPoiInFavoriteAction.class.getSimpleName(), e.getMessage(), e);
        }
        return favoriteCurrentPoiModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolBaseModel protocolBaseModel;

        ALResponeData alResponeData = getResponseData();
        // A missing reply also takes this old-format branch; the cast then yields null, so the
        // result is the error model with code 2.
        if (alResponeData == null || !alResponeData.isNewJsonResult) {
            CurFavPoiInfoData curFavPoiInfoData = (CurFavPoiInfoData) getResponseData();
            if (curFavPoiInfoData == null || !curFavPoiInfoData.isSuccessed) {
                protocolBaseModel = new ProtocolErrorModel(2);
            } else {
                FavoriteCurrentPoiModel favoriteCurrentPoiModel = new FavoriteCurrentPoiModel();
                // Old-format success yields a bare model with only the success flag set to 1 and
                // no POI fields.
                favoriteCurrentPoiModel.setIsFavoriteSuccess(1);
                protocolBaseModel = favoriteCurrentPoiModel;
            }
        } else {
            // The new format chooses between model and error by resultSuccess, not by the parsed
            // success flag.
            protocolBaseModel = resultSuccess ? parseFavoriteModel() : new ProtocolErrorModel(2);
        }

        return protocolBaseModel;
    }
}
