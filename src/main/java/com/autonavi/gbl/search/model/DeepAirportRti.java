/*
 * Carries an airport's terminals as an array, and the no-argument constructor leaves terminalInfo
 * null rather than an empty array.
 */
package com.autonavi.gbl.search.model;

/**
 * 机场动态信息
 *
 */
public class DeepAirportRti {
    // 终端列表 终端列表
    public DeepAirportTerminalInfo[] terminalInfo;

    public DeepAirportRti() {
    }

    public DeepAirportRti(DeepAirportTerminalInfo[] terminalInfo) {
        this.terminalInfo = terminalInfo;
    }
}
