package unnamed;

/**
 * Implement a guideline anchor in the layout
 */
public class Guideline extends ConstraintWidget {
    /**
     * Set by setAnchorMargin and cleared once g() has applied the margin. Both e0 and f0 report
     * it.
     */
    public boolean dirty;
    /**
     * -1 means unset for percent, beginPosition and endPosition. Each setter clears the other two,
     * so at most one is set.
     */
    public float percent = -1.0f;
    public int orientation = 0;
    public int pendingFlag = 0;
    public int beginPosition = -1;
    public int endPosition = -1;
    public ConstraintAnchor anchor = I;

    /**
     * Every slot in mListAnchors points at the one guideline anchor, so lookups through the list
     * always land on it.
     */
    public Guideline() {
        mAnchors.clear();
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Get the relative position of this guideline
     *
     * @return the percent position, or -1 if none is set
     */
    public float getPercent() {
        return percent;
    }

    /**
     * Return the orientation of the guideline
     *
     * @return 0 for horizontal, 1 for vertical
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * Return the guideline anchor
     *
     * @return the guideline anchor
     */
    public ConstraintAnchor getAnchor() {
        return anchor;
    }

    public int getBeginPosition() {
        return beginPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    /**
     * Whether a value was set on the anchor and not yet applied
     */
    @Override
    public boolean e0() {
        return dirty;
    }

    /**
     * Set the resolved position on the guideline anchor
     *
     * @param margin the position to set on the anchor
     */
    public void setAnchorMargin(int margin) {
        anchor.s(margin);
        dirty = true;
    }

    /**
     * Set the begin position relative to the start of its container
     *
     * @param begin The offset to the guideline
     */
    public void setGuidelineBegin(int begin) {
        // Negative values are ignored and keep the previous setting. For example,
        // setGuidelineBegin(-1) changes nothing.
        if (begin > -1) {
            percent = -1.0f;
            beginPosition = begin;
            endPosition = -1;
        }
    }

    /**
     * Set the end position relative to the end of its container
     *
     * @param end The offset to the guideline
     */
    public void setGuidelineEnd(int end) {
        if (end > -1) {
            percent = -1.0f;
            beginPosition = -1;
            endPosition = end;
        }
    }

    /**
     * Specify a percent location of the guideline
     *
     * @param percent the percent location along the container of the guideline
     */
    public void setGuidelinePercent(float percent) {
        // Any value above -1 is taken; the range is not otherwise checked.
        if (percent > -1) {
            this.percent = percent;
            beginPosition = -1;
            endPosition = -1;
        }
    }

    /**
     * Set the orientation of the guideline.
     *
     * @param orientation the guideline orientation
     */
    public void setOrientation(int orientation) {
        // Changing orientation refills mAnchors and mListAnchors, so neither keeps pointing at the
        // previous anchor.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        mAnchors.clear();
        if (this.orientation == 1) {
            anchor = H;
        } else {
            anchor = I;
        }
        mAnchors.add(anchor);
        final int mAnchorsSize = mListAnchors.length;
        for (int i = 0; i < mAnchorsSize; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public void g(LinearSystem system, boolean optimizeMode) {
        // Orientation 1 uses the container's LEFT and RIGHT anchors and S[0]; orientation 0 uses
        // TOP and BOTTOM and S[1]. Precedence is a pending margin, then begin, then end, then
        // percent.
        ConstraintWidgetContainer container = (ConstraintWidgetContainer) I();
        if (container == null) {
            return;
        }
        ConstraintAnchor left = container.m(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor right = container.m(ConstraintAnchor.Type.RIGHT);

        ConstraintWidget parent = T;
        boolean parentWrapContent = parent != null && parent.S[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            left = container.m(ConstraintAnchor.Type.TOP);
            right = container.m(ConstraintAnchor.Type.BOTTOM);
            parent = T;
            parentWrapContent = parent != null && parent.S[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }
        // A margin from setAnchorMargin is used only while anchor.m() holds. Clearing dirty makes
        // later passes fall through to begin, end or percent.
        if (dirty && anchor.m()) {
            SolverVariable var = system.q(anchor);
            final int resolvedMargin = anchor.d();
            system.f(var, resolvedMargin);
            if (beginPosition != -1) {
                if (parentWrapContent) {
                    system.h(system.q(right), var, 0, 5);
                }
            } else if (endPosition != -1) {
                if (parentWrapContent) {
                    SolverVariable end = system.q(right);
                    SolverVariable begin = system.q(left);
                    system.h(var, begin, 0, 5);
                    system.h(end, var, 0, 5);
                }
            }
            dirty = false;
        } else if (beginPosition != -1) {
            SolverVariable var = system.q(anchor);
            SolverVariable begin = system.q(left);
            system.e(var, begin, beginPosition, 8);
            if (parentWrapContent) {
                system.h(system.q(right), var, 0, 5);
            }
        } else if (endPosition != -1) {
            SolverVariable var = system.q(anchor);
            SolverVariable end = system.q(right);
            // The end offset is passed negated, measured against the far edge.
            system.e(var, end, -endPosition, 8);
            if (parentWrapContent) {
                system.h(var, system.q(left), 0, 5);
                system.h(end, var, 0, 5);
            }
        } else if (percent != -1) {
            system.d(LinearSystem.s(system, system.q(anchor), system.q(right), percent));
        }
    }


    @Override
    public boolean h() {
        return true;
    }

    @Override
    public void Y0(LinearSystem system, boolean optimizeMode) {
        if (I() == null) {
            return;
        }
        int value = system.x(anchor);
        if (orientation == 1) {
            U0(value);
            V0(0);
            v0(I().v());
            T0(0);
        } else {
            U0(0);
            V0(value);
            T0(I().R());
            v0(0);
        }
    }

    @Override
    public ConstraintAnchor m(ConstraintAnchor.Type anchorType) {
        // Only the axis matching the orientation returns the anchor. The other axis, such as LEFT
        // on orientation 0, breaks out of the switch and throws AssertionError. Center, baseline
        // and NONE return null.
        switch (anchorType) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(anchorType.name());
    }

    @Override
    public boolean f0() {
        return dirty;
    }

}
