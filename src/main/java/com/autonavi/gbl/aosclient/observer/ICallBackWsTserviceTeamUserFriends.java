/*
 * Holds a native callback object that accepts a GWsTserviceTeamUserFriendsResponseParam via
 * onRecvAck. The object is identified by the address in swigCPtr, and swigCMemOwn records whether
 * Java must free it. The no-argument constructor builds an owned native peer and connects this
 * object to it. delete() frees the peer if it is owned and leaves the pointer at 0.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserFriendsResponseParam;

public class ICallBackWsTserviceTeamUserFriends {
    /**
     * 0 marks a wrapper with no native object. getCPtr also returns 0 for null.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackWsTserviceTeamUserFriends(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackWsTserviceTeamUserFriends obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return this.swigCPtr == 0L;
    }

    /**
     * Only an owned peer is destroyed. A borrowed one is just forgotten by zeroing swigCPtr.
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
     * Leaves the native object alive, because delete() sees ownership already false.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        this.delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackWsTserviceTeamUserFriends_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Java takes responsibility for destroying the native object in delete().
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackWsTserviceTeamUserFriends_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GWsTserviceTeamUserFriendsResponseParam outMsg) {
        if (this.swigCPtr == 0L) {
            throw new NullPointerException();
        } else {
            onRecvAckNative(this.swigCPtr, this, 0L, outMsg);
        }
    }

    /**
     * The peer comes from createNativeObj and is owned. It is then connected with enabled true
     * after swig_jni_init.
     */
    public ICallBackWsTserviceTeamUserFriends() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackWsTserviceTeamUserFriends_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long swigCPtr);

    private static native void ICallBackWsTserviceTeamUserFriends_change_ownership(ICallBackWsTserviceTeamUserFriends obj,
            long swigCPtr, boolean own);

    private static native void ICallBackWsTserviceTeamUserFriends_director_connect(ICallBackWsTserviceTeamUserFriends obj,
            long swigCPtr, boolean swigOwn, boolean enabled);

    private static native void onRecvAckNative(long swigCPtr,
            ICallBackWsTserviceTeamUserFriends jobj, long swigCPtr1,
            GWsTserviceTeamUserFriendsResponseParam outMsg);
}
