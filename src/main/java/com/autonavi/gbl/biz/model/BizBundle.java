/*
 * Holds values shared between business modules in one string-keyed map. It has put and get pairs
 * for strings, 32- and 64-bit integers, floats and doubles, which native code may call through the
 * callback annotations. Each put replaces whatever the key held, whatever its type. Readers can
 * list keys with keySet and learn each value's kind with getType before choosing a getter, since
 * the numeric getters check the stored type.
 */
package com.autonavi.gbl.biz.model;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;
import com.autonavi.auto.bl.puglin.annotations.JniDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务间数据共享容器
 */
@JniDto
public class BizBundle{

    /** 业务间数据共享对象 */
    private Map<String, Object> cache = new HashMap<String, Object>();


    /**
     * 存放String
     * @param key 字符id
     * @param value 值
     */
    @JniCallbackMethod(parameters = {"key", "value"})
    public void putString16(String key, String value) {
        new StringBuilder("BizBundle putString16 key = ").append(key).append(", value = ").append(value);
        // A null value is stored as is, so the key then counts as present.
        cache.put(key, value);
    }

    /**
     * 获取String
     * @param key 字符id
     * @param defaultValue 默认值
     * @return 字符串值
     */
    @JniCallbackMethod(parameters = {"key", "defaultValue"})
    public String getString16(String key, String defaultValue) {
        // Presence decides whether the default is used: a key stored with a null value returns
        // null, not defaultValue.
        if (!cache.containsKey(key)) {
            return defaultValue;
        }
        // If a key was last written by another put method, this cast throws ClassCastException, so
        // check getType first.
        return (String) cache.get(key);
    }

    /**
     * 存放Int
     * @param key 字符id
     * @param value 值
     */
    @JniCallbackMethod(parameters = {"key", "value"})
    public void putInt32(String key, int value) {
        new StringBuilder("BizBundle putInt32 key = ").append(key).append(", value = ").append(value);
        cache.put(key, value);
    }

    /**
     * 获取Int
     * @param key 字符id
     * @param defaultValue 默认值
     * @return int值
     */
    @JniCallbackMethod(parameters = {"key", "defaultValue"})
    public int getInt32(String key, int defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        Object val = cache.get(key);
        // A present key of the wrong type returns 0, not defaultValue. For example, after
        // putInt64("k", 5L), getInt32("k", 7) returns 0 because the value is a Long.
        if (val == null || !(val instanceof Integer)) {
            return 0;
        }
        return ((Integer) val).intValue();
    }

    /**
     * 存放Long
     * @param key 字符id
     * @param value 值
     */
    @JniCallbackMethod(parameters = {"key", "value"})
    public void putInt64(String key, long value) {
        new StringBuilder("BizBundle putInt64 key = ").append(key).append(", value = ").append(value);
        cache.put(key, value);
    }

    /**
     * 获取Long
     * @param key 字符id
     * @param defaultValue 默认值
     * @return long值
     */
    @JniCallbackMethod(parameters = {"key", "defaultValue"})
    public long getInt64(String key, long defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        Object val = cache.get(key);
        // Same rule as getInt32: only a stored Long is returned, and any other present value gives
        // 0.
        if (val == null || !(val instanceof Long)) {
            return 0;
        }
        return ((Long) val).longValue();
    }

    /**
     * 存放Float
     * @param key 字符id
     * @param value 值
     */
    @JniCallbackMethod(parameters = {"key", "value"})
    public void putFloat(String key, float value) {
        new StringBuilder("BizBundle putFloat key = ").append(key).append(", value = ").append(value);
        cache.put(key, value);
    }

    /**
     * 获取Float
     * @param key 字符id
     * @param defaultValue 默认值
     * @return float值
     */
    @JniCallbackMethod(parameters = {"key", "defaultValue"})
    public float getFloat(String key, float defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        Object val = cache.get(key);
        // Float and Double are distinct here, so a value put with putDouble reads back as 0 from
        // getFloat.
        if (val == null || !(val instanceof Float)) {
            return 0;
        }
        return ((Float) val).floatValue();
    }

    /**
     * 存放Double
     * @param key 字符id
     * @param value 值
     */
    @JniCallbackMethod(parameters = {"key", "value"})
    public void putDouble(String key, double value) {
        new StringBuilder("BizBundle putDouble key = ").append(key).append(", value = ").append(value);
        cache.put(key, value);
    }

    /**
     * 获取Double
     * @param key 字符id
     * @param defaultValue 默认值
     * @return double值
     */
    @JniCallbackMethod(parameters = {"key", "defaultValue"})
    public double getDouble(String key, double defaultValue) {
        if (!cache.containsKey(key)) {
            return defaultValue;
        }

        Object val = cache.get(key);
        // Mirror of getFloat: only a value stored by putDouble is read, and a Float gives 0.
        if (val == null || !(val instanceof Double)) {
            return 0;
        }
        return ((Double) val).doubleValue();
    }

    /**
     * 获取keys
     * @return key集合
     */
    @JniCallbackMethod(parameters = {})
    public List<String> keySet() {
        // Copies the keys into a new list, so the caller can change it without touching the cache.
        // The order follows HashMap iteration and is not fixed.
        List<String> ret = new ArrayList<String>();
        for (String key : cache.keySet()) {
            ret.add(key);
        }
        return ret;
    }

    /**
     * 获取key对应的类型
     * @param key 字符id
     * @return 类型
     */
    @JniCallbackMethod(parameters = {"key"})
    public int getType(String key) {
        // Returns 0 for a null key, an absent key or an unrecognised value, then 1 for Integer, 2
        // Float, 3 Double, 4 String and 5 Long. A String key holding null also yields 0, because
        // instanceof is false for null.
        if (key == null || !cache.keySet().contains(key)) {
            return 0;
        }
        Object value = cache.get(key);
        if (value instanceof Integer) {
            return 1;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof Double) {
            return 3;
        } else if (value instanceof Float) {
            return 2;
        } else if (value instanceof Long) {
            return 5;
        } else {
            return 0;
        }
    }


}
