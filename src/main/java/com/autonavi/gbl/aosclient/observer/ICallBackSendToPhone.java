/*
 * Wraps a native callback object that receives GSendToPhoneResponseParam results through
 * onRecvAck. A long pointer locates the object, and a flag records whether Java frees it. The
 * no-argument constructor creates and owns the object and connects this instance as its director.
 * delete, or swigDirectorDisconnect without freeing, sets the pointer to 0, after which onRecvAck
 * throws NullPointerException.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GSendToPhoneResponseParam;

public class ICallBackSendToPhone {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackSendToPhone(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, the same value a deleted wrapper holds.
     */
    public static long getCPtr(ICallBackSendToPhone obj) {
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
                // Ownership is dropped before destroyNativeObj, so even a throwing destroy is not
                // repeated by a later delete.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Forcing ownership off means this path never destroys the native object; it only detaches
        // the pointer.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackSendToPhone_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackSendToPhone_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GSendToPhoneResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackSendToPhone() {
        // Ownership true here makes a later delete free the object created by createNativeObj.
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackSendToPhone_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackSendToPhone_change_ownership(ICallBackSendToPhone callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackSendToPhone_director_connect(ICallBackSendToPhone callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackSendToPhone callback, long cb, GSendToPhoneResponseParam obj);
}
