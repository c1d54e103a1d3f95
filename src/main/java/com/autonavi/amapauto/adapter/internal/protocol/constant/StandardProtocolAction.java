/*
 * Five action strings kept as compile-time constants, so each value is copied into the code that
 * uses it and a changed string only takes effect once that code is rebuilt.
 */
package com.autonavi.amapauto.adapter.internal.protocol.constant;

public class StandardProtocolAction {
    public static final String ACTION_INTENT = "AUTONAVI_STANDARD_INTENT";
    public static final String ACTION_BROADCAST_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    public static final String ACTION_BROADCAST_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    public static final String ACTION_BROADCAST_SATUS_FOR_INTERNAL_WIDGET = "AUTO_STATUS_FOR_INTERNAL_WIDGET";
    public static final String ACTION_BROADCAST_GUIDE_INFO_FOR_INTERNAL_WIDGET = "AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET";
}
