/*
 * Default implementation of both parse methods. Each one returns null, so no JSON or Intent is
 * produced unless an override supplies one.
 */
package com.autonavi.amapauto.protocol.simulate.action;

import android.content.Intent;

/**
 * function: 支持所有能力模拟数据 默认实现类<br/>
 */
public class SupportAllSimulate implements ISupportAllSimulate {

    @Override
    public String parseToSimulateJson(String protocolContent) {
        return null;
    }

    @Override
    public Intent parseToSimulateIntent(String protocolContent, String protocolId) {
        return null;
    }
}
