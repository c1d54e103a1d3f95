package unnamed;

/**
 * Log of the phone-link code (Bluetooth and Wi-Fi Direct pairing, remote control). Its debug
 * lines can be switched off on their own with setEnabled; errors are always logged. Output goes
 * through Logger2, with "{?}" placeholders filled from the arguments.
 */
public final class Logger3 {
    private static volatile boolean enabled = true;

    private Logger3() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String tag, String message, Object... args) {
        if (enabled) {
            Logger2.d(tag, message, args);
        }
    }

    public static void debug(String tag, String message, Object... args) {
        d(tag, message, args);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Logger2.e(tag, message, throwable);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Logger2.logException(tag, message, throwable);
    }
}
