package unnamed;

/**
 * Told when the locator gets a new raw location from its provider; the value is the locator's
 * status (a Locator.Status).
 */
public interface OriginalLocationListener {
    void onOriginalLocationChange(Object value);
}
