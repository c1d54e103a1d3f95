/*
 * A simulator that does nothing for each request yet reports success; its teardown only calls the
 * parent's.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

public class SchemaSimulator extends AbstractSimulator {

    private static final String TAG = "[ALSimulate] SchemaSimulator";

    @Override
    public boolean doSimulate(String extraData, String protocolId, String version) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
