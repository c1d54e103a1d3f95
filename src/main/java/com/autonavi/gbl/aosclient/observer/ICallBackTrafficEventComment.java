/*
 * Holds a native callback object for GTrafficEventCommentResponseParam results as a long pointer
 * with an ownership flag. onRecvAck forwards a result to native code together with this wrapper,
 * provided the pointer is nonzero. The no-argument constructor creates the native object, takes
 * ownership of it, and connects this instance as a director. The ownership methods update the flag
 * and the native side together, and delete frees the object only while it is owned.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GTrafficEventCommentResponseParam;

public class ICallBackTrafficEventComment {
    private transient long swigCPtr;
    /**
     * Controls whether delete calls destroyNativeObj; it is set by the constructors and the two
     * ownership methods.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackTrafficEventComment(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackTrafficEventComment obj) {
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

    /**
     * synchronized and guarded by the nonzero check, so a second call, or one racing with this
     * call, finds a 0 pointer and does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    protected void swigDirectorDisconnect() {
        // Ownership is cleared first, so delete zeroes the pointer without freeing the native
        // object.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackTrafficEventComment_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackTrafficEventComment_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GTrafficEventCommentResponseParam obj) {
        // Throws rather than passing a 0 pointer to onRecvAckNative.
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackTrafficEventComment() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackTrafficEventComment_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackTrafficEventComment_change_ownership(ICallBackTrafficEventComment callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackTrafficEventComment_director_connect(ICallBackTrafficEventComment callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackTrafficEventComment callback, long cb, GTrafficEventCommentResponseParam obj);
}
