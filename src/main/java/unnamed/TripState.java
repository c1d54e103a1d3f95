package unnamed;

import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The route that the current trip is guided along: the route result, its main path, the
 * alternatives still offered, and whether it was planned offline. The route page fills it when
 * guidance starts; the guidance pages read and change it.
 */
public class TripState {
    private static final TripState INSTANCE = new TripState();

    public PathResult routeResult;
    public VariantPath mainPath;
    public List<VariantPath> alternativePaths = new ArrayList<>();
    public boolean isOffline;

    public static TripState getInstance() {
        return INSTANCE;
    }

    /** Starts a trip on {@code result}: {@code main} is driven, {@code alternatives} are offered. */
    public synchronized void set(PathResult result, VariantPath main, List<VariantPath> alternatives, boolean offline) {
        this.routeResult = result;
        this.mainPath = main;
        this.alternativePaths = new ArrayList<>();
        if (alternatives != null) {
            this.alternativePaths.addAll(alternatives);
        }
        this.isOffline = offline;
    }

    /** The trip ended. */
    public synchronized void clear() {
        routeResult = null;
        mainPath = null;
        alternativePaths = new ArrayList<>();
        isOffline = false;
    }
}
