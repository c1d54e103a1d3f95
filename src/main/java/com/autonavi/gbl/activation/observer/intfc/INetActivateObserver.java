package com.autonavi.gbl.activation.observer.intfc;

import com.autonavi.gbl.activation.model.NetActivateReturnCode;

/**
 * Caller side of the net activation observer.
 */
public interface INetActivateObserver {

    void onNetActivateResponse(@NetActivateReturnCode.NetActivateReturnCode1 int retCode);
}
