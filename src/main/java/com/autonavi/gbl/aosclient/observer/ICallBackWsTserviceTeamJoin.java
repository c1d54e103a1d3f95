/*
 * Wraps a native callback object that receives a GWsTserviceTeamJoinResponseParam in onRecvAck,
 * storing its address and whether Java owns it. Normal use is the no-argument constructor, which
 * creates an owned native peer and connects this object to it. Call delete() to free it, which
 * leaves swigCPtr at 0.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamJoinResponseParam;

public class ICallBackWsTserviceTeamJoin {
    /**
     * Zero after delete() or swigDirectorDisconnect(). onRecvAck refuses to run on zero.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamJoin(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamJoin obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * When swigCMemOwn is false, the native object is left alone and only the Java pointer is
     * cleared.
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
     * Drops the link without destroying the native object, since ownership is cleared before
     * delete() runs.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamJoin_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamJoin_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GWsTserviceTeamJoinResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * The new peer is owned by Java, so delete() will destroy it unless swigReleaseOwnership is
     * called first.
     */
    public ICallBackWsTserviceTeamJoin() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamJoin_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamJoin_change_ownership(ICallBackWsTserviceTeamJoin obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamJoin_director_connect(ICallBackWsTserviceTeamJoin obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamJoin jobj, long swigCPtr1,
            GWsTserviceTeamJoinResponseParam outMsg);
}
