/*
 * Keeps the native address and ownership flag of a callback object that receives a
 * GWsTserviceTeamQrResponseParam through onRecvAck. Constructing with no arguments creates an
 * owned native peer and connects this object to it. delete() destroys the peer if it is still
 * owned and zeroes the pointer, after which onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQrResponseParam;

public class ICallBackWsTserviceTeamQr {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native pointer. cMemoryOwn decides whether delete() will destroy it.
     */
    public ICallBackWsTserviceTeamQr(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamQr obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Ownership is cleared before destroyNativeObj so the object is not destroyed twice.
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

    /**
     * Unlike a plain delete(), this never destroys the native object, because ownership is cleared
     * first.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamQr_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamQr_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GWsTserviceTeamQrResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * Creates the native peer, stores it as owned, runs swig_jni_init, then connects with the
     * stored values.
     */
    public ICallBackWsTserviceTeamQr() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamQr_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamQr_change_ownership(ICallBackWsTserviceTeamQr obj, long swigCPtr,
            boolean own);

    private static native void ICallBackWsTserviceTeamQr_director_connect(ICallBackWsTserviceTeamQr obj, long swigCPtr,
            boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr, ICallBackWsTserviceTeamQr jobj,
            long swigCPtr1, GWsTserviceTeamQrResponseParam outMsg);
}
