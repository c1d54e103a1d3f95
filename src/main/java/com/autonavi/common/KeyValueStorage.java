package com.autonavi.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字分开的键值存储，供页面与网页内容共享少量数据。
 */
public final class KeyValueStorage {

    /**
     * 一个存储区。修改放在 beginTransaction 与 commit 之间，commit 时一起写入。
     */
    public interface WebStorage {
        void beginTransaction();

        void set(String key, String value);

        void commit();
    }

    private KeyValueStorage() {
    }

    /**
     * 名为 name 的存储区，保存在同名的 SharedPreferences 文件里。
     */
    public static WebStorage getWebStorage(Context context, String name) {
        return new PreferencesWebStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    private static final class PreferencesWebStorage implements WebStorage {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor editor;

        PreferencesWebStorage(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        @Override
        public void beginTransaction() {
            editor = preferences.edit();
        }

        @Override
        public void set(String key, String value) {
            if (editor == null) {
                beginTransaction();
            }
            editor.putString(key, value);
        }

        @Override
        public void commit() {
            if (editor != null) {
                editor.commit();
                editor = null;
            }
        }
    }
}
