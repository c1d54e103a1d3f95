/*
 * Asks a server endpoint for the travel distance and travel time between two points and hands the
 * parsed answer to the caller's callback. requestEtaDistance builds the request entity from the
 * two points and sends it with CC.get. It wraps the caller's callback in ETACallback, which turns
 * the JSON reply into an ETAResult. Only a positive distance counts as success; anything else
 * reaches the caller as an error.
 */
package com.autonavi.auto.util;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.LogUtil;

public final class ETARequest {

    static class ETACallback implements Callback<JSONObject> {
        Callback<ETAResult> resultCallback;

        @Override
        public void callback(JSONObject result) {
            // Fields start at -1, so if code is not 1 or parsing throws, distance stays -1 and the
            // caller gets error(null, true). For example, a null result throws inside the try and
            // ends the same way, and so does {"code":1,"distance":0}.
            ETAResult etaResult = new ETAResult();
            try {
                int returncode = result.optInt("code");
                if (returncode == 1) {
                    etaResult.setDistance(result.optInt("distance"));
                    etaResult.setTravelTime(result.optInt("travel_time"));
                }
                LogUtil.debug("ETARequest", "getETADistance code = {?}, distance = {?}", Integer.valueOf(returncode), Integer.valueOf(etaResult.getDistance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (etaResult.getDistance() > 0) {
                this.resultCallback.callback(etaResult);
            } else {
                this.resultCallback.error(null, true);
            }
        }

        @Override
        public void error(Throwable ex, boolean isOnCallback) {
            this.resultCallback.error(ex, isOnCallback);
        }

        public ETACallback(Callback<ETAResult> callback) {
            this.resultCallback = callback;
        }
    }

    public static class ETAResult implements Serializable {
        /**
         * -1 marks a value that the reply did not supply.
         */
        private int distance = -1;
        private int travelTime = -1;

        public void setDistance(int nDistance) {
            this.distance = nDistance;
        }

        public int getDistance() {
            return this.distance;
        }

        public void setTravelTime(int nTravelTime) {
            this.travelTime = nTravelTime;
        }

        public int getTravelTime() {
            return this.travelTime;
        }
    }

    @URLBuilder.Path(builder = AosURLBuilder.class, host = "auto_eta_distance_url", sign = {"start_x", "start_y", "end_x", "end_y"}, url = "/ws/mapapi/navigation/auto/etarequest/")
    public static class ETAXYRequestUrl implements ParamEntity {
        public String etype = "auto";
        public double start_x;
        public double start_y;

        // x is longitude and y is latitude, as filled in by requestEtaDistance.
        public ETAXYRequestUrl(double start_x, double start_y, double end_x, double end_y) {
            this.start_x = start_x;
            this.start_y = start_y;
            this.end_x = end_x;
            this.end_y = end_y;
        }

        public double end_x;
        public double end_y;
    }

    public static Callback.Cancelable requestEtaDistance(Callback<ETAResult> callback, GeoPoint start, GeoPoint end) {
        ETAXYRequestUrl mapSearchUrl = new ETAXYRequestUrl(start.getLongitude(), start.getLatitude(), end.getLongitude(), end.getLatitude());
        // The handle returned by CC.get lets the caller cancel the request.
        return CC.get(new ETACallback(callback), mapSearchUrl);
    }
}
