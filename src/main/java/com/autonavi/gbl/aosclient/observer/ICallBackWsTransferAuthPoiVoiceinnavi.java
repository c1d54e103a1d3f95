/*
 * Provides the Java side of a SWIG director callback that takes
 * GWsTransferAuthPoiVoiceinnaviResponseParam through onRecvAck. Every member works on the same
 * handle and ownership flag. The constructor allocates the native object and owns it, the
 * ownership methods update both sides, and delete or swigDirectorDisconnect end the link by
 * zeroing the handle.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.GWsTransferAuthPoiVoiceinnaviResponseParam;

public class ICallBackWsTransferAuthPoiVoiceinnavi {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ICallBackWsTransferAuthPoiVoiceinnavi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ICallBackWsTransferAuthPoiVoiceinnavi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled(){
    return swigCPtr == 0;
  }

  /**
   * A nonzero handle is required before anything happens. When this wrapper owns the native
   * object, the flag is cleared before destroyNativeObj runs, and the handle is then set to 0, so
   * another call does nothing.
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
   * Called to disconnect only. With the flag cleared first, the native object survives and just
   * the handle is dropped.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ICallBackWsTransferAuthPoiVoiceinnavi_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ICallBackWsTransferAuthPoiVoiceinnavi_change_ownership(this, swigCPtr, true);
  }

  public void onRecvAck(GWsTransferAuthPoiVoiceinnaviResponseParam p) {
    if (swigCPtr == 0) throw new NullPointerException();
    onRecvAckNative(swigCPtr, this, 0,p);
  }

  private static native long createNativeObj();  
  private static native void onRecvAckNative(long jCPtr, ICallBackWsTransferAuthPoiVoiceinnavi jthis, long jselfType, GWsTransferAuthPoiVoiceinnaviResponseParam jarg2_);  
  private static native void destroyNativeObj(long jCPtr);  
  private static native void ICallBackWsTransferAuthPoiVoiceinnavi_director_connect(ICallBackWsTransferAuthPoiVoiceinnavi obj, long cptr, boolean mem_owner, boolean weak_global);
  private static native void ICallBackWsTransferAuthPoiVoiceinnavi_change_ownership(ICallBackWsTransferAuthPoiVoiceinnavi obj, long cptr, boolean take_or_release);

  /**
   * The handle is created and owned before director_connect sees it. swig_jni_init runs in
   * between, and weak_global is passed as true.
   */
  public ICallBackWsTransferAuthPoiVoiceinnavi() {
    this(createNativeObj(), true);
    AosObserverJNI.swig_jni_init();
    ICallBackWsTransferAuthPoiVoiceinnavi_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
