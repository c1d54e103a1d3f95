/*
 * Converts between a broadcast Intent and a flat JSON object keyed by the extra names, in both
 * directions. KEY_TYPE is always carried. Only type 10027 also carries EXTRA_TYPE and EXTRA_OPERA,
 * so other types round-trip with their id alone.
 */
package com.autonavi.amapauto.protocol.simulate.utils;

import android.content.Intent;

import com.autonavi.amapauto.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//a json kv content generator
public class BroadcastJsonSimulateDataParserUtil {

    private static final String TAG = "[ALSimulate] BroadcastJsonSimulateDataParserUtil";

    /**
     * The intent must be non-null, since only JSONException is caught. A missing KEY_TYPE is
     * written as 0. For an Intent with KEY_TYPE 10027, EXTRA_TYPE 2 and EXTRA_OPERA 1, the
     * returned object holds exactly those three values.
     */
    public static final String makeSimulateData(Intent intent) {

        JSONObject jsonObject = new JSONObject();

        try {
            int type = intent.getIntExtra("KEY_TYPE", 0);
            jsonObject.put("KEY_TYPE", type);
            switch (type) {

                case 10027: {
                    //地图交互
                    int mapOperaType = intent.getIntExtra("EXTRA_TYPE", 0);
                    int opera = intent.getIntExtra("EXTRA_OPERA", 0);
                    jsonObject.put("EXTRA_TYPE", mapOperaType);
                    jsonObject.put("EXTRA_OPERA", opera);
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    //解析成Intent
    public static final Intent parseSimulateData(int protocolId, String simulateJsonString) {
        Logger.d(TAG, "parseSimulateData protocolId = {?}, simulateJsonString={?}", protocolId, simulateJsonString);
        // The Intent always gets the action and the protocolId as KEY_TYPE, even when the JSON
        // cannot be parsed, so callers never receive null.
        Intent intent = new Intent();
        intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
        intent.putExtra("KEY_TYPE", protocolId);

        JSONObject jsonObject = null;
        try {
            // Malformed JSON leaves jsonObject null, and the 10027 branch then adds no extras.
            jsonObject = new JSONObject(simulateJsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.d(TAG, "parseSimulateData JSONException e = {?}", e.toString());
        }

        switch (protocolId) {

            case 10027://地图交互
                if (jsonObject != null) {
                    // optInt returns 0 for a missing or non-numeric key, so absent fields become 0
                    // instead of failing.
                    int mapOperaType = jsonObject.optInt("EXTRA_TYPE");
                    int opera = jsonObject.optInt("EXTRA_OPERA");

                    intent.putExtra("EXTRA_TYPE", mapOperaType);
                    intent.putExtra("EXTRA_OPERA", opera);

                    Logger.d(TAG, "parseSimulateData TYPE_MAPOPERA mapOperaType = {?}, opera={?}", mapOperaType, opera);
                } else {
                    Logger.d(TAG, "parseSimulateData TYPE_MAPOPERA jsonObject==null");
                }

                break;
        }

        return intent;
    }
}
