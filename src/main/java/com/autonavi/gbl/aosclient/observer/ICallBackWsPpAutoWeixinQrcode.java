/*
 * Binds a Java object to a native callback through a SWIG director, where
 * GWsPpAutoWeixinQrcodeResponseParam results arrive through onRecvAck. All members share swigCPtr
 * and swigCMemOwn. Construction creates, owns and connects the native object, and delete or
 * swigDirectorDisconnect retire the handle.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinQrcodeResponseParam;

public class ICallBackWsPpAutoWeixinQrcode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpAutoWeixinQrcode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpAutoWeixinQrcode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * If swigCMemOwn is false, only the handle is zeroed and destroyNativeObj is never called. This
   * is the path a wrapper built with cMemoryOwn false follows.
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
   * Sets the Java flag and tells the native side in the same step, so the two views of ownership
   * stay in step. Both calls use the current handle, even if it is 0.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsPpAutoWeixinQrcode_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpAutoWeixinQrcode_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GWsPpAutoWeixinQrcodeResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpAutoWeixinQrcode jthis, long jselfType, GWsPpAutoWeixinQrcodeResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpAutoWeixinQrcode_director_connect(ICallBackWsPpAutoWeixinQrcode obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpAutoWeixinQrcode_change_ownership(ICallBackWsPpAutoWeixinQrcode obj, long cptr, boolean take_or_release);

  /**
   * createNativeObj runs first so that swigCPtr is nonzero when director_connect is given it along
   * with the owning flag.
   */
  public ICallBackWsPpAutoWeixinQrcode() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpAutoWeixinQrcode_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
