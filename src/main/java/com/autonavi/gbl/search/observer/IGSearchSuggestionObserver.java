/*
 * Wraps a native observer that receives search-suggestion results. The native object's address
 * lives in swigCPtr, and swigCMemOwn records whether Java must release it. Building with no
 * arguments creates the native object, runs JNI initialisation, and then registers this instance
 * with it using a weak global reference flag. delete releases the native side only when owned, and
 * it always zeroes swigCPtr. Once zeroed, the wrapper counts as recycled and rejects result calls.
 * The two swig ownership methods update the local flag and tell native code of the change.
 */
package com.autonavi.gbl.search.observer;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.SearchSuggestResult;

public class IGSearchSuggestionObserver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGSearchSuggestionObserver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGSearchSuggestionObserver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean isRecycled() {
    return swigCPtr == 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag drops before destruction, so only one call ever frees the native object.
        swigCMemOwn = false;
        destroyNativeObj(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Giving up ownership first turns the delete into a plain detach.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    IGSearchSuggestionObserver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    IGSearchSuggestionObserver_change_ownership(this, swigCPtr, true);
  }

  public void onGetSuggestionResult(int taskId, @EGErr.EGErr1 int error, com.autonavi.gbl.search.model.SearchSuggestResult result) {
    // A recycled wrapper fails here instead of calling native code with a null address.
    if (swigCPtr == 0) throw new NullPointerException();
    onGetSuggestionResult(swigCPtr, this, taskId, error, 0, result);
  }

  private native static void onGetSuggestionResult(long cPtr, IGSearchSuggestionObserver jself, int taskId, int error, long requestContext, SearchSuggestResult result);

  /**
   * 构造
   */
  private native static long createNativeObj();

  /**
   * 析构
   */
  private native static void destroyNativeObj(long ptr);

  private native static void IGSearchSuggestionObserver_change_ownership(IGSearchSuggestionObserver obj, long cPtr, boolean takeOrRelease);

  private native static void IGSearchSuggestionObserver_director_connect(IGSearchSuggestionObserver obj, long cPtr, boolean memOwn, boolean weakGlobal);


  public IGSearchSuggestionObserver() {
    this(createNativeObj(), true);
    // The director connection needs the native pointer and ownership flag already set by the
    // delegating constructor.
    SearchObserverJNI.swig_jni_init();
    IGSearchSuggestionObserver_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
