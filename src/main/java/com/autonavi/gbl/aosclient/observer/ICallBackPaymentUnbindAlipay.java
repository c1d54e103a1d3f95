/*
 * Wraps a native callback object as a long pointer plus an ownership flag, and forwards a
 * GPaymentUnbindAlipayResponseParam to native code through onRecvAck. The no-argument constructor
 * creates a new native object, owns it, and registers this Java instance with it as a director.
 * The pointer constructor keeps whatever ownership it is given. delete frees the native object
 * only while it is owned, then zeroes the pointer, after which onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GPaymentUnbindAlipayResponseParam;

public class ICallBackPaymentUnbindAlipay {
    /**
     * A value of 0 means released, and isRecycled, getCPtr and onRecvAck all depend on that
     * meaning.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackPaymentUnbindAlipay(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackPaymentUnbindAlipay obj) {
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
                // Ownership is cleared before the destroy call, so a repeated delete cannot free
                // the same pointer twice, even if destroyNativeObj throws before the pointer is
                // zeroed.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Dropping ownership first means delete only zeroes the pointer and does not destroy the
        // native object.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackPaymentUnbindAlipay_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackPaymentUnbindAlipay_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GPaymentUnbindAlipayResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackPaymentUnbindAlipay() {
        // this(...) stores the new pointer with ownership true, and the connect call below then
        // receives both values.
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackPaymentUnbindAlipay_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackPaymentUnbindAlipay_change_ownership(ICallBackPaymentUnbindAlipay callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackPaymentUnbindAlipay_director_connect(ICallBackPaymentUnbindAlipay callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackPaymentUnbindAlipay callback, long cb, GPaymentUnbindAlipayResponseParam obj);
}
