package com.autonavi.amapauto.protocol.model.item;

import com.autonavi.amapauto.protocol.model.base.ModelJsonMapper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Reads a {@link HistoryPoiInfo} from its JSON form, one key per field.
 */
public final class HistoryPoiInfo_JsonLubeParser implements Serializable {
    public static HistoryPoiInfo parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        return ModelJsonMapper.fromJson(jSONObject, HistoryPoiInfo.class);
    }
}
