/*
 * A plain holder of three integer identifiers, urId, tileId and roadId; all default to zero and
 * are set together by the full constructor.
 */
package com.autonavi.gbl.search.model;

public class SearchRoadId {
    public int  urId	;//ur图id
    public int  tileId	;//瓦片id
    public int  roadId	;//道路id

    public SearchRoadId() {
        this.urId = 0;
        this.tileId = 0;
        this.roadId = 0;
    }

    public SearchRoadId(int urId, int tileId, int roadId) {
        this.urId = urId;
        this.tileId = tileId;
        this.roadId = roadId;
    }
}
