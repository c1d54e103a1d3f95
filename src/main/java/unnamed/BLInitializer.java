package unnamed;

import com.autonavi.common.bl.BLUtil;
import com.autonavi.common.model.Callback;
import com.autonavi.gbl.user.gpstrack.GpsTrackService;

/**
 * Starts and stops the navigation engine's base layer (BL): loads its libraries, copies its
 * configuration and data files, starts its services on the engine thread and reports the start
 * result (0 on success) to the callback.
 */
public class BLInitializer {
    private static final BLInitializer INSTANCE = new BLInitializer();

    /** Log tag of the base-layer start. */
    public final String tag = "BLInitializer";
    /** The engine's track service, set when the track module starts it (service id 5). */
    public GpsTrackService gpsTrackService;

    public static BLInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the engine's libraries.
     */
    public static void initialize() {
        BLUtil.loadLibrary();
    }

    /**
     * Starts the base layer and reports the result.
     */
    public static void initialize(Callback<Integer> callback) {
        BLUtil.initBL(callback);
    }

    public static void init(Callback<Integer> callback) {
        initialize();
        initialize(callback);
    }

    public static void initBl(Callback<Integer> callback) {
        init(callback);
    }

    public static void release() {
        BLUtil.destroy();
    }
}
