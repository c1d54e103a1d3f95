package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logger of the HMI pages and adapters. Same "{?}" templates as {@link Logger2}, whose output
 * (logcat, and the log file once file logging is on) it shares.
 */
public class Logger {

    private static final String DEFAULT_TAG = "AutoLog";

    private static volatile boolean printGpsEnabled = false;

    public static void init(Context context) {
        Logger2.init(context);
    }

    /**
     * Switches file logging on and prepares the log file.
     */
    public static void enableFileLog() {
        Logger2.setWriteLogEnabled(true);
        Logger2.initFileLog();
    }

    public static void setPrintGpsEnabled(boolean enabled) {
        printGpsEnabled = enabled;
    }

    // ---- debug level ----

    public static void log(String message, Object... args) {
        Logger2.print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void log(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    /**
     * Logs under the number of a log module as tag.
     */
    public static void log(int module, String message, Object... args) {
        Logger2.print(Log.DEBUG, String.valueOf(module), message, args);
    }

    public static void debug(String message, Object... args) {
        Logger2.print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    public static void d(String message, Object... args) {
        Logger2.print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    public static void l(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    public static void logD(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    public static void logWithTag(String tag, String message, Object... args) {
        Logger2.print(Log.DEBUG, tag, message, args);
    }

    // ---- info and warning ----

    public static void info(String tag, String message, Object... args) {
        Logger2.print(Log.INFO, tag, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        Logger2.print(Log.INFO, tag, message, args);
    }

    public static void logInfo(String tag, String message, Object... args) {
        Logger2.print(Log.INFO, tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        Logger2.print(Log.WARN, tag, message, args);
    }

    // ---- error level ----

    public static void error(String tag, Throwable throwable) {
        Logger2.print(Log.ERROR, tag, "", null, throwable);
    }

    public static void error(String message, Object... args) {
        Logger2.print(Log.ERROR, DEFAULT_TAG, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args);
    }

    public static void error(String tag, String message, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args, throwable);
    }

    public static void e(String message, Throwable throwable) {
        Logger2.print(Log.ERROR, DEFAULT_TAG, message, null, throwable);
    }

    public static void e(String tag, String message, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args);
    }

    public static void e(String tag, String message, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logE(String tag, String message, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logError(String tag, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, "", args, throwable);
    }

    public static void logError(String tag, String message, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args);
    }

    public static void logError(String tag, String message, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logWithThrowable(String tag, String message, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        Logger2.print(Log.ERROR, tag, "", null, throwable);
    }

    public static void exception(String tag, Throwable throwable, Object... args) {
        Logger2.print(Log.ERROR, tag, "", args, throwable);
    }
}
