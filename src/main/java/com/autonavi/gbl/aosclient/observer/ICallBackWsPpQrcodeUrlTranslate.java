/*
 * Wraps a native callback through a SWIG director so GWsPpQrcodeUrlTranslateResponseParam results
 * can be passed through onRecvAck. swigCPtr holds the native handle and swigCMemOwn records
 * whether this object must free it. The handle is created and connected in the constructor, can
 * change owners, and is zeroed by delete.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpQrcodeUrlTranslateResponseParam;

public class ICallBackWsPpQrcodeUrlTranslate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpQrcodeUrlTranslate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpQrcodeUrlTranslate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * For example, if ownership was released earlier, delete skips destroyNativeObj and only zeroes
   * the handle. After that, isRecycled returns true.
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
    swigCMemOwn = false;
    ICallBackWsPpQrcodeUrlTranslate_change_ownership(this, swigCPtr, false);
  }

  /**
   * Both the Java flag and the native side are set to owning, so a later delete will destroy the
   * native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpQrcodeUrlTranslate_change_ownership(this, swigCPtr, true);
  }

  /**
   * A zero handle causes a NullPointerException before any native call. Otherwise the call goes to
   * onRecvAckNative with jselfType 0.
   */
  public void onRecvAck(GWsPpQrcodeUrlTranslateResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpQrcodeUrlTranslate jthis, long jselfType, GWsPpQrcodeUrlTranslateResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpQrcodeUrlTranslate_director_connect(ICallBackWsPpQrcodeUrlTranslate obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpQrcodeUrlTranslate_change_ownership(ICallBackWsPpQrcodeUrlTranslate obj, long cptr, boolean take_or_release);

  public ICallBackWsPpQrcodeUrlTranslate() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpQrcodeUrlTranslate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
