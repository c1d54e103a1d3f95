/*
 * Holds a coordinate pair and a radius, rounds latitude and longitude to seven decimals when they
 * are set, and renders them as a JSON fragment.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 存储一个经纬度坐标及其半径
 */
public class GeoPosition {
    public double latitude;//纬度
    public double longitude;//经度
    public int radius;//半径

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double value) {
        // Rounds half-up at scale 7, so 31.123456789 becomes 31.1234568; assigning the public
        // field directly skips this rounding.
        this.latitude = BigDecimal.valueOf(value).setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double value) {
        this.longitude = BigDecimal.valueOf(value).setScale(7, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\"lon\":" + longitude)
                .append(",\"lat\":" + latitude)
                .append(",\"radius\":" + radius);
        // Yields a key plus an object rather than a full JSON document, e.g.
        // "pos":{"lon":121.5,"lat":31.2,"radius":50}.
        return "\"pos\":{" + buffer.toString() + "}";
    }
}
