/*
 * Keeps device features such as fingerprint, brand, model and screen size as strings indexed by
 * FEATURE_TYPE. They live in a FeatureList that parses one pipe-separated raw string. The second
 * constructor hands the raw string to load. The getters and setFeature then read and write the
 * parsed values, and getRawData returns the stored string form. FeatureList.parse stores the i-th
 * non-empty segment under index i, so segment position and feature type must stay aligned.
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import unnamed.IndexedValueGroup;

/**
 * Device Feature Group.
 */
public class DeviceFeatureGroup {

    /**
     * Each group owns exactly one list, created with the tag "DeviceFeatureGroup" and never
     * replaced because the field is final.
     */
    public final FeatureList featureList = new FeatureList("DeviceFeatureGroup");

    /**
     * FEATURE_TYPE.
     */
    @IntDef({FEATURE_TYPE.FINGER_PRINT, FEATURE_TYPE.BRAND, FEATURE_TYPE.NAME, FEATURE_TYPE.MODEL,
            FEATURE_TYPE.MANUFACTURER, FEATURE_TYPE.VERSION_RELEASE, FEATURE_TYPE.VERSION_SDK,
            FEATURE_TYPE.BOARD, FEATURE_TYPE.DEVICE, FEATURE_TYPE.PLATFORM, FEATURE_TYPE.CPU_ABI,
            FEATURE_TYPE.WIDTH, FEATURE_TYPE.HEIGHT, FEATURE_TYPE.DENSITY, FEATURE_TYPE.BUILD_DISPLAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FEATURE_TYPE {
        // Each code is also a segment position in the raw string: FINGER_PRINT (0) is the first
        // segment and BUILD_DISPLAY (14) the fifteenth.
        int FINGER_PRINT = 0;
        int BRAND = 1;
        int NAME = 2;
        int MODEL = 3;
        int MANUFACTURER = 4;
        int VERSION_RELEASE = 5;
        int VERSION_SDK = 6;
        int BOARD = 7;
        int DEVICE = 8;
        int PLATFORM = 9;
        int CPU_ABI = 10;
        int WIDTH = 11;
        int HEIGHT = 12;
        int DENSITY = 13;
        int BUILD_DISPLAY = 14;
    }

    public DeviceFeatureGroup() {
    }

    /**
     * The raw string is loaded at construction time, and the flag is passed to load unchanged.
     */
    public DeviceFeatureGroup(String data, boolean act) {
        featureList.load(data, act);
    }

    public SparseArray<String> getFeatures() {
        return featureList.getValues();
    }

    public String getFeatureString() {
        return featureList.getRawData();
    }

    /**
     * The default "" means an absent feature reads as an empty string, never null from this call.
     */
    public String getFeature(@FEATURE_TYPE int index) {
        return featureList.getValue(index, "");
    }

    public void setFeature(@FEATURE_TYPE int type, String feature) {
        featureList.putValue(type, feature);
    }

    public static class FeatureList extends IndexedValueGroup {
        public FeatureList(String tag) {
            super(tag);
        }

        @Override
        public void parse() {
            // Null or empty raw data leaves the parsed values untouched.
            if (TextUtils.isEmpty(getRawData())) {
                return;
            }

            // keep empty segments so that each index stays the feature type
            String[] values = rawData.split("\\|", -1);
            for (int i = 0; i < values.length; i++) {
                // Empty segments are skipped, so their index stays absent. For example, "a||c"
                // splits to ["a", "", "c"], which stores indexes 0 and 2, and getFeature(1) then
                // returns "".
                if (values[i].length() > 0) {
                    // Each non-empty segment passes through decodeValue before it is stored, so
                    // stored values are the decoded form.
                    parsedValues.put(i, IndexedValueGroup.decodeValue(values[i]));
                }
            }
        }
    }

    /**
     * to string.
     */
    @NonNull
    @Override
    public String toString() {
        // Every %s is filled through getFeature, so missing features print as empty text.
        // Locale.getDefault only affects formatting rules, and all arguments here are strings.
        return String.format(Locale.getDefault(),
                "DeviceFeatureGroup[fingerPrint:%s, brand:%s, name:%s, model:%s, " +
                        " manufacturer:%s, versionRelease:%s, versionSdk:%s, board:%s, device:%s, " +
                        "platform:%s, cpuAbi:%s, " +
                        " width:%s, height:%s, dpi:%s, buildDisplay:%s]",
                getFeature(FEATURE_TYPE.FINGER_PRINT),
                getFeature(FEATURE_TYPE.BRAND),
                getFeature(FEATURE_TYPE.NAME),
                getFeature(FEATURE_TYPE.MODEL),
                getFeature(FEATURE_TYPE.MANUFACTURER),
                getFeature(FEATURE_TYPE.VERSION_RELEASE),
                getFeature(FEATURE_TYPE.VERSION_SDK),
                getFeature(FEATURE_TYPE.BOARD),
                getFeature(FEATURE_TYPE.DEVICE),
                getFeature(FEATURE_TYPE.PLATFORM),
                getFeature(FEATURE_TYPE.CPU_ABI),
                getFeature(FEATURE_TYPE.WIDTH),
                getFeature(FEATURE_TYPE.HEIGHT),
                getFeature(FEATURE_TYPE.DENSITY),
                getFeature(FEATURE_TYPE.BUILD_DISPLAY)
        );
    }
}
