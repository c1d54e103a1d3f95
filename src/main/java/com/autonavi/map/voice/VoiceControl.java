package com.autonavi.map.voice;

import android.text.TextUtils;
import android.util.Log;

import com.autonavi.common.Callback;
import com.autonavi.map.voice.model.VoiceRequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PoiJsonParser;
import unnamed.VoiceSearchManager;
import unnamed.VoiceState;

/**
 * The network side of the voice search: reads the server's answer to a voice search request into
 * the session's VoiceState and hands it to the VoiceSearchManager.
 */
public class VoiceControl {
    /** Answer code of a success. */
    public static final int CODE_SUCCESS = 1;

    /**
     * Fills state from the answer's "voice_result" (task_type, sub_type, status, tip, schema,
     * session_id, start/end, traffic) and "poi_list". Returns the answer's code.
     */
    public int parseResult(JSONObject result, VoiceState state) {
        state.reset();
        int code = result.optInt("code");
        JSONObject voice = result.optJSONObject("voice_result");
        if (voice != null) {
            state.taskType = voice.optString("task_type", null);
            state.subType = voice.optString("sub_type", null);
            state.status = voice.optString("status", null);
            state.tipText = voice.optString("tip", null);
            state.schemaUrl = voice.optString("schema", null);
            state.sessionId = voice.optString("session_id", null);
            JSONObject start = voice.optJSONObject("start");
            if (start != null) {
                state.startPoi = PoiJsonParser.toPoi(start);
            }
            JSONObject end = voice.optJSONObject("end");
            if (end != null) {
                state.endPoi = PoiJsonParser.toPoi(end);
            }
            state.longitude = voice.optDouble("longitude", 0);
            state.latitude = voice.optDouble("latitude", 0);
            JSONArray traffic = voice.optJSONArray("traffic_text");
            if (traffic != null) {
                String[] texts = new String[traffic.length()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = traffic.optString(i);
                }
                state.trafficTexts = texts;
            }
        }
        JSONArray pois = result.optJSONArray("poi_list");
        if (pois != null) {
            for (int i = 0; i < pois.length(); i++) {
                JSONObject item = pois.optJSONObject(i);
                if (item != null) {
                    state.pois.add(PoiJsonParser.toPoi(item));
                }
            }
        }
        return code;
    }

    /** The answer to one voice search request. */
    public static class MyNetRequestCallback implements Callback<JSONObject> {
        private final VoiceControl control;
        public final String keywords;
        public final VoiceRequestParams params;

        public MyNetRequestCallback(VoiceControl control, String keywords, VoiceRequestParams params) {
            this.control = control;
            this.keywords = keywords;
            this.params = params;
        }

        @Override
        public void callback(JSONObject result) {
            VoiceSearchManager manager = VoiceSearchManager.getInstance();
            if (manager.searchCallback != this) {
                // a later search replaced this one
                return;
            }
            if (result == null) {
                manager.onSearchFailed();
                return;
            }
            int code = control.parseResult(result, manager.state);
            if (code == CODE_SUCCESS || !TextUtils.isEmpty(manager.state.taskType)) {
                manager.onSearchResult(keywords, params);
            } else {
                manager.onSearchFailed();
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            Log.w("VoiceSearchManager", "voice search failed: " + ex);
            VoiceSearchManager manager = VoiceSearchManager.getInstance();
            if (manager.searchCallback == this) {
                manager.onSearchError();
            }
        }
    }
}
