package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.service.api.Locator;

/**
 * Where the input suggestions are asked for.
 */
public final class SuggestConfig {
    private static final SuggestConfig INSTANCE = new SuggestConfig();

    private SuggestConfig() {
    }

    public static SuggestConfig getInstance() {
        return INSTANCE;
    }

    /** The adcode of the latest position as text; "" while no position is known. */
    public static String getCityId() {
        Locator locator = (Locator) ((ServiceRegistry) AppContextHolder2.serviceRegistry).getService("locator_service");
        GeoPoint position = locator != null ? locator.getLatestPosition() : null;
        return position == null ? "" : String.valueOf(position.getAdCode());
    }
}
