/*
 * Java handle for a native source of GPS track points. The no-arg constructor creates and owns a
 * native object and connects it to this instance. Subclasses override getGpsTrackPoint to supply
 * points, while the base version calls the native implementation. delete frees the native object
 * only when this handle owns it, then zeros the pointer.
 */
package com.autonavi.gbl.user.gpstrack.observer;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;

public class IGpsInfoGetter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGpsInfoGetter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGpsInfoGetter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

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

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Sets the Java flag first, then reports the same status to native code; with the flag false,
   * delete zeros the pointer without freeing.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGpsInfoGetter_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGpsInfoGetter_change_ownership(this, swigCPtr, true);
  }

  public GpsTrackPoint getGpsTrackPoint() {
    // After delete the pointer is 0 and this throws NullPointerException rather than calling
    // native code.
    if (swigCPtr == 0) throw new NullPointerException();
    return getGpsTrackPoint(swigCPtr, this);
  }

  public IGpsInfoGetter() {
    this(createNativeObj(), true);
    GpstrackObserverJNI.swig_jni_init();
    // weak_global is passed as true, and the pointer and ownership flag come from the this(...)
    // call above.
    IGpsInfoGetter_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native long createNativeObj();

  private static native void destroyNativeObj(long swigCPtr);

  private static native GpsTrackPoint getGpsTrackPoint(long swigCPtr, IGpsInfoGetter jself);

  private static native void IGpsInfoGetter_director_connect(IGpsInfoGetter obj,
      long swigCPtr, boolean swigCMemOwn, boolean weak_global);

  private static native void IGpsInfoGetter_change_ownership(IGpsInfoGetter obj,
      long swigCPtr, boolean status);

}
