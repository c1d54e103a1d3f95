/*
 * Wraps one SharedPreferences file, named by a SharePreferenceName constant, with typed getters
 * and setters keyed by SharePreferenceKeyEnum names. A single editor is created in the constructor
 * and reused by every write. Each put and remove ends in commit(), which uses apply() from API 9
 * on. appendStringValue and getStringValues store a list as one comma-joined string.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder2;

public class SharePreferenceUtils {

    /**
     * Used both as the join separator and as the split regex; a comma has no special meaning in a
     * regex.
     */
    private static final String SPLIT_REGULAR_EXPRESSION = ",";

    public enum SharePreferenceName {
        setting,
        MAP
    }

    public enum SharePreferenceKeyEnum {
           is_headlamp_on,
           mapmode,
           is_in_background,
           machinceId,
           auto_state,
           setScreenX,
           setScreenY,
           is_ISL_on
    }

    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    public SharePreferenceUtils(Context context, SharePreferenceName fileName) {
        if (context == null) {
            // A null context falls back to AppContextHolder2's context.
            context = AppContextHolder2.getContext();
        }

        // The enum constant's name, such as setting or MAP, becomes the file name, which is opened
        // in private mode.
        mSp = context.getSharedPreferences(fileName.toString(), Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    public void clear() {
        // Only stages the clear on the shared editor. It takes effect at the next commit(), which
        // any put or remove call triggers.
        mEditor.clear();
    }

    public int getIntValue(SharePreferenceKeyEnum key, int defValue) {
        return mSp.getInt(key.toString(), defValue);
    }

    public void putIntValue(SharePreferenceKeyEnum key, int value) {
        mEditor.putInt(key.toString(), value);
        commit();
    }

    public boolean getBooleanValue(SharePreferenceKeyEnum key, boolean defValue) {
        return mSp.getBoolean(key.toString(), defValue);
    }

    public void putBooleanValue(SharePreferenceKeyEnum key, boolean value) {
        mEditor.putBoolean(key.toString(), value);
        commit();
    }

    public float getFloatValue(SharePreferenceKeyEnum key, float defValue){
        return mSp.getFloat(key.toString(), defValue);
    }

    public void putFloatValue(SharePreferenceKeyEnum key, float value){
        mEditor.putFloat(key.toString(), value);
        commit();
    }

    public long getLongValue(SharePreferenceKeyEnum key, long defValue){
        return mSp.getLong(key.toString(), defValue);
    }

    public void putLongValue(SharePreferenceKeyEnum key, long value){
        mEditor.putLong(key.toString(), value);
        commit();
    }

     public String getStringValue(SharePreferenceKeyEnum key, String defValue) {
        return mSp.getString(key.toString(), defValue);
    }

    public void putStringValue(SharePreferenceKeyEnum key, String value) {
        mEditor.putString(key.toString(), value);
        commit();
    }

    public void appendStringValue(SharePreferenceKeyEnum key, String values) {
        // Example: stored "a,b" plus "c" gives "a,b,c". With nothing stored, the comma is skipped
        // and the result is just "c". A value that itself contains a comma comes back from
        // getStringValues as separate entries.
        String sourceValues = getStringValue(key, "");
        StringBuffer stringBuffer = new StringBuffer(sourceValues);
        if (!TextUtils.isEmpty(sourceValues)) {
            stringBuffer.append(SPLIT_REGULAR_EXPRESSION);
        }
        stringBuffer.append(values);
        putStringValue(key, stringBuffer.toString());
    }

    public List<String> getStringValues(SharePreferenceKeyEnum key) {
        String sourceValues = getStringValue(key, "");
        // Returns null rather than an empty list when nothing is stored.
        if (TextUtils.isEmpty(sourceValues)) {
            return null;
        }

        // The list is fixed-size and backed by the split array. split also drops trailing empty
        // entries, so "a,b," gives [a, b].
        return Arrays.asList(sourceValues.split(SPLIT_REGULAR_EXPRESSION));
    }

    public void put(SharePreferenceKeyEnum key, String data) {
        // Same effect as putStringValue.
        mEditor.putString(key.toString(), data);
        commit();
    }

    public void remove(SharePreferenceKeyEnum key) {
        mEditor.remove(key.toString());
        commit();
    }

    public SharedPreferences.Editor edit() {
        // Changes made through this editor are saved only when commit(), or a put or remove call
        // on this object, runs.
        return mEditor;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void commit() {
        // apply() updates memory at once and writes to disk in the background without returning a
        // result; below API 9 the blocking commit() is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mEditor.apply();
        } else {
            mEditor.commit();
        }
    }
}
