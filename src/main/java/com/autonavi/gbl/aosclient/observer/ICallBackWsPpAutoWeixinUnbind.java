/*
 * Wraps a native callback object through a SWIG director so a GWsPpAutoWeixinUnbindResponseParam
 * can be passed to it through onRecvAck. The shared handle swigCPtr is nonzero until delete, and
 * swigCMemOwn records whether that call must free the native object. The ownership methods change
 * the flag and the native side together.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinUnbindResponseParam;

public class ICallBackWsPpAutoWeixinUnbind {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpAutoWeixinUnbind(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpAutoWeixinUnbind obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * Because the handle is zeroed on the first call, repeated calls are harmless. Only the owning
   * wrapper ever calls destroyNativeObj.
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

  /**
   * After this runs, delete will zero the handle but will not free the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsPpAutoWeixinUnbind_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpAutoWeixinUnbind_change_ownership(this, swigCPtr, true);
  }

  /**
   * Rejects calls after release with NullPointerException. Otherwise it passes the handle, this
   * object, 0 and the response to onRecvAckNative.
   */
  public void onRecvAck(GWsPpAutoWeixinUnbindResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpAutoWeixinUnbind jthis, long jselfType, GWsPpAutoWeixinUnbindResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpAutoWeixinUnbind_director_connect(ICallBackWsPpAutoWeixinUnbind obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpAutoWeixinUnbind_change_ownership(ICallBackWsPpAutoWeixinUnbind obj, long cptr, boolean take_or_release);

  public ICallBackWsPpAutoWeixinUnbind() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpAutoWeixinUnbind_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
