package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Java side of the self-update library: its log output and the state it shares with the update
 * code (the context, whether an update is running, whether updates run in their own process).
 */
public final class NativeBridge {
    private static volatile Context context;
    private static volatile boolean updating;
    private static volatile boolean procMode = true;

    private NativeBridge() {
    }

    public static void initContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void setUpdating(boolean value) {
        updating = value;
    }

    public static boolean isUpdating() {
        return updating;
    }

    /** False keeps the update in the app's own process. */
    public static void setProcMode(boolean value) {
        procMode = value;
    }

    public static boolean isProcMode() {
        return procMode;
    }

    public static void writeLog(String module, String message) {
        Log.d(module, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** Each "{?}" in the format takes the next argument. */
    public static void info(String tag, String format, Object... args) {
        Log.i(tag, fill(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d("SelfUpdate", fill(format, args));
    }

    static String fill(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while (arg < args.length && (at = format.indexOf("{?}", from)) >= 0) {
            sb.append(format, from, at).append(args[arg++]);
            from = at + 3;
        }
        sb.append(format.substring(from));
        return sb.toString();
    }
}
