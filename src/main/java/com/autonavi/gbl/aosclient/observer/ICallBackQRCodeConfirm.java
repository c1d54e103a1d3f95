/*
 * Holds a long pointer to a native callback object and a flag that says whether Java must free it,
 * and passes a GQRCodeConfirmResponseParam to native code via onRecvAck. An instance built with no
 * arguments creates its own native object, owns it, and registers itself with it as a director. An
 * instance built from a pointer takes the ownership it is given. After delete the pointer is 0 and
 * onRecvAck throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GQRCodeConfirmResponseParam;

public class ICallBackQRCodeConfirm {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackQRCodeConfirm(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackQRCodeConfirm obj) {
        // A null wrapper maps to 0, the same value a released wrapper holds.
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
                // Turning ownership off before destroying means a second delete never destroys
                // again, even if the native call throws.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        // With ownership off, a later delete only zeroes the pointer and leaves the native object
        // alive.
        swigCMemOwn = false;
        ICallBackQRCodeConfirm_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackQRCodeConfirm_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GQRCodeConfirmResponseParam obj) {
        // This guard turns use after delete into a NullPointerException instead of passing a 0
        // pointer to native code.
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackQRCodeConfirm() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackQRCodeConfirm_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackQRCodeConfirm_change_ownership(ICallBackQRCodeConfirm callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackQRCodeConfirm_director_connect(ICallBackQRCodeConfirm callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackQRCodeConfirm callback, long cb, GQRCodeConfirmResponseParam obj);
}
