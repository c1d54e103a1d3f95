// Stand-in for the navigation engine's drive segment accessor (a view into a native route segment): one leg of a planned car path, with one link along the leg.
package com.autonavi.gbl.common.path.drive.accessor;

import com.autonavi.gbl.common.model.Coord2DDouble;
import com.autonavi.gbl.common.path.accessor.BaseSegmentAccessor;
import com.autonavi.gbl.route.RouteEngine;

/**
 * Reads one segment of a car path.
 */
public class DriveSegmentAccessor extends BaseSegmentAccessor {

    DriveSegmentAccessor(RouteEngine.Path path, int leg) {
        super(path, leg);
    }

    @Override
    public DriveLinkAccessor getLinkAccessor(long index) {
        if (index != 0) {
            return null;
        }
        DriveLinkAccessor link = new DriveLinkAccessor(path.legLength[leg]);
        link.getPoints().add(new Coord2DDouble(path.lons[leg], path.lats[leg]));
        link.getPoints().add(new Coord2DDouble(path.lons[leg + 1], path.lats[leg + 1]));
        return link;
    }
}
