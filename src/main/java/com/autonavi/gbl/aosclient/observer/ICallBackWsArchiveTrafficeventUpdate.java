/*
 * Java peer of a native callback object that is handed a GWsArchiveTrafficeventUpdateResponseParam
 * through onRecvAck. Each call checks that the native pointer is still set and forwards the
 * response to native code. Lifetime follows one pattern: creation by the no-argument constructor,
 * which allocates, owns and connects a native object, or wrapping of a given pointer, then delete,
 * which frees the native object only if owned. After delete, isRecycled returns true and onRecvAck
 * throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsArchiveTrafficeventUpdateResponseParam;

public class ICallBackWsArchiveTrafficeventUpdate {

    /**
     * Address of the native object, or 0 once delete has run; every native call in this class
     * passes it.
     */
    private transient long swigCPtr;
    /**
     * Ownership flag read by delete; swigReleaseOwnership and swigTakeOwnership change it together
     * with the native side.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackWsArchiveTrafficeventUpdate(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsArchiveTrafficeventUpdate obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * A second call does nothing because the pointer is already 0.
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
     * Ownership is dropped before delete, so the native object is never destroyed here.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackWsArchiveTrafficeventUpdate_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackWsArchiveTrafficeventUpdate_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWsArchiveTrafficeventUpdateResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // Passes 0 in the long argument and the response object last.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWsArchiveTrafficeventUpdate() {
        this(createNativeObj(), true);
        // Initialises JNI before linking the native object back to this instance; the last
        // argument requests a weak global reference.
        AosObserverJNI.swig_jni_init();
        ICallBackWsArchiveTrafficeventUpdate_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWsArchiveTrafficeventUpdate_change_ownership(ICallBackWsArchiveTrafficeventUpdate obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWsArchiveTrafficeventUpdate_director_connect(ICallBackWsArchiveTrafficeventUpdate obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWsArchiveTrafficeventUpdate obj, long param, GWsArchiveTrafficeventUpdateResponseParam nativeParam0);
}
