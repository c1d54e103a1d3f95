/*
 * Java peer of a native observer for global database file updates, holding a native pointer and an
 * ownership flag. Building it with no arguments creates the native object, initializes JNI and
 * connects this instance with the weak-global flag set. onUpdateGlobalDBFile forwards a result
 * code, database name and version string until delete clears the pointer.
 */
package com.autonavi.gbl.data.observer;

import com.autonavi.gbl.data.model.OperationErrCode;

public class IUpdateGlobalDBFileObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer; cMemoryOwn decides whether delete will destroy it.
   */
  public IUpdateGlobalDBFileObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IUpdateGlobalDBFileObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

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
   * swigReleaseOwnership and swigTakeOwnership flip the Java flag first and then tell native code,
   * so a later delete matches the new owner.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IUpdateGlobalDBFileObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IUpdateGlobalDBFileObserver_change_ownership(this, swigCPtr, true);
  }

  public void onUpdateGlobalDBFile(@OperationErrCode.OperationErrCode1 int result, String dbName, String contactVersion) {
    if (swigCPtr == 0) throw new NullPointerException();
    // Both strings are forwarded unchanged, with no null check here.
    onUpdateGlobalDBFile(swigCPtr, this, result, dbName, contactVersion);
  }

  public IUpdateGlobalDBFileObserver() {
    this(createNativeObj(), true);
    DataObserverJNI.swig_jni_init();
    IUpdateGlobalDBFileObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native void IUpdateGlobalDBFileObserver_director_connect(IUpdateGlobalDBFileObserver obj, long cPtr, boolean mem_own, boolean weak_global);
  private static native void IUpdateGlobalDBFileObserver_change_ownership(IUpdateGlobalDBFileObserver obj, long cPtr, boolean take_or_release);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cPtr);
  private static native void onUpdateGlobalDBFile(long cPtr, IUpdateGlobalDBFileObserver obj, int result, String dbName, String contactVersion);
}
