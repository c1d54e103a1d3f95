/*
 * Models one edge or centre point of a layout widget in a constraint solver, plus its optional
 * link to an anchor on another widget. An anchor holds a target, a margin, a margin used when the
 * target's owner is gone, a strength and a connection type. It also owns a SolverVariable, which
 * resetSolverVariable creates once and afterwards resets in place. connect checks the pairing with
 * isValidConnection unless forced, and getMargin picks the effective margin from the visibility of
 * the owner and the target. toString and describe follow the target chain to build a debug string.
 */
package com.autonavi.constraint.solver.widgets;

import com.autonavi.constraint.solver.SolverVariable;

import java.util.HashSet;

import unnamed.Guideline;
import unnamed.SolverSystem;

public class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final Type type;
    public ConstraintAnchor target;
    public SolverVariable solverVariable;
    public int margin = 0;
    /**
     * -1 means no gone margin is set; getMargin uses this value only when it is greater than -1.
     */
    public int goneMargin = -1;
    public Strength strength = Strength.NONE;
    public ConnectionType connectionType = ConnectionType.RELAXED;
    public int connectionCreator = 0;
    public int limit = Integer.MAX_VALUE;

    public enum ConnectionType {
        RELAXED,
        STRICT
    }

    public enum Strength {
        NONE,
        STRONG,
        WEAK
    }

    public enum Type {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }

    public ConstraintAnchor(ConstraintWidget constraintWidget, Type type) {
        this.owner = constraintWidget;
        this.type = type;
    }

    public ConstraintWidget getOwner() {
        return this.owner;
    }

    public Type getType() {
        return this.type;
    }

    public SolverVariable getSolverVariable() {
        return this.solverVariable;
    }

    public ConstraintAnchor getTarget() {
        return this.target;
    }

    /**
     * Clears the link and its settings, but keeps solverVariable and limit as they are.
     */
    public void reset() {
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.strength = Strength.STRONG;
        this.connectionCreator = 0;
        this.connectionType = ConnectionType.RELAXED;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public int getConnectionCreator() {
        return this.connectionCreator;
    }

    /**
     * Reusing the existing variable keeps the same SolverVariable object tied to this anchor
     * across solves.
     */
    public void resetSolverVariable(SolverSystem solverSystem) {
        if (this.solverVariable == null) {
            this.solverVariable = new SolverVariable(solverSystem, SolverVariable.Type.UNRESTRICTED);
        } else {
            this.solverVariable.reset();
        }
    }

    /**
     * Order of precedence: a gone owner gives 0; otherwise a gone target with a gone margin set
     * gives that gone margin; otherwise margin. Example: margin 16 and goneMargin 8 with the
     * target gone give 8, but with goneMargin -1 they give 16.
     */
    public int getMargin() {
        // visibility 8 means the widget is gone
        if (this.owner.getVisibility() == 8) {
            return 0;
        }
        if (this.goneMargin > -1 && this.target != null && this.target.owner.getVisibility() == 8) {
            return this.goneMargin;
        }
        return this.margin;
    }

    public ConnectionType getConnectionType() {
        return this.connectionType;
    }

    /**
     * Same-type links are allowed except CENTER, and BASELINE to BASELINE also needs both owners
     * to have a baseline. CENTER accepts every other type except BASELINE, CENTER_X and CENTER_Y.
     * LEFT or RIGHT accept LEFT or RIGHT, plus CENTER_X when the target is a Guideline; TOP and
     * BOTTOM work the same way with CENTER_Y. Every other source type is rejected.
     */
    public boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        if (constraintAnchor == null) {
            return false;
        }
        Type type2 = constraintAnchor.getType();
        if (type2 == this.type) {
            if (this.type == Type.CENTER) {
                return false;
            }
            return this.type != Type.BASELINE || (constraintAnchor.getOwner().hasBaseline() && getOwner().hasBaseline());
        }
        switch (this.type) {
            case CENTER:
                return (type2 == Type.BASELINE || type2 == Type.CENTER_X || type2 == Type.CENTER_Y) ? false : true;
            case LEFT:
            case RIGHT:
                boolean z2 = type2 == Type.LEFT || type2 == Type.RIGHT;
                if (constraintAnchor.getOwner() instanceof Guideline) {
                    if (z2 || type2 == Type.CENTER_X) {
                        return true;
                    }
                    return false;
                }
                return z2;
            case TOP:
            case BOTTOM:
                boolean z3 = type2 == Type.TOP || type2 == Type.BOTTOM;
                if (constraintAnchor.getOwner() instanceof Guideline) {
                    if (z3 || type2 == Type.CENTER_Y) {
                        return true;
                    }
                    return false;
                }
                return z3;
            default:
                return false;
        }
    }

    /**
     * Same as the full form with no gone margin (-1) and without bypassing validation.
     */
    public boolean connect(ConstraintAnchor constraintAnchor, int i, Strength strength, int i2) {
        return connect(constraintAnchor, i, -1, strength, i2, false);
    }

    public boolean connect(ConstraintAnchor constraintAnchor, int i, int i2, Strength strength, int i3, boolean z) {
        // A null target disconnects the anchor and records creator 2, whatever the other arguments
        // are.
        if (constraintAnchor == null) {
            this.target = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = Strength.NONE;
            this.connectionCreator = 2;
            return true;
        }
        // z set to true bypasses isValidConnection, so any target is accepted.
        if (z || isValidConnection(constraintAnchor)) {
            this.target = constraintAnchor;
            // Negative margins are stored as 0, while the gone margin is stored as given.
            if (i > 0) {
                this.margin = i;
            } else {
                this.margin = 0;
            }
            this.goneMargin = i2;
            this.strength = strength;
            this.connectionCreator = i3;
            return true;
        }
        // A rejected target leaves the previous connection untouched.
        return false;
    }

    @Override
    public String toString() {
        // Each call starts a fresh visited set, so cycle detection covers only this one string.
        HashSet hashSet = new HashSet();
        return this.owner.getDebugName() + ":" + this.type.toString() + (this.target != null ? " connected to " + this.target.describe(hashSet) : "");
    }

    // the visited set stops the output at a cycle of anchors
    public final String describe(HashSet<ConstraintAnchor> hashSet) {
        if (hashSet.add(this)) {
            return this.owner.getDebugName() + ":" + this.type.toString() + (this.target != null ? " connected to " + this.target.describe(hashSet) : "");
        }
        return "<-";
    }

    public Strength getStrength() {
        return this.strength;
    }
}
