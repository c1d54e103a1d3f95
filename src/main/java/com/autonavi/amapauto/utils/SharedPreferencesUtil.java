/*
 * Wraps one named, private SharedPreferences file opened through the context held by JNIContext.
 * Typed getters fall back to the caller's default, and the put methods persist through the single
 * commit helper.
 */
package com.autonavi.amapauto.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.Nullable;

import unnamed.JNIContext;

public class SharedPreferencesUtil {
    /**
     * Opened once in the constructor, so JNIContext must already hold a context when an instance
     * is created.
     */
    public SharedPreferences mSp;

    public SharedPreferencesUtil(String spName) {
        mSp = JNIContext.getInstance().getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void commit(SharedPreferences.Editor editor) {
        // On API 9 and above, apply() updates memory at once and writes to disk in the background,
        // so a get right after a put sees the new value. Older devices use the blocking commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public boolean contains(String key) {
        if (mSp != null) {
            return mSp.contains(key);
        }
        return false;
    }

    /**
     * As with every getter here, the default is returned both when mSp is null and when the key is
     * absent.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (mSp != null) {
            return mSp.getBoolean(key, defValue);
        }
        return defValue;
    }

    public float getFloat(String key, float defVal) {
        if (mSp != null) {
            return mSp.getFloat(key, defVal);
        }
        return defVal;
    }

    public int getInt(String key, int defValue) {
        if (mSp != null) {
            return mSp.getInt(key, defValue);
        }
        return defValue;
    }

    public long getLong(String key, long defValue) {
        if (mSp != null) {
            return mSp.getLong(key, defValue);
        }
        return defValue;
    }

    public String getString(String key, @Nullable String defVal) {
        if (mSp != null) {
            return mSp.getString(key, defVal);
        }
        return defVal;
    }

    public void put(String key, String value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(key, value);
        commit(editor);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putBoolean(key, value);
        commit(editor);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(key, value);
        commit(editor);
    }

}
