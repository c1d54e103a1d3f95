/*
 * Java peer of a native observer for voice image downloads, wrapping a native pointer and an
 * ownership flag. The no-argument constructor creates and connects the native object after the JNI
 * init. onDownloadVocieImage forwards the task id, result code and file path until delete zeroes
 * the pointer.
 */
package com.autonavi.gbl.data.observer;

import com.autonavi.gbl.data.model.OperationErrCode;

public class IVoiceImageObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IVoiceImageObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IVoiceImageObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * True once delete has run, or when the wrapper was built around a zero pointer.
   */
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

  /**
   * Marks the native object as not owned before delete, so it is left alive and only this wrapper
   * stops referencing it.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IVoiceImageObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IVoiceImageObserver_change_ownership(this, swigCPtr, true);
  }

  public void onDownloadVocieImage(int task_id, @OperationErrCode.OperationErrCode1 int result, String filePath) {
    if (swigCPtr == 0) throw new NullPointerException();
    onDownloadVocieImage(swigCPtr, this, task_id, result, filePath);
  }

  public IVoiceImageObserver() {
    // createNativeObj must finish inside this(...) first, since the connect call needs the new
    // pointer and ownership flag true.
    this(createNativeObj(), true);
    DataObserverJNI.swig_jni_init();
    IVoiceImageObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native void IVoiceImageObserver_director_connect(IVoiceImageObserver obj, long cPtr, boolean mem_own, boolean weak_global);
  private static native void IVoiceImageObserver_change_ownership(IVoiceImageObserver obj, long cPtr, boolean take_or_release);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cPtr);
  private static native void onDownloadVocieImage(long cPtr, IVoiceImageObserver obj, int task_id, int result, String filePath);
}
