/*
 * Java side of a native sync SDK callback object, through which event reports, log lines,
 * city-name and on-screen lookups, file MD5 and file removal are routed. The no-argument
 * constructor creates the native counterpart, initializes the JNI layer, then connects this Java
 * object to it. Each public method checks the stored address and forwards it, with this, to a
 * matching native static. Ownership of the native object can be handed over or taken back, keeping
 * the Java flag and the native side in step. delete() frees the native object only while owned.
 */
package com.autonavi.gbl.user.syncsdk.observer;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;

public class ISyncSdkCallback {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * @brief 构造函数
	 */
	public ISyncSdkCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * @brief 返回数据地址
	 */
	public static long getCPtr(ISyncSdkCallback obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public boolean isRecycled() {
		return (swigCPtr == 0);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;

				ISyncSdkCallback.destroyNativeObj(swigCPtr);
			}
			// Cleared whether or not the memory was owned, so later forwarding calls throw
			// NullPointerException instead of reaching a stale address.
			swigCPtr = 0;
		}
	}

	protected void swigDirectorDisconnect() {
		// Ownership is dropped before delete(), so disconnecting only zeroes the address and never
		// destroys the native object.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		// After release, delete() will no longer destroy the native object; the native call is
		// told false for take_or_release.
		swigCMemOwn = false;
		ISyncSdkCallback_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		// After taking ownership, a later delete() destroys the native object.
		swigCMemOwn = true;
		ISyncSdkCallback_change_ownership(this, swigCPtr, true);
	}

	private static native void ISyncSdkCallback_director_connect(
			ISyncSdkCallback obj, long cptr, boolean mem_own, boolean weak_ref);

	private static native void ISyncSdkCallback_change_ownership(
			ISyncSdkCallback obj, long cptr, boolean take_or_release);

	private static native long createNativeObj();
	private static native void destroyNativeObj(long cPtr);

	private static native void onEvent(long cPtr, ISyncSdkCallback data, int type, int errorcode,
			String errStr);

	/** 云同步sdk事件回调统一接口
	 * @param type 事件类型
	 * @param errorcode 错误码
	 * @param errStr 错误消息*/
	public void onEvent(@SyncEventType.SyncEventType1 int type, int errorcode, String errStr) {
		// A deleted or never-created wrapper has address 0, so every forwarding method fails fast
		// here rather than passing 0 to native code.
		if (swigCPtr == 0) throw new NullPointerException();
		ISyncSdkCallback.onEvent(swigCPtr,this,type,errorcode,errStr);
	}

	private static native void logIt(long cPtr, ISyncSdkCallback data, int nLogLevel,
			String logStr);

	/** 云同步sdk日志输出
	 * @param nLogLevel 日志级别
	 * @param logStr 日志打印
	 */
	public void logIt(int nLogLevel, String logStr) {
		if (swigCPtr == 0) throw new NullPointerException();
		ISyncSdkCallback.logIt(swigCPtr,this,nLogLevel,logStr);
	}

	private static native String getCityName(long cPtr, ISyncSdkCallback data, String longitude,
			String latitude);

	/** 提供经纬度获取城市名称 * */
	public String getCityName(String longitude, String latitude) {
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkCallback.getCityName(swigCPtr,this,longitude,latitude);
	}

	private static native String isP20InScreen(long cPtr, ISyncSdkCallback data, String longitude,
			String latitude);

	/** 判断经纬度是否在屏幕可见范围内 * */
	public String isP20InScreen(String longitude, String latitude) {
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkCallback.isP20InScreen(swigCPtr,this,longitude,latitude);
	}

	private static native String getFileMd5(long cPtr, ISyncSdkCallback data, String fileDir,
			String fileName);

	/** 获取文件MD5值 * */
	public String getFileMd5(String fileDir, String fileName) {
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkCallback.getFileMd5(swigCPtr,this,fileDir,fileName);
	}

	private static native boolean removeFile(long cPtr, ISyncSdkCallback data, String fileDir,
			String fileName);

	/** 删除文件 * */
	public boolean removeFile(String fileDir, String fileName) {
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkCallback.removeFile(swigCPtr,this,fileDir,fileName);
	}

	public ISyncSdkCallback() {
		this(ISyncSdkCallback.createNativeObj(),true);
		// JNI initialization runs before the connect call, and only after this(...) has stored the
		// new address and owned flag that the connect call passes on.
		SyncsdkObserverJNI.swig_jni_init();
		// Passes the address and ownership just set (owned is true here) with weak_ref true.
		ISyncSdkCallback_director_connect(this,swigCPtr, swigCMemOwn, true);
	}
}
