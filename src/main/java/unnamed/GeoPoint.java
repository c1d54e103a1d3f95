package unnamed;

/**
 * One track point of a context packet: a position with the status the packet stores beside it
 * (the fix time in seconds, used to age and thin the track) and the value stored in the speed slot.
 */
public class GeoPoint {
    public double latitude;
    public double longitude;
    public int fixType;
    public double accuracy;

    public GeoPoint(double latitude, double longitude, int fixType, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.fixType = fixType;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getFixType() {
        return this.fixType;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    @Override
    public String toString() {
        // Same truncation as LocationSample: five decimals for the position, two for the last value.
        return StringJoinUtils.joinArray(new Object[]{
                (int) (latitude * 100000) * 1.0 / 100000,
                (int) (longitude * 100000) * 1.0 / 100000,
                fixType,
                (int) (accuracy * 100) * 1.0 / 100}, ",");
    }
}
