package com.autonavi.minimap.map;

/**
 * A marker texture registered with the map: its texture id and where the icon is anchored
 * on the point (anchor codes of the renderer, e.g. 4 bottom center, 5 center).
 */
public class AMarker {
    public final int mID;
    public final int mAnchor;

    public AMarker(int id, int anchor) {
        this.mID = id;
        this.mAnchor = anchor;
    }

    @Override
    public String toString() {
        return "AMarker{id=" + mID + ", anchor=" + mAnchor + "}";
    }
}
