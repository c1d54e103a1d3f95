package unnamed;

import com.autonavi.minimap.offline.roadenlarge.F840_DM;

/** The tasks of the junction-view (road enlarge) data around storage changes. */
public final class RoadEnlargeTaskManager {
    private static final RoadEnlargeTaskManager INSTANCE = new RoadEnlargeTaskManager();

    private RoadEnlargeTaskManager() {
    }

    public static RoadEnlargeTaskManager getInstance() {
        return INSTANCE;
    }

    /**
     * Before the data moves to another storage: writes the junction-view data's state to its config
     * file, so the copy takes the current state along.
     */
    public void checkStorage() {
        F840_DM.getInstance().save();
    }
}
