/*
 * Wraps one private SharedPreferences file, picked by an enum constant, for reading and writing
 * boolean switches keyed by a second enum. The constructor creates a single Editor and every write
 * reuses it. Edits staged through it, including direct use of the public editor field, are saved
 * only when commitChanges runs.
 */
package com.autonavi.service.module.adapter.internal.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * SharePreferences Utils
 * <p/>
 * 操作SharedPreferences的工具类
 */
public final class SharePreferenceUtils {

    private SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    /**
     * constructor
     *
     * @param context
     * @param sharePreferenceName {@link SharePreferenceName}
     */
    public SharePreferenceUtils(Context context, SharePreferenceName sharePreferenceName) {
        // The file name is the constant's name, for example setting. MODE_PRIVATE limits the file
        // to this app.
        preferences = context.getSharedPreferences(sharePreferenceName.toString(), Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 获取开关状态，默认为true
     *
     * @param key boolean参数的key
     */
    public boolean getBoolean(SharePreferenceKeyEnum key) {
        // A key that was never written reads as true, so every switch starts enabled.
        return preferences.getBoolean(key.toString(), true);
    }

    /**
     * 记录开关状态
     *
     * @param key   boolean参数的key
     * @param value boolean参数的值
     */
    public void setBoolean(SharePreferenceKeyEnum key, boolean value) {
        editor.putBoolean(key.toString(), value);
        commitChanges();
    }

    /**
     * 提交修改
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void commitChanges() {
        // From API 9 on, apply writes to disk in the background. Older devices fall back to the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * 对SharedPreferences文件以枚举的形式进行分类选择
     */
    public enum SharePreferenceName {
        setting,
        MAP,
        AGROUP,
    }

    /**
     * key值枚举
     */
    public enum SharePreferenceKeyEnum {
        is_headlamp_on,
        mapmode,
        is_in_background,
        machinceId,
        auto_state,
        setScreenX,
        setScreenY,
        isCheckRenickname,
        isFirstAGroup,
    }
}
