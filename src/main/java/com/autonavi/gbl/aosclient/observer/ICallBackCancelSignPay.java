/*
 * Holds a native callback pointer in swigCPtr and an ownership flag in swigCMemOwn that decides
 * whether delete() destroys the native object or only forgets it. Construction without arguments
 * creates an owned native object and then registers this instance with it. Responses go through
 * onRecvAck to onRecvAckNative while the pointer is nonzero. Ownership can later be handed back
 * and forth with swigReleaseOwnership and swigTakeOwnership, and each call updates both the flag
 * and the native side.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GCancelSignPayResponseParam;

public class ICallBackCancelSignPay {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackCancelSignPay(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackCancelSignPay obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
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
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackCancelSignPay_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackCancelSignPay_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GCancelSignPayResponseParam response_param) {
    if (swigCPtr == 0) throw new NullPointerException();
    // Passes 0 for the long response_param argument and supplies the response object through
    // response_paramobj instead.
    onRecvAckNative(swigCPtr,this,0,response_param);
  }

  public ICallBackCancelSignPay() {
    this(createNativeObj(), true);
    // Runs after this() has stored the new pointer with ownership true, so swig_jni_init loads
    // AosObserverJNI before director_connect receives this instance, that pointer, true ownership
    // and weak_global true.
    AosObserverJNI.swig_jni_init();
    ICallBackCancelSignPay_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private native static void ICallBackCancelSignPay_change_ownership(ICallBackCancelSignPay obj, long cptr, boolean take_or_release);
  private native static void ICallBackCancelSignPay_director_connect(ICallBackCancelSignPay obj, long cptr, boolean mem_own, boolean weak_global);
  private native static void onRecvAckNative(long swigCPtr,ICallBackCancelSignPay jself, long response_param, GCancelSignPayResponseParam response_paramobj);
  private native static long createNativeObj();
  private native static void destroyNativeObj(long swigCPtr);
}
