package com.autonavi.amapauto.jni.ehp;

/**
 * A topology reference referencing the positive
 * and negative direction of a link using its stable ID.
 */
public class StableTopologyReference {
    /**
     * Both IDs read 0, the int default, until their setters run. Nothing links the positive ID to
     * the negative one, so each must be set on its own.
     */
    private int stableLinkIdPos ;       //It references the positively directed link.
    private int stableLinkIdNeg ;       //It references the negatively directed link.

    public int getStableLinkIdNeg() {
        return stableLinkIdNeg;
    }

    public int getStableLinkIdPos() {
        return stableLinkIdPos;
    }

    public void setStableLinkIdNeg(int stableLinkIdNeg) {
        this.stableLinkIdNeg = stableLinkIdNeg;
    }

    public void setStableLinkIdPos(int stableLinkIdPos) {
        this.stableLinkIdPos = stableLinkIdPos;
    }

    @Override
    public String toString() {
        return "StableTopologyReference{" +
                "stableLinkIdPos=" + stableLinkIdPos +
                ", stableLinkIdNeg=" + stableLinkIdNeg +
                '}';
    }
}
