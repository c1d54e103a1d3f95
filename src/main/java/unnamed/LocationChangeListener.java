package unnamed;

/**
 * Told of the locator's changes; the value is the locator's status (a Locator.Status). The
 * locator calls onLocationChanged for location listeners, onOriginalLocationChange for raw
 * location listeners and onStatusChanged for status listeners; each forwards to onChanged, so a
 * listener overrides the one name it cares about.
 */
public interface LocationChangeListener extends OriginalLocationListener {
    default void onLocationChanged(Object value) {
        onChanged(value);
    }

    @Override
    default void onOriginalLocationChange(Object value) {
        onChanged(value);
    }

    default void onStatusChanged(Object value) {
        onChanged(value);
    }

    default void onChanged(Object value) {
    }
}
