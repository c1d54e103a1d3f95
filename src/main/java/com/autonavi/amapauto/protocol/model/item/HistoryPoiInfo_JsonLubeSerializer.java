package com.autonavi.amapauto.protocol.model.item;

import com.autonavi.amapauto.protocol.model.base.ModelJsonMapper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a {@link HistoryPoiInfo} as JSON, one key per field.
 */
public final class HistoryPoiInfo_JsonLubeSerializer implements Serializable {
    public static JSONObject serialize(HistoryPoiInfo value) throws JSONException {
        if (value == null) {
            return null;
        }
        return ModelJsonMapper.toJson(value);
    }
}
