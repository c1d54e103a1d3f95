// Stand-in for the navigation engine's drive path accessor (a view into a native car route): reads the car path the route planner stand-in planned for the handle (its legs as segments, its points); a local plan, with no energy data or restriction.
package com.autonavi.gbl.common.path.drive.accessor;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.accessor.BasePathAccessor;
import com.autonavi.gbl.common.path.drive.model.ElecPathInfo;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.route.RouteEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a car path. Get one with obtain and recycle it when done.
 */
public class DrivePathAccessor extends BasePathAccessor {

    private DrivePathAccessor(VariantPath path) {
        super(path);
    }

    /** An accessor for the path, or null for a null path. */
    public static DrivePathAccessor obtain(VariantPath path) {
        return path == null ? null : new DrivePathAccessor(path);
    }

    @Override
    public DriveSegmentAccessor getSegmentAccessor(long index) {
        RouteEngine.Path planned = planned();
        return planned != null && index >= 0 && index < planned.legLength.length
                ? new DriveSegmentAccessor(planned, (int) index) : null;
    }

    /** Whether the path was planned online. The planner stand-in plans on the device. */
    public boolean isOnline() {
        return false;
    }

    /** The energy use along the path, for electric cars; null when the engine gave none. */
    public ElecPathInfo getElecPathInfo() {
        return null;
    }

    /**
     * The path's points from the start segment to the end segment, thinned to the grade, seen from
     * the car position. A straight leg has only its two ends, so nothing is thinned.
     */
    public List<Coord2DDouble> buildRarefyPoint(int startSegment, int endSegment, Coord2DDouble carPos,
            int grade, long flags) {
        List<Coord2DDouble> points = new ArrayList<Coord2DDouble>();
        RouteEngine.Path planned = planned();
        if (planned != null) {
            int last = Math.min(endSegment, planned.legLength.length - 1);
            for (int i = Math.max(0, startSegment); i <= last + 1 && last >= 0; i++) {
                points.add(new Coord2DDouble(planned.lons[i], planned.lats[i]));
            }
        }
        return points;
    }

    /** The traffic restriction the path meets; null when the engine reported none. */
    public unnamed.RestrictionInfo getRestrictionInfo() {
        return null;
    }
}
