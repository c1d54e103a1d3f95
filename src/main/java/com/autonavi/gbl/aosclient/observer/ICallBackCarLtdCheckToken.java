/*
 * Wraps a native callback for GCarLtdCheckTokenResponseParam acknowledgements as a pointer with an
 * ownership flag. The default constructor creates and owns the native object, then links it to
 * this Java instance. onRecvAck passes a response down to native code along with this wrapper.
 * delete releases the pointer, destroying it only if owned, and zeroes it. Each native-facing
 * method depends on the pointer still being nonzero.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCarLtdCheckTokenResponseParam;

public class ICallBackCarLtdCheckToken {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts an existing pointer without creating anything. cMemOwn decides whether a later delete
     * passes the pointer to destroyNativeObj or just forgets it.
     */
    public ICallBackCarLtdCheckToken(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackCarLtdCheckToken callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackCarLtdCheckToken self, long paramCPtr, GCarLtdCheckTokenResponseParam param);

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

    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackCarLtdCheckToken_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackCarLtdCheckToken_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Once delete has zeroed the pointer this throws NullPointerException instead of handing a
     * zero pointer to native code.
     */
    public void onRecvAck(GCarLtdCheckTokenResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackCarLtdCheckToken_change_ownership(ICallBackCarLtdCheckToken self, long cPtr, boolean takeOwnership);

    private static native void ICallBackCarLtdCheckToken_director_connect(ICallBackCarLtdCheckToken self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackCarLtdCheckToken() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackCarLtdCheckToken_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
