package unnamed;

/**
 * Counts the starts of the soft GNSS locator (a() is called on each start).
 */
public final class uu0 {
    private static int starts;

    private uu0() {
    }

    public static synchronized void a() {
        starts++;
    }

    public static synchronized int count() {
        return starts;
    }
}
