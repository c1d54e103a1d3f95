/*
 * Acts as the Java end of a SWIG director callback that receives GWsPpCarltdCheckbindResponseParam
 * through onRecvAck. All methods rely on swigCPtr and swigCMemOwn. The constructor creates and
 * connects an owned native object, swigTakeOwnership and swigReleaseOwnership move responsibility
 * for it, and delete frees it once.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsPpCarltdCheckbindResponseParam;

public class ICallBackWsPpCarltdCheckbind {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsPpCarltdCheckbind(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsPpCarltdCheckbind obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * The method is synchronized so the check and the zeroing of the handle happen together. An
   * owned object is destroyed before its handle is dropped.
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
   * Dropping the flag here keeps delete from destroying the native object and leaves only the
   * handle cleared.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsPpCarltdCheckbind_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsPpCarltdCheckbind_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GWsPpCarltdCheckbindResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsPpCarltdCheckbind jthis, long jselfType, GWsPpCarltdCheckbindResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsPpCarltdCheckbind_director_connect(ICallBackWsPpCarltdCheckbind obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsPpCarltdCheckbind_change_ownership(ICallBackWsPpCarltdCheckbind obj, long cptr, boolean take_or_release);

  /**
   * director_connect needs the handle and flag that this(createNativeObj(), true) has just set, so
   * the order cannot change.
   */
  public ICallBackWsPpCarltdCheckbind() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsPpCarltdCheckbind_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
