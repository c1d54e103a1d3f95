package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.api.Locator;

/**
 * The user's position as the search requests send it (user_loc): "longitude,latitude" of the
 * latest position of the locator service, "" while none is known.
 */
public final class UserLocationProvider {

    private UserLocationProvider() {
    }

    public static String getUserLoc() {
        Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.context).getService("locator_service");
        GeoPoint position = locator != null ? locator.getLatestPosition() : null;
        if (position == null) {
            return "";
        }
        return position.getLongitude() + "," + position.getLatitude();
    }
}
