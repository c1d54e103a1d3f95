package com.autonavi.amapauto.protocol.simulate.action;

/**
 * function: 支持AIDL和Json模拟数据<br/>
 */
public interface ISupportAidlJsonSimulate extends ISupportSimulate {

    /**
     * 解析模拟数据
     *
     * @param protocolContent 协议内容/模拟数据内容
     * @return 返回解析后的json数据
     */
    String parseToSimulateJson(String protocolContent);
}
