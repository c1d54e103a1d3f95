/*
 * Java handle to a native GPS-track service, exposed through the IService lifecycle. Every
 * operation checks the native pointer and throws NullPointerException once delete has zeroed it.
 * Otherwise it passes the pointer, this object and the arguments to a static native method, and
 * returns the native result unchanged. init and observer registration are protected and pass both
 * the argument's native pointer and the Java object, so subclasses decide what gets registered.
 * onCreate and onDestroy are empty hooks here.
 */
package com.autonavi.gbl.user.gpstrack;

import com.autonavi.gbl.servicemanager.IService;
import com.autonavi.gbl.user.gpstrack.observer.IGpsInfoGetter;
import com.autonavi.gbl.user.gpstrack.observer.IGpsTrackObserver;

public class IGpsTrackService implements IService {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

  protected IGpsTrackService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGpsTrackService obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  @Override
  public long getPtr() {
    return swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected int init(IGpsInfoGetter iPositionService) {
    if (swigCPtr == 0) throw new NullPointerException();
    // getCPtr turns a null getter into native pointer 0, and the Java object is passed alongside
    // the pointer.
    return init(swigCPtr, this, IGpsInfoGetter.getCPtr(iPositionService), iPositionService);
  }

  @Override
  public void onCreate() {
  }

  public void unInit() {
    if (swigCPtr == 0) throw new NullPointerException();
    unInit(swigCPtr, this);
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public int isInit() {
    if (swigCPtr == 0) throw new NullPointerException();
    return isInit(swigCPtr, this);
  }

  public String getVersion() {
    if (swigCPtr == 0) throw new NullPointerException();
    return getVersion(swigCPtr, this);
  }

  public void logSwitch(int logFullPathFileName) {
    if (swigCPtr == 0) throw new NullPointerException();
    logSwitch(swigCPtr, this, logFullPathFileName);
  }

  protected int addObserver(IGpsTrackObserver observer) {
    if (swigCPtr == 0) throw new NullPointerException();
    // getCPtr turns a null observer into 0; the int result from native code is returned unchanged.
    return addObserver(swigCPtr, this, IGpsTrackObserver.getCPtr(observer), observer);
  }

  protected void removeObserver(IGpsTrackObserver observer) {
    if (swigCPtr == 0) throw new NullPointerException();
    removeObserver(swigCPtr, this, IGpsTrackObserver.getCPtr(observer), observer);
  }

  /**
   * The three track requests identify a vehicle by carCode and carColor and return the native int
   * result unchanged; the observer type has matching onStartGpsTrack, onCloseGpsTrack and
   * onGpsTrackDepInfo callbacks.
   */
  public int startGpsTrack(String carCode, String carColor, long plannedEndTime) {
    if (swigCPtr == 0) throw new NullPointerException();
    return startGpsTrack(swigCPtr, this, carCode, carColor, plannedEndTime);
  }

  public int closeGpsTrack(String carCode, String carColor) {
    if (swigCPtr == 0) throw new NullPointerException();
    return closeGpsTrack(swigCPtr, this, carCode, carColor);
  }

  public int obtainGpsTrackDepInfo(String carCode, String carColor) {
    if (swigCPtr == 0) throw new NullPointerException();
    return obtainGpsTrackDepInfo(swigCPtr, this, carCode, carColor);
  }

  private static native void destroyNativeObj(long swigCPtr);

  private static native int init(long swigCPtr, IGpsTrackService jself, long iPositionService, IGpsInfoGetter iPositionServicePtr);

  private static native void unInit(long swigCPtr, IGpsTrackService jself);

  private static native int isInit(long swigCPtr, IGpsTrackService jself);

  private static native String getVersion(long swigCPtr, IGpsTrackService jself);

  private static native void logSwitch(long swigCPtr, IGpsTrackService jself, int logFullPathFileName);

  private static native int addObserver(long swigCPtr, IGpsTrackService jself, long observer, IGpsTrackObserver observerPtr);

  private static native void removeObserver(long swigCPtr, IGpsTrackService jself, long observer, IGpsTrackObserver observerPtr);

  private static native int startGpsTrack(long swigCPtr, IGpsTrackService jself, String carCode, String carColor, long plannedEndTime);

  private static native int closeGpsTrack(long swigCPtr, IGpsTrackService jself, String carCode, String carColor);

  private static native int obtainGpsTrackDepInfo(long swigCPtr, IGpsTrackService jself, String carCode, String carColor);

}
