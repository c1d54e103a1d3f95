package unnamed;

import android.location.Location;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.Locator;

import java.lang.ref.WeakReference;

/**
 * Follows the location for the guidance page: passes every location status to the page, and
 * answers a one-time request for the current position (or its failure).
 */
public class LocationHelper implements LocationChangeListener {
    private static final String TAG = "[drive]LocationHelper";

    /** Told of every location status with the last location. */
    public interface LocationStatusListener {
        void onLocationStatus(Locator.Status status, Location location);
    }

    /** Told once of the position that was asked for, or that none could be found. */
    public interface GeoPointListener {
        void onGpsPointChanged(GeoPoint point);

        void onLocateFailed();
    }

    public final Locator locator;
    private final MapView mapView;
    private LocationStatusListener statusListener;
    /** The pending request for the position; empty when there is none. */
    public WeakReference<GeoPointListener> listenerRef = new WeakReference<>(null);
    /** True while this helper listens to the locator. */
    public boolean started;
    /** True while guidance waits for the first fix to start from. */
    public boolean waitingFirstFix;

    public LocationHelper(LocationStatusListener statusListener, MapView mapView) {
        this.statusListener = statusListener;
        this.mapView = mapView;
        this.locator = AppContextHolder2.application instanceof ServiceRegistry
                ? (Locator) ((ServiceRegistry) AppContextHolder2.application).getService("locator_service")
                : null;
    }

    public void setStatusListener(LocationStatusListener listener) {
        this.statusListener = listener;
    }

    /** The last known position: the locator's, else the car's on the map. */
    public GeoPoint getLastPoint() {
        GeoPoint point = locator != null ? locator.getLatestGeoPoint() : null;
        if (point == null && mapView != null) {
            point = mapView.getCarPosition().getLatestPos();
        }
        return point;
    }

    /** Asks once for the current position; answered at once when one is known. */
    public void requestLocation(GeoPointListener listener) {
        GeoPoint point = locator != null ? locator.getLatestGeoPoint() : null;
        if (point != null && listener != null) {
            listenerRef = new WeakReference<>(null);
            listener.onGpsPointChanged(point);
            return;
        }
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onChanged(Object value) {
        if (!(value instanceof Locator.Status)) {
            return;
        }
        Locator.Status status = (Locator.Status) value;
        Logger.logDebug(TAG, "onChanged {?}", status);
        LocationStatusListener listener = statusListener;
        if (listener != null) {
            listener.onLocationStatus(status, locator != null ? locator.getLastLocation() : null);
        }
        GeoPointListener pending = listenerRef.get();
        if (pending == null) {
            return;
        }
        listenerRef = new WeakReference<>(null);
        if (status == Locator.Status.ON_LOCATION_OK || status == Locator.Status.ON_LOCATION_GPS_OK) {
            GeoPoint point = getLastPoint();
            if (point != null) {
                pending.onGpsPointChanged(point);
                return;
            }
        }
        pending.onLocateFailed();
    }
}
