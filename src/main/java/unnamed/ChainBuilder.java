/*
 * Walks a chain of ConstraintWidget objects along one orientation, starting from a root widget,
 * and records counts, size totals, weight totals and shape flags in the public fields. The
 * constructor only stores the root, the orientation and the RTL flag. build() must be called to
 * run buildChain(), and it runs it at most once. The walk rewrites each widget's x0 and w0 slots
 * for the orientation: afterwards x0 links each widget to the next one walked, and w0 links the
 * match-constrained widgets in order. isMatchConstrained is the static test that picks widgets for
 * matchWidgets.
 */
package unnamed;

import java.util.ArrayList;

public class ChainBuilder {
    public boolean built;
    public boolean hasBothWeights;
    public boolean hasDimensionRatio;
    public boolean hasNegativeWeight;
    public boolean hasPositiveWeight;
    public ConstraintWidget headWidget;
    public boolean isRtl;
    /**
     * Set to true at the start of buildChain. It is cleared by any MATCH_CONSTRAINT widget with a
     * nonzero p, s or t (orientation 0), a nonzero q, v or w (orientation 1), or a nonzero W.
     */
    public boolean isSimple;
    public ConstraintWidget firstWidget;
    public ConstraintWidget lastWidget;
    public ConstraintWidget firstMatchWidget;
    public ConstraintWidget lastMatchWidget;
    /**
     * Created only when the first widget passes isMatchConstrained, so it stays null for a chain
     * with none. It can hold fewer widgets than matchCount, because r type 2 is counted there but
     * not added here.
     */
    public ArrayList matchWidgets;
    public int matchCount;
    public int orientation;
    public ConstraintWidget outerWidget;
    public ConstraintWidget rootWidget;
    public int totalSize;
    public int totalSizeWithMargins;
    public float totalWeight = 0.0F;
    public int visibleCount;
    public int widgetCount;

    public ChainBuilder(ConstraintWidget widget, int orient, boolean rtl)
    {
        this.rootWidget = widget;
        this.orientation = orient;
        this.isRtl = rtl;
    }

    /**
     * True only when Q() is not 8, S[anchor] is MATCH_CONSTRAINT and r[anchor] is 0 or 3.
     * buildChain counts type 2 in matchCount, but type 2 fails here, so such widgets never reach
     * matchWidgets or the weight-sign flags.
     */
    public static boolean isMatchConstrained(ConstraintWidget widget, int anchor) {
        if (widget.Q() != 8
                && widget.S[anchor] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            int type = widget.r[anchor];
            return type == 0
                    || type == 3;
        }
        return false;
    }

    /**
     * buildChain adds into the totals with +=, so running it twice would double them. The built
     * flag makes every later call do nothing.
     */
    public void build()
    {
        if (!this.built) {
            buildChain();
        }
        this.built = true;
    }

    // Walks the chain from the root widget, linking its widgets and summing sizes, margins and weights.
    public final void buildChain()
    {
        // Index of the leading P entry for this orientation: orientation 0 uses P[0] and P[1], and
        // orientation 1 uses P[2] and P[3].
        int offset = this.orientation * 2;
        ConstraintWidget widget = this.rootWidget;
        this.isSimple = true;
        ConstraintWidget parent = widget;
        boolean found = false;
        while (!found)
        {
            ++this.widgetCount;
            ConstraintWidget[] nextChainWidgets = widget.x0;
            int index = this.orientation;
            // Both slots are cleared before relinking, so links from an earlier pass don't
            // survive. This widget's x0 slot is filled again only when a next widget is found.
            nextChainWidgets[index] = null;
            widget.w0[index] = null;
            // A widget whose Q() is 8 still counts in widgetCount and is still linked, but it adds
            // nothing to the totals or flags.
            if (widget.Q() != 8) {
                ++this.visibleCount;
                ConstraintWidget.DimensionBehaviour behaviour = widget.s(this.orientation);
                if (behaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    this.totalSize += widget.C(this.orientation);
                }

                this.totalSize += widget.P[offset].e();
                this.totalSize += widget.P[offset + 1].e();
                this.totalSizeWithMargins += widget.P[offset].e();
                this.totalSizeWithMargins += widget.P[offset + 1].e();

                if (this.firstWidget == null) {
                    this.firstWidget = widget;
                }
                this.lastWidget = widget;

                ConstraintWidget.DimensionBehaviour[] behaviours = widget.S;
                int orientation = this.orientation;
                if (behaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    int type = widget.r[orientation];
                    if (type == 0
                            || type == 3
                            || type == 2) {

                        ++this.matchCount;

                        // Only positive v0 values enter totalWeight. A negative one still sets
                        // hasNegativeWeight below if the widget passes isMatchConstrained.
                        if (widget.v0[orientation] > 0.0F) {
                            this.totalWeight += widget.v0[orientation];
                        }

                        if (isMatchConstrained(widget, orientation)) {

                            if (widget.v0[orientation] < 0.0F) {
                                this.hasNegativeWeight = true;
                            } else {
                                this.hasPositiveWeight = true;
                            }

                            if (this.matchWidgets == null) {
                                this.matchWidgets = new ArrayList();
                            }

                            // Track the non-resolved weighted elements in the list...
                            this.matchWidgets.add(widget);
                        }

                        if (this.firstMatchWidget == null) {
                            this.firstMatchWidget = widget;
                        }

                        if (this.lastMatchWidget != null) {
                            this.lastMatchWidget.w0[this.orientation] = widget;
                        }

                        this.lastMatchWidget = widget;
                    }

                    if (this.orientation == 0) {
                        if (widget.p != 0) {
                            this.isSimple = false;
                        } else if (widget.s != 0 || widget.t != 0) {
                            this.isSimple = false;
                        }
                    } else if (widget.q != 0) {
                        this.isSimple = false;
                    } else if (widget.v != 0 || widget.w != 0) {
                        this.isSimple = false;
                    }

                    if (widget.W != 0.0F) {
                        this.isSimple = false;
                        this.hasDimensionRatio = true;
                    }
                }

            }

            if (parent != widget) {
                parent.x0[this.orientation] = widget;
            }

            // The next widget is target.d, and it is accepted only when its own leading P entry
            // points back through f.d to this widget. A one-way link ends the walk.
            ConstraintAnchor target = widget.P[offset + 1].f;

            ConstraintWidget nextChainWidget = null;
            if (target != null) {
                nextChainWidget = target.d;

                if (nextChainWidget.P[offset].f == null ||
                        nextChainWidget.P[offset].f.d != widget) {
                    nextChainWidget = null;
                }
            }

            // At the end, widget is reassigned to itself, so after the loop widget is the last
            // widget walked. That widget may have Q() of 8 and so may differ from lastWidget.
            if (nextChainWidget == null) {
                nextChainWidget = widget;
                found = true;
            }

            parent = widget;
            widget = nextChainWidget;
        }

        // Removes the outer P values at the two ends from totalSize, but not from
        // totalSizeWithMargins. Example: three visible non-MATCH_CONSTRAINT widgets with C() of
        // 100 and both P values of 8 give totalSize 348, minus 8 and 8, which is 332, while
        // totalSizeWithMargins is 48.
        if (this.firstWidget != null) {
            this.totalSize -= this.firstWidget.P[offset].e();
        }

        if (this.lastWidget != null) {
            this.totalSize -= this.lastWidget.P[offset + 1].e();
        }

        this.headWidget = widget;
        // outerWidget is the last widget walked only for a horizontal RTL chain; otherwise it is
        // the root.
        if (this.orientation == 0 && this.isRtl) {
            this.outerWidget = widget;
        } else {
            this.outerWidget = this.rootWidget;
        }

        this.hasBothWeights = (this.hasPositiveWeight && this.hasNegativeWeight);
    }
}
