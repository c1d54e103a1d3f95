package com.autonavi.service.module.adapter.internal.config;

import org.json.JSONObject;

/**
 * Reads the device adapter configuration file (a JSON object) into an AdapterConfig, each key into
 * the field of the same name.
 */
public class AdapterConfigPraser {

    /**
     * The configuration of the JSON object; null for a null object.
     */
    public static AdapterConfig toObject(JSONObject json) {
        return new JsonUtils().readFields(AdapterConfig.class, json);
    }
}
