package unnamed;

/**
 * Told when the start of the navigation engine has finished, and whether it succeeded.
 */
public interface AeInitCallback {
    void onInitFinished(boolean success);
}
