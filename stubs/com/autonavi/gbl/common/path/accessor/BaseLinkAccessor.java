// Stand-in for the navigation engine's link accessor (a view into a native road link): holds the link's map ids.
package com.autonavi.gbl.common.path.accessor;

/**
 * Reads one link (a piece of road) of a segment: its ids in the map data.
 */
public class BaseLinkAccessor {
    protected long tpid;
    protected long tileId;
    protected long urid;

    public long getTPID() {
        return tpid;
    }

    public long getTileID() {
        return tileId;
    }

    public long getURID() {
        return urid;
    }
}
