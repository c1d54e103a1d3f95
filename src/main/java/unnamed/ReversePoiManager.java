package unnamed;

import android.content.Context;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

/**
 * Finds the name and address of map points for a page (reverse geocoding), through
 * PoiReverseGeocoder. Results reach the page's callback on the page's terms.
 */
public class ReversePoiManager {

    private final PoiReverseGeocoder geocoder;

    /** owner is the page asking and context its context; the lookups need neither. */
    public ReversePoiManager(Object owner, Context context) {
        this.geocoder = new PoiReverseGeocoder(owner instanceof AutoActivity ? (AutoActivity) owner : null);
    }

    /** A new POI at the point with its name and address. */
    public void reverseGeocode(GeoPoint point, com.autonavi.common.Callback<POI> callback) {
        geocoder.reverseGeocode(point, wrap(callback));
    }

    public void reversePoi(GeoPoint point, com.autonavi.common.Callback<POI> callback) {
        reverseGeocode(point, callback);
    }

    /** A copy of the POI with its address filled in. */
    public void reversePoi(POI poi, com.autonavi.common.Callback<POI> callback) {
        geocoder.reverseGeocodePoi(poi, wrap(callback));
    }

    /** Drops the lookup that runs; its reply is not delivered. */
    public void cancel() {
        geocoder.cancel();
    }

    /** True while a lookup runs. */
    public boolean isRequesting() {
        return geocoder.isRequesting;
    }

    public void destroy() {
        geocoder.destroy();
    }

    private static com.autonavi.common.model.Callback<POI> wrap(final com.autonavi.common.Callback<POI> callback) {
        if (callback == null) {
            return null;
        }
        if (callback instanceof com.autonavi.common.model.Callback) {
            return (com.autonavi.common.model.Callback<POI>) callback;
        }
        return new com.autonavi.common.model.Callback<POI>() {
            @Override
            public void callback(POI result) {
                callback.callback(result);
            }

            @Override
            public void error(Throwable ex, boolean isCallbackError) {
                callback.error(ex, isCallbackError);
            }
        };
    }
}
