// Stand-in for the navigation engine's segment accessor (a view into a native route segment): with no engine behind it the segment has no links.
package com.autonavi.gbl.common.path.accessor;

/**
 * Reads one segment (a stretch between two maneuvers) of a path: its links and length.
 */
public class BaseSegmentAccessor {

    public long getLinkCount() {
        return 0;
    }

    public BaseLinkAccessor getLinkAccessor(long index) {
        return null;
    }

    /** The length of the segment in meters. */
    public long getLength() {
        return 0;
    }
}
