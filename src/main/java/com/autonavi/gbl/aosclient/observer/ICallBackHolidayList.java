/*
 * Wraps a native callback for GHolidayListResponseParam replies as a long pointer with an
 * ownership flag. The default constructor creates the native object, owns it and connects it to
 * this Java instance. onRecvAck forwards a reply to native code along with this wrapper. delete
 * ends use of the pointer by zeroing it, destroying it first when owned. Once zeroed, onRecvAck
 * throws and isRecycled returns true.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GHolidayListResponseParam;

public class ICallBackHolidayList {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer created elsewhere. cMemOwn decides whether delete will hand it to
     * destroyNativeObj.
     */
    public ICallBackHolidayList(long cPtr, boolean cMemOwn) {
        this.swigCMemOwn = cMemOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackHolidayList callback) {
        if (callback == null) {
            return 0L;
        }
        return callback.swigCPtr;
    }

    private static native long createNativeObj();

    private static native void destroyNativeObj(long cPtr);

    private static native void onRecvAckNative(long cPtr, ICallBackHolidayList self, long paramCPtr, GHolidayListResponseParam param);

    public boolean isRecycled() {
        return this.swigCPtr == 0;
    }

    /**
     * A repeated call is a no-op because the pointer is already zero. Ownership is cleared before
     * destroyNativeObj, so an owned pointer is destroyed at most once.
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
        ICallBackHolidayList_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        ICallBackHolidayList_change_ownership(this, this.swigCPtr, true);
    }

    /**
     * Throws NullPointerException after delete rather than passing a zero pointer to native code.
     */
    public void onRecvAck(GHolidayListResponseParam param) {
        if (this.swigCPtr == 0) {
            throw new NullPointerException();
        }
        onRecvAckNative(this.swigCPtr, this, 0L, param);
    }

    private static native void ICallBackHolidayList_change_ownership(ICallBackHolidayList self, long cPtr, boolean takeOwnership);

    private static native void ICallBackHolidayList_director_connect(ICallBackHolidayList self, long cPtr, boolean cMemOwn, boolean weakGlobal);

    public ICallBackHolidayList() {
        this(createNativeObj(), true);
        // Connect the native director so native callbacks reach this object
        AosObserverJNI.swig_jni_init();
        ICallBackHolidayList_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }
}
