package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger. Messages are templates in which each "{?}" takes the next argument:
 * "x={?} y={?}" with (1, 2) gives "x=1 y=2". An argument that no placeholder takes and that is a
 * Throwable is logged with its stack trace. Output goes to logcat while logging is enabled, and
 * also to a log file once file logging is switched on and set up.
 */
public class Logger2 {

    private static final String DEFAULT_TAG = "AutoLog";

    /** Debug-build switches: extra diagnostics (for example GPS trail markers) run only when set. */
    public static boolean debug = false;
    public static boolean debugEnabled = false;

    private static volatile boolean enabled = true;
    private static volatile boolean writeLogEnabled = false;
    private static volatile boolean initialized = false;
    private static volatile boolean naviOperation = false;
    private static volatile boolean dataCollectEnabled = true;
    private static volatile boolean cloudLogEnabled = true;
    private static int loggerFlag = 0;
    private static Context context;
    private static File logFile;

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        refreshLogState();
    }

    public static void init(Context ctx, int flag) {
        loggerFlag = flag;
        init(ctx);
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setWriteLogEnabled(boolean isWriteLog) {
        writeLogEnabled = isWriteLog;
    }

    /**
     * Reloads the file-logging switch that GAdaAndroid stores under "isWriteLog".
     */
    public static void refreshLogState() {
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        writeLogEnabled = preferences.getBoolean("isWriteLog", writeLogEnabled);
    }

    /**
     * Prepares the log file under the app's files directory; lines are written to it while file
     * logging is enabled.
     */
    public static synchronized void initFileLog() {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        dir.mkdirs();
        logFile = new File(dir, "autolog.txt");
    }

    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }

    public static void setNaviOperationFlag(boolean flag) {
        naviOperation = flag;
    }

    public static void setDataCollectEnabled(boolean enable) {
        dataCollectEnabled = enable;
    }

    public static void setCloudLogEnabled(boolean enable) {
        cloudLogEnabled = enable;
    }

    // ---- debug level ----

    public static void log(String message) {
        print(Log.DEBUG, DEFAULT_TAG, message, null);
    }

    public static void log(String message, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void log(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void debug(String message, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void l(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void logWithTag(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void logTag(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void debugTag(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void logFormat(String tag, String message, Object... args) {
        print(Log.DEBUG, tag, message, args);
    }

    public static void logWithoutTag(String message, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    public static void logValue(String message, Object... args) {
        print(Log.DEBUG, DEFAULT_TAG, message, args);
    }

    /**
     * Logs under "module.tag"; the throwable, if any, is logged with its stack trace.
     */
    public static void moduleLog(String module, String tag, String message, Throwable throwable, Object... args) {
        print(Log.DEBUG, module + "." + tag, message, args, throwable);
    }

    // ---- verbose and info ----

    public static void v(String tag, String message, Object... args) {
        print(Log.VERBOSE, tag, message, args);
    }

    public static void info(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    public static void logInfo(String tag, String message, Object... args) {
        print(Log.INFO, tag, message, args);
    }

    // ---- error level ----

    public static void error(String tag, Throwable throwable) {
        print(Log.ERROR, tag, "", null, throwable);
    }

    public static void error(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    public static void error(String tag, String message, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, message, args, throwable);
    }

    public static void e(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    public static void e(String tag, String message, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, message, args, throwable);
    }

    public static void m(String tag, String message, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logError(String tag, String message, Object... args) {
        print(Log.ERROR, tag, message, args);
    }

    public static void logError(String tag, String message, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, message, args, throwable);
    }

    public static void logError(String tag, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, "", args, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        print(Log.ERROR, tag, "", null, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, message, args, throwable);
    }

    public static void exception(String tag, Throwable throwable, Object... args) {
        print(Log.ERROR, tag, "", args, throwable);
    }

    // ---- output ----

    static void print(int priority, String tag, String message, Object[] args) {
        print(priority, tag, message, args, null);
    }

    static void print(int priority, String tag, String message, Object[] args, Throwable throwable) {
        if (!enabled) {
            return;
        }
        if (throwable == null) {
            throwable = unusedThrowable(message, args);
        }
        String text = format(message, args);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        String logTag = tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
        Log.println(priority, logTag, text);
        if (writeLogEnabled && logFile != null) {
            writeToFile(priority, logTag, text);
        }
    }

    /**
     * Fills each "{?}" of the template with the next argument; placeholders left over drop out.
     */
    static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        StringBuilder builder = new StringBuilder(message.length() + 16 * args.length);
        int start = 0;
        int index = 0;
        int found;
        while ((found = message.indexOf("{?}", start)) >= 0) {
            builder.append(message, start, found);
            if (index < args.length) {
                builder.append(String.valueOf(args[index++]));
            }
            start = found + 3;
        }
        builder.append(message, start, message.length());
        return builder.toString();
    }

    /**
     * Returns the first Throwable among the arguments that the template's placeholders do not take.
     */
    private static Throwable unusedThrowable(String message, Object[] args) {
        if (args == null || args.length == 0) {
            return null;
        }
        int used = 0;
        if (message != null) {
            int start = 0;
            int found;
            while ((found = message.indexOf("{?}", start)) >= 0) {
                used++;
                start = found + 3;
            }
        }
        for (int i = used; i < args.length; i++) {
            if (args[i] instanceof Throwable) {
                return (Throwable) args[i];
            }
        }
        return null;
    }

    private static final String LEVELS = "??VDIWEA";

    private static synchronized void writeToFile(int priority, String tag, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(logFile, true);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
            String line = time + " [" + Thread.currentThread().getName() + "] " + level + "/" + tag + ": " + text + "\n";
            out.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(DEFAULT_TAG, "log file write failed: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
