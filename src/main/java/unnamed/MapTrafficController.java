package unnamed;

import com.autonavi.common.Callback;
import com.autonavi.common.global.AutoTrafficManager;
import com.autonavi.minimap.map.AutoMapView;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The traffic events of the main map: the container binds its map view once (attached, mapView,
 * with the layer's style trafficEventConfig) and hands this object to the engine's traffic event
 * manager; the traffic switch shows or hides the event layer, and the pages ask here for the
 * detail of an event they show.
 */
public final class MapTrafficController {
    /** The style of the traffic event layer that the map view is given when it is bound. */
    public static final String trafficEventConfig =
            "{\"traffic_event\":{\"visible\":1,\"types\":[\"accident\",\"malfunction\",\"project\",\"water\"]}}";

    private static final MapTrafficController INSTANCE = new MapTrafficController();

    /** Set once the main map view is bound (the container binds it only once). */
    public final AtomicBoolean attached = new AtomicBoolean(false);
    /** The main map view the event layer is drawn on; null until bound. */
    public volatile AutoMapView mapView;

    private MapTrafficController() {
    }

    public static MapTrafficController getInstance() {
        return INSTANCE;
    }

    /** Shows or hides the traffic event layer of the bound map view and redraws it. */
    public void setTrafficVisible(boolean visible) {
        AutoMapView view = mapView;
        if (view != null) {
            view.setTrafficEventVisible(visible);
            view.refreshTrafficEvent();
        }
    }

    /**
     * Asks for the detail of the traffic event with the POI id; the reply (or the error) goes to
     * the callback. A new request replaces the one still running.
     */
    public Callback.Cancelable requestDetail(final Callback<AutoTrafficDetail> callback, String poiId) {
        return AutoTrafficManager.getInstance().requestTrafficEventByPoiId(
                new com.autonavi.common.model.Callback<AutoTrafficDetail>() {
                    @Override
                    public void callback(AutoTrafficDetail result) {
                        callback.callback(result);
                    }

                    @Override
                    public void error(Throwable ex, boolean isCallbackError) {
                        callback.error(ex, isCallbackError);
                    }
                }, poiId);
    }
}
