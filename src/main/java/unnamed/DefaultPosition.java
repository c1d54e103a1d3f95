package unnamed;

/**
 * The position the map starts at when there is no location fix yet, from the device adapter's
 * configuration.
 */
public class DefaultPosition {
    public double latitude;
    public double longitude;

    public DefaultPosition() {
    }

    public DefaultPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "DefaultPosition{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
