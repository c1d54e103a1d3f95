package com.autonavi.gbl.alc.inter;

/**
 * 日志云控策略
 */
public interface IALCCloudStrategy {

    /**
     * 云化策略配置json串
     */
    String cloudStrategy();

    /**
     * 当前网络情况
     */
    int currentNetworkStatus();
}
