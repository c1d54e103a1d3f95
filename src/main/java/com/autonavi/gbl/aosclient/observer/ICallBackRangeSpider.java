/*
 * Stores a pointer to a native callback object and whether Java owns it, and forwards a
 * GRangeSpiderResponseParam to that object via onRecvAck. Objects made with the no-argument
 * constructor create, own, and director-connect a native object. delete destroys the native object
 * only while owned, then sets the pointer to 0. The ownership methods change the Java flag and
 * tell the native side to match.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;

public class ICallBackRangeSpider {
    /**
     * 0 means no live native object: isRecycled returns true and onRecvAck throws.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public ICallBackRangeSpider(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackRangeSpider obj) {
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
     * synchronized, so concurrent deletes destroy the native object at most once.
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
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        // After this, delete leaves the native object to the native side and only clears the
        // pointer.
        swigCMemOwn = false;
        ICallBackRangeSpider_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackRangeSpider_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GRangeSpiderResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackRangeSpider() {
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        // weakGlobal is passed as true, while memOwn carries the true ownership set by this(...).
        ICallBackRangeSpider_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackRangeSpider_change_ownership(ICallBackRangeSpider callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackRangeSpider_director_connect(ICallBackRangeSpider callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackRangeSpider callback, long cb, GRangeSpiderResponseParam obj);
}
