package unnamed;

/**
 * Whether a route is being planned or shown (the route page is active), so that tips meant for
 * the main map (continue the last navigation) wait.
 */
public final class RouteStateManager {
    private static final RouteStateManager INSTANCE = new RouteStateManager();

    public volatile boolean active;

    private RouteStateManager() {
    }

    public static RouteStateManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
