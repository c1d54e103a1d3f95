/*
 * Java side of a native callback object for GWsTserviceTeamInfoUpdateResponseParam results,
 * tracked by the native address in swigCPtr and the ownership flag swigCMemOwn. The no-argument
 * constructor allocates an owned native peer and connects it. onRecvAck hands a response to native
 * code while the peer exists, and delete() frees it.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoUpdateResponseParam;

public class ICallBackWsTserviceTeamInfoUpdate {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native pointer. With cMemoryOwn false, delete() never destroys it.
     */
    public ICallBackWsTserviceTeamInfoUpdate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamInfoUpdate obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * A second call sees swigCPtr at 0 and returns, so the native object is destroyed at most
     * once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                destroyNativeObj(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamInfoUpdate_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Makes a later delete() destroy the native object, and tells native code through
     * change_ownership.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamInfoUpdate_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GWsTserviceTeamInfoUpdateResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * Order matters. The peer is created and stored first, then swig_jni_init runs, then
     * director_connect is given the stored pointer and ownership.
     */
    public ICallBackWsTserviceTeamInfoUpdate() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamInfoUpdate_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamInfoUpdate_change_ownership(ICallBackWsTserviceTeamInfoUpdate obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamInfoUpdate_director_connect(ICallBackWsTserviceTeamInfoUpdate obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamInfoUpdate jobj, long swigCPtr1,
            GWsTserviceTeamInfoUpdateResponseParam outMsg);
}
