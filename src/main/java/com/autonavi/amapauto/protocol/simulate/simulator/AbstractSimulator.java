/*
 * Default ISimulator: it asks for no assertion, reports false from doSimulate and onCreate, does
 * nothing on destroy, and reads the protocol id from the id text alone.
 */
package com.autonavi.amapauto.protocol.simulate.simulator;

import com.autonavi.amapauto.utils.Logger;

public class AbstractSimulator implements ISimulator {
    private static final String TAG = "[ALSimulate] AbstractSimulator";

    @Override
    public int getSimulateProtocolId(String protocolData, String protocolId, String module) {
        // A null or non-numeric id text is logged and gives 0.
        int protocolIdInt = 0;
        try {
            protocolIdInt = Integer.parseInt(protocolId);
        } catch (Exception e) {
            Logger.d(TAG, "getSimulateProtocolId Exception = {?}", e.toString());
        }

        return protocolIdInt;
    }

    @Override
    public boolean isNeedAssert() {
        return false;
    }

    @Override
    public boolean doSimulate(String protocolData, String protocolIdText, String module) {
        return false;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public void onDestroy() {
    }
}
