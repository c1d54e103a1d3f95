/*
 * Wraps a native callback object through a SWIG director so a GWsMapapiPoiVoicesearchResponseParam
 * can be passed to it through onRecvAck. Every method shares the native handle swigCPtr and the
 * ownership flag swigCMemOwn. The no-argument constructor creates and connects the native object.
 * The ownership methods move the duty of freeing it, and delete releases it at most once.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsMapapiPoiVoicesearchResponseParam;

public class ICallBackWsMapapiPoiVoicesearch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsMapapiPoiVoicesearch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsMapapiPoiVoicesearch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the handle. A second call
   * finds 0 and does nothing, and isRecycled then returns true.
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

  /**
   * Clearing ownership first makes delete only zero the handle and leave the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsMapapiPoiVoicesearch_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsMapapiPoiVoicesearch_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GWsMapapiPoiVoicesearchResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsMapapiPoiVoicesearch jthis, long jselfType, GWsMapapiPoiVoicesearchResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsMapapiPoiVoicesearch_director_connect(ICallBackWsMapapiPoiVoicesearch obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsMapapiPoiVoicesearch_change_ownership(ICallBackWsMapapiPoiVoicesearch obj, long cptr, boolean take_or_release);

  /**
   * The handle must be set by this(...) before director_connect receives it. The flag true is
   * passed as the weak_global argument.
   */
  public ICallBackWsMapapiPoiVoicesearch() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsMapapiPoiVoicesearch_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
