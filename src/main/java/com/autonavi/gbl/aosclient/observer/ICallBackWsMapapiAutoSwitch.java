/*
 * Java peer for a native callback that delivers a GWsMapapiAutoSwitchResponseParam to onRecvAck.
 * The no-argument constructor allocates a native object, takes ownership of it and links it back
 * to this instance. The pointer constructor wraps an address with the ownership supplied. Every
 * method that reaches native code passes the stored pointer. delete destroys the native object
 * only when owned, then sets the pointer to 0, after which isRecycled is true and onRecvAck
 * throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsMapapiAutoSwitchResponseParam;

/**
 * 回调接口
 */
public class ICallBackWsMapapiAutoSwitch {

    /**
     * Native object address; 0 after delete.
     */
    private transient long swigCPtr;
    /**
     * When true, delete must destroy the native object; the no-argument constructor starts it as
     * true.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackWsMapapiAutoSwitch(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsMapapiAutoSwitch obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * Synchronized so that concurrent calls cannot destroy the native object twice; the flag is
     * cleared before destroyNativeObj runs.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Clears ownership so the following delete leaves the native object alive and only zeroes the
     * pointer.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        // The flag is cleared before the native side is told to take over freeing.
        swigCMemOwn = false;
        ICallBackWsMapapiAutoSwitch_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackWsMapapiAutoSwitch_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWsMapapiAutoSwitchResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // The long argument is fixed at 0; the response goes last.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWsMapapiAutoSwitch() {
        this(createNativeObj(), true);
        // Must run before director_connect, which links the native object to this instance and is
        // passed true for weakGlobal.
        AosObserverJNI.swig_jni_init();
        ICallBackWsMapapiAutoSwitch_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWsMapapiAutoSwitch_change_ownership(ICallBackWsMapapiAutoSwitch obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWsMapapiAutoSwitch_director_connect(ICallBackWsMapapiAutoSwitch obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWsMapapiAutoSwitch obj, long param, GWsMapapiAutoSwitchResponseParam nativeParam0);
}
