package com.autonavi.gbl.biz.model;

import com.autonavi.gbl.common.model.Coord3DDouble;

/**
 * One point item of a biz overlay: its id (the app's key for the item), its drawing priority, its
 * position and the markers it is drawn with.
 */
public class BizPointBaseData {

    /**
     * The markers (texture ids) of a point item in its states.
     */
    public static class MarkerParam {
        public int mPoiMarkerID;
        public int mFocusBgMarkerID;
        public int mBubbleMarkerID;
        public int mBgMarkerID;
    }

    public String id;
    public int priority;
    public Coord3DDouble position = new Coord3DDouble();
    public MarkerParam markParam = new MarkerParam();
}
