/*
 * Maps a traffic report reply JSON object onto a serializable bean with a getter and setter per
 * field. parseValue reads each known key with the opt accessors, so missing keys yield defaults
 * instead of exceptions, and only the first entry of the _notice_ array feeds the notice fields.
 */
package com.autonavi.function.trafficreport.base;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields hold whatever parseValue or the setters put in; nothing here validates them.
 */
public class AutoTrafficReportResult implements Serializable {
    private String mNoticeContent;
    private int mNoticeStyle;
    private int mCode;
    private long mEventId;
    private String mTimeStamp;
    private int mErrorCode;
    private String mVersion;
    private String mResult;
    private String mMessage;
    private long mId;
    private int mIsLogin;

    /**
     * Returns null only when the input is null; otherwise it always returns a result, even for an
     * empty object, whose numbers are then 0 and strings empty.
     */
    public static AutoTrafficReportResult parseValue(JSONObject jO) {
        if (jO == null)
            return null;
        AutoTrafficReportResult result = new AutoTrafficReportResult();
        JSONObject resultObj = null;
        // With no _notice_ array, or a null first entry, the notice content stays null and the
        // style 0.
        JSONArray resultArr = jO.optJSONArray("_notice_");
        if (resultArr != null) {
            // Only index 0 is read; opt returns null for an empty array, which the next check
            // handles.
            resultObj = (JSONObject) resultArr.opt(0);
            if (resultObj != null) {
                result.setNoticeContent(resultObj.optString("content"));
                result.setNoticeStyle(resultObj.optInt("style"));
            }
        }
        result.setCode(jO.optInt("code"));
        // optLong gives 0 when event_id is absent or not numeric, which reportTrafficDetail treats
        // as a failed report.
        result.setEventId(jO.optLong("event_id"));
        result.setTimeStamp(jO.optString("timestamp"));
        result.setErrorCode(jO.optInt("errorcode"));
        result.setVersion(jO.optString("version"));
        result.setResult(jO.optString("result"));
        result.setMessage(jO.optString("message"));
        result.setId(jO.optLong("id"));
        result.setIsLogin(jO.optInt("is_login"));
        return result;
    }

    public String getNoticeContent() {
        return mNoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        mNoticeContent = noticeContent;
    }

    public int getNoticeStyle() {
        return mNoticeStyle;
    }

    public void setNoticeStyle(int noticeStyle) {
        mNoticeStyle = noticeStyle;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public long getEventId() {
        return mEventId;
    }

    public void setEventId(long eventId) {
        mEventId = eventId;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        mTimeStamp = timeStamp;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public int getIsLogin() {
        return mIsLogin;
    }

    public void setIsLogin(int isLogin) {
        mIsLogin = isLogin;
    }
}
