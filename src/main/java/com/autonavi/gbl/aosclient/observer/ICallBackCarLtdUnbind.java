/*
 * Represents a native callback for GCarLtdUnbindResponseParam acknowledgements as a long pointer
 * with an ownership flag. The default constructor creates and owns the native object and then
 * connects it back to this instance. onRecvAck delivers a response through native code. delete
 * zeroes the pointer and destroys it only when owned. Methods that reach native code require a
 * nonzero pointer.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCarLtdUnbindResponseParam;

public class ICallBackCarLtdUnbind {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackCarLtdUnbind(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null maps to 0 rather than throwing, so a missing callback reaches native code as a zero
     * pointer.
     */
    public static long getCPtr(ICallBackCarLtdUnbind callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackCarLtdUnbind self, long paramCPtr, GCarLtdUnbindResponseParam param);

    public boolean isRecycled() {
        return this.swigCPtr == 0;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                destroyNativeObj(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    /**
     * Ownership is cleared first, so the delete that follows zeroes the pointer without calling
     * destroyNativeObj.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackCarLtdUnbind_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackCarLtdUnbind_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GCarLtdUnbindResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackCarLtdUnbind_change_ownership(ICallBackCarLtdUnbind self, long cPtr, boolean takeOwnership);

    private static native void ICallBackCarLtdUnbind_director_connect(ICallBackCarLtdUnbind self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackCarLtdUnbind() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackCarLtdUnbind_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
