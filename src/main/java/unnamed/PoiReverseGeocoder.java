package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;

/**
 * Finds the name and address of a point on the map for a page: online by the server reverse
 * geocode (name: the short address of the point, address: "near" the closest POI), offline from
 * the offline data. One request at a time: a new one replaces the pending one, whose reply is then
 * dropped. {@link #isRequesting} is true while a request runs.
 */
public class PoiReverseGeocoder {
    private static final String TAG = "PoiReverseGeocoder";

    private final AutoActivity host;
    private Callback.Cancelable pending;
    /** Counts the requests; a reply applies only while it belongs to the latest one. */
    private int generation;
    private boolean destroyed;
    public volatile boolean isRequesting;

    public PoiReverseGeocoder(AutoActivity host) {
        this.host = host;
    }

    /** Finds the name and address of the point; the callback gets a new POI at the point. */
    public void reverseGeocode(GeoPoint point, Callback<POI> callback) {
        if (point == null || callback == null) {
            return;
        }
        String name = host != null && host.getContext() != null
                ? host.getContext().getString(R.string.poicard_default_name) : "";
        request(POIFactory.createPOI(name, point), false, callback);
    }

    /**
     * Fills in the address of the POI (a copy of it); its name is kept when it has one.
     */
    public void reverseGeocodePoi(POI poi, Callback<POI> callback) {
        if (poi == null || callback == null) {
            return;
        }
        request(poi.clone(), true, callback);
    }

    /**
     * Fills in the address of the POI (a copy of it) from the offline data only; its name is kept
     * when it has one.
     */
    public void reverseGeocodeOffline(POI poi, Callback<POI> callback) {
        if (poi == null || callback == null) {
            return;
        }
        cancel();
        requestOffline(poi.clone(), true, callback, ++generation);
    }

    private void request(final POI poi, final boolean keepName, final Callback<POI> callback) {
        cancel();
        final int requestGeneration = ++generation;
        isRequesting = true;
        if (AppContextHolder2.isOnlineMode()) {
            pending = ReverseGeocodeManager.getReverseGeocodeResult(poi.getPoint(), new Callback<ReverseGeocodeResponser>() {
                @Override
                public void callback(ReverseGeocodeResponser response) {
                    if (!isCurrent(requestGeneration)) {
                        return;
                    }
                    isRequesting = false;
                    if (response == null || response.getPoiList() == null || response.getPoiList().isEmpty()
                            || response.getPoiList().get(0) == null) {
                        requestOffline(poi, keepName, callback, requestGeneration);
                        return;
                    }
                    POI nearest = response.getPoiList().get(0);
                    if (!keepName || poi.getName() == null || poi.getName().length() == 0) {
                        poi.setName(response.getShortDesc());
                    }
                    poi.setAddr(nearbyText(nearest.getName()));
                    callback.callback(poi);
                }

                @Override
                public void error(Throwable ex, boolean isCallbackError) {
                    if (!isCurrent(requestGeneration)) {
                        return;
                    }
                    Logger2.debug(TAG, "online reverse geocode failed, offline next: {?}", ex);
                    requestOffline(poi, keepName, callback, requestGeneration);
                }
            });
        } else {
            requestOffline(poi, keepName, callback, requestGeneration);
        }
    }

    private void requestOffline(final POI poi, final boolean keepName, final Callback<POI> callback,
                                final int requestGeneration) {
        isRequesting = true;
        ReverseGeocodeManager.getOffLineReverseGeoCodeResult(poi, new OfflineReverseGeocoder.OfflineReverseListener() {
            @Override
            public void callback(Object result, int requestId, int reserved) {
                if (!isCurrent(requestGeneration)) {
                    return;
                }
                isRequesting = false;
                POI found = (POI) result;
                if (found == null) {
                    callback.error(null, false);
                    return;
                }
                if (!keepName || poi.getName() == null || poi.getName().length() == 0) {
                    poi.setName(DistanceFormatter.getShortName(found));
                }
                poi.setAddr(DistanceFormatter.getFullAddress(found));
                callback.callback(poi);
            }

            @Override
            public void error(int errorCode, int requestId, String message, boolean isCallbackError) {
                if (!isCurrent(requestGeneration)) {
                    return;
                }
                isRequesting = false;
                callback.error(null, isCallbackError);
            }
        });
    }

    private boolean isCurrent(int requestGeneration) {
        return !destroyed && requestGeneration == generation;
    }

    private String nearbyText(String name) {
        if (host == null || host.getContext() == null) {
            return name;
        }
        return host.getContext().getString(R.string.something_nearby, name);
    }

    /** Drops the pending request; its reply will not be delivered. */
    public void cancel() {
        generation++;
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
        isRequesting = false;
    }

    /** Cancels and stops delivering replies for good (the page is gone). */
    public void destroy() {
        cancel();
        destroyed = true;
    }
}
