package unnamed;

import com.autonavi.gbl.common.path.drive.model.AvoidJamArea;
import com.autonavi.gbl.common.path.model.result.PathResult;

/**
 * A route around a traffic jam that guidance offers: the jam area (with the time it saves) and
 * the route result of the new path.
 */
public class AvoidJamInfo {
    public AvoidJamArea area;
    public PathResult newPath;

    public AvoidJamInfo() {
    }

    public AvoidJamInfo(AvoidJamArea area, PathResult newPath) {
        this.area = area;
        this.newPath = newPath;
    }
}
