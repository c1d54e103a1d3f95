/*
 * Holds a native callback handle as a long pointer plus an ownership flag. The no-argument
 * constructor creates the native object, owns it and connects it back to this instance. onRecvAck
 * forwards a GCarLtdBindResponseParam to native code together with this wrapper. delete hands the
 * pointer back and zeroes it. After that, isRecycled reports true and onRecvAck throws, so the
 * pointer must be nonzero for any call that reaches native code.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCarLtdBindResponseParam;

public class ICallBackCarLtdBind {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackCarLtdBind(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A null wrapper yields 0, so callers can pass the result to native code without checking for
     * null first.
     */
    public static long getCPtr(ICallBackCarLtdBind callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackCarLtdBind self, long paramCPtr, GCarLtdBindResponseParam param);

    public boolean isRecycled() {
        return this.swigCPtr == 0;
    }

    /**
     * Synchronized and repeatable: a second call finds the pointer already zero and does nothing.
     * destroyNativeObj runs only when this wrapper owns the pointer, and ownership is cleared
     * before that call.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                destroyNativeObj(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    protected void swigDirectorDisconnect() {
        // Clearing ownership first means the delete below only zeroes the pointer and never calls
        // destroyNativeObj.
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackCarLtdBind_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackCarLtdBind_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GCarLtdBindResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackCarLtdBind_change_ownership(ICallBackCarLtdBind self, long cPtr, boolean takeOwnership);

    private static native void ICallBackCarLtdBind_director_connect(ICallBackCarLtdBind self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackCarLtdBind() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackCarLtdBind_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
