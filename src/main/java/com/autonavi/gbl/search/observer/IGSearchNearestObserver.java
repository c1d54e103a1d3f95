/*
 * Wraps a native observer for nearest-result searches. swigCPtr is the native address and
 * swigCMemOwn marks whether this wrapper owns it. The default constructor allocates the native
 * object, initialises JNI, then links this instance to it with a weak global flag. delete destroys
 * only an owned object, and it always resets the pointer to 0. After the reset, onGetNearestResult
 * throws NullPointerException and isRecycled is true. Ownership can be handed over or reclaimed
 * through the change_ownership native call.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.SearchNearestResult;

public class IGSearchNearestObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGSearchNearestObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGSearchNearestObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Resetting the flag before destroyNativeObj means ownership is already gone if
        // destruction re-enters delete.
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Without ownership, the delete that follows only forgets the pointer.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchNearestObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchNearestObserver_change_ownership(this, swigCPtr, true);
  }

  public void onGetNearestResult(int taskId, @EGErr.EGErr1 int error, com.autonavi.gbl.search.model.SearchNearestResult result) {
    if (swigCPtr == 0) throw new NullPointerException();
    // requestContext is always 0 when called from Java.
    onGetNearestResult(swigCPtr, this, taskId, error, 0, result);
  }

  private native static void onGetNearestResult(long cPtr, IGSearchNearestObserver jself, int taskId, int error, long requestContext, SearchNearestResult result);

  /**
   * 构造
   */
  private native static long createNativeObj();

  /**
   * 析构
   */
  private native static void destroyNativeObj(long ptr);

  private native static void IGSearchNearestObserver_change_ownership(IGSearchNearestObserver obj, long cPtr, boolean takeOrRelease);

  private native static void IGSearchNearestObserver_director_connect(IGSearchNearestObserver obj, long cPtr, boolean memOwn, boolean weakGlobal);


  public IGSearchNearestObserver() {
    this(createNativeObj(), true);
    // swig_jni_init runs before the connect call, which receives the pointer set by this(...).
    SearchObserverJNI.swig_jni_init();
    IGSearchNearestObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
