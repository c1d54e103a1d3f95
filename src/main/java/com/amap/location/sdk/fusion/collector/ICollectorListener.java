package com.amap.location.sdk.fusion.collector;

/**
 * 采集器回调
 *
 */
public interface ICollectorListener {

    /**
     * 回调方法
     *
     * @param s 返回数据
     */
    void onCollectorMessage(String s);
}
