/*
 * Wraps airport dynamic data in one DeepAirportRti, which the no-argument constructor creates
 * empty rather than leaving null.
 */
package com.autonavi.gbl.search.model;

/**
 * 机场详情数据
 *
 */
public class DeepAirport {
    // 动态信息 动态信息
	public DeepAirportRti dynInfo;

    public DeepAirport() {
        dynInfo = new DeepAirportRti();
    }

    public DeepAirport(DeepAirportRti dynInfo) {
        this.dynInfo = dynInfo;
    }
}
