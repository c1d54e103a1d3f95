/*
 * Bridges the vehicle, voice and common function interfaces to a class loaded at runtime from a
 * dex or jar file. build loads that class by a fixed name through a DexClassLoader and creates it
 * with the Context. Each overridden method then looks up a public method with the same name by
 * reflection and invokes it on that one instance. Lookup and call failures are logged and passed
 * to DynamicFuncManager.collectionResult, and each wrapper catches them, returning a fallback (-1,
 * false or null) or nothing.
 */
package com.autonavi.amapauto.business.deviceadapter.dynamicfunction;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.Logger2;

public class DynamicFuncImplProxy implements IVehicleDynamicFunc, IVoiceDynamicFunc, ICommonDynamicFunc {
    /**
     * Binary name looked up inside the dex; that class must declare a constructor taking a single
     * Context, as build requires.
     */
    private static final String FUNC_IMPL_CLASS = "com.autonavi.amapauto.business.deviceadapter.dynamicfunction.funcimpl.DynamicFuncImpl";
    private static final String TAG = "DynamicFuncImplProxy";
    /**
     * Used only for method lookup; fixed at construction.
     */
    private final Class<?> mDynamicFuncClass;
    /**
     * Target of every reflective call made by invoke.
     */
    private final Object mDynamicFuncObj;

    /**
     * Private, so instances come only from build.
     */
    private DynamicFuncImplProxy(Class<?> funcClass, Object funcObj) {
        this.mDynamicFuncClass = funcClass;
        this.mDynamicFuncObj = funcObj;
    }

    /**
     * Returns null rather than throwing on each failure path (no files directory, class not found,
     * constructor lookup or instantiation failure), each reported with result code 1 and a short
     * tag, so callers must check for null.
     */
    public static DynamicFuncImplProxy build(Context context, String dexPath) {
        Logger2.info(TAG, "build DynamicFuncImpl from {?}", dexPath);
        if (context.getFilesDir() == null) {
            DynamicFuncManager.getInstance().collectionResult(1, "getFilesDir is null", "");
            return null;
        }
        // The files directory is used as the optimized-output directory, and the app's class
        // loader is the parent, so classes the app already loaded resolve to the same types inside
        // the loaded code.
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath, context.getFilesDir().getAbsolutePath(), null, context.getClassLoader());
        Class<?> cls;
        try {
            cls = dexClassLoader.loadClass(FUNC_IMPL_CLASS);
        } catch (ClassNotFoundException e) {
            Logger2.error(TAG, "loadClass DynamicFuncImplProxy exception", e);
            DynamicFuncManager.getInstance().collectionResult(1, "loadClass exception", e.getMessage());
            return null;
        }
        try {
            // Exception is caught broadly because this line can throw NoSuchMethodException,
            // InstantiationException, IllegalAccessException or InvocationTargetException from the
            // constructor itself.
            return new DynamicFuncImplProxy(cls, cls.getDeclaredConstructor(Context.class).newInstance(context));
        } catch (Exception e) {
            Logger2.error(TAG, "newInstance DynamicFuncImplProxy exception:", e);
            DynamicFuncManager.getInstance().collectionResult(1, "newInstance exception", e.getMessage());
            return null;
        }
    }

    /**
     * Class.getMethod matches only public methods, inherited ones included, by name and exact
     * parameter types. A miss is logged, reported with code 3 and rethrown so the caller's
     * fallback applies. Nothing is cached, so the lookup repeats on every call.
     */
    private Method getMethod(String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        NoSuchMethodException noSuchMethodException;
        try {
            return this.mDynamicFuncClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            noSuchMethodException = e;
            String message = "getMethod " + methodName + " exception";
            Logger2.error(TAG, message, noSuchMethodException);
            DynamicFuncManager.getInstance().collectionResult(3, message, noSuchMethodException.getMessage());
            throw noSuchMethodException;
        }
    }

    /**
     * A successful call reports code 2 with the tag "invoke <name> success". Any exception,
     * including InvocationTargetException wrapping an error thrown inside the loaded code, is
     * reported with code 3 and rethrown.
     */
    private Object invoke(Method method, Object... args) throws InvocationTargetException, IllegalAccessException {
        method.setAccessible(true);
        try {
            Object invoke = method.invoke(this.mDynamicFuncObj, args);
            DynamicFuncManager.getInstance().collectionResult(2, "invoke " + method.getName() + " success", "");
            return invoke;
        } catch (Exception e) {
            Logger2.error(TAG, "invoke " + method.getName() + " exception", e);
            DynamicFuncManager.getInstance().collectionResult(3, "invoke " + method.getName() + " exception", e.getMessage());
            throw e;
        }
    }

    @Override
    public void abandonFocus() {
        try {
            invoke(getMethod("abandonFocus", new Class[0]), new Object[0]);
        } catch (Exception unused) {
        }
    }

    @Override
    public boolean cleanup() {
        try {
            // A null result would make the unboxing throw NullPointerException, which is caught
            // here and becomes false like any reflection failure.
            return ((Boolean) invoke(getMethod("cleanup", new Class[0]), new Object[0])).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public int getAudioStreamType() {
        try {
            // -1 covers every failure, including a null result or a ClassCastException from a
            // non-Integer one.
            return ((Integer) invoke(getMethod("getAudioStreamType", new Class[0]), new Object[0])).intValue();
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int getHeadLampsOn() {
        try {
            return ((Integer) invoke(getMethod("getHeadLampsOn", new Class[0]), new Object[0])).intValue();
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int getSystemMaxVolume() {
        try {
            return ((Integer) invoke(getMethod("getSystemMaxVolume", new Class[0]), new Object[0])).intValue();
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public int getSystemVolume() {
        try {
            return ((Integer) invoke(getMethod("getSystemVolume", new Class[0]), new Object[0])).intValue();
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public List<String> getUsbUpdataPath() {
        try {
            // Unchecked cast: the element type is not verified, so non-String elements fail only
            // when later read as String.
            return (List) invoke(getMethod("getUsbUpdataPath", new Class[0]), new Object[0]);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public int requestFocus(int streamType, int durationHint) {
        try {
            // Integer.TYPE selects the signature with primitive int parameters; Method.invoke
            // unboxes the boxed arguments.
            return ((Integer) invoke(getMethod("requestFocus", Integer.TYPE, Integer.TYPE), Integer.valueOf(streamType), Integer.valueOf(durationHint))).intValue();
        } catch (Exception unused) {
            return -1;
        }
    }

    @Override
    public void setAutoProxy(IAutoProxy iAutoProxy) {
        try {
            // The lookup uses IAutoProxy as the app's loader resolves it, so the loaded method
            // must declare that same type. A null argument, as passed by onCleanup, is forwarded
            // as is.
            invoke(getMethod("setAutoProxy", IAutoProxy.class), iAutoProxy);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "setAutoProxy exception", e);
        } catch (Exception e) {
            Logger2.error(TAG, "setAutoProxy exception", e);
        }
    }

    @Override
    public void setSystemVolume(int streamType, int volume) {
        try {
            invoke(getMethod("setSystemVolume", Integer.TYPE, Integer.TYPE), Integer.valueOf(streamType), Integer.valueOf(volume));
        } catch (RuntimeException e) {
            Logger2.error(TAG, "setSystemVolume exception", e);
        } catch (Exception e) {
            Logger2.error(TAG, "setSystemVolume exception", e);
        }
    }

    @Override
    public boolean startup() {
        try {
            // A false result, from the loaded code or from any failure, makes
            // DynamicFuncManager.onStartup discard the proxy.
            return ((Boolean) invoke(getMethod("startup", new Class[0]), new Object[0])).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }
}
