package unnamed;

/**
 * Whether the main map page is covered by another page (true) or shown on top (false).
 */
public final class MainMapStatus {
    private static final MainMapStatus INSTANCE = new MainMapStatus();

    private volatile boolean covered;

    private MainMapStatus() {
    }

    public static MainMapStatus getInstance() {
        return INSTANCE;
    }

    public void setState(boolean covered) {
        this.covered = covered;
    }

    public boolean getState() {
        return covered;
    }
}
