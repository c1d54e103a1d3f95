/*
 * Holds a native handle and an ownership flag for a SWIG director callback that takes a
 * GWsPpAccountProfileUpdateResponseParam through onRecvAck. The no-argument constructor allocates
 * the native object, owns it and connects this Java object to it. swigReleaseOwnership and
 * swigTakeOwnership update both the flag and the native side. delete frees the native object only
 * while owned.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpAccountProfileUpdateResponseParam;

public class ICallBackWsPpAccountProfileUpdate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpAccountProfileUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpAccountProfileUpdate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * The method is synchronized so two threads cannot both pass the nonzero check and free the same
   * handle. Ownership is cleared before destroyNativeObj, and the handle is zeroed whether or not
   * the object was owned.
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
    ICallBackWsPpAccountProfileUpdate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpAccountProfileUpdate_change_ownership(this, swigCPtr, true);
  }

  /**
   * Once the handle is 0 this throws NullPointerException. Otherwise it forwards the handle, this
   * object, a jselfType of 0 and the response to native code.
   */
  public void onRecvAck(GWsPpAccountProfileUpdateResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpAccountProfileUpdate jthis, long jselfType, GWsPpAccountProfileUpdateResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpAccountProfileUpdate_director_connect(ICallBackWsPpAccountProfileUpdate obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpAccountProfileUpdate_change_ownership(ICallBackWsPpAccountProfileUpdate obj, long cptr, boolean take_or_release);

  public ICallBackWsPpAccountProfileUpdate() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpAccountProfileUpdate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
