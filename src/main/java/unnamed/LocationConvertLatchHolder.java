package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * A pending coordinate conversion: the request (code, coordinate type, position) and a latch that
 * the caller waits on until the native side answers (jniSendConvertedNewLocationInfo counts it
 * down); the converted position is kept here.
 */
public class LocationConvertLatchHolder extends CountDownLatch {
    public final int requestCode;
    public final int dataType;
    public final double latitude;
    public final double longitude;
    public volatile double convertedLatitude;
    public volatile double convertedLongitude;

    public LocationConvertLatchHolder(int requestCode, int dataType, double latitude, double longitude) {
        super(1);
        this.requestCode = requestCode;
        this.dataType = dataType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setConverted(double latitude, double longitude) {
        this.convertedLatitude = latitude;
        this.convertedLongitude = longitude;
    }

    @Override
    public String toString() {
        return "LocationConvertLatchHolder{requestCode=" + requestCode + ", dataType=" + dataType + ", lat=" + latitude
                + ", lon=" + longitude + ", converted=" + convertedLatitude + "," + convertedLongitude
                + ", count=" + getCount() + '}';
    }
}
