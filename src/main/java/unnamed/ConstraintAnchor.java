/*
 * Models one attachment point of a layout widget (a side, center or baseline) that can link to a
 * target anchor on another widget with a margin and a gone margin. The link is tracked in both
 * directions: connect adds this anchor to the target's dependents set and reset removes it, so
 * findDependents and hasConnectedOppositeDependents can walk from a target back to the anchors
 * that use it. getMargin derives the effective gap from the visibility of the owner and the
 * target. resolvedMargin and hasMargin hold a separately resolved value. createResolution creates
 * the solver variable or resets it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ConstraintAnchor {
    public ConstraintAnchor target;

    public final ConstraintWidget owner;

    public final AnchorType type;

    public int margin = 0;

    public boolean hasMargin;

    public int resolvedMargin;

    /**
     * -1 means no gone margin is set; getMargin uses the value only when it is above -1.
     */
    public int goneMargin = -1;

    public SolverVariable resolution;

    /**
     * Created on the first connect that targets this anchor and set back to null when the last
     * dependent resets, so null means there are no dependents.
     */
    public HashSet dependents = null;

    public ConstraintAnchor(ConstraintWidget constraintWidget, AnchorType anchorType) {
        this.owner = constraintWidget;
        this.type = anchorType;
    }

    /**
     * A null target clears the connection and returns true, and z = true skips validation. A
     * margin of zero or less is stored as 0 and goneMargin is stored as given. For example, a
     * valid connect(t, -5, 10, false) gives margin 0 and goneMargin 10.
     */
    public boolean connect(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        if (constraintAnchor == null) {
            reset();
            return true;
        } else if (!z && !isValidConnection(constraintAnchor)) {
            return false;
        } else {
            this.target = constraintAnchor;
            if (this.target.dependents == null) {
                this.target.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            if (i > 0) {
                this.margin = i;
            } else {
                this.margin = 0;
            }
            this.goneMargin = i2;
            return true;
        }
    }

    public void findDependents(int i, ArrayList arrayList, LayoutGroup layoutGroup) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                // Adds the owner widget of each dependent anchor to the layout group under index
                // i.
                WidgetSolver.addToGroup(((ConstraintAnchor) it.next()).owner, i, arrayList, layoutGroup);
            }
        }
    }

    public HashSet getDependents() {
        return this.dependents;
    }

    public int getResolvedMargin() {
        // Returns 0 until setResolvedMargin has been called after the last reset.
        if (!this.hasMargin) {
            return 0;
        }
        return this.resolvedMargin;
    }

    public int getMargin() {
        // visibility 8 is GONE
        if (this.owner.getVisibility() == 8) {
            return 0;
        }
        // The gone margin replaces the margin only when it is set, this anchor is connected and
        // the target's widget is GONE. For example, margin 8 and goneMargin 16 with a gone target
        // give 16, but a gone owner gives 0 because of the earlier check.
        if (!(this.goneMargin <= -1 || this.target == null || this.target.owner.getVisibility() != 8)) {
            return this.goneMargin;
        }
        return this.margin;
    }

    /**
     * Maps each side to the opposite side on the same widget. Center, baseline and NONE anchors
     * have no opposite.
     */
    public final ConstraintAnchor getOpposite() {
        switch (this.type) {
            case LEFT:
                return this.owner.rightAnchor;
            case RIGHT:
                return this.owner.leftAnchor;
            case TOP:
                return this.owner.bottomAnchor;
            case BOTTOM:
                return this.owner.topAnchor;
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public ConstraintWidget getOwner() {
        return this.owner;
    }

    public SolverVariable getResolution() {
        return this.resolution;
    }

    public ConstraintAnchor getTarget() {
        return this.target;
    }

    public AnchorType getType() {
        return this.type;
    }

    public boolean hasConnectedOppositeDependents() {
        if (this.dependents == null) {
            return false;
        }
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            // Returns true as soon as one dependent's opposite side is itself connected to
            // something.
            if (((ConstraintAnchor) it.next()).getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDependents() {
        if (this.dependents == null) {
            return false;
        }
        return this.dependents.size() > 0;
    }

    public boolean hasResolvedMargin() {
        return this.hasMargin;
    }

    public boolean isConnected() {
        return this.target != null;
    }

    /**
     * The same type is always allowed, except that BASELINE needs baselines on both widgets. LEFT
     * and RIGHT accept LEFT or RIGHT, plus CENTER_X on a Guideline. TOP and BOTTOM accept TOP or
     * BOTTOM, plus CENTER_Y on a Guideline. CENTER accepts any type except BASELINE, CENTER_X and
     * CENTER_Y.
     */
    public boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        boolean z = false;
        if (constraintAnchor == null) {
            return false;
        }
        AnchorType g = constraintAnchor.getType();
        if (g == this.type) {
            if (this.type != AnchorType.BASELINE) {
                return true;
            }
            if (constraintAnchor.getOwner().hasBaseline() && getOwner().hasBaseline()) {
                return true;
            }
            return false;
        }
        switch (this.type) {
            case LEFT:
            case RIGHT:
                if (g == AnchorType.LEFT || g == AnchorType.RIGHT) {
                    z = true;
                }
                if (constraintAnchor.getOwner() instanceof Guideline) {
                    if (z || g == AnchorType.CENTER_X) {
                        z = true;
                    } else {
                        z = false;
                    }
                }
                return z;
            case CENTER:
                if (!(g == AnchorType.BASELINE || g == AnchorType.CENTER_X || g == AnchorType.CENTER_Y)) {
                    z = true;
                }
                return z;
            case TOP:
            case BOTTOM:
                if (g == AnchorType.TOP || g == AnchorType.BOTTOM) {
                    z = true;
                }
                if (constraintAnchor.getOwner() instanceof Guideline) {
                    if (z || g == AnchorType.CENTER_Y) {
                        z = true;
                    } else {
                        z = false;
                    }
                }
                return z;
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return false;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public void reset() {
        // Removes this anchor from the target's dependents and drops the set once it is empty,
        // which keeps the null-means-none rule.
        if (!(this.target == null || this.target.dependents == null)) {
            this.target.dependents.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        // Clears this anchor's own dependents set and all connection and margin state.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.hasMargin = false;
        this.resolvedMargin = 0;
    }

    public void resetResolvedMargin() {
        this.hasMargin = false;
        this.resolvedMargin = 0;
    }

    public void createResolution(ChannelBuffers channelBuffers) {
        // The first call creates an unrestricted solver variable, and later calls reuse it after
        // resetting it.
        if (this.resolution == null) {
            this.resolution = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            this.resolution.reset();
        }
    }

    /**
     * Setting hasMargin makes getResolvedMargin return this value instead of 0.
     */
    public void setResolvedMargin(int i) {
        this.resolvedMargin = i;
        this.hasMargin = true;
    }

    @Override
    public String toString() {
        return this.owner.getDebugName() + ":" + this.type.toString();
    }

    public enum AnchorType {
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
}
