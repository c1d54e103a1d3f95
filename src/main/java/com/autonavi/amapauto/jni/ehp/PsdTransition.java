/*
 * Mutable holder for one transition record: a ConstraintSet, two int codes and a
 * TopologyReference, each with a plain getter and setter and all printed by toString. No method
 * checks or links the fields, so any combination, including nulls, can be stored.
 */
package com.autonavi.amapauto.jni.ehp;

/**
 * between links in a transition sequences path
 */
public class PsdTransition {
    private ConstraintSet conditionalProhibition ;       ///the conditions of this Transition
    private int curve ;            ///invariant: ISOCurvature::TurnDirectionMask
    private int flags ;            ///invariant: ELinkToLinkInfoFlags
    /**
     * Package-private unlike the other fields, so code in this package can assign it without going
     * through setNextLink.
     */
    TopologyReference nextLink ;

    public ConstraintSet getConditionalProhibition() {
        return conditionalProhibition;
    }

    public int getCurve() {
        return curve;
    }

    public int getFlags() {
        return flags;
    }

    public TopologyReference getNextLink() {
        return nextLink;
    }

    public void setConditionalProhibition(ConstraintSet conditionalProhibition) {
        this.conditionalProhibition = conditionalProhibition;
    }

    public void setCurve(int curve) {
        this.curve = curve;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setNextLink(TopologyReference nextLink) {
        this.nextLink = nextLink;
    }

    @Override
    public String toString() {
        return "PsdTransition{" +
                "nextLink=" + nextLink +
                ", flags=" + flags +
                ", curve=" + curve +
                ", conditionalProhibition=" + conditionalProhibition +
                '}';
    }
}
