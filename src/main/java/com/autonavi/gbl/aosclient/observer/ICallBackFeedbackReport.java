/*
 * Keeps a native callback object for GFeedbackReportResponseParam acknowledgements behind a
 * pointer and an ownership flag. The default constructor creates and owns the native object and
 * connects it back to this instance. onRecvAck sends a response through native code with this
 * wrapper attached. delete zeroes the pointer, destroying it first if owned. The zero-pointer
 * state is what isRecycled reports and what makes onRecvAck throw.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GFeedbackReportResponseParam;

public class ICallBackFeedbackReport {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ICallBackFeedbackReport(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, which lets native code receive a zero pointer when no callback is given.
     */
    public static long getCPtr(ICallBackFeedbackReport callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackFeedbackReport self, long paramCPtr, GFeedbackReportResponseParam param);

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
     * Dropping ownership before delete makes delete only zero the pointer and skip
     * destroyNativeObj.
     */
    protected void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackFeedbackReport_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackFeedbackReport_change_ownership(this, this.swigCPtr, true);
    }

    public void onRecvAck(GFeedbackReportResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackFeedbackReport_change_ownership(ICallBackFeedbackReport self, long cPtr, boolean takeOwnership);

    private static native void ICallBackFeedbackReport_director_connect(ICallBackFeedbackReport self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    /**
     * Creates the native object and owns it through the two-argument constructor. The JNI init
     * call runs before the connect call, which receives the now-true ownership flag.
     */
    public ICallBackFeedbackReport() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackFeedbackReport_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
