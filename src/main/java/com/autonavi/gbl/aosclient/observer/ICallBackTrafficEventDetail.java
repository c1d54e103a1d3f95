/*
 * Wraps an existing native callback pointer, whose ownership is set by the constructor, and
 * forwards a GTrafficEventDetailResponseParam to native code through onRecvAck. delete frees the
 * native object only if the wrapper owns it, then sets the pointer to 0, after which onRecvAck
 * throws.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GTrafficEventDetailResponseParam;

public class ICallBackTrafficEventDetail {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackTrafficEventDetail(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackTrafficEventDetail obj) {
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
            // When the wrapper does not own the object, delete only zeroes the pointer.
            if (swigCMemOwn) {
                // Cleared before destroying, so a repeat delete cannot free the pointer twice.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void onRecvAck(GTrafficEventDetailResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackTrafficEventDetail callback, long cb, GTrafficEventDetailResponseParam obj);
}
