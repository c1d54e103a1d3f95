/*
 * Wraps a cookie record that lives in native memory and is reached only through a raw handle. Each
 * instance stores that handle and a flag saying whether it owns it, and every accessor passes the
 * handle and the instance to a static native method. The no-arg constructor allocates and owns a
 * new native object, and the copy constructor has native code build one from another wrapper.
 * After delete() the handle is zero, isRecycled() returns true and every accessor throws
 * NullPointerException.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:业务层AOS Cookie数据
 */
public class BLAosCookie {

  /**
   * True when this wrapper must free the native object; delete() clears it before calling
   * destroyNativeObj, so the free runs once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, where zero means freed; every accessor checks it before making a native call.
   */
  private transient long nativePtr;

  /**
   * Adopts cPtr as is, and ownsNative decides whether delete() frees it or only drops the handle.
   */
  public BLAosCookie(long cPtr, boolean ownsNative) {
    this.swigCMemOwn = ownsNative;
    nativePtr = cPtr;
  }

  public BLAosCookie() {
      this(createNativeObj(), true);
  }

  public BLAosCookie(BLAosCookie blAosCookie) {
      // Passes the source's handle and the source itself to native creation, and this wrapper owns
      // the result.
      this(createNativeObj1(BLAosCookie.getCPtr(blAosCookie), blAosCookie), true);
  }

  public static long getCPtr(BLAosCookie obj) {
    // A null wrapper yields handle 0, so callers need no null check of their own.
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public boolean isRecycled() {
    return nativePtr == 0;
  }

	/**
	 * Synchronized so two threads cannot both see a nonzero handle and free it twice. A second
	 * call finds zero and does nothing, and a non-owning wrapper only forgets the handle.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				destroyNativeObj(nativePtr);
			}
			nativePtr = 0;
		}
	}

    /**
     * 清空数据
     */
    public void clear() {
        // Throws before handing a zero handle to native code; the same guard opens every accessor
        // below.
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        clearNative(nativePtr, this);
    }

    /**
     * aos主机名称
     */
    public void setAosHostName(String name){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        setAosHostNameNative(nativePtr, this, name);
    }
    public String getAosHostName(){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        return getAosHostNameNative(nativePtr, this);
    }

    /**
     * aos cookie
     */
    public void setCookie(String cookie){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        setCookieNative(nativePtr, this, cookie);
    }
    public String getCookie(){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        return getCookieNative(nativePtr, this);
    }

    /**
     * aos sessionid
     */
    public String getSessionid(String sessionid){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        // Forwards the argument to native code and returns its string; no matching setter exists
        // in this class.
        return getSessionidNative(nativePtr, this, sessionid);
    }

    /**
     * maos主机名称
     */
    public void setMAosHostName(String name){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        // The M-prefixed host name and cookie use their own native methods, separate from the
        // plain pair above.
        mAosHostNameSetNative(nativePtr, this, name);
    }
    public String getMAosHostName(){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        return mAosHostNameGetNative(nativePtr, this);
    }

    /**
     * maos cookie
     */
    public void setMCookie(String cookie){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        mCookieSetNative(nativePtr, this, cookie);
    }
    public String getMCookie(){
        if (nativePtr == 0) {
            throw new NullPointerException();
        }
        return mCookieGetNative(nativePtr, this);
    }

    private static native long createNativeObj();
    private static native long createNativeObj1(long other, BLAosCookie otherObj);
    private static native void destroyNativeObj(long nativeIns);
    private static native void clearNative(long nativeIns, BLAosCookie self);
    /*aos主机名称*/
    private static native void setAosHostNameNative(long nativeIns, BLAosCookie self, String name);
    private static native String getAosHostNameNative(long nativeIns, BLAosCookie self);
    /*aos cookie*/
    private static native void setCookieNative(long nativeIns, BLAosCookie self, String cookie);
    private static native String getCookieNative(long nativeIns, BLAosCookie self);
    private static native String getSessionidNative(long nativeIns, BLAosCookie self, String sessionid);
    /*maos主机名称*/
    private static native void mAosHostNameSetNative(long nativeIns, BLAosCookie self, String name);
    private static native String mAosHostNameGetNative(long nativeIns, BLAosCookie self);
    /*maos cookie*/
    private static native void mCookieSetNative(long nativeIns, BLAosCookie self, String cookie);
    private static native String mCookieGetNative(long nativeIns, BLAosCookie self);
}
