/*
 * Sends a traffic event report to the server and cleans up afterwards. reportTrafficDetail passes
 * a TrafficReportMsg to AppHolder.sendRequest. The message's URLBuilder annotation supplies the
 * endpoint path, host key, builder and signed fields, and its fields form the request parameters.
 * Every outcome, whether success, unparsable reply or transport error, ends in reportResult, which
 * deletes the attached picture. Only a reply whose event id is positive counts as success, and
 * only success records a statistics entry typed by layer id.
 */
package com.autonavi.trafficreport.base;

import android.text.TextUtils;

import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHolder;
import unnamed.Logger;
import unnamed.StatisticsManager;
import unnamed.TrafficReportNotifier;

public class AutoTrafficReportRequest {

    static final String TAG = AutoTrafficReportRequest.class.getSimpleName();


    /**
     * 删除上报用的图片文件；需要提示且网络不可用时发出通知
     */
    public static void reportResult(File pFile, boolean isResultSuccess, boolean isNetAvailable, boolean isNeedOpenActivity) {
        // A missing file (null or not existing) skips deletion. A failed delete is silent; only a
        // successful one is logged.
        Logger.debug(TAG, " reportResult file={?} isReportSuccess={?} isNetConnected={?} isNeedNotify={?}", pFile, Boolean.valueOf(isResultSuccess), Boolean.valueOf(isNetAvailable), Boolean.valueOf(isNeedOpenActivity));
        //删除图片文件
        if (pFile != null && pFile.exists()) {
            boolean isFileDel = pFile.delete();
            if (isFileDel) {
                Logger.debug(TAG, " reportResult del pic file success fileName={?}", pFile.getName());
            }
        }
        // Every call in this file passes isNetAvailable as true, so this notification is never
        // triggered from here.
        if (isNeedOpenActivity && !isNetAvailable) {
            TrafficReportNotifier.notifyResult(2);
        }
    }

    /**
     * pMsg must not be null, because toString is called on it at once. The returned Cancelable
     * lets the caller abort the pending request.
     */
    public static Callback.Cancelable reportTrafficDetail(final TrafficReportMsg pMsg) {
        Logger.debug(TAG, "reportTrafficDetail pMsg = {?}", pMsg.toString());
        return AppHolder.sendRequest(new Callback<JSONObject>() {
            // Constant false, so none of this callback's reportResult calls asks for a
            // notification.
            private final boolean isNeedNotify = false;

            @Override
            public final void callback(JSONObject response) {
                // A null parse result and a non-positive event id both fall through to the failure
                // path below.
                AutoTrafficReportResult pResult = AutoTrafficReportResult.parseValue(response);
                if (pResult == null) {
                    Logger.debug(TAG, "reportTrafficDetail result is null ");
                } else {
                    Logger.debug(TAG, "reportTrafficDetail result = {?}", response.toString());
                    if (pResult.getEventId() > 0) {
                        // Empty layerid gives -1, which maps to type -1.
                        int layerId = pMsg.getLayerid();
                        Logger.debug(TAG, " addReportLog layerId={?}", layerId);
                        JSONObject jsonObject = new JSONObject();
                        int type = -1;
                        // Maps layer id to statistics type: 1065→1, 1070→2, 1100→3, 1055→4,
                        // 1050→5, and any other id keeps -1. For example, layerid "1100" records
                        // type 3.
                        switch (layerId) {
                            case 1065:
                                type = 1;
                                break;
                            case 1070:
                                type = 2;
                                break;
                            case 1100:
                                type = 3;
                                break;
                            case 1055:
                                type = 4;
                                break;
                            case 1050:
                                type = 5;
                                break;
                        }
                        try {
                            jsonObject.put("type", type);
                        } catch (JSONException e) {
                        }
                        // The statistic is written before the file is deleted. The early return
                        // stops the failure path below from also running.
                        StatisticsManager.record("P00087", "B006", jsonObject);
                        reportResult(pMsg.getPicFile(), true, true, this.isNeedNotify);
                        return;
                    }
                }
                reportResult(pMsg.getPicFile(), false, true, this.isNeedNotify);
            }

            @Override
            public final void error(Throwable pThrowable, boolean pBoolean) {
                // A transport error is handled like a failed reply: the picture is still deleted,
                // with success false.
                Logger.debug(TAG, "reportTrafficDetail callback error msg={?} trace={?}", pThrowable.getMessage(), pThrowable.getStackTrace().toString());
                reportResult(pMsg.getPicFile(), false, true, this.isNeedNotify);
            }
        }, pMsg);
    }


    /**
     * The annotation names the endpoint path, the host key the builder resolves, the AosURLBuilder
     * that assembles the URL, and longitude and latitude as the fields used for signing.
     */
    @URLBuilder.Path(url = "/ws/archive/trafficevent_update/", sign = {"longitude", "latitude"}, builder = AosURLBuilder.class, host = "aos_sns_url")
    public static class TrafficReportMsg implements ParamEntity {

        public String appid = "";

        public String displayname = "";

        public String longitude;

        public String latitude;

        public String gpsx;

        public String gpsy;

        // The picture attached to the report. The request callbacks delete it once the request
        // ends, whatever the outcome.
        public File file;

        private String reportfrom; // 路况来源
        private int mode;

        private float accuracy;

        private String direction;

        private String gpstime;

        private String content = "";

        private String layerid = "";

        private String layertag = "";
        private boolean anonymous = true;
        // Fixed default; no setter changes it.
        private int source = 28;

        private String pictype = "";

        private String speed;

        private int ontbt = 0;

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

        public void setOntbt(int isFront) {
            this.ontbt = isFront;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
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

        public void setPicFile(File f) {
            this.file = f;
        }

        public File getPicFile() {
            return file;
        }

        // Parses the stored text, so "1065" gives 1065 and an empty value gives -1. Non-numeric
        // text makes Integer.parseInt throw NumberFormatException.
        public int getLayerid() {
            if (!TextUtils.isEmpty(this.layerid)) {
                return Integer.parseInt(this.layerid);
            }
            return -1;
        }

        public void setReportfrom(String reportfrom) {
            this.reportfrom = reportfrom;
        }


        @Override
        public String toString() {
            // For logging. It leaves out speed, ontbt and source.
            return " appid : "
                    + appid
                    + " displayname : "
                    + displayname
                    + " longitude : "
                    + longitude
                    + " latitude : "
                    + latitude
                    + " gpsx : "
                    + gpsx
                    + " gpsy : "
                    + gpsy
                    + " mode : "
                    + mode
                    + " accuracy : "
                    + accuracy
                    + " direction : "
                    + direction
                    + " gpstime : "
                    + gpstime
                    + " content : "
                    + content
                    + " layerid : "
                    + layerid
                    + " layertag : "
                    + layertag
                    + " pictype : "
                    + pictype
                    + " file : "
                    + file
                    + " anonymous : "
                    + anonymous
                    + " reportfrom : "
                    + reportfrom;
        }
    }


}
