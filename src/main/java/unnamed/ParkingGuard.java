package unnamed;

/**
 * Whether the search for parking near the destination is held back (for example while the user
 * closed the parking card of this trip). Suppressed until released.
 */
public final class ParkingGuard {
    private static final ParkingGuard INSTANCE = new ParkingGuard();
    private volatile boolean suppressed;

    private ParkingGuard() {
    }

    public static ParkingGuard getInstance() {
        return INSTANCE;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }
}
