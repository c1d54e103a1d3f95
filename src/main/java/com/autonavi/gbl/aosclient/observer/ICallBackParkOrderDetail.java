package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GParkOrderDetailResponseParam;

public class ICallBackParkOrderDetail {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackParkOrderDetail(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackParkOrderDetail obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
    * <ul>
    * <li>函数功能: 获取native层对象状态</li>
    * <li>参数:</li>
    * <li>返回值: true -&gt; 已释放; false -&gt; 未释放</li>
    * </ul>
    */
    public boolean isRecycled(){
        return swigCPtr == 0;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Cleared before the free so a repeated or nested delete() cannot free the pointer
                // again.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            // Zeroed whether or not owned; a non-owning wrapper detaches without freeing.
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // With ownership dropped first, delete() here only zeroes the pointer.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackParkOrderDetail_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackParkOrderDetail_change_ownership(this, swigCPtr, true);
    }

    /**
     * On a released wrapper this throws NullPointerException before any native call.
     */
    public void onRecvAck(GParkOrderDetailResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackParkOrderDetail() {
        // this(...) must come first; it stores the pointer and marks it owned before the connect
        // call reads both.
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackParkOrderDetail_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackParkOrderDetail_change_ownership(ICallBackParkOrderDetail callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackParkOrderDetail_director_connect(ICallBackParkOrderDetail callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackParkOrderDetail callback, long cb, GParkOrderDetailResponseParam obj);
}
