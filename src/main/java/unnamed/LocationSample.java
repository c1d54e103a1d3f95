/*
 * Holds one location reading in six public fields with plain getters; toString joins the values in
 * declaration order with a ',' separator.
 */
package unnamed;

public class LocationSample {
    public double latitude;
    public double longitude;
    public int accuracy;
    public byte type;
    public double speed;
    public int status;

    public LocationSample(
            double latitude,
            double longitude,
            int accuracy,
            byte type,
            double speed,
            int status) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.type = type;
        this.speed = speed;
        this.status = status;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public int getAccuracy() {
        return this.accuracy;
    }

    public byte getType() {
        return this.type;
    }

    public double getSpeed() {
        return this.speed;
    }

    public int getStatus() {
        return this.status;
    }

    @Override
    public String toString() {
        // The int cast truncates toward zero, so coordinates are cut rather than rounded to five
        // decimals and speed to two. For example, 39.1234567 gives 39.12345, -116.999999 gives
        // -116.99999, and speed 12.3456 gives 12.34.
        return StringJoinUtils.joinArray(new Object[]{
                (int) (latitude * 100000) * 1.0 / 100000,
                (int) (longitude * 100000) * 1.0 / 100000,
                accuracy,
                type,
                (int) (speed * 100) * 1.0 / 100,
                status}, ",");
    }
}
