/*
 * Wraps a native callback object through a SWIG director so a GWsTserviceTeamCreateResponseParam
 * can be passed through onRecvAck. The handle and the ownership flag join the constructor, the
 * ownership transfers and delete. The handle stays nonzero until release and is never restored.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTserviceTeamCreateResponseParam;

public class ICallBackWsTserviceTeamCreate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsTserviceTeamCreate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsTserviceTeamCreate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * This method is the only place the native object is destroyed, and it happens only while this
   * wrapper owns it. Zeroing the handle afterwards makes later calls do nothing.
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
    ICallBackWsTserviceTeamCreate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsTserviceTeamCreate_change_ownership(this, swigCPtr, true);
  }

  /**
   * Throws NullPointerException after release. Otherwise it forwards the handle, this object, 0
   * and the response to native code.
   */
  public void onRecvAck(GWsTserviceTeamCreateResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsTserviceTeamCreate jthis, long jselfType, GWsTserviceTeamCreateResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsTserviceTeamCreate_director_connect(ICallBackWsTserviceTeamCreate obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsTserviceTeamCreate_change_ownership(ICallBackWsTserviceTeamCreate obj, long cptr, boolean take_or_release);

  /**
   * The native object is allocated first and owned, so swigCPtr is valid when director_connect is
   * given it together with the ownership flag.
   */
  public ICallBackWsTserviceTeamCreate() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsTserviceTeamCreate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
