/*
 * Java side of a native callback that delivers a GUserDeviceResponseParam to onRecvAck. A wrapper
 * either creates its own native object through the no-argument constructor or wraps a given
 * pointer with a chosen ownership flag. Ownership decides whether delete destroys the native
 * object, and it can be flipped later with swigReleaseOwnership or swigTakeOwnership. Once delete
 * has run, the pointer is 0 and onRecvAck throws NullPointerException.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GUserDeviceResponseParam;

public class ICallBackUserDevice {

    private transient long swigCPtr;
    /**
     * True only while this wrapper must destroy the native object in delete.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackUserDevice(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackUserDevice obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * Synchronized so that two threads cannot both see a nonzero pointer and destroy it twice.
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
     * Unowned before delete, so the native object survives and only the Java link is cut.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackUserDevice_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackUserDevice_change_ownership(this, swigCPtr, true);
    }

    /**
     * Throws NullPointerException on a deleted wrapper instead of passing a zero address to native
     * code.
     */
    public void onRecvAck(GUserDeviceResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackUserDevice() {
        // Passing true makes this wrapper the owner of the object that createNativeObj returns.
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackUserDevice_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackUserDevice_change_ownership(ICallBackUserDevice obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackUserDevice_director_connect(ICallBackUserDevice obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackUserDevice obj, long param, GUserDeviceResponseParam nativeParam0);
}
