/*
 * Wraps a native key/value configuration store behind one shared instance. The enabled flag gates
 * the four string reads and writes: while it is false, getString and getStringFuncConfig return
 * null and setString and setStringFuncConfig return false without calling native code. A missing
 * native symbol (UnsatisfiedLinkError) is logged and mapped to the same results. Typed helpers
 * parse the strings these readers return, and any null becomes the caller's default. Channel,
 * platform, init and hook calls go straight to native code with no enabled check.
 */
package com.autonavi.amapauto.framework;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TurboConfig {

	private static native void nativeEnableHook(boolean enable);

	private static native String nativeGetMainChannel();

	private static native String nativeGetOriginChannel();

	private static native String nativeGetString(String key);

	private static native String nativeGetStringDef(String def, String key);

	private static native String nativeGetStringFuncConfig(String key);

	private static native String nativeGetStringUiConfig(String key);

	private static native String nativeGetSubChannel();

	private static native boolean nativeInit();

	private static native void nativeSetConfigPath(String configDir);

	private static native void nativeSetDataPath(String dataDir);

	private static native void nativeSetPlatform(String platform);

	private static native void nativeSetStoragePath(String storageDir);

	private static native boolean nativeSetString(String key, String value);

	private static native boolean nativeSetStringFuncConfig(String key, String value);

	private static native boolean nativeSetSubChannel(String subChannel);

	private static native void nativeSetUpdatePath(String updateDir);

	/**
	 * Returns the instance that ConfigHolder creates once, when that class is first initialised.
	 */
	public static TurboConfig getInstance() {
        return ConfigHolder.getInstance();
    }

	public TurboConfig() {
		initThreadId = 0;
		// A count of one means a single signalReady call releases every waiter, and later calls
		// leave the count at zero.
		readyLatch = new CountDownLatch(1 + 0);
		enabled = false;
		hookEnabled = false;
	}

	public void enableHook(boolean enable) {
		nativeEnableHook(enable);
	}

	/**
	 * A null result (unset, disabled or native symbol missing) gives def. "1" or any case of
	 * "true" gives true. Any other string, such as "0", "on" or "", gives false rather than def.
	 */
	public boolean getBoolean(String key, boolean def) {
		String s = getStringFuncConfig(key);
		if (s == null) {
			return def;
		} else if ("1".equals(s)) {
			return true;
		} else {
			return "true".equalsIgnoreCase(s);
		}
	}

	/**
	 * Integer.parseInt rejects text such as "12a", "" or out-of-int-range numbers, and those cases
	 * return defaultValue just as an unset key does; "12" gives 12.
	 */
	public int getInt(String key, int defaultValue) {
		String s = getStringFuncConfig(key);
		if (s == null) {
			return defaultValue;
		} else {
			try {
				return Integer.parseInt(s);
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
	}

	public String getMainChannel() {
		return nativeGetMainChannel();
	}

	public String getOriginChannel() {
		return nativeGetOriginChannel();
	}

	/**
	 * Reads the general store; unlike getStringFuncConfig it never waits on readyLatch.
	 */
	public final String getString(String key) {
		if (!enabled) {
			return null;
		} else {
			try {
				return nativeGetString(key);
			} catch (UnsatisfiedLinkError e) {
				Log.w("TurboConfig", "getString not found " + key);
				return null;
			}
		}
	}

	public String getStringOrDefault(String key, String defaultValue) {
		String s = getString(key);
		return s == null ? defaultValue : s;
	}

	public final String getStringFuncConfig(String key) {
		if (!enabled) {
			return null;
		} else {
			// Reads on the registered thread wait up to 2s for signalReady()
			if (initThreadId != 0 && initThreadId == Process.myTid()) {
				try {
					readyLatch.await(2L, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Log.w("TurboConfig", "getStringFuncConfig wait timeout " + key);
					return null;
				}
			}

			try {
				return nativeGetStringFuncConfig(key);
			} catch (UnsatisfiedLinkError e) {
				Log.w("TurboConfig", "getStringFuncConfig not found " + key);
				return null;
			}
		}
	}

	public String getStringFuncConfigOrDefault(String key, String defaultValue) {
		String s = getStringFuncConfig(key);
		return s == null ? defaultValue : s;
	}

	/**
	 * The native result is discarded.
	 */
	public void init() {
		nativeInit();
	}

	public void signalReady() {
		readyLatch.countDown();
	}

	/**
	 * Gates getString, getStringFuncConfig, setString and setStringFuncConfig; the typed helpers
	 * inherit it through those calls.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPlatform(String platform) {
		nativeSetPlatform(platform);
	}

	/**
	 * Returns the native result, or false when disabled or when the native method is missing.
	 */
	public boolean setString(String key, String value) {
		if (!enabled) {
			return false;
		} else {
			try {
				return nativeSetString(key, value);
			} catch (UnsatisfiedLinkError e) {
				Log.w("TurboConfig", "setString not found " + key);
				return false;
			}
		}
	}

	public boolean setStringFuncConfig(String key, String value) {
		if (!enabled) {
			return false;
		} else {
			try {
				return nativeSetStringFuncConfig(key, value);
			} catch (UnsatisfiedLinkError e) {
				Log.w("TurboConfig", "setStringFuncConfig not found " + key);
				return false;
			}
		}
	}

	public boolean setSubChannel(String subChannel) {
		return nativeSetSubChannel(subChannel);
	}

	/**
	 * Zero means no thread is registered. Otherwise it is compared with Process.myTid(), a kernel
	 * thread id, not a Java Thread id.
	 */
	public int initThreadId;

	public final CountDownLatch readyLatch;

	public boolean enabled;

	public final boolean hookEnabled;

	/**
	 * JVM class initialisation creates INSTANCE exactly once, on first access to this holder.
	 */
	public static abstract class ConfigHolder {

		public static final TurboConfig INSTANCE = new TurboConfig();

		public static TurboConfig getInstance() {
            return INSTANCE;
        }

	}

    /**
     * Pass the Process.myTid() value of the thread whose function-config reads should wait for
     * signalReady.
     */
    public void setInitThreadId(int id) {
        this.initThreadId = id;
    }

	/** The value of key, or def when it is unset. */
	public String getString(String key, String def) {
		return getStringOrDefault(key, def);
	}

	/** Whether the value of key (or def when unset) is "1" or "true". */
	public boolean isEnabled(String key, String def) {
		// With def null and the key unset, neither test matches and the result is false.
		String value = getStringOrDefault(key, def);
		return "1".equals(value) || "true".equalsIgnoreCase(value);
	}

	/** Whether the value of key (or def when unset) is "0" or "false". */
	public boolean isDisabled(String key, String def) {
		// A value such as "2" makes both isEnabled and isDisabled false.
		String value = getStringOrDefault(key, def);
		return "0".equals(value) || "false".equalsIgnoreCase(value);
	}
}
