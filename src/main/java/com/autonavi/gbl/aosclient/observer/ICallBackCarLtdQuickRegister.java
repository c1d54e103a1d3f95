/*
 * Bridges a native callback object for GCarLtdQuickRegisterResponseParam acknowledgements to Java
 * through a pointer and an ownership flag. The default constructor creates the native object,
 * takes ownership and connects it to this instance. onRecvAck sends a response down to native code
 * together with this wrapper. delete gives the pointer up and zeroes it. isRecycled reports that
 * zeroed state, in which onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCarLtdQuickRegisterResponseParam;

public class ICallBackCarLtdQuickRegister {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackCarLtdQuickRegister(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackCarLtdQuickRegister callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackCarLtdQuickRegister self, long paramCPtr, GCarLtdQuickRegisterResponseParam param);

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
     * The flag is dropped before delete so that only the Java pointer is cleared and
     * destroyNativeObj is skipped.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackCarLtdQuickRegister_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackCarLtdQuickRegister_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GCarLtdQuickRegisterResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackCarLtdQuickRegister_change_ownership(ICallBackCarLtdQuickRegister self, long cPtr, boolean takeOwnership);

    private static native void ICallBackCarLtdQuickRegister_director_connect(ICallBackCarLtdQuickRegister self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    /**
     * Goes through the two-argument constructor with ownership true, so the swigCMemOwn passed to
     * the connect call below is true. The JNI init call runs before connecting.
     */
    public ICallBackCarLtdQuickRegister() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackCarLtdQuickRegister_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
