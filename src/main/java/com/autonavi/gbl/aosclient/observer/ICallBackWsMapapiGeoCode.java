/*
 * Holds a native callback object whose onRecvAck carries a GWsMapapiGeoCodeResponseParam across to
 * native code. The wrapper records the native address and whether it owns that memory. The
 * no-argument constructor sets both by allocating a native object and connecting it to this
 * instance, while the other constructor takes them from the caller. delete frees the object only
 * when owned and always clears the address, so onRecvAck then throws NullPointerException.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsMapapiGeoCodeResponseParam;

public class ICallBackWsMapapiGeoCode {

    /**
     * 0 means the native object is gone or was never set; isRecycled reports exactly this.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsMapapiGeoCode(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsMapapiGeoCode obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * Repeat calls are harmless: once the pointer is 0, nothing runs.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Ownership is cleared before destruction, so the native object is freed at most once.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The native object is left alive: only the pointer is zeroed.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackWsMapapiGeoCode_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackWsMapapiGeoCode_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWsMapapiGeoCodeResponseParam param) {
        // Guards against passing a zero address to native code after delete.
        if (swigCPtr == 0)
            throw new NullPointerException();
        // Sends 0 for the long argument and the response as the last.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWsMapapiGeoCode() {
        this(createNativeObj(), true);
        // JNI setup comes before connecting the native object back to this instance.
        AosObserverJNI.swig_jni_init();
        ICallBackWsMapapiGeoCode_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWsMapapiGeoCode_change_ownership(ICallBackWsMapapiGeoCode obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWsMapapiGeoCode_director_connect(ICallBackWsMapapiGeoCode obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWsMapapiGeoCode obj, long param, GWsMapapiGeoCodeResponseParam nativeParam0);
}
