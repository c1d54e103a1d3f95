// Stand-in for the navigation engine's drive segment accessor (a view into a native route segment): with no engine behind it the segment has no links.
package com.autonavi.gbl.common.path.drive.accessor;

import com.autonavi.gbl.common.path.accessor.BaseSegmentAccessor;

/**
 * Reads one segment of a car path.
 */
public class DriveSegmentAccessor extends BaseSegmentAccessor {

    @Override
    public DriveLinkAccessor getLinkAccessor(long index) {
        return null;
    }
}
