package unnamed;

/**
 * A component that the app stops on its own when it exits, besides the system's onDestroy.
 */
public interface ServiceLifecycle {
    void onDestory();
}
