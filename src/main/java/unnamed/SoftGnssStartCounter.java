package unnamed;

/**
 * Counts the starts of the soft GNSS locator (countStart() is called on each start).
 */
public final class SoftGnssStartCounter {
    private static int starts;

    private SoftGnssStartCounter() {
    }

    public static synchronized void countStart() {
        starts++;
    }
}
