/*
 * Wraps a native sync data type object, held as a native address plus a flag saying whether this
 * wrapper owns it. The three public convenience constructors build the native object from an enum
 * value, a custom key string, or a copy of another instance, and each marks it owned. Accessors
 * pass the stored address to native methods. After delete() zeroes the address, those accessors
 * throw NullPointerException.
 */
package com.autonavi.gbl.user.syncsdk.model;

public class SyncDataType {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * @brief 构造函数
	 */
	public SyncDataType(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * @brief 返回数据地址
	 */
	public static long getCPtr(SyncDataType obj) {
		// A null wrapper maps to address 0, the same value isRecycled() treats as released.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public boolean isRecycled() {
		return (swigCPtr == 0);
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;

				SyncDataType.destroyNativeObj(swigCPtr);
			}
			// The address is zeroed even when not owned, so a borrowed wrapper detaches without
			// freeing native memory and a second delete() does nothing.
			swigCPtr = 0;
		}
	}

	private static native long createNativeObj(int enumValues);
	private static native long createNativeObj1(String customizeKey);
	private static native long createNativeObj2(long cPtr, SyncDataType otherData);
	private static native void destroyNativeObj(long cPtr);

	public SyncDataType(@SyncEnumType.SyncEnumType1 int enumValues) {
		this(SyncDataType.createNativeObj(enumValues),true);
	}
	public SyncDataType(String customizeKey) {
		this(SyncDataType.createNativeObj1(customizeKey),true);
	}
	public SyncDataType(SyncDataType otherData) {
		this(SyncDataType.createNativeObj2(getCPtr(otherData),otherData),true);
	}
	private static native int enumValue(long cPtr, SyncDataType data);

	public @SyncEnumType.SyncEnumType1 int enumValue() {
		if (swigCPtr == 0) throw new NullPointerException();
		return SyncDataType.enumValue(swigCPtr,this);
	}
	private static native String charValue(long cPtr, SyncDataType data);

	public String charValue() {
		if (swigCPtr == 0) throw new NullPointerException();
		return SyncDataType.charValue(swigCPtr,this);
	}
	private static native String logInfo(long cPtr, SyncDataType data);

	public String logInfo() {
		if (swigCPtr == 0) throw new NullPointerException();
		return SyncDataType.logInfo(swigCPtr,this);
	}
}
