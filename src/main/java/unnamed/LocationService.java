/*
 * Defines the location service contract on top of GpsCallback. It covers starting and stopping
 * location, choosing providers by mode, GPS status listeners and GNSS callbacks, proxy settings,
 * log feedback and map-match feedback. LocationProvider gives the two provider constants, with
 * integer values 1 and 2.
 */
package unnamed;

import android.location.GnssStatus;
import android.location.GpsStatus;

import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

public interface LocationService extends GpsCallback {
    public enum LocationProvider {
        PROVIDER_GPS(1),
        PROVIDER_NETWORK(2);

        public int value;

        LocationProvider(int mask) {
            this.value = mask;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns a new array on each call, with GPS first and network second.
         */
        public static LocationProvider[] allProviders() {
            return new LocationProvider[]{PROVIDER_GPS, PROVIDER_NETWORK};
        }
    }

    void addGpsStatusListener(GpsStatus.Listener listener);

    void feedBackLog();

    GpsStatus getGpsStatus(GpsStatus gpsStatus);

    boolean selectProviders(int mode);

    void onMapMatchFeedbackUpdate(LocMMFeedbackInfo locMMFeedbackInfo);

    void registerGnssCallback(GnssStatus.Callback callback);

    void removeGpsStatusListener(GpsStatus.Listener listener);

    void setProxy(String proxySet, String proxyHost, String proxyPort);

    void startLocation();

    void stopLocation();

    void unregisterGnssCallback(GnssStatus.Callback callback);
}
