/*
 * Wraps a native callback object whose pointer is held in swigCPtr, with swigCMemOwn recording
 * whether Java must destroy it. The no-argument constructor creates and owns the native object,
 * then connects this Java object to it; onRecvAck forwards a response to onRecvAckNative. delete()
 * destroys the native object only when it is owned and always zeroes the pointer, after which
 * isRecycled is true and onRecvAck throws NullPointerException.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GAddressPredictResponseParam;

public class ICallBackAddressPredict {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackAddressPredict(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackAddressPredict obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }


  /**
   * Synchronized so that two threads cannot both pass the checks and destroy the same native
   * object; a second call finds swigCPtr at 0 and does nothing.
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
    // Clearing ownership first means the delete() that follows only zeroes the pointer and leaves
    // the native object in place.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackAddressPredict_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackAddressPredict_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GAddressPredictResponseParam response_param) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr,this,0,response_param);
  }

  public ICallBackAddressPredict() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackAddressPredict_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private native static void ICallBackAddressPredict_change_ownership(ICallBackAddressPredict obj, long cptr, boolean take_or_release);
  private native static void ICallBackAddressPredict_director_connect(ICallBackAddressPredict obj, long cptr, boolean mem_own, boolean weak_global);
  private native static void onRecvAckNative(long swigCPtr,ICallBackAddressPredict jself, long response_param, GAddressPredictResponseParam response_paramobj);
  private native static long createNativeObj();
  private native static void destroyNativeObj(long swigCPtr);
}
