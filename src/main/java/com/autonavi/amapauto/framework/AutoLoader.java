package com.autonavi.amapauto.framework;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Java side of the boot loader library ("BootLoader", loaded by LibraryLoaderHelper). It keeps the
 * start-up timing of the process and the activity (launch type and times), the current stage and
 * state of the app, and a set of runtime values that go into crash and diagnosis reports, and
 * hands them to the native side once initialize has connected to it.
 */
public class AutoLoader {
    private static final String TAG = "AutoLoader";

    /** Runtime value: why the app ended the last time. */
    public static final String KEY_EXIT_REASON = "exit_reason";

    /** launchType: no launch recorded since the last stop. */
    public static final int LAUNCH_NONE = 0;
    public static final int LAUNCH_COLD = 2;
    public static final int LAUNCH_HOT = 3;
    public static final int LAUNCH_RECREATE = 4;
    public static final int LAUNCH_PRELOADED = 5;

    /** Uptime (ms) when the application started. */
    public long startTime;
    /** The activity has not been created yet in this process. */
    public boolean isFirstCreate = true;
    /** Uptime (ms) of the first activity creation. */
    public long createTime;
    /** Uptime (ms) of the last activity re-creation. */
    public long recreateTime;
    /** Uptime (ms) of the last return to the foreground. */
    public long resumeTime;
    /** One of the LAUNCH_* values. */
    public int launchType = LAUNCH_NONE;

    private long sessionId;
    private long stage = -1;
    private long applicationInitedTime;
    private volatile boolean initSuccess;
    private volatile boolean nativeReady;
    private final Map<String, String> runtimeValues = new LinkedHashMap<>();
    private final Map<String, String> events = new LinkedHashMap<>();
    private final Map<Integer, Integer> states = new LinkedHashMap<>();
    private final Map<Integer, Integer> displayModes = new LinkedHashMap<>();

    private static native boolean nativeInit(long sessionId);

    private static native void nativeLoadBackground();

    private static native void nativeSetValue(String key, String value);

    private static native void nativeUpdateStage(long stage);

    private static native void nativeUpdateState(int type, int value);

    private static native void nativeLog(String message, boolean flush);

    private static native void nativeFlush();

    /**
     * Asks the native side to report: type 1 diagnosis info, 2 an ANR, 3 the given content of
     * infoType.
     */
    public native void native_reportInfo(int type, int infoType, String content);

    private static final class Holder {
        static final AutoLoader INSTANCE = new AutoLoader();
    }

    public static AutoLoader getInstance() {
        return Holder.INSTANCE;
    }

    public static AutoLoader GetInstance() {
        return getInstance();
    }

    /**
     * Connects to the native loader with the current session id. Without the native library the
     * loader still works on the Java side; init is reported as done either way.
     */
    public static void initialize() {
        AutoLoader loader = getInstance();
        try {
            loader.nativeReady = nativeInit(loader.sessionId);
        } catch (UnsatisfiedLinkError e) {
            loader.nativeReady = false;
            Log.w(TAG, "native loader not available: " + e.getMessage());
        }
        synchronized (loader) {
            if (loader.nativeReady) {
                for (Map.Entry<String, String> entry : loader.runtimeValues.entrySet()) {
                    nativeSetValue(entry.getKey(), entry.getValue());
                }
            }
        }
        loader.initSuccess = true;
    }

    /**
     * Starts the loading that can wait until the app runs in the background.
     */
    public static void loadBackground() {
        if (getInstance().nativeReady) {
            nativeLoadBackground();
        }
    }

    /**
     * Records that the application finished its initialisation.
     */
    public static void onApplicationInited() {
        AutoLoader loader = getInstance();
        loader.applicationInitedTime = SystemClock.uptimeMillis();
        loader.putValue("app_inited_cost", String.valueOf(loader.applicationInitedTime - loader.startTime));
    }

    public boolean isInitSuccess() {
        return this.initSuccess;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
        putValue("session_id", String.valueOf(sessionId));
    }

    public long getSessionId() {
        return this.sessionId;
    }

    /**
     * Records the launch that just happened: its type and how long it took from the moment it
     * started (application start, first creation, re-creation or return to the foreground).
     */
    public void recordLaunch() {
        long now = SystemClock.uptimeMillis();
        long from;
        switch (this.launchType) {
            case LAUNCH_COLD:
            case LAUNCH_PRELOADED:
                from = this.startTime;
                break;
            case LAUNCH_RECREATE:
                from = this.recreateTime;
                break;
            case LAUNCH_HOT:
                from = this.resumeTime;
                break;
            default:
                from = now;
                break;
        }
        putValue("launch_type", String.valueOf(this.launchType));
        putValue("launch_cost", String.valueOf(now - from));
    }

    /**
     * The lifecycle stage the app's activity or surface reached (created, started, resumed, ...).
     */
    public void updateStage(long stage) {
        this.stage = stage;
        putValue("stage", String.valueOf(stage));
        if (this.nativeReady) {
            nativeUpdateStage(stage);
        }
    }

    public long getStage() {
        return this.stage;
    }

    /**
     * A state value of the given kind; kind 1 is the foreground state of the activity (0 started,
     * 1 stopped).
     */
    public void updateState(int type, int value) {
        synchronized (this) {
            this.states.put(type, value);
        }
        putValue("state_" + type, String.valueOf(value));
        if (this.nativeReady) {
            nativeUpdateState(type, value);
        }
    }

    public void setAttribute(int type, int value) {
        updateState(type, value);
    }

    public synchronized int getState(int type, int defaultValue) {
        Integer value = this.states.get(type);
        return value != null ? value : defaultValue;
    }

    /**
     * The display mode of the given screen (0 the main screen).
     */
    public void setDisplayMode(int screen, int mode) {
        synchronized (this) {
            this.displayModes.put(screen, mode);
        }
        putValue("display_mode_" + screen, String.valueOf(mode));
    }

    /**
     * Writes a line to the loader's log; flush writes it out at once.
     */
    public void log(String message, boolean flush) {
        Log.i(TAG, message);
        if (this.nativeReady) {
            nativeLog(message, flush);
        }
    }

    public void writeLog(String message, boolean flush) {
        log(message, flush);
    }

    /**
     * Writes out what the loader's log still holds, before the process ends.
     */
    public void flush() {
        if (this.nativeReady) {
            nativeFlush();
        }
    }

    /**
     * Stores a runtime value that goes into crash and diagnosis reports.
     */
    public void putValue(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (this) {
            this.runtimeValues.put(key, value);
        }
        if (this.nativeReady) {
            nativeSetValue(key, value);
        }
    }

    public synchronized String getValue(String key) {
        return this.runtimeValues.get(key);
    }

    public void recordEvent(String key, String value) {
        synchronized (this) {
            this.events.put(key, value);
        }
        putValue("event_" + key, value);
    }

    /**
     * A system property of the device, empty when it is not set.
     */
    public String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True on an emulator rather than a real head unit.
     */
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /**
     * Refreshes the memory and thread values of the runtime information.
     */
    public void prepareRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        putValue("java_heap_used", String.valueOf(runtime.totalMemory() - runtime.freeMemory()));
        putValue("java_heap_max", String.valueOf(runtime.maxMemory()));
        putValue("thread_count", String.valueOf(Thread.activeCount()));
        putValue("uptime", String.valueOf(SystemClock.uptimeMillis() - this.startTime));
    }

    /**
     * The runtime values as a JSON object.
     */
    public synchronized String getRuntimeInfo() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : this.runtimeValues.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Log.w(TAG, "runtime info: " + e.getMessage());
        }
        return json.toString();
    }
}
