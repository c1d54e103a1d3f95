package com.iflytek.inputmethod.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a key input or a word choice of the input-method engine, given as JSON:
 * {"ErrorCode":0,"EmitCodeCnt":n}; EmitCodeCnt is the number of candidates ready.
 */
public class TaImeKeyRltInfo {
    private int _ErrorCode;
    private int _EmitCodeCnt;

    public static TaImeKeyRltInfo parseKeyInfoResult(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            TaImeKeyRltInfo info = new TaImeKeyRltInfo();
            info._ErrorCode = json.optInt("ErrorCode");
            info._EmitCodeCnt = json.optInt("EmitCodeCnt");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public int get_ErrorCode() {
        return _ErrorCode;
    }

    public int get_EmitCodeCnt() {
        return _EmitCodeCnt;
    }
}
