// Stand-in for the crash tool's native-library and crash-record side: reads the tamper records and the corrupt-library mark from the crash tool's preferences and keeps the dump's identifiers that its log names (dump id, diu, div); no report leaves the device.
package com.autonavi.common.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppRecordInfo;
import unnamed.SessionRecord;

public final class SoFileUtil {
    private static final String TAG = "SoFileUtil";
    private static final String PREFS = "crash_tool";
    private static final String KEY_TAMPER_RECORDS = "tamper_records";
    private static final String KEY_SO_CORRUPT = "so_corrupt";

    private static volatile String dumpId;
    private static volatile String diu;
    private static volatile String div;

    private static final List<AppRecordInfo> crashRecords = new ArrayList<>();

    private SoFileUtil() {
    }

    /** The crash records not yet sent, oldest first. */
    public static List<AppRecordInfo> getCrashRecords() {
        synchronized (crashRecords) {
            return new ArrayList<>(crashRecords);
        }
    }

    public static void clearCrashRecords() {
        synchronized (crashRecords) {
            crashRecords.clear();
        }
    }

    /** A library directory that the loader uses, so that the native crash tool can trace a crash in it. */
    public static void markSoFile(String path) {
        Log.d(TAG, "markSoFile " + path);
    }

    /** The HMI's own library directory; none is configured in this build. */
    public static String getHmiPath(Context context) {
        return null;
    }

    /** An extra library directory handed down by the crash tool; none is configured in this build. */
    public static String getLibPath(Context context) {
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A tamper fix is needed while tamper records are stored. */
    public static boolean needTamperCrashFix(Context context) {
        return !prefs(context).getStringSet(KEY_TAMPER_RECORDS, Collections.<String>emptySet()).isEmpty();
    }

    /** A corrupt-library fix is needed once a load marked a library corrupt. */
    public static boolean needSoCorruptFix(Context context) {
        return prefs(context).getBoolean(KEY_SO_CORRUPT, false);
    }

    public static boolean isSoFileValid(Context context) {
        return !needSoCorruptFix(context);
    }

    public static List<SessionRecord> getTamperRecords(Context context) {
        List<SessionRecord> list = new ArrayList<>();
        for (String s : prefs(context).getStringSet(KEY_TAMPER_RECORDS, Collections.<String>emptySet())) {
            SessionRecord record = SessionRecord.parse(s);
            if (record != null) {
                list.add(record);
            }
        }
        return list;
    }

    public static void clearTamperRecords(Context context) {
        prefs(context).edit().remove(KEY_TAMPER_RECORDS).apply();
    }

    public static void setDumpDataSource(AppConfig source) {
    }

    public static void setDumpId(String id) {
        dumpId = id;
    }

    public static void setAccessKey(String key) {
    }

    public static void setAdiu(String value) {
    }

    public static void setDiu(String value) {
        diu = value;
    }

    public static void setSignature(String value) {
    }

    public static void setIsn(String value) {
    }

    public static void setSessionId(String value) {
    }

    public static void setTaobaoId(String value) {
    }

    public static void setDic(String value) {
    }

    public static void setDiv(String value) {
        div = value;
    }

    public static void setDibv(String value) {
    }

    public static void reportAnr(String type, String message, String stack) {
        Log.w(TAG, "ANR dump " + dumpId + " [" + type + "] " + message + "\n" + stack);
    }

    public static void saveAnrLog(String type, String message, String stack) {
        Log.w(TAG, "ANR log " + dumpId + " [" + type + "] " + message + "\n" + stack);
    }

    public static void reportEvent(String page, String event, String detail) {
        Log.i(TAG, "event " + event + " page=" + page + " detail=" + detail);
    }

    /** No crash server here: the pending dump is only logged. */
    public static void uploadCrash(boolean force) {
        Log.i(TAG, "uploadCrash force=" + force + " dumpId=" + dumpId + " diu=" + diu + " div=" + div);
    }
}
