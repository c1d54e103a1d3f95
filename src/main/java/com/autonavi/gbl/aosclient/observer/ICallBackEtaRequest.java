/*
 * Holds a native callback for CEtaRequestReponseParam replies as a long pointer and an ownership
 * flag. The default constructor creates and owns the native object, then connects it so it is tied
 * to this instance. onRecvAck forwards a reply down to native code. delete releases the pointer,
 * destroying it only when owned, and zeroes it. Every native-facing call needs the pointer to be
 * nonzero.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.CEtaRequestReponseParam;

public class ICallBackEtaRequest {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackEtaRequest(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackEtaRequest callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackEtaRequest self, long paramCPtr, CEtaRequestReponseParam param);

    public boolean isRecycled() {
        return this.swigCPtr == 0;
    }

    /**
     * Calling this twice is harmless because the second call sees a zero pointer. destroyNativeObj
     * is reached only while the wrapper owns the pointer.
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
        ICallBackEtaRequest_change_ownership(this, this.swigCPtr, false);
    }

    /**
     * Marks the pointer as owned on both the Java and native sides, so delete will pass it to
     * destroyNativeObj.
     */
    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackEtaRequest_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(CEtaRequestReponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackEtaRequest_change_ownership(ICallBackEtaRequest self, long cPtr, boolean takeOwnership);

    private static native void ICallBackEtaRequest_director_connect(ICallBackEtaRequest self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackEtaRequest() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackEtaRequest_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
