/*
 * Connects a native callback object to Java through a SWIG director, so responses of type
 * GWsPpAutoWeixinStatusResponseParam reach onRecvAck. The native handle and the ownership flag
 * link construction, the ownership transfers and release. The handle becomes 0 after delete and
 * never changes back.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinStatusResponseParam;

public class ICallBackWsPpAutoWeixinStatus {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpAutoWeixinStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpAutoWeixinStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * Ownership decides the work. When owned, the flag is cleared and the native object is
   * destroyed. In every case the handle is then set to 0.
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
   * Used to detach from native code without freeing the native object, because ownership is
   * dropped before delete runs.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsPpAutoWeixinStatus_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpAutoWeixinStatus_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GWsPpAutoWeixinStatusResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpAutoWeixinStatus jthis, long jselfType, GWsPpAutoWeixinStatusResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpAutoWeixinStatus_director_connect(ICallBackWsPpAutoWeixinStatus obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpAutoWeixinStatus_change_ownership(ICallBackWsPpAutoWeixinStatus obj, long cptr, boolean take_or_release);

  /**
   * The steps run in this order: allocate the native object and own it, run swig_jni_init, then
   * connect the director using the new handle, with weak_global set to true.
   */
  public ICallBackWsPpAutoWeixinStatus() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpAutoWeixinStatus_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
