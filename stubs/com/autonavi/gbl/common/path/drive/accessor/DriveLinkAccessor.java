// Stand-in for the navigation engine's drive link accessor (a view into a native road link): holds the link's shape points.
package com.autonavi.gbl.common.path.drive.accessor;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.accessor.BaseLinkAccessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one link of a car path: its shape points.
 */
public class DriveLinkAccessor extends BaseLinkAccessor {
    private final List<Coord2DDouble> points = new ArrayList<Coord2DDouble>();

    DriveLinkAccessor(int length) {
        super(length);
    }

    public List<Coord2DDouble> getPoints() {
        return points;
    }
}
