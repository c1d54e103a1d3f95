package unnamed;

import com.autonavi.common.model.POI;

/**
 * A saved common place (home or company) and its POI.
 */
public class SavedPoint {
    private final POI poi;

    public SavedPoint(POI poi) {
        this.poi = poi;
    }

    public POI getPoi() {
        return poi;
    }
}
