// Stand-in for the navigation engine's link accessor (a view into a native road link): holds the link's map ids, form of way and length; a planned straight leg is one link, with no map ids.
package com.autonavi.gbl.common.path.accessor;

/**
 * Reads one link (a piece of road) of a segment: its ids in the map data.
 */
public class BaseLinkAccessor {
    /** Form of way of a ramp (slip road) link. */
    public static final int FORMWAY_RAMP = 7;

    protected long tpid;
    protected int formway;
    protected int length;
    protected long tileId;
    protected long urid;

    protected BaseLinkAccessor(int length) {
        this.length = length;
    }

    public long getTPID() {
        return tpid;
    }

    public long getTileID() {
        return tileId;
    }

    public long getURID() {
        return urid;
    }

    /** The form of way of the link (main road, ramp ...). */
    public int getFormway() {
        return formway;
    }

    /** The length of the link in meters. */
    public int getLength() {
        return length;
    }
}
