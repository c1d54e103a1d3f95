/*
 * Java wrapper around a native callback object that is handed a GWsTserviceTeamQuitResponseParam
 * through onRecvAck. It tracks the native address and whether Java owns it. The no-argument
 * constructor creates and connects an owned peer, and swigReleaseOwnership and swigTakeOwnership
 * switch ownership on both sides. delete() ends the wrapper's use of the peer.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQuitResponseParam;

public class ICallBackWsTserviceTeamQuit {
    private transient long swigCPtr;
    /**
     * Decides whether delete() calls destroyNativeObj. The no-argument constructor sets it to
     * true.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamQuit(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamQuit obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Example: on an owned peer, the first call destroys it and sets swigCPtr to 0, and a second
     * call returns at once.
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
        ICallBackWsTserviceTeamQuit_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamQuit_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Requires a live peer. After delete(), this throws NullPointerException.
     */
    public void onRecvAck(GWsTserviceTeamQuitResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * director_connect must follow this(...), which supplies the pointer and ownership it passes
     * on.
     */
    public ICallBackWsTserviceTeamQuit() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamQuit_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamQuit_change_ownership(ICallBackWsTserviceTeamQuit obj, long swigCPtr,
            boolean own);

    private static native void ICallBackWsTserviceTeamQuit_director_connect(ICallBackWsTserviceTeamQuit obj, long swigCPtr,
            boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr, ICallBackWsTserviceTeamQuit jobj,
            long swigCPtr1, GWsTserviceTeamQuitResponseParam outMsg);
}
