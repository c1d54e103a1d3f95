package unnamed;

/**
 * When the app started, for the start-up time logs: the moment the application began its
 * onCreate, which the pages measure their start-up steps from.
 */
public final class AppStartTime {
    public static long appBootBeginTime;

    private AppStartTime() {
    }
}
