package unnamed;

import com.autonavi.gbl.pos.model.LocGpgsv;

/**
 * The latest positioning data the app keeps for its other parts (such as the satellites in view,
 * GPGSV, for the track recorder). The positioning side stores it with setGpgsv.
 */
public class LocationDataManager {
    /** The latest satellites in view; null until the positioning reports them. */
    public volatile LocGpgsv gpgsv;

    private static final class Holder {
        static final LocationDataManager INSTANCE = new LocationDataManager();
    }

    public static LocationDataManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setGpgsv(LocGpgsv gpgsv) {
        this.gpgsv = gpgsv;
    }
}
