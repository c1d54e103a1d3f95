package com.amap.location.type.location;

/**
 * A fix matched to the road network: the link it lies on, that link's type and road class, and
 * how well it matched (linkScore).
 */
public class LocationMatch extends Location {
    private long linkId;
    private int linkType;
    private int roadClass;
    private int linkScore;

    public LocationMatch() {
    }

    public LocationMatch(Location other) {
        super(other);
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getRoadClass() {
        return roadClass;
    }

    public void setRoadClass(int roadClass) {
        this.roadClass = roadClass;
    }

    public int getLinkScore() {
        return linkScore;
    }

    public void setLinkScore(int linkScore) {
        this.linkScore = linkScore;
    }
}
