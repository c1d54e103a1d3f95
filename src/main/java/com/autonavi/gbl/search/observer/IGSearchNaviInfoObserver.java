/*
 * Wraps a native observer for navigation-info search results: swigCPtr holds the native object's
 * address and swigCMemOwn says whether this wrapper must free it. The no-argument constructor
 * creates the native object, initialises the JNI layer, then connects this Java object to it with
 * weakGlobal set to true. delete frees the native object only when owned, then zeroes the pointer.
 * After that, isRecycled returns true and onGetNaviInfoResult throws. swigReleaseOwnership and
 * swigTakeOwnership move ownership between the two sides.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.SearchNaviInfoResult;

public class IGSearchNaviInfoObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGSearchNaviInfoObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGSearchNaviInfoObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before destroying, so a repeated or concurrent path cannot free the
        // same native object twice.
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      // The pointer is zeroed even when not owned, which detaches the wrapper without freeing
      // memory.
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop only the pointer and leave the native object
    // alive.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchNaviInfoObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchNaviInfoObserver_change_ownership(this, swigCPtr, true);
  }

  public void onGetNaviInfoResult(int taskId, @EGErr.EGErr1 int error, com.autonavi.gbl.search.model.SearchNaviInfoResult result) {
    // Guards against handing address 0 to native code.
    if (swigCPtr == 0) throw new NullPointerException();
    onGetNaviInfoResult(swigCPtr, this, taskId, error, 0, result);
  }

  private native static void onGetNaviInfoResult(long cPtr, IGSearchNaviInfoObserver jself, int taskId, int error, long requestContext, SearchNaviInfoResult result);

  /**
   * 构造
   */
  private native static long createNativeObj();

  /**
   * 析构
   */
  private native static void destroyNativeObj(long ptr);

  private native static void IGSearchNaviInfoObserver_change_ownership(IGSearchNaviInfoObserver obj, long cPtr, boolean takeOrRelease);

  private native static void IGSearchNaviInfoObserver_director_connect(IGSearchNaviInfoObserver obj, long cPtr, boolean memOwn, boolean weakGlobal);


  public IGSearchNaviInfoObserver() {
    // Order matters: director_connect reads swigCPtr and swigCMemOwn, which this call sets first.
    this(createNativeObj(), true);
    SearchObserverJNI.swig_jni_init();
    IGSearchNaviInfoObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
