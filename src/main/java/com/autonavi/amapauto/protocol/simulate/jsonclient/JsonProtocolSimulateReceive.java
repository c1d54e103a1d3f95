/*
 * Both receive paths funnel into processMessage, which only logs the message and returns it
 * unchanged, so receivedSync echoes its input and received discards the result.
 */
package com.autonavi.amapauto.protocol.simulate.jsonclient;

import com.autonavi.amapauto.utils.Logger;

/**
 * Desc: 模拟源的功能实现
 */
public class JsonProtocolSimulateReceive implements IJsonProtocolReceive {

    private static final String TAG = "[ALSimulate] JsonProtocolSimulateReceive";

    @Override
    public void received(String message) {
        processMessage(message);
    }

    @Override
    public String receivedSync(String message) {
        return processMessage(message);
    }

    public String processMessage(String message) {
        Logger.d(TAG, "received message:" + message);
        return message;
    }
}
