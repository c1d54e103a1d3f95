/*
 * Java proxy for a native observer object, known only by the raw address in swigCPtr. The
 * no-argument constructor creates the native object, takes ownership of it and connects it as a
 * director, so native code can call back into this Java object. Each notify method checks that the
 * address is nonzero and then forwards to its own native entry point. The delete method releases
 * the native object, and it destroys that object only while swigCMemOwn is true. The ownership
 * methods change that flag and tell native code the same value.
 */
package com.autonavi.gbl.user.msgpush.observer;

import com.autonavi.gbl.user.msgpush.model.AimPoiPushMsg;
import com.autonavi.gbl.user.msgpush.model.AutoPushMsg;
import com.autonavi.gbl.user.msgpush.model.MsgPushStatus;
import com.autonavi.gbl.user.msgpush.model.ParkPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamPushMsg;
import com.autonavi.gbl.user.msgpush.model.TeamUploadResponseMsg;

public class IMsgPushServiceObserver {
  /**
   * Address of the native object. Zero means the proxy was never attached or has been deleted, and
   * in that state every notify call throws NullPointerException.
   */
  private transient long swigCPtr;
  /**
   * When true, delete destroys the native object. When false, delete only drops the address.
   */
  protected transient boolean swigCMemOwn;

  public IMsgPushServiceObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null observer, so native code gets a usable address value without a separate
   * null check.
   */
  public static long getCPtr(IMsgPushServiceObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  /**
   * Synchronized so that two threads cannot both destroy the same native object. Clearing the flag
   * before destroyNativeObj and zeroing the address afterwards make any repeated call do nothing.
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
   * Ownership is dropped first, so the delete that follows only zeroes the address and leaves the
   * native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Sets the Java flag to false and passes the same value to native code, so a later delete will
   * not destroy the native object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IMsgPushServiceObserver_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets the Java flag to true and passes the same value to native code, so a later delete
   * destroys the native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IMsgPushServiceObserver_change_ownership(this, swigCPtr, true);
  }

  /**
   * Throws NullPointerException once the proxy is deleted. Otherwise it passes both the address
   * and this object to native code.
   */
  public void notifyStatus(@MsgPushStatus.MsgPushStatus1 int status) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    notifyStatusNative(swigCPtr, this, status);
  }

  public void notifyMessage(AutoPushMsg msg) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    // The third argument is always 0 in these overloads. Each message type goes through its own
    // native entry point.
    notifyMessageNative(swigCPtr, this, 0, msg);
  }

  public void notifyMessage(AimPoiPushMsg msg) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    notifyMessage1Native(swigCPtr, this, 0, msg);
  }

  public void notifyMessage(ParkPushMsg msg) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    notifyMessage2Native(swigCPtr, this, 0, msg);
  }

  public void notifyMessage(TeamPushMsg msg) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    notifyMessage3Native(swigCPtr, this, 0, msg);
  }

  public void notifyMessage(TeamUploadResponseMsg msg) {
    if (swigCPtr == 0)
      throw new NullPointerException();
    notifyMessage4Native(swigCPtr, this, 0, msg);
  }

  /**
   * Creates a native object owned by this proxy and runs the JNI init hook. It then connects the
   * object as a director, passing true for the weak_global flag.
   */
  public IMsgPushServiceObserver() {
    this(createNativeObj(), true);
    MsgpushObserverJNI.swig_jni_init();
    IMsgPushServiceObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  private static native long createNativeObj();
  private static native void destroyNativeObj(long swigCPtr);
  private static native void notifyStatusNative(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, @MsgPushStatus.MsgPushStatus1 int status);
  private static native void notifyMessageNative(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, long vguardMsg, com.autonavi.gbl.user.msgpush.model.AutoPushMsg msg);
  private static native void notifyMessage1Native(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, long vguardMsg, com.autonavi.gbl.user.msgpush.model.AimPoiPushMsg msg);
  private static native void notifyMessage2Native(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, long vguardMsg, com.autonavi.gbl.user.msgpush.model.ParkPushMsg msg);
  private static native void notifyMessage3Native(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, long vguardMsg, com.autonavi.gbl.user.msgpush.model.TeamPushMsg msg);
  private static native void notifyMessage4Native(long cPtr, com.autonavi.gbl.user.msgpush.observer.IMsgPushServiceObserver observer, long vguardMsg, com.autonavi.gbl.user.msgpush.model.TeamUploadResponseMsg msg);
  private static native void IMsgPushServiceObserver_change_ownership(IMsgPushServiceObserver self, long global_ref, boolean take_or_release);
  private static native void IMsgPushServiceObserver_director_connect(IMsgPushServiceObserver self, long global_ref, boolean swig_mem_own, boolean weak_global);
}
