/*
 * Java handle around a native behavior-service observer, holding a native pointer and a flag
 * saying whether this wrapper owns it. The no-arg constructor creates and owns a new native object
 * and connects it to this instance. notify forwards an event type and error code to native code.
 * delete frees the native object only when owned, then zeros the pointer so later calls fail fast.
 */
package com.autonavi.gbl.user.behavior.observer;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;
import com.autonavi.gbl.user.syncsdk.model.SyncRet;

public class IBehaviorServiceObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IBehaviorServiceObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IBehaviorServiceObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  /**
   * Synchronized and idempotent: a second call sees the zeroed pointer and does nothing, and
   * clearing the flag first means an owned object is destroyed at most once.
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
   * Drops ownership first, so the following delete only zeros the pointer and does not free the
   * native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IBehaviorServiceObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IBehaviorServiceObserver_change_ownership(this, swigCPtr, true);
  }

  public void notify(@SyncEventType.SyncEventType1 int aos_event, @SyncRet.SyncRet1 int aos_error_code) {
    // Once delete has zeroed the pointer, notify throws NullPointerException instead of passing 0
    // to native code.
    if (swigCPtr == 0) throw new NullPointerException();
    notify(swigCPtr, this, aos_event, aos_error_code);
  }

  public IBehaviorServiceObserver() {
    this(createNativeObj(), true);
    BehaviorObserverJNI.swig_jni_init();
    IBehaviorServiceObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native long createNativeObj();

  private static native void destroyNativeObj(long swigCPtr);

  private static native void notify(long swigCPtr, IBehaviorServiceObserver jself, int aos_event, int aos_error_code);

  private static native void IBehaviorServiceObserver_director_connect(IBehaviorServiceObserver obj,
      long swigCPtr, boolean swigCMemOwn, boolean weak_global);

  private static native void IBehaviorServiceObserver_change_ownership(IBehaviorServiceObserver obj,
      long swigCPtr, boolean status);

}
