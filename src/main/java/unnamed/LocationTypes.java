package unnamed;

/**
 * Kinds of positioning that a head unit reports: the default (the phone-style GNSS positioning of
 * the app) unless its configuration names another.
 */
public final class LocationTypes {
    /** Positioning from the device's own GNSS, the same number as SatelliteTypes.GPS. */
    public static final int DEFAULT_TYPE = SatelliteTypes.GPS;

    private LocationTypes() {
    }
}
