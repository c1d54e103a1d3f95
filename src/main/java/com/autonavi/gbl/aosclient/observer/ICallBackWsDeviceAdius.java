/*
 * Wraps a native callback object that receives a GWsDeviceAdiusResponseParam via onRecvAck.
 * Construction either allocates a fresh native object, takes ownership and connects it back to
 * this Java instance, or adopts a pointer with a given ownership flag. delete, synchronized,
 * destroys the native object when owned and always zeroes the pointer, so isRecycled then returns
 * true and onRecvAck throws. The ownership methods hand responsibility for freeing to or from the
 * native side.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsDeviceAdiusResponseParam;

public class ICallBackWsDeviceAdius {

    /**
     * Native address; 0 means the wrapper has no live peer.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsDeviceAdius(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, so callers can pass an absent callback.
     */
    public static long getCPtr(ICallBackWsDeviceAdius obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Only an owning wrapper frees the native object; the flag is cleared first so a
            // repeated call cannot free it twice.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            // Zeroed whether or not the object was owned, which makes later onRecvAck calls throw.
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackWsDeviceAdius_change_ownership(this, swigCPtr, false);
    }

    /**
     * After this, delete will destroy the native object.
     */
    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackWsDeviceAdius_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWsDeviceAdiusResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // The long slot is always 0; the response object is the last argument.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWsDeviceAdius() {
        this(createNativeObj(), true);
        // JNI setup has to run before director_connect links the native object to this instance.
        AosObserverJNI.swig_jni_init();
        ICallBackWsDeviceAdius_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWsDeviceAdius_change_ownership(ICallBackWsDeviceAdius obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWsDeviceAdius_director_connect(ICallBackWsDeviceAdius obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWsDeviceAdius obj, long param, GWsDeviceAdiusResponseParam nativeParam0);
}
