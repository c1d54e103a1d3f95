/*
 * Wraps the native activation instance so callers can pass a plain Java observer to network
 * activation. netActivate keeps one native-backed forwarding observer for the module's lifetime
 * and swaps in the caller's observer on each call, so responses arriving later reach whichever
 * observer was given last. onDestroy frees that forwarding observer and drops the caller's
 * reference, and a later netActivate call builds a fresh one.
 */
package com.autonavi.gbl.activation;

import com.autonavi.gbl.activation.model.NetActivateReturnCode;
import com.autonavi.gbl.activation.observer.intfc.INetActivateObserver;

/**
 * ActivationModule
 */
public class ActivationModule extends IActivationModule {

    private ActivationModule(long cPtr, boolean bMemoryOwn) {
        super(cPtr, bMemoryOwn);
    }

    public int netActivate(String activateCode, INetActivateObserver observer) {
        if (null == mINetActivateObserver) {
            mINetActivateObserver = new NetActivateObserver();
        }

        // A null observer is accepted; responses are then dropped by the null check in the
        // forwarding observer.
        mINetActivateObserverProxy = observer;
        return super.netActivate(activateCode, mINetActivateObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mINetActivateObserver) {
            mINetActivateObserver.delete();
            mINetActivateObserver = null;
        }

        mINetActivateObserverProxy = null;
    }

    public static ActivationModule createInstanceS() {
        long cPtr = IActivationModule.getCPtr(IActivationModule.createInstanceS());
        if (0 == cPtr) {
            return null;
        }
        // Not owning: the temporary wrapper from the base class and this one share the pointer,
        // and neither frees it on delete.
        return new ActivationModule(cPtr, false);
    }

    /**
     * Native observer that forwards responses to the caller's observer
     */
    class NetActivateObserver extends com.autonavi.gbl.activation.observer.INetActivateObserver {
        private NetActivateObserver() {
        }

        @Override
        public void onNetActivateResponse(@NetActivateReturnCode.NetActivateReturnCode1 int returnCode) {
            if (mINetActivateObserverProxy != null) {
                mINetActivateObserverProxy.onNetActivateResponse(returnCode);
            }
        }
    }

    private NetActivateObserver mINetActivateObserver;
    private INetActivateObserver mINetActivateObserverProxy;
}
