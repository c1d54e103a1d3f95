/*
 * Wraps a native observer for deep info results by its raw address; the no-argument constructor
 * creates and owns that peer and connects it so native code can call back into this object.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;

public class IGSearchDeepInfoObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing pointer; cMemoryOwn alone decides whether delete destroys it, and a zero
   * pointer counts as recycled.
   */
  public IGSearchDeepInfoObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGSearchDeepInfoObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public boolean isRecycled() {
    return swigCPtr == 0;
  }
  
  /**
   * Synchronized and idempotent: ownership is cleared before destroyNativeObj runs, and the
   * pointer is zeroed even when the peer was not owned.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Drops ownership before deleting, so only the Java pointer is cleared and the native peer is
   * not destroyed here.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchDeepInfoObserver_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchDeepInfoObserver_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Calls the native implementation with 0L for res; it throws NullPointerException once delete
   * has zeroed the pointer.
   */
  public void onGetDeepInfoResult(int taskId, @EGErr.EGErr1 int nErrorcode, com.autonavi.gbl.search.model.SearchDeepInfoResult result) {
    if(swigCPtr == 0) {
      throw new NullPointerException();
    } else {
      onGetDeepInfoResult(swigCPtr, this, taskId, nErrorcode, 0L, result);
    }
  }
  public IGSearchDeepInfoObserver() {
    this(createNativeObj(), true);
    SearchObserverJNI.swig_jni_init(); 
    IGSearchDeepInfoObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  private static native void IGSearchDeepInfoObserver_change_ownership(IGSearchDeepInfoObserver obj, long cptr, boolean take_or_release);
  private static native void IGSearchDeepInfoObserver_director_connect(IGSearchDeepInfoObserver obj, long cptr, boolean mem_own, boolean weak_global);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cptr);
  private static native void onGetDeepInfoResult(long swigCPtr, IGSearchDeepInfoObserver obj, int taskId, int nErrorcode, long res, com.autonavi.gbl.search.model.SearchDeepInfoResult result);
}
