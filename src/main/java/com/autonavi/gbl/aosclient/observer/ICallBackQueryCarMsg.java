/*
 * Keeps a native callback object reachable from Java through a long pointer, and passes a
 * GQueryCarMsgResponseParam to it through onRecvAck. The no-argument constructor creates and owns
 * the native object, then connects this instance as its director. delete and
 * swigDirectorDisconnect end the wrapper's life, and ownership can be handed back and forth with
 * the native side. Every forwarding call checks isRecycled first.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GQueryCarMsgResponseParam;

public class ICallBackQueryCarMsg {
    private transient long swigCPtr;
    /**
     * When true, delete destroys the native object; when false, delete only forgets the pointer.
     */
    protected transient boolean swigCMemOwn;

    public ICallBackQueryCarMsg(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(ICallBackQueryCarMsg obj) {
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
     * synchronized so that two concurrent delete calls cannot both see a nonzero pointer and
     * destroy it twice.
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
        // Clearing ownership first makes delete just zero the pointer.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        ICallBackQueryCarMsg_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        ICallBackQueryCarMsg_change_ownership(this, swigCPtr, true);
    }

    public void onRecvAck(GQueryCarMsgResponseParam obj) {
        if (isRecycled())
            throw  new NullPointerException();
        onRecvAckNative(swigCPtr, this, 0, obj);
    }

    public ICallBackQueryCarMsg() {
        // The pointer and the ownership flag must be set by this(...) before the connect call
        // reads them.
        this(createNativeObj(), true);
        AosObserverJNI.swig_jni_init();
        ICallBackQueryCarMsg_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void ICallBackQueryCarMsg_change_ownership(ICallBackQueryCarMsg callback, long cPtr, boolean takeOrRelease);
    private static native void ICallBackQueryCarMsg_director_connect(ICallBackQueryCarMsg callback, long cPtr, boolean memOwn, boolean weakGlobal);
    private static native long createNativeObj();
    private static native void destroyNativeObj(long cPtr);
    private static native void onRecvAckNative(long cPtr, ICallBackQueryCarMsg callback, long cb, GQueryCarMsgResponseParam obj);
}
