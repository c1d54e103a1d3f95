/*
 * Java handle for a native callback object that receives a GWsTserviceTeamDismissResponseParam
 * through onRecvAck. swigCPtr holds the native address and swigCMemOwn says whether delete() must
 * destroy it. The no-argument constructor creates and connects an owned peer, and delete()
 * releases it once.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamDismissResponseParam;

public class ICallBackWsTserviceTeamDismiss {
    /**
     * Zero means there is no peer or it has been released. In that state onRecvAck throws
     * NullPointerException and isRecycled() returns true.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamDismiss(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamDismiss obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Ownership is cleared before destroying and the pointer is zeroed after, so a repeated call
     * finds 0 and does nothing.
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
     * Clearing ownership first means delete() only drops the pointer and leaves the native object
     * alive.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamDismiss_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamDismiss_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GWsTserviceTeamDismissResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * this(...) must run first, because director_connect reads the swigCPtr and swigCMemOwn it
     * sets.
     */
    public ICallBackWsTserviceTeamDismiss() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamDismiss_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamDismiss_change_ownership(ICallBackWsTserviceTeamDismiss obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamDismiss_director_connect(ICallBackWsTserviceTeamDismiss obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamDismiss jobj, long swigCPtr1,
            GWsTserviceTeamDismissResponseParam outMsg);
}
