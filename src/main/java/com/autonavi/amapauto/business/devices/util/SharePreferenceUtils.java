/*
 * Wraps one named SharedPreferences file, opened in private mode, with typed getters and setters
 * keyed by enum constants whose names become the stored keys. A single Editor created in the
 * constructor is reused by every write, and each put or remove is applied at once through
 * commit(). Lists of strings are stored as one comma-joined string.
 */
package com.autonavi.amapauto.business.devices.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class SharePreferenceUtils {

    public enum SharePreferenceKeyEnum {
        is_headlamp_on, mapmode, is_in_background,
        machinceId, auto_state,
        setScreenX, setScreenY;
    }

    /**
     * The constant's name, such as setting, is used as the preferences file name.
     */
    public enum SharePreferenceName {
        setting, MAP;
    }

    private SharedPreferences mSp;

    private SharedPreferences.Editor mEditor;

    private static final String SPLIT_REGULAR_EXPRESSION = ",";

    public SharePreferenceUtils(Context context, SharePreferenceName spName) {
        mSp = context.getSharedPreferences(spName.toString(), Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    /**
     * Only stages the clear on the shared editor and does not call commit(), so it takes effect
     * with the next write that commits.
     */
    public void clear() {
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

    public float getFloatValue(SharePreferenceKeyEnum key, float defValue) {
        return mSp.getFloat(key.toString(), defValue);
    }

    public void putFloatValue(SharePreferenceKeyEnum key, float value) {
        mEditor.putFloat(key.toString(), value);
        commit();
    }

    public long getLongValue(SharePreferenceKeyEnum key, long defValue) {
        return mSp.getLong(key.toString(), defValue);
    }

    public void putLongValue(SharePreferenceKeyEnum key, long value) {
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

    /**
     * Adds a comma only when a value already exists: storing "a" and then appending "b" gives
     * "a,b". A value that itself contains a comma comes back split apart from getStringValues.
     */
    public void appendStringValue(SharePreferenceKeyEnum key, String value) {
        String originValue = getStringValue(key, "");
        StringBuffer stringBuffer = new StringBuffer(originValue);
        if (!TextUtils.isEmpty(originValue)) {
            stringBuffer.append(SPLIT_REGULAR_EXPRESSION);
        }
        stringBuffer.append(value);
        putStringValue(key, stringBuffer.toString());
    }

    /**
     * Returns null, not an empty list, when the key is missing or empty. The list from
     * Arrays.asList has a fixed size.
     */
    public List<String> getStringValues(SharePreferenceKeyEnum key) {
        String result = getStringValue(key, "");
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        return Arrays.asList(result.split(SPLIT_REGULAR_EXPRESSION));
    }

    /**
     * Has the same effect as putStringValue.
     */
    public void put(SharePreferenceKeyEnum key, String value) {
        mEditor.putString(key.toString(), value);
        commit();
    }

    public void remove(SharePreferenceKeyEnum key) {
        mEditor.remove(key.toString());
        commit();
    }

    /**
     * Exposes the shared editor; changes made through it are stored only when commit() or another
     * write method runs.
     */
    public SharedPreferences.Editor edit() {
        return mEditor;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void commit() {
        // From GINGERBREAD on, apply() writes in the background; older versions fall back to the
        // synchronous commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            mEditor.apply();
        } else {
            mEditor.commit();
        }
    }

}
