/*
 * Java peer of a native callback object that receives a GWsMapapiPoiCodepointResponseParam via
 * onRecvAck. The no-argument constructor creates a native object, owns it and links it to this
 * instance, and the other constructor wraps a given pointer. onRecvAck checks the pointer and
 * forwards the response. Ownership, set at construction or changed by swigReleaseOwnership and
 * swigTakeOwnership, decides whether delete frees the native object. In both cases delete zeroes
 * the pointer, after which the wrapper counts as recycled.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsMapapiPoiCodepointResponseParam;

public class ICallBackWsMapapiPoiCodepoint {

    /**
     * Native address used by every native call here; set to 0 by delete.
     */
    private transient long swigCPtr;
    /**
     * True when delete must free the native object.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackWsMapapiPoiCodepoint(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Yields 0 for null, the same value a deleted wrapper holds.
     */
    public static long getCPtr(ICallBackWsMapapiPoiCodepoint obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * Synchronized and guarded by the pointer check, so the native object is destroyed at most
     * once.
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
     * Drops ownership first so that delete zeroes the pointer without freeing the native object.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackWsMapapiPoiCodepoint_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        // From here on delete will free the native object.
        swigCMemOwn = true;
        ICallBackWsMapapiPoiCodepoint_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWsMapapiPoiCodepointResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // The long argument is always 0; the response object is passed last.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWsMapapiPoiCodepoint() {
        this(createNativeObj(), true);
        // Runs the JNI setup before director_connect, which gets true as its weakGlobal argument.
        AosObserverJNI.swig_jni_init();
        ICallBackWsMapapiPoiCodepoint_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWsMapapiPoiCodepoint_change_ownership(ICallBackWsMapapiPoiCodepoint obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWsMapapiPoiCodepoint_director_connect(ICallBackWsMapapiPoiCodepoint obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWsMapapiPoiCodepoint obj, long param, GWsMapapiPoiCodepointResponseParam nativeParam0);
}
