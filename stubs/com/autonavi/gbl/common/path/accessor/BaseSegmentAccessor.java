// Stand-in for the navigation engine's segment accessor (a view into a native route segment): one leg of a path the route planner stand-in planned, with one link from its start to its end point.
package com.autonavi.gbl.common.path.accessor;

import com.autonavi.gbl.route.RouteEngine;

/**
 * Reads one segment (a stretch between two maneuvers) of a path: its links, length and the
 * maneuver at its end.
 */
public class BaseSegmentAccessor {
    protected final RouteEngine.Path path;
    protected final int leg;

    protected BaseSegmentAccessor(RouteEngine.Path path, int leg) {
        this.path = path;
        this.leg = leg;
    }

    public long getLinkCount() {
        return 1;
    }

    public BaseLinkAccessor getLinkAccessor(long index) {
        return index == 0 ? new BaseLinkAccessor(path.legLength[leg]) : null;
    }

    /** The length of the segment in meters. */
    public long getLength() {
        return path.legLength[leg];
    }

    /** The maneuver at the end of the segment (2 left, 3 right ... 9 straight, 15 destination). */
    public int getMainAction() {
        return path.legAction[leg];
    }
}
