/*
 * Turns a semantic speech reply into listener events. The byte payload is parsed as JSON, and its
 * code field selects onSuccess, onRouteNotFound or onFailed, while parse errors and request
 * failures end in onError. The listener field is set by the caller and may stay null, in which
 * case results are dropped.
 */
package com.autonavi.function.speechrecognition.speechcontrol;

import android.text.TextUtils;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SpeechResultListener;

/** 语音识别对象 */
public class SpeechRecoginizerSemanticControl implements Callback<byte[]> {
    private final String       query;

    private SpeechRequestParams params;

    public SpeechRecoginizerSemanticControl(String query, SpeechRequestParams params) {
        this.query = query;
        this.params = params;
    }

    public SpeechResultListener listener;

    /**
     * 请求结果回调
     *
     * @param data 业务数据
     */
    @Override
    public void callback(byte[] data) {
        Logger.log("SpeechRecoginizerSemanticControl", "callback");
        // A null payload returns without notifying the listener at all.
        if (data == null) {
            return;
        }
        JSONObject result = null;
        try {
            // Decodes with the platform default charset.
            result = new JSONObject(new String(data));
        } catch (JSONException e) {
            // A malformed reply is routed through error, so the listener sees onError, the same as
            // for a request failure.
            error(e, false);
            Logger.log("SpeechRecoginizerSemanticControl", "callback JSONException ={?}", e.toString());
            return;
        }
        Logger.log("SpeechRecoginizerSemanticControl", "callback result ={?}", result.toString());

        // optInt gives 0 when code is missing or not numeric, and 0 falls into the onFailed branch
        // below.
        int code = result.optInt("code");
        Logger.log("SpeechRecoginizerSemanticControl", "callback code ={?}", code);
        // 7: 无结果
        if (code == 7) {
            Logger.log("SpeechRecoginizerSemanticControl",
                    "callback code == SpeechNetConst.CODE_NO_RESULT");
            JSONObject voice_result = result.optJSONObject("voice_result");
            String strRNF = voice_result != null ? voice_result.optString("route_not_found") : "";
            // A route_not_found value of "1" skips onRouteNotFound and falls through to onSuccess
            // with the full result; code 7 without that value, or with no voice_result, reports
            // onRouteNotFound.
            if (!TextUtils.isEmpty(strRNF) && "1".equals(strRNF)) {

            } else {
                Logger.log("SpeechRecoginizerSemanticControl", "callback strRNF");
                if (listener != null) {
                    Logger.log("SpeechRecoginizerSemanticControl",
                            "callback code != SpeechNetConst.CODE_SUCCESS mListener != null");
                    listener.onRouteNotFound();
                }
                return;
            }

        // 1: 成功
        } else if (code != 1) {
            Logger.log("SpeechRecoginizerSemanticControl",
                    "callback code != SpeechNetConst.CODE_SUCCESS");
            if (listener != null) {
                Logger.log("SpeechRecoginizerSemanticControl",
                        "callback code != SpeechNetConst.CODE_SUCCESS mListener != null");
                listener.onFailed();
            }
            return;
        }

        if (listener != null) {
            listener.onSuccess(result, params);
        }
    }

    /**
     * 请求出错时回调
     *
     * @param ex 异常信息
     */
    @Override
    public void error(Throwable ex, boolean callbackError) {
        // ex may be null here and is then logged as "null".
        Logger.log("SpeechRecognizerManager",
                "search exception ex ={?},callbackError = {?}", ex != null ? ex.toString() : "null", callbackError);
        // 失败
        if (listener != null) {
            listener.onError();
        }
    }
}
