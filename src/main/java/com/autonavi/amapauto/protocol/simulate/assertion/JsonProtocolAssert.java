/*
 * Adds only its log tag; all checking behaviour comes from ProtocolAssert.
 */
package com.autonavi.amapauto.protocol.simulate.assertion;

public class JsonProtocolAssert extends ProtocolAssert {

    private static final String TAG = "[ALSimulate] JsonProtocolAssert";

}
