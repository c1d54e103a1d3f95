package unnamed;

/**
 * The default answers of AppConfig that an implementation hands on to when it has no own value:
 * crash reports on, no proxy, no encryption. They read nothing from the config, because the
 * config's other methods may have side effects (a dump source collects data when asked).
 */
public final class AppConfigDefaults {
    private AppConfigDefaults() {
    }

    public static boolean isCrashReportEnabled(AppConfig config) {
        return true;
    }

    public static boolean isProxyEnabled(AppConfig config) {
        return false;
    }

    public static boolean isEncrypted(AppConfig config) {
        return false;
    }
}
