/*
 * Keeps a native callback object for GCarLtdQuickLoginResponseParam replies behind a long pointer
 * and an ownership flag. Built through the default constructor, it creates and owns the native
 * side and connects it back to this instance. onRecvAck forwards a reply to native code. delete
 * ends the wrapper's use of the pointer. The pointer is zero only after delete or a disconnect,
 * and onRecvAck refuses to run in that state.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCarLtdQuickLoginResponseParam;

public class ICallBackCarLtdQuickLogin {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackCarLtdQuickLogin(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackCarLtdQuickLogin callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackCarLtdQuickLogin self, long paramCPtr, GCarLtdQuickLoginResponseParam param);

    public boolean isRecycled() {
        return this.swigCPtr == 0;
    }

    /**
     * If the pointer is already zero, nothing happens. Otherwise the flag is cleared before
     * destroyNativeObj, and the pointer is zeroed even when the wrapper was not the owner.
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
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackCarLtdQuickLogin_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Sets the Java flag and reports the same choice to native code, so a later delete will call
     * destroyNativeObj.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackCarLtdQuickLogin_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GCarLtdQuickLoginResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackCarLtdQuickLogin_change_ownership(ICallBackCarLtdQuickLogin self, long cPtr, boolean takeOwnership);

    private static native void ICallBackCarLtdQuickLogin_director_connect(ICallBackCarLtdQuickLogin self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackCarLtdQuickLogin() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackCarLtdQuickLogin_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
