package unnamed;

import com.autonavi.gbl.pos.PosService;

/**
 * Holds the app's one positioning service of the engine, for the pages that act on the car
 * position (such as switching to the parallel road).
 */
public final class PosManager {
    private static PosManager instance;

    public final PosService posService = new PosService();

    private PosManager() {
    }

    public static synchronized PosManager getInstance() {
        if (instance == null) {
            instance = new PosManager();
        }
        return instance;
    }
}
