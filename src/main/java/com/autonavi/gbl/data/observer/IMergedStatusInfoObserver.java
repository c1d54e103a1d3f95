/*
 * Java peer of a native merged-status observer, tracking a native pointer and whether this object
 * owns it. The no-argument constructor creates the native object, runs the JNI init and connects
 * this instance. onMergedStatusInfo then forwards the info object to native code, and delete
 * releases the native side.
 */
package com.autonavi.gbl.data.observer;

import com.autonavi.gbl.data.model.MergedStatusInfo;

public class IMergedStatusInfoObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IMergedStatusInfoObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMergedStatusInfoObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before destroying means a repeated or reentrant delete cannot free the
        // same native object twice.
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Drops ownership first, so delete only zeroes the pointer and never destroys the native
    // object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IMergedStatusInfoObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IMergedStatusInfoObserver_change_ownership(this, swigCPtr, true);
  }

  public void onMergedStatusInfo(MergedStatusInfo miBeanList) {
    // After delete the pointer is zero, so calls fail fast with NullPointerException instead of
    // reaching native code.
    if (swigCPtr == 0) throw new NullPointerException();
    onMergedStatusInfo(swigCPtr, this, 0L, miBeanList);
  }

  public IMergedStatusInfoObserver() {
    this(createNativeObj(), true);
    DataObserverJNI.swig_jni_init();
    IMergedStatusInfoObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native void IMergedStatusInfoObserver_director_connect(IMergedStatusInfoObserver obj, long cPtr, boolean mem_own, boolean weak_global);
  private static native void IMergedStatusInfoObserver_change_ownership(IMergedStatusInfoObserver obj, long cPtr, boolean take_or_release);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cPtr);
  private static native void onMergedStatusInfo(long cPtr, IMergedStatusInfoObserver obj, long jmiBeanList, MergedStatusInfo outMiBeanList);
}
