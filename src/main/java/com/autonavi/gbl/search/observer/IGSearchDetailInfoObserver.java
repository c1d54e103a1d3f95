/*
 * Wraps a native observer for detail info results by its raw address. The no-argument constructor
 * creates, owns and connects the native peer, and delete frees it only when it is owned.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;

public class IGSearchDetailInfoObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IGSearchDetailInfoObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Yields 0 for a null observer and also for one already deleted.
   */
  public static long getCPtr(IGSearchDetailInfoObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public boolean isRecycled() {
    return swigCPtr == 0;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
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
   * After ownership is released, a later delete only clears the pointer and leaves the native peer
   * alive.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchDetailInfoObserver_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchDetailInfoObserver_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Hands the result to the native implementation with 0L for res; after delete it throws
   * NullPointerException instead.
   */
  public void onGetDetailInfoResult(int taskId, @EGErr.EGErr1 int nErrorcode, com.autonavi.gbl.search.model.SearchDetailInfoResult result) {
    if(swigCPtr == 0) {
      throw new NullPointerException();
    } else {
      onGetDetailInfoResult(swigCPtr, this, taskId, nErrorcode, 0L, result);
    }
  }
  /**
   * The peer is created first because the connect call needs its pointer, and the JNI bindings are
   * initialized before connecting.
   */
  public IGSearchDetailInfoObserver() {
    this(createNativeObj(), true);
    SearchObserverJNI.swig_jni_init(); 
    IGSearchDetailInfoObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  private static native void IGSearchDetailInfoObserver_change_ownership(IGSearchDetailInfoObserver obj, long cptr, boolean take_or_release);
  private static native void IGSearchDetailInfoObserver_director_connect(IGSearchDetailInfoObserver obj, long cptr, boolean mem_own, boolean weak_global);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cptr);
  private static native void onGetDetailInfoResult(long swigCPtr, IGSearchDetailInfoObserver obj, int taskId, int nErrorcode, long res, com.autonavi.gbl.search.model.SearchDetailInfoResult result);
}
