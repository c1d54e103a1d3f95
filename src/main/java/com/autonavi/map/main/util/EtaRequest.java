/*
 * Requests the driving distance and travel time between two points and delivers them to the caller
 * as an EtaResult. requestEta builds an EtaXyRequestUrl from the points' coordinates, wraps the
 * caller's callback in EtaCallback and hands both to AppContextHolder2.request, returning its
 * cancel handle. EtaCallback reads the JSON reply and calls the wrapped callback with a result or
 * forwards an error.
 */
package com.autonavi.map.main.util;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.core.utils.Logger;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.AppContextHolder2;

public final class EtaRequest {
    public static Callback.Cancelable requestEta(Callback<EtaResult> callback, GeoPoint startPoint, GeoPoint endPoint) {
        // Longitude goes into the x fields and latitude into the y fields, in start-then-end order
        // to match the EtaXyRequestUrl constructor.
        return AppContextHolder2.request(new EtaCallback(callback), new EtaXyRequestUrl(startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(), endPoint.getLatitude()));
    }

    static class EtaCallback implements Callback<JSONObject> {
        Callback<EtaResult> callback;

        public EtaCallback(Callback<EtaResult> callback) {
            this.callback = callback;
        }

        @Override
        public void callback(JSONObject json) {
            Callback<EtaResult> resultCallback = this.callback;
            // Both fields start at -1, so a reply whose code is not 1, or one that throws while
            // being read, leaves distance at -1 and ends in error; for example
            // {"code":0,"distance":500} still fails.
            EtaResult etaResult = new EtaResult();
            try {
                int optInt = json.optInt("code");
                if (optInt == 1) {
                    // optInt returns 0 for a missing key, so a reply with code 1 but no distance
                    // also counts as a failure.
                    etaResult.setDistance(json.optInt("distance"));
                    etaResult.setTravelTime(json.optInt("travel_time"));
                }
                Logger.logTag("getETADistance code = {?}, distance = {?}", Integer.valueOf(optInt), Integer.valueOf(etaResult.getDistance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a positive distance counts as a valid result
            if (etaResult.getDistance() > 0) {
                resultCallback.callback(etaResult);
            } else {
                // No throwable exists on this path, so null is passed on.
                resultCallback.error(null, true);
            }
        }

        @Override
        public void error(Throwable throwable, boolean flag) {
            this.callback.error(throwable, flag);
        }
    }

    public static class EtaResult implements Serializable {
        /**
         * -1 marks a value the reply never supplied.
         */
        private int distance = -1;
        private int travelTime = -1;

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getDistance() {
            return this.distance;
        }

        public void setTravelTime(int travelTime) {
            this.travelTime = travelTime;
        }

        public int getTravelTime() {
            return this.travelTime;
        }
    }

    /**
     * The four coordinate fields are the ones listed under sign, and etype is fixed to "auto" for
     * every request.
     */
    @URLBuilder.Path(builder = AosURLBuilder.class, host = "auto_eta_distance_url", sign = {"start_x", "start_y", "end_x", "end_y"}, url = "/ws/mapapi/navigation/auto/etarequest/")
    public static class EtaXyRequestUrl implements ParamEntity {
        public double end_x;
        public double end_y;
        public String etype = "auto";
        public double start_x;
        public double start_y;

        public EtaXyRequestUrl(double start_x, double start_y, double end_x, double end_y) {
            this.start_x = start_x;
            this.start_y = start_y;
            this.end_x = end_x;
            this.end_y = end_y;
        }
    }
}
