package unnamed;

import android.util.Log;

/**
 * Trace lines of the start and map stages: mark notes that a numbered stage was reached, log
 * writes a message of a numbered trace group ("{?}" marks are filled with the arguments in order),
 * warn writes a warning.
 */
public abstract class TraceLog {
    public static final String TAG = "TraceLog";

    public static void mark(int stage) {
        Log.i(TAG, "stage " + stage + " at " + android.os.SystemClock.elapsedRealtime());
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void log(int group, String format, Object... args) {
        Log.d(TAG + "-" + group, fill(format, args));
    }

    public static String fill(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int argIndex = 0;
        int at;
        while ((at = format.indexOf("{?}", from)) >= 0) {
            sb.append(format, from, at);
            sb.append(argIndex < args.length ? String.valueOf(args[argIndex++]) : "{?}");
            from = at + 3;
        }
        sb.append(format.substring(from));
        return sb.toString();
    }
}
