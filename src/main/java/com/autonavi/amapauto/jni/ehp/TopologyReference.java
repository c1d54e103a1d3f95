package com.autonavi.amapauto.jni.ehp;

/**
 * A topology reference referencing a link in both directions,
 * the positive and the negative direction.
 */
public class TopologyReference {
    /**
     * The three IDs are independent ints that default to 0. Nothing here keeps the bidirectional
     * ID consistent with the positive and negative ones.
     */
    private int linkIdBid ;         //It references both direction of the link
    private int linkIdPos ;         //It references the positively directed link
    private int linkIdNeg ;         //It references the negatively directed link

    public int getLinkIdBid() {
        return linkIdBid;
    }

    public int getLinkIdNeg() {
        return linkIdNeg;
    }

    public int getLinkIdPos() {
        return linkIdPos;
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

    /**
     * PsdTransition.toString embeds this output for its nextLink, so changing this format also
     * changes those log lines.
     */
    @Override
    public String toString() {
        return "TopologyReference{" +
                "linkIdBid=" + linkIdBid +
                ", linkIdPos=" + linkIdPos +
                ", linkIdNeg=" + linkIdNeg +
                '}';
    }
}
