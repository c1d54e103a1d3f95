package unnamed;

/**
 * Runs the local-socket debug command 4 of CommandServer: a heap dump of the app, written on its
 * own thread (HprofDumpThread).
 */
public final class LocalCommandHandler {
    private static final LocalCommandHandler INSTANCE = new LocalCommandHandler();

    private LocalCommandHandler() {
    }

    public static LocalCommandHandler getInstance() {
        return INSTANCE;
    }

    public void handle() {
        new HprofDumpThread().start();
    }
}
