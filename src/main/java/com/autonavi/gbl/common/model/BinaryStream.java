/*
 * Wraps a native byte buffer. It keeps the native address and a flag saying whether this object
 * owns it, and reads or writes bytes only through static native calls given that address. Each
 * public constructor makes a new native object and owns it.
 */
package com.autonavi.gbl.common.model;

/**
 * BinaryStream structure
 */
public class BinaryStream {
	protected transient boolean swigCMemOwn;

	private transient long swigCPtr;

	public BinaryStream(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BinaryStream obj) {
		// A null wrapper maps to address 0, which the copy constructor then passes on to native
		// code.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
    protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Ownership is cleared before the native destroy and the address zeroed after. A
				// later delete, such as the one from finalize, then does nothing.
				swigCMemOwn = false;
				destroyNativeObj(swigCPtr);
			}

			swigCPtr = 0;
		}
	}

    /**
     * Constructor of BinaryStream
     */
    public BinaryStream() {
		this(createNativeObj(), true);
	}

    /**
     * Constructor of BinaryStream
     */
    public BinaryStream(final BinaryStream that) {
		this(createNativeObj1(getCPtr(that), that), true);
	}

    /**
     * Constructor of BinaryStream
     */
    public BinaryStream(byte[] uData) {
		this(createNativeObj2(uData), true);
	}

    /**
     * setData method
     * @param  data
     */
    public void setData(byte[] data) {
		// After delete the address is 0, so access fails here with NullPointerException instead of
		// reaching native code.
		if (swigCPtr == 0) throw new NullPointerException();
		setData(swigCPtr, this, data);
	}

    /**
     * getData method
     * @return byte[]
     */
    public byte[] getData() {
		if (swigCPtr == 0) throw new NullPointerException();
		return getData(swigCPtr, this);
	}

	private static native long createNativeObj();
	private static native long createNativeObj1(long cPtr, final BinaryStream that);
	private static native long createNativeObj2(byte[] uData);
	private static native void destroyNativeObj(long swigCPtr);

	private static native byte[] getData(long swigCPtr, BinaryStream self);
	private static native void setData(long swigCPtr, BinaryStream self, byte[] pData);
}
