package unnamed;

/** Told of the locator's status changes (a Locator.Status). */
public interface LocatorStateListener {
    void onLocatorStatus(Object status);
}
