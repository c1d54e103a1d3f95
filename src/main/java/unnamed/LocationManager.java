package unnamed;

/**
 * The address of the car's position: the one found for the current position and the last one
 * that was found (kept when the current one cannot be found).
 */
public final class LocationManager {

    /** The area of the current position, or null while it is not known. */
    public volatile RouteAddressItem currentAddress;
    /** The last area that was found, or null when none was found yet. */
    public volatile RouteAddressItem lastAddress;

    private LocationManager() {
    }

    private static final class Holder {
        static final LocationManager INSTANCE = new LocationManager();
    }

    public static LocationManager getInstance() {
        return Holder.INSTANCE;
    }
}
