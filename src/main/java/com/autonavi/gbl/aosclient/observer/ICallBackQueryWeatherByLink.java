/*
 * Wraps a native callback object for GQueryWeatherByLinkResponseParam results. It holds the
 * object's pointer, and a flag records whether this wrapper must free it. onRecvAck forwards a
 * result to native code together with this wrapper, as long as the pointer is nonzero. The
 * no-argument constructor creates and owns a native object and connects this instance as its
 * director, while the pointer constructor adopts an existing pointer with the ownership it is
 * given.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GQueryWeatherByLinkResponseParam;

public class ICallBackQueryWeatherByLink {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackQueryWeatherByLink(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackQueryWeatherByLink obj) {
        // A null argument yields 0, so callers can pass a missing wrapper as a 0 pointer.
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
                // The flag goes false before destroyNativeObj, so an exception there cannot lead
                // to a second destroy on a later delete.
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Because ownership is already false here, delete skips destroyNativeObj and only zeroes
        // the pointer.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackQueryWeatherByLink_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackQueryWeatherByLink_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GQueryWeatherByLinkResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackQueryWeatherByLink() {
        this(createNativeObj(), true);
        // Runs after this(...) has set the pointer, and before the connect call that passes that
        // pointer.
        AosObserverJNI.swig_jni_init();
        ICallBackQueryWeatherByLink_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackQueryWeatherByLink_change_ownership(ICallBackQueryWeatherByLink callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackQueryWeatherByLink_director_connect(ICallBackQueryWeatherByLink callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackQueryWeatherByLink callback, long cb, GQueryWeatherByLinkResponseParam obj);
}
