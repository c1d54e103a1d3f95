/*
 * Wraps a native callback object for GDriveReportUploadResponseParam results as a pointer plus an
 * ownership flag. Its default constructor creates the native object, owns it, and links it back to
 * this Java instance. onRecvAck passes a result down to native code. delete releases the pointer
 * and zeroes it, after which isRecycled is true and onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GDriveReportUploadResponseParam;

public class ICallBackDriveReportUpload {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Takes an existing pointer as given. With cMemOwn false, a later delete clears it without
     * calling destroyNativeObj.
     */
    public ICallBackDriveReportUpload(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackDriveReportUpload callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackDriveReportUpload self, long paramCPtr, GDriveReportUploadResponseParam param);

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

    /**
     * Tells native code that Java no longer owns the object, so delete will later only zero the
     * pointer.
     */
    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        ICallBackDriveReportUpload_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackDriveReportUpload_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Rejects use after delete by throwing NullPointerException while the pointer is zero.
     */
    public void onRecvAck(GDriveReportUploadResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackDriveReportUpload_change_ownership(ICallBackDriveReportUpload self, long cPtr, boolean takeOwnership);

    private static native void ICallBackDriveReportUpload_director_connect(ICallBackDriveReportUpload self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackDriveReportUpload() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackDriveReportUpload_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
