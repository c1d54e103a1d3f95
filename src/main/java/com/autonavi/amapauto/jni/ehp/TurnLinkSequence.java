/*
 * Mutable holder for a list of ConstraintSet and a list of TopologyReference, each stored and
 * returned by reference through plain accessors and printed by toString.
 */
package com.autonavi.amapauto.jni.ehp;

import java.util.List;

public class TurnLinkSequence {
    /**
     * Nothing checks that the two lists have the same size or that either is non-null; a null list
     * prints as null.
     */
    private List<ConstraintSet> conditionalProhibitions ;
    private List<TopologyReference> turnLinkSequence ;

    public List<ConstraintSet> getConditionalProhibitions() {
        return conditionalProhibitions;
    }

    public List<TopologyReference> getTurnLinkSequence() {
        return turnLinkSequence;
    }

    public void setConditionalProhibitions(List<ConstraintSet> conditionalProhibitions) {
        this.conditionalProhibitions = conditionalProhibitions;
    }

    public void setTurnLinkSequence(List<TopologyReference> turnLinkSequence) {
        this.turnLinkSequence = turnLinkSequence;
    }

    @Override
    public String toString() {
        return "TurnLinkSequence{" +
                "turnLinkSequence=" + turnLinkSequence +
                ", conditionalProhibitions=" + conditionalProhibitions +
                '}';
    }
}
