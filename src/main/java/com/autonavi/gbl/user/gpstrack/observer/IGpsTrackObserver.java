/*
 * Java handle for a native GPS-track event observer with three callbacks: track start, track close
 * and track detail info. Each callback carries an error code and the vehicle's carCode and
 * carColor. Subclasses override the callbacks, and the base versions forward to native
 * implementations. The no-arg constructor creates an owned native object and connects it to this
 * instance with weak_global set to true.
 */
package com.autonavi.gbl.user.gpstrack.observer;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;

public class IGpsTrackObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGpsTrackObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGpsTrackObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  /**
   * Frees the native observer only when owned; after the pointer is zeroed, each callback method
   * throws NullPointerException.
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
    IGpsTrackObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGpsTrackObserver_change_ownership(this, swigCPtr, true);
  }

  public void onStartGpsTrack(int errCode, String carCode, String carColor) {
    if (swigCPtr == 0) throw new NullPointerException();
    onStartGpsTrack(swigCPtr, this, errCode, carCode, carColor);
  }

  /**
   * The detail-info argument reaches native code only as the Java object, and the native pointer
   * slot is always 0L here, unlike IGpsTrackService, which passes getCPtr of its arguments.
   */
  public void onCloseGpsTrack(int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo) {
    if (swigCPtr == 0) throw new NullPointerException();
    onCloseGpsTrack(swigCPtr, this, errCode, carCode, carColor, 0L, gpsTrackDepthInfo);
  }

  /**
   * Same forwarding as onCloseGpsTrack: 0L in the pointer slot and the Java object as the last
   * argument.
   */
  public void onGpsTrackDepInfo(int errCode, String carCode, String carColor, GpsTrackDepInfo gpsTrackDepthInfo) {
    if (swigCPtr == 0) throw new NullPointerException();
    onGpsTrackDepInfo(swigCPtr, this, errCode, carCode, carColor, 0L, gpsTrackDepthInfo);
  }

  /**
   * The native object is created and owned before the JNI init and connect, which receive the
   * stored pointer and ownership flag.
   */
  public IGpsTrackObserver() {
    this(createNativeObj(), true);
    GpstrackObserverJNI.swig_jni_init();
    IGpsTrackObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native long createNativeObj();

  private static native void destroyNativeObj(long swigCPtr);

  private static native void onStartGpsTrack(long swigCPtr, IGpsTrackObserver jself, int errCode, String carCode, String carColor);

  private static native void onCloseGpsTrack(long swigCPtr, IGpsTrackObserver jself, int errCode, String carCode, String carColor, long gpsTrackDepthInfo, GpsTrackDepInfo gpsTrackDepthInfoSwgDir);

  private static native void onGpsTrackDepInfo(long swigCPtr, IGpsTrackObserver jself, int errCode, String carCode, String carColor, long gpsTrackDepthInfo, GpsTrackDepInfo gpsTrackDepthInfoSwgDir);

  private static native void IGpsTrackObserver_director_connect(IGpsTrackObserver obj,
      long swigCPtr, boolean swigCMemOwn, boolean weak_global);

  private static native void IGpsTrackObserver_change_ownership(IGpsTrackObserver obj,
      long swigCPtr, boolean status);

}
