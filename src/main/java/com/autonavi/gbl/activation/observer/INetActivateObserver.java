/*
 * Java side of a native observer that reports the outcome of network activation through
 * onNetActivateResponse. The no-argument constructor creates a native object owned by this wrapper
 * and connects it as a director, so subclasses overriding onNetActivateResponse receive calls from
 * native code. The ownership methods flip swigCMemOwn and tell the native side, and that flag
 * decides whether delete frees the native object.
 */
package com.autonavi.gbl.activation.observer;

import com.autonavi.gbl.activation.model.NetActivateReturnCode;

/**
 * INetActivateObserver
 */
public class INetActivateObserver{

    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public INetActivateObserver(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(INetActivateObserver obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public boolean isRecycled() {
        return (swigCPtr == 0);
    }

    @Override
    protected void finalize() {
        delete();
    }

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
        // Ownership is cleared first, so delete only zeroes the pointer and the native object is
        // not destroyed from here.
        swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
        INetActivateObserver_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
        INetActivateObserver_change_ownership(this, swigCPtr, true);
    }

    /**
     * 返回网络激活请求是否成功
     *
     * @param retCode :返回码
     * {@link NetActivateReturnCode}
     */
    public void onNetActivateResponse(@NetActivateReturnCode.NetActivateReturnCode1 int retCode){
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }
        // The base version forwards the code to the native implementation and throws once the
        // wrapper has been deleted.
        onNetActivateResponse(swigCPtr, this, retCode);
    }

    private static native void destroyNativeObj(long cPtr);

    private static native long createNativeObj();

    public INetActivateObserver() {
        // Order matters: the native object must exist and JNI setup must run before
        // director_connect links it to this Java object, which is registered as a weak global
        // reference.
        this(createNativeObj(), true);
        ActivationObserverJNI.swig_jni_init();
        INetActivateObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

    private static native void INetActivateObserver_director_connect(INetActivateObserver obj, long cptr, boolean mem_owner, boolean weak_global);
    private static native void INetActivateObserver_change_ownership(INetActivateObserver obj, long cptr, boolean take_or_release);

    /**
     * 返回网络激活请求是否成功
     * @param retCode :返回码
     */
    private static native void onNetActivateResponse(long cself, INetActivateObserver jself, int retCode);
}
