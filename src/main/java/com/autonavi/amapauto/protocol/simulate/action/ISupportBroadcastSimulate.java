package com.autonavi.amapauto.protocol.simulate.action;

import android.content.Intent;

/**
 * function: 支持广播模拟数据<br/>
 */
public interface ISupportBroadcastSimulate extends ISupportSimulate {

    /**
     * 解析模拟数据
     *
     * @param protocolContent 协议内容/模拟数据内容
     * @param protocolId 协议ID
     * @return 返回解析后的Intent数据
     */
    Intent parseToSimulateIntent(String protocolContent, String protocolId);
}
