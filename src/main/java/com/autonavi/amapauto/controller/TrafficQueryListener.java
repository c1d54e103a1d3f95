/*
 * Listener for a traffic query answered through the speech result interface. onSuccess parses the
 * voice_result object into a TrafficResult. It then maps the result's type and message either to
 * one localized reply or to the returned content, which goes to the controller's adapter service.
 * onRouteNotFound sends a fixed no-results message, while onError and onFailed only log.
 */
package com.autonavi.amapauto.controller;

import android.content.res.Resources;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;

import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.SpeechResultListener;
import unnamed.TrafficResult;

final class TrafficQueryListener implements SpeechResultListener {
    final AutoIntentController controller;

    TrafficQueryListener(AutoIntentController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(JSONObject resultJson, SpeechRequestParams requestParams) {
        Logger.logDebug("SpeechRecognizerManager", "onSemanticResult==Change VoiceTask for Search Result.result = {?},params = {?}", resultJson.toString(), requestParams != null ? requestParams.toString() : "null");
        TrafficResult result = new TrafficResult();
        result.parse(resultJson.optJSONObject("voice_result"));
        // total is read from the top level of the JSON, not from voice_result; optInt gives 0 when
        // the key is missing.
        result.total = resultJson.optInt("total");
        String resultMessage = result.resultMessage;
        String resultType = result.resultType;
        Logger.logDebug("AutoIntentController", "showTraffic onSemanticResult resultMessage = {?},resultType = {?}", resultMessage, resultType);
        // The traffic_ab type takes priority over every message check and sends its own fixed
        // resource string.
        if ("traffic_ab".equals(resultType)) {
            this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getResources().getString(2131494405));
            return;
        }
        Resources resources;
        // Messages are checked in the order CITY_NOT_SUPPORT, FAILURE, LINE_NOT_FOUND. Only when
        // none of them matches does a traffic or navi type send result.content as is.
        if ("CITY_NOT_SUPPORT".equals(resultMessage)) {
            resources = AppContextHolder2.context.getResources();
            this.controller.adapterService.notifyMessageResult(resources.getString(R.string.auto_city_no_traffic_info));
        } else if ("FAILURE".equals(resultMessage)) {
            resources = AppContextHolder2.context.getResources();
            this.controller.adapterService.notifyMessageResult(resources.getString(R.string.auto_no_results_found));
        } else if ("LINE_NOT_FOUND".equals(resultMessage)) {
            resources = AppContextHolder2.context.getResources();
            this.controller.adapterService.notifyMessageResult(resources.getString(R.string.auto_query_route_no_traffic_info));
        } else if ("traffic".equals(result.resultType) || "navi".equals(result.resultType)) {
            this.controller.adapterService.notifyMessageResult(result.content);
        }
    }

    @Override
    public final void onError() {
        // Unlike onRouteNotFound, no reply is sent here.
        Logger.logDebug("AutoIntentController", "showTraffic onSemanticError");
    }

    @Override
    public final void onRouteNotFound() {
        Logger.logDebug("AutoIntentController", "showTraffic onSemanticNoResult");
        this.controller.adapterService.notifyMessageResult(AppContextHolder2.context.getString(R.string.auto_no_results_found));
    }

    @Override
    public final void onFailed() {
        Logger.logDebug("AutoIntentController", "showTraffic onSemanticResultError");
    }
}
