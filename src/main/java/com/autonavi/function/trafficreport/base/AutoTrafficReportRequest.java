/*
 * Sends a filled-in TrafficReportMsg through AppContextHolder2.request and turns the reply into a
 * success or failure outcome. The request callback parses the JSON with AutoTrafficReportResult
 * and counts the report as accepted only when the parsed event id is above zero; in that case it
 * also records a statistics action for the report's layer. Every path through the callback,
 * including the error path, ends in exactly one reportResult call. TrafficReportMsg carries the
 * request parameters and the URL annotation that names the host key, path and signed fields.
 */
package com.autonavi.function.trafficreport.base;

import android.text.TextUtils;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.core.utils.Logger;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder2;
import unnamed.MapBackgroundDogHelper;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.ToastUtil;

/**
 * Sends a traffic event report and, whatever the outcome, hands the attached picture file to
 * reportResult, which tells the user whether the server took the report.
 */
public class AutoTrafficReportRequest {
    static final String TAG = AutoTrafficReportRequest.class.getSimpleName();

    /**
     * Returns the handle from AppContextHolder2.request so the caller can cancel the pending
     * report; pMsg is both the entity sent and the source of the picture file and layer id used
     * when the reply arrives.
     */
    public static Callback.Cancelable reportTrafficDetail(final TrafficReportMsg pMsg) {
        Logger.log(TAG, "reportTrafficDetail pMsg = {?}", pMsg.toString());
        return AppContextHolder2.request(new Callback<JSONObject>() {
            @Override
            public void callback(JSONObject jsonObject) {
                // parseValue returns null only for a null reply; a reply without event_id parses
                // to event id 0.
                AutoTrafficReportResult result = AutoTrafficReportResult.parseValue(jsonObject);
                if (result == null) {
                    Logger.log(TAG, "reportTrafficDetail result is null ");
                } else {
                    Logger.log(TAG, "reportTrafficDetail result = {?}", jsonObject.toString());
                    // Only a positive event id counts as success; 0 (absent or unparsable) and
                    // negative values fall through to the failure call below.
                    if (result.getEventId() > 0) {
                        addReportLog(pMsg.getLayerid());
                        reportResult(pMsg.getPicFile(), true, true, false);
                        return;
                    }
                }
                // Reached for a null result and for any non-positive event id.
                reportResult(pMsg.getPicFile(), false, true, false);
            }

            @Override
            public void error(Throwable error, boolean b) {
                Logger.log(TAG, "reportTrafficDetail callback error msg={?} trace={?}", error.getMessage(), Arrays.toString(error.getStackTrace()));
                // Request errors are reported as failures with isNetConnected still passed as
                // true, so no notify task is queued.
                reportResult(pMsg.getPicFile(), false, true, false);
            }
        }, pMsg);
    }

    /**
     * The user sees whether the server took the report. The file is deleted only when module flag
     * 15142 is on and the file exists; otherwise it stays on disk. A failed delete is not logged.
     */
    public static void reportResult(File file, boolean isReportSuccess, boolean isNetConnected, boolean isNeedNotify) {
        Logger.log(TAG, " reportResult file={?} isReportSuccess={?} isNetConnected={?} isNeedNotify={?}", file, isReportSuccess, isNetConnected, isNeedNotify);
        ToastUtil.show(isReportSuccess ? R.string.traffic_report_sent : R.string.traffic_report_failed);
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("module_service_adapter")).getBooleanValue(15142) && file != null && file.exists()) {
            if (file.delete()) {
                Logger.log(TAG, " reportResult del pic file success fileName={?}", file.getName());
            }
        }
        // Both calls in reportTrafficDetail pass isNetConnected true and isNeedNotify false, so
        // from there this branch never queues the task; it fires only for isNeedNotify true with
        // isNetConnected false.
        if (isNeedNotify) {
            if (!isNetConnected) {
                MapBackgroundDogHelper.addNotifyTask(2);
            }
        }
    }

    /**
     * Records one statistics action for a report the server accepted, tagged with a type derived
     * from the layer id.
     */
    private static void addReportLog(int layerId) {
        Logger.log(TAG, " addReportLog layerId={?}", layerId);
        // maps the reported layer to the statistics type
        int type;
        // For example a layer id of 1065 gives type 1; any id not listed, including the -1
        // returned for an empty layerid, gives type -1.
        switch (layerId) {
            case 1050:
                type = 5;
                break;
            case 1055:
                type = 4;
                break;
            case 1065:
                type = 1;
                break;
            case 1070:
                type = 2;
                break;
            case 1100:
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        JSONObject op = new JSONObject();
        try {
            // Putting an int under a literal key does not throw here; the empty catch only
            // satisfies the checked exception.
            op.put("type", type);
        } catch (JSONException e) {

        }
        StatisticsLogger2.actionLog("P00087", "B006", op);
    }

    /**
     * The annotation gives the URL builder the host key, the request path and the builder class,
     * and lists longitude and latitude as the signed fields.
     */
    @URLBuilder.Path(host = "aos_sns_url",
            url = "/ws/archive/trafficevent_update/",
            sign = {"longitude", "latitude"},
            builder = AosURLBuilder.class)
    public static class TrafficReportMsg implements ParamEntity {
        // appid, displayname, content, layerid, layertag and pictype start as empty strings, while
        // the coordinates, direction, gpstime and reportfrom stay null until set.
        public String appid = "";
        public String displayname = "";
        public String longitude;
        public String latitude;
        public String gpsx;
        public String gpsy;
        private int mode;
        private float accuracy;
        private String direction;
        private String gpstime;
        private String content = "";
        private String layerid = "";
        private String layertag = "";
        private String pictype = "";
        public File file;
        // anonymous has no setter, so every message keeps true.
        private boolean anonymous = true;
        private String reportfrom;

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setDisplayname(String displayname) {
            this.displayname = displayname;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setGpsx(String gpsx) {
            this.gpsx = gpsx;
        }

        public void setGpsy(String gpsy) {
            this.gpsy = gpsy;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public void setGpstime(String gpstime) {
            this.gpstime = gpstime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLayerid(String layerid) {
            this.layerid = layerid;
        }

        public void setLayertag(String layertag) {
            this.layertag = layertag;
        }

        public void setPictype(String pictype) {
            this.pictype = pictype;
        }

        public void setPicFile(File file) {
            this.file = file;
        }

        public File getPicFile() {
            return file;
        }

        // An empty or null layerid gives -1, "1055" gives 1055, and any non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        public int getLayerid() {
            int layerId = -1;
            if (!TextUtils.isEmpty(layerid)) {
                layerId = Integer.parseInt(layerid);
            }
            return layerId;
        }

        public void setReportfrom(String reportfrom) {
            this.reportfrom = reportfrom;
        }

        @Override
        public String toString() {
            return " appid : " + appid + " displayname : " + displayname + " longitude : " + longitude + " latitude : " + latitude
                    + " gpsx : " + gpsx + " gpsy : " + gpsy + " mode : " + mode + " accuracy : " + accuracy + " direction : " + direction
                    + " gpstime : " + gpstime + " content : " + content + " layerid : " + layerid + " layertag : " + layertag + " pictype : " + pictype
                    + " file : " + file + " anonymous : " + anonymous
                    + " reportfrom : " + reportfrom;
        }
    }
}
