/*
 * Fetches the stored POIs of one type and turns the asynchronous answer into either a protocol
 * model or a broadcast Intent. A constructor sets favoriteType, and requestFavoriteInfo sends it
 * by one of two paths. Later, getProtocolModel and createIntent read the inherited response data,
 * success flag and error code. The response comes in two shapes: a JSON string, which
 * parseFavoriteModel turns into a FavoritePoiModel, or a HomeOrCopInfoData whose PoiData list is
 * copied field by field. The two JSON helpers serialise a whole list when the type is 3.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.EnteryData;
import com.autonavi.amapauto.jni.protocol.data.HomeOrCopInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.PoiData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.item.FavoritePoiInfo;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.user.FavoritePoiModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * favoriteType is the action's only own state. getProtocolModel accepts 0 to 3, and createIntent
 * treats 3 as a request for the full list as one JSON string.
 */
public class FavoriteHomeCompanyAction extends BaseAction implements IntentProvider, ProtocolModelProvider {

    /**
     * 喜好点类型
     */
    public int favoriteType;

    /**
     * Leaves favoriteType at 0; the other constructors read it from an Intent or a
     * FavoriteTypeModel.
     */
    public FavoriteHomeCompanyAction() {
    }



    @Override
    public ProtocolBaseModel getProtocolModel() {
        // Starts as error 10023. In the legacy path, an empty list with favoriteType 0 returns
        // this value, because no branch below replaces it.
        ProtocolBaseModel result = new ProtocolErrorModel(10023);
        // 判断返回结果数据类型
        ALResponeData responeData = getResponseData();
        // JSON results skip every legacy check below: a failed request returns the inherited
        // errorCode, and otherwise the parsed model is returned.
        if (responeData != null && responeData.isNewJsonResult) {
            if (!success) {
                return new ProtocolErrorModel(errorCode);
            }
            return this.parseFavoriteModel();
        }

        // Legacy path; a null response also arrives here and gives 10032. The checks run in order:
        // missing data, then a type outside 0..3 (10001), then a non-empty list builds a model,
        // and only after that does the type pick an empty-list error.
        HomeOrCopInfoData homeCom = (HomeOrCopInfoData) getResponseData();
        if (null == homeCom) {
            result = new ProtocolErrorModel(10032);
        } else if (this.favoriteType < 0 || this.favoriteType > 3) {
            result = new ProtocolErrorModel(10001);
        } else if (null != homeCom.getPoiDatas() && homeCom.getPoiDatas().size() > 0) {
            FavoritePoiModel favoriteModel = new FavoritePoiModel();
            result = favoriteModel;
            ArrayList<FavoritePoiInfo> favPoiInfos = new ArrayList<FavoritePoiInfo>();
            // Copies only type, name, id, address and distance; coordinates and entry points are
            // not carried into this model.
            for (PoiData poi : homeCom.getPoiDatas()) {
                FavoritePoiInfo favPoiInfo = new FavoritePoiInfo();
                favPoiInfo.setFavoriteType(poi.homecopType);
                favPoiInfo.setName(poi.name);
                favPoiInfo.setPoiId(poi.getPoiid());
                favPoiInfo.setPoiAddress(poi.address);
                favPoiInfo.setDistance(poi.distance);

                favPoiInfos.add(favPoiInfo);
            }
            favoriteModel.setFavoritePois(favPoiInfos);
            Logger2.debug("GetHomeOrCopInfoAction", "parseToAidlModel FavPoiInfos size:", favPoiInfos.size());
        } else if (this.favoriteType == 1) {
            result = new ProtocolErrorModel(10005);
        } else if (this.favoriteType == 2) {
            result = new ProtocolErrorModel(10006);
        } else if (this.favoriteType == 3) {
            result = new ProtocolErrorModel(10023);
        }

        return result;
    }

    @Override
    public Intent createIntent() {
        // Set before the null check, so the protocol id is recorded even when no Intent is
        // produced.
        setProtocolId(10046);
        // 判断返回结果数据类型
        ALResponeData responeData = getResponseData();
        // With no response there is no Intent at all, while a parsed but empty answer still yields
        // one.
        if (responeData == null) {
            return null;
        }
        if (responeData.isNewJsonResult) {
            Intent brIntent = new Intent();
            FavoritePoiModel queryResponse = this.parseFavoriteModel();
            // If parsing gave no model or no list, the Intent is returned with no extras.
            if (queryResponse != null && queryResponse.getFavoritePois() != null) {
                // CATEGORY first holds the requested type, and the single-POI branch overwrites it
                // with the first POI's category.
                brIntent.putExtra("CATEGORY", this.favoriteType);
                Logger2.debug("GetHomeOrCopInfoAction", "[pareseToIntent]type:{?}", this.favoriteType);
                // Type 3 sends every POI as one JSON array string under EXTRA_HOME_AND_COMPANY
                // instead of separate extras.
                if (3 == this.favoriteType) {
                    brIntent.putExtra("EXTRA_HOME_AND_COMPANY", toFavoriteJson(queryResponse.getFavoritePois()));
                } else if (queryResponse.getFavoritePois() != null && queryResponse.getFavoritePois().size() > 0) {
                    // Only the first POI is sent; any further entries are dropped in this branch.
                    FavoritePoiInfo poi = (FavoritePoiInfo) queryResponse.getFavoritePois().get(0);
                    brIntent.putExtra("POINAME", poi.getName());
                    brIntent.putExtra("POIID", poi.getPoiId());
                    brIntent.putExtra("LON", poi.getLon());
                    brIntent.putExtra("LAT", poi.getLat());
                    brIntent.putExtra("ENTRY_LAT", poi.getEntryLat());
                    brIntent.putExtra("ENTRY_LON", poi.getEntryLon());
                    brIntent.putExtra("CATEGORY", poi.getCategory());
                    brIntent.putExtra("DISTANCE", poi.getDistance());
                    brIntent.putExtra("ADDRESS", poi.getPoiAddress());
                    brIntent.putExtra("EXTRA_POITYPE", String.valueOf(poi.getPoiType()));
                } else {
                    // Empty answer: blank strings and zero coordinates. DISTANCE is put as an int
                    // while the coordinates are doubles, and no EXTRA_POITYPE is added.
                    brIntent.putExtra("POINAME", "");
                    brIntent.putExtra("LON", (double) 0);
                    brIntent.putExtra("LAT", (double) 0);
                    brIntent.putExtra("ENTRY_LAT", (double) 0);
                    brIntent.putExtra("ENTRY_LON", (double) 0);
                    brIntent.putExtra("DISTANCE", 0);
                    brIntent.putExtra("ADDRESS", "");
                    brIntent.putExtra("POIID", "");
                }

                // getExtras returns null when nothing was put, hence the guard before logging.
                if (brIntent.getExtras() != null) {
                    Logger2.debug("GetHomeOrCopInfoAction", brIntent.getExtras().toString());
                }
            }
            return brIntent;
        }

        Intent intent = new Intent();
        HomeOrCopInfoData queryResponse = (HomeOrCopInfoData) this.getResponseData();
        if (queryResponse != null) {
            // Here CATEGORY and the type-3 test use the response's own type, not favoriteType, so
            // the returned type decides the layout.
            intent.putExtra("CATEGORY", queryResponse.type);
            if (3 == queryResponse.type) {
                intent.putExtra("EXTRA_HOME_AND_COMPANY", toPoiJson(queryResponse.getPoiDatas()));
            } else if (queryResponse.getPoiDatas() != null && queryResponse.getPoiDatas().size() > 0) {
                PoiData poi = queryResponse.getPoiDatas().get(0);
                intent.putExtra("POINAME", poi.name);
                intent.putExtra("POIID", poi.getPoiid());
                intent.putExtra("LON", poi.longitude);
                intent.putExtra("LAT", poi.latitude);

                // ENTRY_LAT and ENTRY_LON come from the first entry and are added only when the
                // POI has at least one; otherwise receivers find neither key.
                if (poi.getEnteryList() != null && poi.getEnteryList().size() > 0) {
                    EnteryData enteryData = poi.getEnteryList().get(0);
                    intent.putExtra("ENTRY_LAT", enteryData.latitude);
                    intent.putExtra("ENTRY_LON", enteryData.longitude);
                }

                intent.putExtra("CATEGORY", poi.homecopType);
                intent.putExtra("DISTANCE", poi.distance);
                intent.putExtra("ADDRESS", poi.address);
                intent.putExtra("EXTRA_POITYPE", String.valueOf(poi.poitype));
            } else {
                intent.putExtra("POINAME", "");
                intent.putExtra("LON", 0.0);
                intent.putExtra("LAT", 0.0);
                intent.putExtra("ENTRY_LAT", 0.0);
                intent.putExtra("ENTRY_LON", 0.0);
                intent.putExtra("DISTANCE", 0);
                intent.putExtra("ADDRESS", "");
                intent.putExtra("POIID", "");
            }

            if (intent.getExtras() != null) {
                Logger2.debug("GetHomeOrCopInfoAction", intent.getExtras().toString());
            }
        }
        return intent;
    }

    @Override
    public void requestFavoriteInfo() {
        if (AutoVersion.isAtLeast470()) {
            // When AutoVersion.isAtLeast470() holds, a FavoriteTypeModel goes through the base
            // request channel. Otherwise the native protocol is called directly with this action's
            // request id.
            sendRequest(new FavoriteTypeModel(this.favoriteType));
        } else {
            AndroidProtocolExe.getFavoriteInfo(getRequestId(), this.favoriteType);
        }
    }

    @Override
    public boolean isAsync() {
        // Reports the action as asynchronous; getProtocolModel and createIntent read the answer
        // afterwards through getResponseData.
        return true;
    }

    /**
     * Builds one JSON object per POI with the same keys as the single-POI extras; a null list
     * gives an empty array. If a put throws, for example on a NaN or infinite coordinate, which
     * org.json rejects, that POI is logged and left out and the rest are kept.
     */
    public final String toFavoriteJson(ArrayList<FavoritePoiInfo> pois) {
        JSONArray poisArray = new JSONArray();
        if (pois != null) {
            for (FavoritePoiInfo poi : pois) {
                try {
                    JSONObject tempJson = new JSONObject();
                    tempJson.put("POINAME", poi.getName());
                    tempJson.put("LON", poi.getLon());
                    tempJson.put("LAT", poi.getLat());
                    tempJson.put("ENTRY_LAT", poi.getEntryLat());
                    tempJson.put("ENTRY_LON", poi.getEntryLon());
                    tempJson.put("DISTANCE", poi.getDistance());
                    tempJson.put("CATEGORY", poi.getCategory());
                    tempJson.put("ADDRESS", poi.getPoiAddress());
                    tempJson.put("EXTRA_POITYPE", poi.getPoiType());
                    tempJson.put("POIID", poi.getPoiId());
                    poisArray.put(tempJson);
                } catch (Exception e) {
                    Logger2.debug("GetHomeOrCopInfoAction", "sendHomeAndCompanyBroadcast homeJson ex = {?}", e.toString());
                }
            }
        }
        return poisArray.toString();
    }

    /**
     * Legacy counterpart of toFavoriteJson for PoiData. Entry coordinates come from the first
     * entry, and both ENTRY keys are left out when there is none. EXTRA_POITYPE holds the raw
     * poitype, unlike the single-POI extra, which is a String.
     */
    public final String toPoiJson(List<PoiData> pois) {
        JSONArray poisArray = new JSONArray();
        if (pois != null) {
            for (PoiData poi : pois) {
                try {
                    JSONObject tempJson = new JSONObject();
                    tempJson.put("POINAME", poi.name);
                    tempJson.put("LON", poi.longitude);
                    tempJson.put("LAT", poi.latitude);
                    if (poi.getEnteryList() != null && poi.getEnteryList().size() > 0) {
                        EnteryData enteryData = poi.getEnteryList().get(0);
                        tempJson.put("ENTRY_LAT", enteryData.latitude);
                        tempJson.put("ENTRY_LON", enteryData.longitude);
                    }
                    tempJson.put("DISTANCE", poi.distance);
                    tempJson.put("CATEGORY", poi.homecopType);
                    tempJson.put("ADDRESS", poi.address);
                    tempJson.put("EXTRA_POITYPE", poi.poitype);
                    tempJson.put("POIID", poi.getPoiid());

                    poisArray.put(tempJson);
                } catch (Exception e) {
                    Logger2.debug("GetHomeOrCopInfoAction", "sendHomeAndCompanyBroadcast homeJson ex = {?}", e.toString());
                }
            }
        }
        return poisArray.toString();
    }

    /**
     * Returns null only when there is no response. Otherwise it starts from an empty model, so an
     * exception from parseFromJson is logged and an empty FavoritePoiModel is returned.
     */
    public final FavoritePoiModel parseFavoriteModel() {
        ALResponeData responeData = getResponseData();
        if (responeData == null) {
            return null;
        }
        FavoritePoiModel favoritePoiModel = new FavoritePoiModel();

        JSONObject json = JsonHeader.parseJsonToJsonObj(responeData.jsonString);
        try {
            favoritePoiModel = JsonLubeUtil.parseFromJson(json, FavoritePoiModel.class);
        } catch (Exception e) {
            Logger2.error(FavoriteHomeCompanyAction.class.getSimpleName(), e.getMessage(), e);
        }

        return favoritePoiModel;
    }

    /**
     * Reads EXTRA_TYPE, which defaults to 0 when absent, then logs the broadcast under 10045 with
     * -1 and the type.
     */
    public FavoriteHomeCompanyAction(Intent intent) {
        favoriteType = intent.getIntExtra("EXTRA_TYPE", 0);
        StatisticsLog.logBroadcastParam(10045, -1, favoriteType);
    }

    /**
     * Takes the type from a protocol request model, with no statistics logging.
     */
    public FavoriteHomeCompanyAction(FavoriteTypeModel model) {
        favoriteType = model.getRequestFavoriteType();
    }

}
