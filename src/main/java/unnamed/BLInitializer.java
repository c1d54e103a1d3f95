package unnamed;

import com.autonavi.common.bl.BLUtil;
import com.autonavi.common.model.Callback;

/**
 * Starts and stops the navigation engine's base layer (BL): loads its libraries, copies its
 * configuration and data files, starts its services on the engine thread and reports the start
 * result (0 on success) to the callback.
 */
public class BLInitializer {
    private static final BLInitializer INSTANCE = new BLInitializer();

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
