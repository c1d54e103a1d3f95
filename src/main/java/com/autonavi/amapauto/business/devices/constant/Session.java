/*
 * Each session takes an id from a counter shared by all instances that starts at 1, so ids differ
 * from INVALID_ID and ANY_SESSION_ID until the int wraps. Attributes sit in a lazily created
 * SparseArray keyed by int, and the getters return null or the given default when nothing is
 * stored. The typed getters cast whatever is stored.
 */
package com.autonavi.amapauto.business.devices.constant;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class for the session state.
 *
 */
public class Session {
    private static final int MIN_ID_COUNT = 1;
    private final static AtomicInteger sIdCounter = new AtomicInteger(
            MIN_ID_COUNT);
    public static final int INVALID_ID = -1;
    public static final int ANY_SESSION_ID = 0;

    private SparseArray<Object> mAttributes;
    public final int id;

    public Session() {
        id = sIdCounter.getAndIncrement();
    }

    /**
     * Synchronized and re-checked, so two threads that both see a null map on their first set end
     * up sharing one map.
     */
    private synchronized void createAttributes() {
        if (mAttributes == null) {
            mAttributes = new SparseArray<Object>();
        }
    }

    /**
     * 根据键获取对应的属性
     */
    public Object getAttribute(int ID) {
        return mAttributes == null ? null : mAttributes.get(ID);
    }

    /**
     * 根据键获取指定类型的属性
     */
    public <T> T getAttribute(Class<T> type, int ID) {
        // A stored value of another type throws ClassCastException; a missing key gives null.
        return type.cast(getAttribute(ID));
    }

    /**
     * 设置属性
     */
    public void setAttribute(int ID, Object value) {
        if (mAttributes == null) {
            createAttributes();
        }
        mAttributes.put(ID, value);
    }

    /**
     * 移除属性
     */
    public void removeAttribute(int ID) {
        if (mAttributes == null) {
            return;
        }
        mAttributes.remove(ID);
    }

    /**
     * 获取boolean属性值
     */
    public boolean getBoolean(int ID, boolean defaultVal) {
        Object attr = getAttribute(ID);
        if (attr != null) {
            // A non-Boolean value stored under this key throws ClassCastException; only an absent
            // or null value falls back to the default.
            return (Boolean) attr;
        }
        return defaultVal;
    }

    /**
     * 获取boolean属性值
     */
    public boolean getBoolean(int ID) {
        return getBoolean(ID, false);
    }

    /**
     * 获取int属性值
     */
    public int getInt(int ID, int defaultVal) {
        Object attr = getAttribute(ID);
        if (attr != null) {
            // A non-Integer value stored under this key throws ClassCastException, while an absent
            // or null value returns the default.
            return (Integer) attr;
        }
        return defaultVal;
    }

    public int getInt(int ID) {
        return getInt(ID, 0);
    }

}
