/*
 * Holds one analytics record as string fields and converts it to and from a "::"-separated line of
 * 19 fields. `parse` and `toString` use the same field order, so a record written by `toString`
 * can be read back. The setters take "yyyy-MM-dd HH:mm:ss" text and derive epoch millis and a
 * "yyyyMMdd" date. The compute methods then turn those millis into differences. The current-time
 * fields and `elapsedMillis` are never written by `toString` and never read by `parse`.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppRecordInfo {
    /**
     * Both formatters are static and shared by every instance; they are used for parsing and
     * formatting start, end and current times.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
    public String appVersion;
    public String currentDateText;
    public String currentTimeMillis;
    public String currentTimeText;
    public String deviceId;
    public String durationMillis;
    public String elapsedMillis;
    public String endDateText;
    public String endTimeMillis;
    public String endTimeText;
    public String eventCode;
    public String eventName;
    public String networkType;
    public String osVersion;
    public String pageId;
    public String pageName;
    public String sessionId;
    public String sourceDetail;
    public String sourceName;
    public String startDateText;
    public String startTimeMillis;
    public String startTimeText;
    public String userId;

    public static AppRecordInfo parse(String record) {
        if (TextUtils.isEmpty(record)) {
            return null;
        }
        String[] split = record.split("::");
        // A record needs exactly 19 fields. `String.split` drops trailing empty strings, so a line
        // whose last field is empty yields fewer parts and returns null.
        if (split.length != 19) {
            return null;
        }
        try {
            AppRecordInfo appRecordInfo = new AppRecordInfo();
            appRecordInfo.sessionId = split[0];
            appRecordInfo.userId = split[1];
            appRecordInfo.deviceId = split[2];
            appRecordInfo.appVersion = split[3];
            appRecordInfo.osVersion = split[4];
            appRecordInfo.networkType = split[5];
            appRecordInfo.eventName = split[6];
            appRecordInfo.eventCode = split[7];
            appRecordInfo.pageName = split[8];
            appRecordInfo.pageId = split[9];
            appRecordInfo.sourceName = split[10];
            appRecordInfo.sourceDetail = split[11];
            appRecordInfo.endTimeText = split[12];
            appRecordInfo.endTimeMillis = split[13];
            appRecordInfo.endDateText = split[14];
            appRecordInfo.startTimeText = split[15];
            appRecordInfo.startTimeMillis = split[16];
            appRecordInfo.startDateText = split[17];
            appRecordInfo.durationMillis = split[18];
            return appRecordInfo;
        } catch (Exception unused) {
            return null;
        }
    }

    public void computeElapsedMillis() {
        if (!TextUtils.isEmpty(this.currentTimeMillis) && !TextUtils.isEmpty(this.startTimeMillis)) {
            try {
                // Absolute difference, so the order of the two timestamps does not matter: current
                // 5000 and start 2000 give "3000". If either value is not a number, the exception
                // leaves `elapsedMillis` unchanged rather than setting "0".
                this.elapsedMillis = String.valueOf(Long.valueOf(Math.abs(Long.valueOf(this.currentTimeMillis).longValue() - Long.valueOf(this.startTimeMillis).longValue())));
                return;
            } catch (Exception unused) {
                return;
            }
        }
        // Reached only when either timestamp is empty or null.
        this.elapsedMillis = "0";
    }

    public void computeDurationMillis() {
        if (!TextUtils.isEmpty(this.endTimeMillis) && !TextUtils.isEmpty(this.startTimeMillis)) {
            try {
                // For example, start 1000 and end 4500 give "3500". A non-numeric value leaves
                // `durationMillis` as it was.
                this.durationMillis = String.valueOf(Long.valueOf(Math.abs(Long.valueOf(this.startTimeMillis).longValue() - Long.valueOf(this.endTimeMillis).longValue())));
                return;
            } catch (Exception unused) {
                return;
            }
        }
        this.durationMillis = "0";
    }

    public void setStartTime(String timeText) {
        if (TextUtils.isEmpty(timeText)) {
            return;
        }
        // The text is stored before parsing, so unparseable input still sets `startTimeText` while
        // `startTimeMillis` and `startDateText` keep their old values.
        this.startTimeText = timeText;
        try {
            Date date = DATE_TIME_FORMAT.parse(timeText);
            this.startTimeMillis = String.valueOf(date.getTime());
            this.startDateText = DATE_FORMAT.format(date);
        } catch (Exception unused) {
        }
    }

    public void setCurrentTime() {
        Date currentDate = TimeService.getInstance().getCurrentDate();
        // Millis are set outside the try, so they are recorded even if formatting fails.
        this.currentTimeMillis = String.valueOf(currentDate.getTime());
        try {
            this.currentTimeText = DATE_TIME_FORMAT.format(currentDate);
            this.currentDateText = DATE_FORMAT.format(currentDate);
        } catch (Exception unused) {
        }
    }

    public void setEndTime(String timeText) {
        if (TextUtils.isEmpty(timeText)) {
            return;
        }
        // As in `setStartTime`, the end text is kept even when parsing fails, and the derived
        // fields stay untouched.
        this.endTimeText = timeText;
        try {
            Date date = DATE_TIME_FORMAT.parse(timeText);
            this.endTimeMillis = String.valueOf(date.getTime());
            this.endDateText = DATE_FORMAT.format(date);
        } catch (Exception unused) {
        }
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null", and a field that itself contains "::" would shift
        // the split count on a later `parse`.
        return this.sessionId + "::" + this.userId + "::" + this.deviceId + "::" + this.appVersion + "::" + this.osVersion + "::" + this.networkType + "::" + this.eventName + "::" + this.eventCode + "::" + this.pageName + "::" + this.pageId + "::" + this.sourceName + "::" + this.sourceDetail + "::" + this.endTimeText + "::" + this.endTimeMillis + "::" + this.endDateText + "::" + this.startTimeText + "::" + this.startTimeMillis + "::" + this.startDateText + "::" + this.durationMillis;
    }
}
