package com.autonavi.amapauto.utils;

import com.autonavi.sdk.log.LogManager;

import org.json.JSONObject;

import java.util.Map;

/**
 * Statistics logging with the parameters as a map; records through LogManager.
 */
public class StatisticsLogManager {

    public static void actionLogAuto(String pageId, String buttonId, Map<String, String> params) {
        LogManager.actionLogAuto(pageId, buttonId, params == null ? null : new JSONObject(params));
    }
}
