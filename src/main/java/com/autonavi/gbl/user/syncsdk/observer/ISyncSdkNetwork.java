/*
 * Java side of a native sync SDK network object that carries JSON requests, file uploads and file
 * downloads, each returning a String from native code. The no-argument constructor creates the
 * native counterpart, initializes the JNI layer, then connects this object to it. Public methods
 * guard against a released address and forward it with this to native statics. Ownership can be
 * released or taken back, updating both the Java flag and the native side. delete() destroys the
 * native object only while this wrapper owns it, then zeroes the address.
 */
package com.autonavi.gbl.user.syncsdk.observer;

public class ISyncSdkNetwork {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * @brief 构造函数
	 */
	public ISyncSdkNetwork(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * @brief 返回数据地址
	 */
	public static long getCPtr(ISyncSdkNetwork obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public boolean isRecycled() {
		return (swigCPtr == 0);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;

				ISyncSdkNetwork.destroyNativeObj(swigCPtr);
			}
			// Zeroing here makes repeated delete() calls harmless and makes later requests throw.
			swigCPtr = 0;
		}
	}

	protected void swigDirectorDisconnect() {
		// Clearing ownership first means delete() only detaches and does not destroy the native
		// object.
		swigCMemOwn = false;
		delete();
	}

	public void swigReleaseOwnership() {
		// Once released, this wrapper no longer frees the native object on delete().
		swigCMemOwn = false;
		ISyncSdkNetwork_change_ownership(this, swigCPtr, false);
	}

	public void swigTakeOwnership() {
		// Once taken, delete() will destroy the native object.
		swigCMemOwn = true;
		ISyncSdkNetwork_change_ownership(this, swigCPtr, true);
	}

	private static native void ISyncSdkNetwork_director_connect(
			ISyncSdkNetwork obj, long cptr, boolean mem_own, boolean weak_ref);

	private static native void ISyncSdkNetwork_change_ownership(
			ISyncSdkNetwork obj, long cptr, boolean take_or_release);

	private static native long createNativeObj();
	private static native void destroyNativeObj(long cPtr);

	/** 同步Json数据请求
	 *  @param url 请求url
	 *  @param header 请求header
	 *  @param encoder 请求参数
	 *  @param method 请求方法 */
	private static native String requestByNetwork(long cPtr, ISyncSdkNetwork data, String url,
			String header, String encoder, String method);

	/**
	 * Arguments go to native code in url, header, encoder, method order.
	 */
	public String requestByNetwork(String url, String header, String encoder, String method) {
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkNetwork.requestByNetwork(swigCPtr,this,url,header,encoder,method);
	}

	private static native String requestUploadFile(long cPtr, ISyncSdkNetwork data, String url,
			String encoder, String header, String fileName, String fileDir, String contentType);

	/** 文件上传
	 *  @param url 请求url
	 *  @param header 请求header
	 *  @param encoder 上传文件参数
	 *  @param fileName 文件名
	 *  @param fileDir 文件路径
	 *  @param contentType 上传文件格式 */
	public String requestUploadFile(String url, String encoder, String header, String fileName, String fileDir,
			String contentType) {
		// Unlike the JSON and download requests, this one takes encoder before header, and
		// forwards them in that same order, so callers must match it.
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkNetwork.requestUploadFile(swigCPtr,this,url,encoder,header,fileName,fileDir,contentType);
	}

	private static native String requestDownloadFile(long cPtr, ISyncSdkNetwork data, String url,
			String header, String encoder, String savePath, String fileName);

	/** 文件下载
	 *  @param url 请求url
	 *  @param header 请求header
	 *  @param encoder 下载请求参数
	 *  @param savePath 文件路径
	 *  @param fileName 文件名 */
	public String requestDownloadFile(String url, String header, String encoder, String savePath,
			String fileName) {
		// Arguments reach native code in the same order the method receives them: url, header,
		// encoder, savePath, fileName.
		if (swigCPtr == 0) throw new NullPointerException();
		return ISyncSdkNetwork.requestDownloadFile(swigCPtr,this,url,header,encoder,savePath,fileName);
	}

	public ISyncSdkNetwork() {
		this(ISyncSdkNetwork.createNativeObj(),true);
		// JNI initialization must run before the connect call; the constructor chain has already
		// stored the address and an owned flag of true.
		SyncsdkObserverJNI.swig_jni_init();
		ISyncSdkNetwork_director_connect(this,swigCPtr, swigCMemOwn, true);
	}
}
