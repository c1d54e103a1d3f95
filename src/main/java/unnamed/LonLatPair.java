package unnamed;

/**
 * A longitude and latitude in degrees (see Wgs84ToGcj02Converter.convert(long, long)).
 */
public class LonLatPair {
    public double longitude;
    public double latitude;

    public LonLatPair() {
    }

    public LonLatPair(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return longitude + "," + latitude;
    }
}
