/*
 * Parses a delimited configuration string into an int-keyed map of string values and serves typed
 * reads from it. loadConfig stores the raw text, and inflate parses it once, either on request or
 * lazily on the first typed getter. Entries are separated by '|' and take one of two forms. Either
 * an entry's index is its key, or each entry is "key^value". The form is chosen from the first
 * non-empty entry. Values may carry '#', '|' or '^' only in the escaped form that escapeChar
 * produces, and inflate restores them.
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.text.TextUtils;
import android.util.SparseArray;

import com.autonavi.amapauto.business.deviceadapter.AdapterUtils;
import com.autonavi.amapauto.utils.Logger;

/**
 * 通用配置组,按位置或"key^value"形式解析配置串
 */
public class CommonConfigGroup {

    /**
     * SEPARATOR is passed to String.split as a regex, so the pipe is escaped. KV_SEPARATOR is kept
     * literal, and a backslash is prepended where it is split on.
     */
    public static final String SEPARATOR = "\\|"; // in regular expression, if one split string includes '|', need to add '\\'.
    public static final String KV_SEPARATOR = "^";
    public static final int KEY_FORM_UNDEFINE = -1;
    public static final int KEY_FORM_POSITION = 0;
    public static final int KEY_FORM_POS_VALUE = 1;
    // the escape characters: original ==> escaped
    public static final String[][] ESCAPE_CHARS = new String[][]{
            {"#", "<*>"},
            {"|", "<~>"},
            {"^", "<%>"},
    };

    public final String mTag; // log tag
    /**
     * Stays KEY_FORM_UNDEFINE until inflate sees its first non-empty entry. Once set it is never
     * reset here, so every later entry is read in that same form.
     */
    public int mKeyForm = KEY_FORM_UNDEFINE;
    public String mRawConfig; // raw config string

    /**
     * Set at the start of inflate and never cleared in this class, so parsing runs at most once
     * per instance, even if loadConfig later stores a new raw string.
     */
    public boolean mIsInflated; // 延迟加载标志
    public SparseArray<String> mArrayConfig = new SparseArray<String>(); // 配置值,按key索引

    // 带特殊符号的转移,可处理想要被配置的字符串
    public static String escapeChar(String s) {
        // Replacements run in table order. For example, "a|b^c" becomes "a<~>b<%>c", which has no
        // separator characters and can sit inside one entry.
        for (String[] pair : ESCAPE_CHARS) {
            s = s.replace(pair[0], pair[1]); // pair[0]==>pair[1]
        }
        return s;
    }

    // 带特殊符号的转移,还原被配置的字符串
    public static String restoreEscapeChar(String s) {
        // Reverses escapeChar pair by pair, so "a<~>b<%>c" becomes "a|b^c" again.
        for (String[] pair : ESCAPE_CHARS) {
            s = s.replace(pair[1], pair[0]); // pair[1]==>pair[0]
        }
        return s;
    }

    public CommonConfigGroup(String tag) {
        mTag = tag;
    }

    // 获取默认的boolean类型的值
    public boolean getBooleanValue(int key, boolean defaultValue) {
        inflate();
        String value = mArrayConfig.get(key);
        // An empty stored value is treated exactly like a missing key and yields defaultValue.
        if (TextUtils.isEmpty(value)) {
            Logger.d(mTag, "not found config,key={?}", key);
            return defaultValue;
        }
        try {
            // Only "1" or "true" in any case gives true. Every other non-empty value, such as "0",
            // "yes" or "true " with a trailing space, gives false rather than the default.
            if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
                return true;
            }
            return false;
        } catch (Exception exp) {
            Logger.d(mTag, "getIntValue exception, key={?}", key);
            return defaultValue;
        }
    }

    /**
     * Returns the live map without calling inflate, so it stays empty until a getter, inflate or
     * loadConfig with toInflate has run.
     */
    public SparseArray<String> getConfigArray() {
        return mArrayConfig;
    }

    // 获取默认的float类型的值
    public float getFloatValue(int key, float defaultValue) {
        inflate();
        String value = mArrayConfig.get(key);
        if (TextUtils.isEmpty(value)) {
            Logger.d(mTag, "not found config,key={?}", key);
            return defaultValue;
        }
        try {
            // An unparsable value such as "abc" throws NumberFormatException, which is caught and
            // turned into defaultValue.
            return Float.valueOf(value);
        } catch (Exception exp) {
            Logger.d(mTag, "getIntValue exception, key={?}", key);
            return defaultValue;
        }
    }

    // 获取默认的int类型的值
    public int getIntValue(int key, int defaultValue) {
        inflate();
        String value = mArrayConfig.get(key);
        if (TextUtils.isEmpty(value)) {
            Logger.d(mTag, "not found config,key={?}", key);
            return defaultValue;
        }
        try {
            // "12" gives 12. "1.5" or a value beyond int range such as "99999999999" fails to
            // parse and falls back to defaultValue.
            return Integer.valueOf(value);
        } catch (Exception exp) {
            Logger.d(mTag, "getIntValue exception, key={?}", key);
            return defaultValue;
        }
    }

    public String getRawConfig() {
        return mRawConfig;
    }

    // 获取默认的String类型的值
    public String getStringValue(int key, String defaultValue) {
        inflate();
        String value = mArrayConfig.get(key);
        if (TextUtils.isEmpty(value)) {
            Logger.d(mTag, "not found config,key={?}", key);
            return defaultValue;
        }
        return value;
    }

    // 完成真实加载
    public synchronized boolean inflate() {
        if (mIsInflated) {
            // 已完成加载
            return true;
        }
        // The flag is set before parsing, so a raw string that is null or empty still counts as
        // inflated.
        mIsInflated = true;
        if (!TextUtils.isEmpty(mRawConfig)) {
            // Limit -1 keeps trailing empty pieces, and the loop index counts empty pieces too. So
            // "a||c" gives ["a","","c"], and "c" lands at key 2.
            String[] splitFuncs = mRawConfig.split(SEPARATOR, -1); // split all sub-string to sub-buffer, include whitespace in sub-string
            for (int i = 0; i < splitFuncs.length; i++) {
                if (splitFuncs[i].length() > 0) { // skip empty string
                    if (mKeyForm == KEY_FORM_UNDEFINE) {
                        // decide key form on the first not-empty form
                        // rule:
                        // when include KV_SEPARATOR('^'), regard the form as KEY_FORM_POS_VALUE,
                        // otherwise treats it as KEY_FORM_POSITION
                        mKeyForm = splitFuncs[i].contains(KV_SEPARATOR) ?
                                KEY_FORM_POS_VALUE :
                                KEY_FORM_POSITION;
                    }
                    if (mKeyForm == KEY_FORM_POSITION) {
                        // Position form uses the piece index as the key. For example, "5||on"
                        // stores key 0 = "5" and key 2 = "on", and key 1 stays absent.
                        mArrayConfig.put(i, restoreEscapeChar(splitFuncs[i]));
                    } else { // KEY_FORM_POS_VALUE
                        // "3^abc" gives key 3 = "abc". "3^" splits to a single element because
                        // String.split drops trailing empties, and "a^b^c" gives three elements,
                        // so both are logged and skipped.
                        String[] keyValue = splitFuncs[i].split("\\" + KV_SEPARATOR);
                        if (keyValue.length != 2) {
                            Logger.d(mTag, "error key-value form:{?}, raw:{?}", splitFuncs[i], mRawConfig);
                            continue;
                        }
                        int key = AdapterUtils.valueOfInt(keyValue[0], -1);
                        // A negative key, or the -1 fallback passed to valueOfInt, causes the
                        // entry to be skipped.
                        if (key < 0) {
                            Logger.d(mTag, "key is not the integer:{?}, raw:{?}", splitFuncs[i], mRawConfig);
                            continue;
                        }
                        mArrayConfig.put(key, restoreEscapeChar(keyValue[1]));
                    }
                } // if not EMPTY string
            } // for
        } // if not EMPTY
        return true;
    }

    // 加载配置
    public boolean loadConfig(String config, boolean toInflate) {
        // With toInflate false, parsing waits for the first getter. inflate does not re-run if
        // this group was already inflated.
        mRawConfig = config;
        if (toInflate) {
            return inflate();
        }
        return true;
    }

    public void setValue(int key, String value) {
        // Writes straight to the map without inflating. If the first inflate happens afterwards, a
        // parsed entry with the same key overwrites this value.
        mArrayConfig.put(key, value);
    }
}
