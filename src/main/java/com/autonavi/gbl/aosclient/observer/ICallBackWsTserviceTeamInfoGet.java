/*
 * Holds the address of a native callback object that handles a GWsTserviceTeamInfoGetResponseParam
 * via onRecvAck, plus a flag saying whether Java owns it. Create it with the no-argument
 * constructor, which makes an owned native peer and connects this object to it. Call delete() when
 * done, after which isRecycled() is true.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoGetResponseParam;

public class ICallBackWsTserviceTeamInfoGet {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamInfoGet(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper yields 0, the same value as a released one.
     */
    public static long getCPtr(ICallBackWsTserviceTeamInfoGet obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Destroys the native object only if it is owned, then zeroes swigCPtr either way. The lock
     * keeps concurrent calls from destroying it twice.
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
     * After this, delete() will not destroy the native object. change_ownership passes the new
     * state to native code.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamInfoGet_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamInfoGet_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Fails with NullPointerException once delete() has zeroed the pointer.
     */
    public void onRecvAck(GWsTserviceTeamInfoGetResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    public ICallBackWsTserviceTeamInfoGet() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamInfoGet_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamInfoGet_change_ownership(ICallBackWsTserviceTeamInfoGet obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamInfoGet_director_connect(ICallBackWsTserviceTeamInfoGet obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamInfoGet jobj, long swigCPtr1,
            GWsTserviceTeamInfoGetResponseParam outMsg);
}
