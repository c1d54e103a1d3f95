/*
 * Represents a native callback object for GReStrictedAreaResponseParam results as a pointer plus
 * an ownership flag. onRecvAck hands a result to native code along with this wrapper, and throws
 * once the pointer is 0. The no-argument constructor builds and owns a native object and connects
 * this instance as a director. delete frees the native object only while owned, and the two
 * ownership methods change who frees it.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GReStrictedAreaResponseParam;

public class ICallBackReStrictedArea {
    private transient long swigCPtr;
    /**
     * True means delete must destroy the native object; false means someone else frees it.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackReStrictedArea(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackReStrictedArea obj) {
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
        // A pointer that is already 0 makes delete do nothing, so repeated calls are harmless.
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Clearing the flag before the destroy call stops a second destroy if this call
                // throws.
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
        swigCMemOwn = false;
        ICallBackReStrictedArea_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        // Once ownership is taken, a later delete will call destroyNativeObj on this pointer.
        swigCMemOwn = true;
        ICallBackReStrictedArea_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GReStrictedAreaResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackReStrictedArea() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackReStrictedArea_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackReStrictedArea_change_ownership(ICallBackReStrictedArea callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackReStrictedArea_director_connect(ICallBackReStrictedArea callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackReStrictedArea callback, long cb, GReStrictedAreaResponseParam obj);
}
