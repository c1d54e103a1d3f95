/*
 * Measures elapsed milliseconds since the last start() call, which is held in one static field
 * shared by all callers.
 */
package com.autonavi.minimap.ime.utils;

/**
 *  IME计时工具
 */
public class ImeTimeUtils {
    private static long cost_time;

    /**
     * 开始计时
     */
    public static void start() {
        cost_time = System.currentTimeMillis();
    }

    /**
     * 结束计时
     */
    public static long end(){
        return System.currentTimeMillis() - cost_time;
    }
}
