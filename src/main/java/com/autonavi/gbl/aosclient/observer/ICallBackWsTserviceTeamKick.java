/*
 * Java handle on a native callback object that takes a GWsTserviceTeamKickResponseParam through
 * onRecvAck. The pointer in swigCPtr and the flag swigCMemOwn are its only state. The no-argument
 * constructor fills both with a new owned peer, and ownership can move with swigReleaseOwnership
 * or swigTakeOwnership. delete() frees the peer if it is owned.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamKickResponseParam;

public class ICallBackWsTserviceTeamKick {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamKick(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null instead of throwing.
     */
    public static long getCPtr(ICallBackWsTserviceTeamKick obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Repeated calls do nothing once swigCPtr is 0. The method is synchronized so two threads
     * cannot both reach destroyNativeObj.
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

    /**
     * Java stops owning the native object, so delete() will only clear the pointer.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamKick_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamKick_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Throws NullPointerException instead of passing a zero address to native code.
     */
    public void onRecvAck(GWsTserviceTeamKickResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * swigCPtr and swigCMemOwn are set by this(...) before director_connect uses them.
     */
    public ICallBackWsTserviceTeamKick() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamKick_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamKick_change_ownership(ICallBackWsTserviceTeamKick obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamKick_director_connect(ICallBackWsTserviceTeamKick obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamKick jobj, long swigCPtr1,
            GWsTserviceTeamKickResponseParam outMsg);
}
