/*
 * Holds a native callback object that takes a GWorkdayListResponseParam through onRecvAck and
 * forwards it to native code. The no-argument constructor creates and owns the native object and
 * connects it to this Java instance. The pointer constructor adopts an existing address with the
 * ownership given. delete frees the native object only when owned, then marks the wrapper
 * recycled; both ownership methods update the Java flag and tell the native side.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWorkdayListResponseParam;

public class ICallBackWorkdayList {

    private transient long swigCPtr;
    /**
     * Decides whether delete calls destroyNativeObj; for example, it is false after
     * swigReleaseOwnership, so delete then only zeroes the pointer.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackWorkdayList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper yields address 0, the same value a deleted wrapper holds.
     */
    public static long getCPtr(ICallBackWorkdayList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return swigCPtr == 0;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // The flag is cleared before the native call, so a later delete finds it false and
            // skips destruction.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        // The Java flag is cleared before the native side is told, keeping both in step.
        swigCMemOwn = false;
        ICallBackWorkdayList_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackWorkdayList_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GWorkdayListResponseParam param) {
        if (swigCPtr == 0)
            throw new NullPointerException();
        // The 0 fills the long argument; the response is passed as the object argument.
        onRecvAckNative(swigCPtr, this, 0, param);
    }

    public ICallBackWorkdayList() {
        this(createNativeObj(), true);
        // Must precede director_connect, since the native link depends on the JNI setup.
        AosObserverJNI.swig_jni_init();
        ICallBackWorkdayList_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private native static void ICallBackWorkdayList_change_ownership(ICallBackWorkdayList obj, long cPtr, boolean takeOwnership);
    private native static void ICallBackWorkdayList_director_connect(ICallBackWorkdayList obj, long cPtr, boolean cMemoryOwn, boolean weakGlobal);
    private native static long createNativeObj();
    private native static void destroyNativeObj(long cPtr);
    private native static void onRecvAckNative(long cPtr, ICallBackWorkdayList obj, long param, GWorkdayListResponseParam nativeParam0);
}
