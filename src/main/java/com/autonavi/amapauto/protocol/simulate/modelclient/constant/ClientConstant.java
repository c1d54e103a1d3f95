/*
 * Holds the default client package name for the simulation client.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.constant;

public class ClientConstant {
    public final static String DEFAULT_PACKAGENAME = "com.amapauto.autonavi.modelsimulate.client";
}
