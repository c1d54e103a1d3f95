package unnamed;

/**
 * The app's log output as the about page writes to it: a "{?}" template with its values, to the
 * app's log ({@link Logger2}).
 */
public final class AutoLogManager {
    private static final AutoLogManager INSTANCE = new AutoLogManager();

    private AutoLogManager() {
    }

    public static AutoLogManager getInstance() {
        return INSTANCE;
    }

    public void outputLog(String format, Object... args) {
        Logger2.log(format, args);
    }
}
