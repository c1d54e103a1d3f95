/*
 * Java peer for a native callback object that receives a GTrafficRestrictResponseParam through
 * onRecvAck. The no-argument constructor allocates the native object, marks it owned and links it
 * back to this instance, while the two-argument constructor wraps an existing pointer. onRecvAck
 * forwards each call to native code. delete frees the native object if it is owned and zeroes the
 * pointer, after which onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GTrafficRestrictResponseParam;

public class ICallBackTrafficRestrict {

    /**
     * Native address of the peer; 0 means there is none or it was deleted, which isRecycled and
     * onRecvAck both test.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackTrafficRestrict(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackTrafficRestrict obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    /**
     * Clears the ownership flag before destroying, so a repeated call cannot free the native
     * object twice; the pointer is zeroed even when the object is not owned.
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
     * Dropping ownership first makes delete only zero the pointer and leave the native object
     * alive.
     */
    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackTrafficRestrict_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackTrafficRestrict_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GTrafficRestrictResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // The long slot is always passed as 0; the response object travels as the last argument.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackTrafficRestrict() {
        this(createNativeObj(), true);
        // JNI setup runs before director_connect, which links the new native object back to this
        // instance; the final true asks for a weak global reference.
        AosObserverJNI.swig_jni_init();
        ICallBackTrafficRestrict_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackTrafficRestrict_change_ownership(ICallBackTrafficRestrict obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackTrafficRestrict_director_connect(ICallBackTrafficRestrict obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackTrafficRestrict obj, long param, GTrafficRestrictResponseParam nativeParam0);
}
