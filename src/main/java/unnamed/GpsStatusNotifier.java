package unnamed;

/**
 * Tells a page of the GPS state: the fix (located, locating, location off), the satellites and
 * whether location is switched on.
 */
public interface GpsStatusNotifier {

    /** Told of changes of the GPS state. */
    interface Listener {
        /** The fix changed (located or not). */
        void onLocationUpdated();

        /** The satellites in view changed. */
        void onStatusChanged();

        /** Location was switched on (true) or off in the settings. */
        void onLocationEnabledChanged(boolean enabled);
    }
}
