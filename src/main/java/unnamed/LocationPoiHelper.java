package unnamed;

import android.content.Context;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.service.api.Locator;

/**
 * The car's current position as a POI, the start of routes planned from here.
 */
public final class LocationPoiHelper {

    private LocationPoiHelper() {
    }

    /**
     * A POI named "my location" at the latest position of the locator service of the context's
     * application; null while no position is known.
     */
    public static POI getCurrentPoi(Context context) {
        Locator locator = (Locator) ((ServiceRegistry) context.getApplicationContext()).getService("locator_service");
        GeoPoint position = locator != null ? locator.getLatestPosition() : null;
        if (position == null) {
            return null;
        }
        return PoiFactory.createNamedPoi(RouteUtil.MY_LOCATION_DES, position);
    }
}
