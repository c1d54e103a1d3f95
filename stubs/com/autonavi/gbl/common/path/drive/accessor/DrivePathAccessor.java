// Stand-in for the navigation engine's drive path accessor (a view into a native car route): with no engine behind it the path has no segments, points or energy data.
package com.autonavi.gbl.common.path.drive.accessor;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.accessor.BasePathAccessor;
import com.autonavi.gbl.common.path.drive.model.ElecPathInfo;
import com.autonavi.gbl.common.path.model.result.VariantPath;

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
        return null;
    }

    /** Whether the path was planned online. No route service stands behind this stand-in. */
    public boolean isOnline() {
        return false;
    }

    /** The energy use along the path, for electric cars; null when the engine gave none. */
    public ElecPathInfo getElecPathInfo() {
        return null;
    }

    /**
     * The path's points from the start segment to the end segment, thinned to the grade, seen from
     * the car position.
     */
    public List<Coord2DDouble> buildRarefyPoint(int startSegment, int endSegment, Coord2DDouble carPos,
            int grade, long flags) {
        return new ArrayList<Coord2DDouble>();
    }

    /** The traffic restriction the path meets; null when the engine reported none. */
    public unnamed.RestrictionInfo getRestrictionInfo() {
        return null;
    }
}
