package com.autonavi.minimap.net.manager.callback.entities;

/**
 * Builds the traffic message that a traffic request sends.
 */
public class TrafficMsgBuilder {
}
