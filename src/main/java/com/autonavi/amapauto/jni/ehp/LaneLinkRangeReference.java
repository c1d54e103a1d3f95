/*
 * Holds seven plain int fields: three link ids, an offset, a length and two lane values, each 0
 * until its setter runs; none of the other classes here refers to it.
 */
package com.autonavi.amapauto.jni.ehp;

public class LaneLinkRangeReference {

    /**
     * lanesNeg and lanesPos are plain ints stored as given; nothing here checks that they are
     * non-negative or match any lane count.
     */
    private int lanesNeg;
    private int lanesPos;
    private int lengthsCm;
    private int linkIdBid;
    private int linkIdNeg;
    private int linkIdPos;
    private int offsetsCm;

    public LaneLinkRangeReference() {
    }

    public int getLanesNeg() {
        return lanesNeg;
    }

    public int getLanesPos() {
        return lanesPos;
    }

    public int getLengthsCm() {
        return lengthsCm;
    }

    public int getLinkIdBid() {
        return linkIdBid;
    }

    public int getLinkIdNeg() {
        return linkIdNeg;
    }

    public int getLinkIdPos() {
        return linkIdPos;
    }

    public int getOffsetsCm() {
        return offsetsCm;
    }

    public void setLanesNeg(int lanesNeg) {
        this.lanesNeg = lanesNeg;
    }

    public void setLanesPos(int lanesPos) {
        this.lanesPos = lanesPos;
    }

    public void setLengthsCm(int lengthsCm) {
        this.lengthsCm = lengthsCm;
    }

    public void setLinkIdBid(int linkIdBid) {
        this.linkIdBid = linkIdBid;
    }

    public void setLinkIdNeg(int linkIdNeg) {
        this.linkIdNeg = linkIdNeg;
    }

    public void setLinkIdPos(int linkIdPos) {
        this.linkIdPos = linkIdPos;
    }

    public void setOffsetsCm(int offsetsCm) {
        this.offsetsCm = offsetsCm;
    }

    /**
     * Prints the fields in a different order from their declaration, starting with linkIdBid and
     * ending with lanesNeg, so a freshly built object prints every field as 0.
     */
    public String toString() {
        return "LaneLinkRangeReference{linkIdBid=" + this.linkIdBid + ", linkIdPos=" + this.linkIdPos + ", linkIdNeg=" + this.linkIdNeg + ", offsetsCm=" + this.offsetsCm + ", lengthsCm=" + this.lengthsCm + ", lanesPos=" + this.lanesPos + ", lanesNeg=" + this.lanesNeg + '}';
    }
}
