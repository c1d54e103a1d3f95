package com.autonavi.gbl.user.msgpush;

import com.autonavi.gbl.servicemanager.IService;
import com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver;

/**
 * Java handle to the native message push service. After delete, swigCPtr is 0 and every method
 * that forwards to native throws NullPointerException instead of passing a zero pointer.
 */
public class IMsgPushService implements IService {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IMsgPushService(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IMsgPushService obj) {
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

  @Override
  public void onCreate() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public int isInit() {
    if (swigCPtr == 0) throw new NullPointerException();
    return isInit(swigCPtr, this);
  }

  /**
   * Takes the director observer type. MsgPushService exposes overloads taking its own observer
   * interface and keeps the mapping between the two.
   */
  protected int addObserver(IMsgPushServiceObserver observer) {
    if (swigCPtr == 0) throw new NullPointerException();
    return addObserver(swigCPtr, this, IMsgPushServiceObserver.getCPtr(observer), observer);
  }

  protected void removeObserver(IMsgPushServiceObserver observer) {
    if (swigCPtr == 0) throw new NullPointerException();
    removeObserver(swigCPtr, this, IMsgPushServiceObserver.getCPtr(observer), observer);
  }

  private static native void destroyNativeObj(long swigCPtr);

  private static native int isInit(long swigCPtr, IMsgPushService jself);

  private static native int addObserver(long swigCPtr, IMsgPushService jself, long observer, IMsgPushServiceObserver observerPtr);

  private static native void removeObserver(long swigCPtr, IMsgPushService jself, long observer, IMsgPushServiceObserver observerPtr);
}
