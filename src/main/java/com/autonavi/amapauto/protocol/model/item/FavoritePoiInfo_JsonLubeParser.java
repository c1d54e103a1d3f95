package com.autonavi.amapauto.protocol.model.item;

import com.autonavi.amapauto.protocol.model.base.ModelJsonMapper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Reads a {@link FavoritePoiInfo} from its JSON form, one key per field.
 */
public final class FavoritePoiInfo_JsonLubeParser implements Serializable {
    public static FavoritePoiInfo parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        return ModelJsonMapper.fromJson(jSONObject, FavoritePoiInfo.class);
    }
}
