/*
 * Wraps a native observer for charging live status results by its raw address. The no-argument
 * constructor creates, owns and connects the native peer so native code can call back into this
 * object; delete releases the peer, and after that the callback throws.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;

public class IGSearchChargingLiveStatusObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IGSearchChargingLiveStatusObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGSearchChargingLiveStatusObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public boolean isRecycled() {
    return swigCPtr == 0;
  }
  
  /**
   * Destroys the peer only when it is owned, and clears ownership first so a second call frees
   * nothing; the pointer is zeroed either way.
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
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * Both ownership methods update the Java flag and tell the native side, and that flag decides
   * whether delete will destroy the peer.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchChargingLiveStatusObserver_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchChargingLiveStatusObserver_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Forwards to the native implementation with 0L for res; once delete has zeroed the pointer, the
   * call throws NullPointerException.
   */
  public void onGetChargingLiveStatusResult(int taskId, @EGErr.EGErr1 int nErrorcode, com.autonavi.gbl.search.model.SearchChargingLiveStatusResult result) {
    if(swigCPtr == 0) {
      throw new NullPointerException();
    } else {
      onGetChargingLiveStatusResult(swigCPtr, this, taskId, nErrorcode, 0L, result);
    }
  }
  /**
   * The peer is created before the JNI bindings are initialized and the connect call is made, and
   * that call passes a weak global flag so native callbacks reach this object.
   */
  public IGSearchChargingLiveStatusObserver() {
    this(createNativeObj(), true);
    SearchObserverJNI.swig_jni_init(); 
    IGSearchChargingLiveStatusObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  private static native void IGSearchChargingLiveStatusObserver_change_ownership(IGSearchChargingLiveStatusObserver obj, long cptr, boolean take_or_release);
  private static native void IGSearchChargingLiveStatusObserver_director_connect(IGSearchChargingLiveStatusObserver obj, long cptr, boolean mem_own, boolean weak_global);
  private static native long createNativeObj();
  private static native void destroyNativeObj(long cptr);
  private static native void onGetChargingLiveStatusResult(long swigCPtr, IGSearchChargingLiveStatusObserver obj, int taskId, int nErrorcode, long res, com.autonavi.gbl.search.model.SearchChargingLiveStatusResult result);
}
