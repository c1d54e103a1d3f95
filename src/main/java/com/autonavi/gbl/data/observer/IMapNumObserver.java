/*
 * Java peer of a native map-count observer, holding a native pointer plus a flag for whether this
 * object owns it. The no-argument constructor creates the native object, runs the JNI init and
 * connects this instance to it. onRequestMapNum forwards to native code until delete zeroes the
 * pointer, after which it throws.
 */
package com.autonavi.gbl.data.observer;

import com.autonavi.gbl.data.model.MapNum;
import com.autonavi.gbl.data.model.OperationErrCode;

public class IMapNumObserver {
  /**
   * Address of the native object; zero means released, which getCPtr also returns for a null
   * observer.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IMapNumObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMapNumObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  /**
   * Synchronized so concurrent calls destroy the native object once; a borrowed pointer
   * (swigCMemOwn false) is only forgotten, not destroyed.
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
    IMapNumObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IMapNumObserver_change_ownership(this, swigCPtr, true);
  }

  public void onRequestMapNum(@OperationErrCode.OperationErrCode1 int errcode, MapNum mapNum) {
    if (swigCPtr == 0) throw new NullPointerException();
    // Passes 0L as the native handle and mapNum as the output object.
    onRequestMapNum(swigCPtr, this, errcode, 0L, mapNum);
  }

  public IMapNumObserver() {
    this(createNativeObj(), true);
    DataObserverJNI.swig_jni_init();
    IMapNumObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native void IMapNumObserver_director_connect(IMapNumObserver obj, long cPtr, boolean mem_own, boolean weak_global);
  private static native void IMapNumObserver_change_ownership(IMapNumObserver obj, long cPtr, boolean take_or_release);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cPtr);
  private static native void onRequestMapNum(long cPtr, IMapNumObserver obj, int errcode, long jmapNum, MapNum outMapNum);
}
