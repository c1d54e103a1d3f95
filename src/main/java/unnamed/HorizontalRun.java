/*
 * Resolves the horizontal position and width of one ConstraintWidget as a run of three dependency
 * nodes: start (left), end (right) and dimension. resolveDimension runs first and wires these
 * nodes to the parent's horizontal run, to anchor targets, or to the widget's vertical run when
 * the width depends on the height. applyConstraints then computes values from whichever targets
 * are resolved, using a percentage, a ratio, min/max limits or the bias. applyToWidget copies the
 * resolved start back as the widget's X, and invalidate and reset clear node state so the run can
 * be solved again.
 */
package unnamed;

import unnamed.ConstraintWidget.DimensionBehaviour;

public class HorizontalRun extends DependencyRun {

    /**
     * Scratch array shared by every HorizontalRun: computeDimensionPair writes the width into
     * index 0 and the height into index 1, and callers read both immediately afterwards.
     */
    public static int[] solvedSizes = new int[2];

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
        this.start.side = DependencyNode.NodeSide.LEFT;
        this.end.side = DependencyNode.NodeSide.RIGHT;
        this.index = 0;
    }

    @Override
    public void applyConstraints(LinearSolver linearSolver) {
        // START and END apply their side and then continue into the sizing logic below; CENTER
        // hands both edges to applyCenter and returns, skipping that logic.
        switch (runType) {
            case START:
                applyStart(linearSolver);
                break;
            case END:
                applyEnd(linearSolver);
                break;
            case CENTER:
                applyCenter(linearSolver, widget.left, widget.right, 0);
                return;
            default:
                // DO nothing
        }
        if (!this.dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            // When matchConstraintDefaultWidth is 2, the width is the parent's resolved width
            // times matchConstraintPercentWidth, rounded: a parent of 400 and 0.25 give
            // (int)(100+0.5)=100. Nothing happens until the parent width is resolved.
            if (widget.matchConstraintDefaultWidth == 2) {
                ConstraintWidget parent = widget.getParent();
                if (parent != null) {
                    DependencyNode parentDimension = parent.horizontalRun.dimension;
                    if (parentDimension.resolved) {
                        this.dimension.setValue((int) ((float) parentDimension.value * widget.matchConstraintPercentWidth + 0.5f));
                    }
                }
            } else if (widget.matchConstraintDefaultWidth == 3) {
                if (widget.matchConstraintDefaultHeight == 0 || widget.matchConstraintDefaultHeight == 3) {
                    DependencyRun verticalRun = widget.verticalRun;
                    DependencyNode verticalSolvedStart = verticalRun.start;
                    DependencyNode verticalSolvedEnd = verticalRun.end;
                    boolean isBeginConnected = widget.left.target != null;
                    boolean isTopConnected = widget.top.target != null;
                    boolean isEndConnected = widget.right.target != null;
                    boolean isBottomConnected = widget.bottom.target != null;
                    int ratioSide = widget.getDimensionRatioSide();
                    // With all four sides connected, computeDimensionPair is fed the best edges
                    // available: own targets with already resolved vertical nodes, own resolved
                    // nodes with vertical targets, or all four targets. The last pass overwrites
                    // an earlier one whenever every node is valid.
                    if (isBeginConnected && isTopConnected && isEndConnected && isBottomConnected) {
                        float dimensionRatio = widget.getDimensionRatio();
                        if (verticalSolvedStart.resolved && verticalSolvedEnd.resolved) {
                            if (this.start.valid && this.end.valid) {
                                int startSolved = this.start.targets.get(0).value + this.start.margin;
                                int endSolved = this.end.targets.get(0).value - this.end.margin;
                                int topSolved = verticalSolvedStart.value + verticalSolvedStart.margin;
                                int bottomSolved = verticalSolvedEnd.value - verticalSolvedEnd.margin;
                                computeDimensionPair(solvedSizes, startSolved, endSolved, topSolved, bottomSolved, dimensionRatio, ratioSide);
                                this.dimension.setValue(solvedSizes[0]);
                                widget.verticalRun.dimension.setValue(solvedSizes[1]);
                            }
                            // Returns whether or not its own nodes were valid, so the later passes
                            // run only while the vertical edges are unresolved.
                            return;
                        }
                        if (this.start.resolved && this.end.resolved) {
                            if (!verticalSolvedStart.valid || !verticalSolvedEnd.valid) {
                                return;
                            }
                            int startSolved = this.start.value + this.start.margin;
                            int endSolved = this.end.value - this.end.margin;
                            int topSolved = verticalSolvedStart.targets.get(0).value + verticalSolvedStart.margin;
                            int bottomSolved = verticalSolvedEnd.targets.get(0).value - verticalSolvedEnd.margin;
                            computeDimensionPair(solvedSizes, startSolved, endSolved, topSolved, bottomSolved, dimensionRatio, ratioSide);
                            this.dimension.setValue(solvedSizes[0]);
                            widget.verticalRun.dimension.setValue(solvedSizes[1]);
                        }
                        if (!this.start.valid || !this.end.valid || !verticalSolvedStart.valid || !verticalSolvedEnd.valid) {
                            return;
                        }
                        int startSolved = this.start.targets.get(0).value + this.start.margin;
                        int endSolved = this.end.targets.get(0).value - this.end.margin;
                        int topSolved = verticalSolvedStart.targets.get(0).value + verticalSolvedStart.margin;
                        int bottomSolved = verticalSolvedEnd.targets.get(0).value - verticalSolvedEnd.margin;
                        computeDimensionPair(solvedSizes, startSolved, endSolved, topSolved, bottomSolved, dimensionRatio, ratioSide);
                        this.dimension.setValue(solvedSizes[0]);
                        widget.verticalRun.dimension.setValue(solvedSizes[1]);
                    } else if (isBeginConnected && isEndConnected) {
                        if (this.start.valid && this.end.valid) {
                            float dimensionRatio = widget.getDimensionRatio();
                            int startSolved = this.start.targets.get(0).value + this.start.margin;
                            int endSolved = this.end.targets.get(0).value - this.end.margin;
                            int idealDimension = endSolved - startSolved;
                            if (ratioSide == -1 || ratioSide == 0) {
                                idealDimension = clampDimension(idealDimension, 0);
                                int idealDimensionY = (int) ((float) idealDimension * dimensionRatio + 0.5f);
                                int resolvedDimensionY = clampDimension(idealDimensionY, 1);
                                if (idealDimensionY != resolvedDimensionY) {
                                    idealDimension = (int) ((float) resolvedDimensionY / dimensionRatio + 0.5f);
                                }
                                this.dimension.setValue(idealDimension);
                                widget.verticalRun.dimension.setValue(resolvedDimensionY);
                            } else if (ratioSide == 1) {
                                idealDimension = clampDimension(idealDimension, 0);
                                int idealDimensionY = (int) ((float) idealDimension / dimensionRatio + 0.5f);
                                int resolvedDimensionY = clampDimension(idealDimensionY, 1);
                                if (idealDimensionY != resolvedDimensionY) {
                                    idealDimension = (int) ((float) resolvedDimensionY * dimensionRatio + 0.5f);
                                }
                                this.dimension.setValue(idealDimension);
                                widget.verticalRun.dimension.setValue(resolvedDimensionY);
                            }
                        }
                    } else if (isTopConnected && isBottomConnected) {
                        // With only top and bottom connected, the vertical span is clamped with
                        // argument 1 and the width derived from it is clamped with argument 0; if
                        // clamping changed the width, the height is recomputed from it through the
                        // ratio.
                        if (!verticalSolvedStart.valid || !verticalSolvedEnd.valid) {
                            return;
                        }
                        float dimensionRatio = widget.getDimensionRatio();
                        int startSolved = verticalSolvedStart.targets.get(0).value + verticalSolvedStart.margin;
                        int endSolved = verticalSolvedEnd.targets.get(0).value - verticalSolvedEnd.margin;
                        int idealDimension = endSolved - startSolved;
                        // ratioSide -1 or 1 divides the height by the ratio to get the width,
                        // while ratioSide 0 multiplies.
                        if (ratioSide == -1 || ratioSide == 1) {
                            idealDimension = clampDimension(idealDimension, 1);
                            int idealDimensionX = (int) ((float) idealDimension / dimensionRatio + 0.5f);
                            int resolvedDimensionX = clampDimension(idealDimensionX, 0);
                            if (idealDimensionX != resolvedDimensionX) {
                                idealDimension = (int) ((float) resolvedDimensionX * dimensionRatio + 0.5f);
                            }
                            this.dimension.setValue(resolvedDimensionX);
                            widget.verticalRun.dimension.setValue(idealDimension);
                        } else if (ratioSide == 0) {
                            idealDimension = clampDimension(idealDimension, 1);
                            int idealDimensionX = (int) ((float) idealDimension * dimensionRatio + 0.5f);
                            int resolvedDimensionX = clampDimension(idealDimensionX, 0);
                            if (idealDimensionX != resolvedDimensionX) {
                                idealDimension = (int) ((float) resolvedDimensionX / dimensionRatio + 0.5f);
                            }
                            this.dimension.setValue(resolvedDimensionX);
                            widget.verticalRun.dimension.setValue(idealDimension);
                        }
                    }
                } else {
                    // width follows the already known vertical dimension through the ratio
                    int ratioSide = widget.getDimensionRatioSide();
                    int size;
                    // Example: height 200, ratio 1.5 and ratioSide 0 give width
                    // (int)(300+0.5)=300; a ratioSide other than -1, 0 or 1 sets the width to 0.
                    if (ratioSide == -1 || ratioSide == 0) {
                        size = (int) ((float) widget.verticalRun.dimension.value * widget.getDimensionRatio() + 0.5f);
                    } else if (ratioSide == 1) {
                        size = (int) ((float) widget.verticalRun.dimension.value / widget.getDimensionRatio() + 0.5f);
                    } else {
                        size = 0;
                    }
                    this.dimension.setValue(size);
                }
            }
        }
        // Placement below needs both edges to have valid targets; if start, end and dimension are
        // all resolved already, there is nothing left to do.
        if (!this.start.valid || !this.end.valid) {
            return;
        }
        if (this.start.resolved && this.end.resolved && this.dimension.resolved) {
            return;
        }
        // With default width 0 and no center alignment, the widget spans exactly between its
        // targets. Example: start target 10 with margin 8 and end target 310 with margin -8 give
        // start 18, end 302 and width 284.
        if (!this.dimension.resolved && dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && widget.matchConstraintDefaultWidth == 0 && !widget.isCenterAligned()) {
            DependencyNode startTarget = this.start.targets.get(0);
            DependencyNode endTarget = this.end.targets.get(0);
            int beginPosition = startTarget.value + start.margin;
            int endPosition = endTarget.value + end.margin;
            this.start.setValue(beginPosition);
            this.end.setValue(endPosition);
            this.dimension.setValue(endPosition - beginPosition);
            return;
        }
        // With typeFlag 1 the width is the target span capped by dimension.max, raised to
        // matchConstraintMinWidth and, when matchConstraintMaxWidth is positive, capped by it.
        // Example: span 400, dimension.max 300, min 50 and max 250 give 250.
        if (!this.dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT && this.typeFlag == 1 && this.start.targets.size() > 0 && this.end.targets.size() > 0) {
            DependencyNode startTarget = this.start.targets.get(0);
            DependencyNode endTarget = this.end.targets.get(0);
            int beginPosition = startTarget.value + start.margin;
            int endPosition = endTarget.value + end.margin;
            int distance = Math.min(endPosition - beginPosition, this.dimension.max);
            int max = widget.matchConstraintMaxWidth;
            int min = Math.max(widget.matchConstraintMinWidth, distance);
            if (max > 0) {
                min = Math.min(max, min);
            }
            this.dimension.setValue(min);
        }
        // Positioning needs a known width; without one the run is left as it is for a later call.
        if (!this.dimension.resolved) {
            return;
        }
        DependencyNode startTarget = this.start.targets.get(0);
        DependencyNode endTarget = this.end.targets.get(0);
        int endPosition;
        int beginPosition = startTarget.value + this.start.margin;
        endPosition = endTarget.value + this.end.margin;

        float bias = this.widget.getHorizontalBias();
        // When both edges target the same node, the margins are ignored and the widget is centred
        // on it with bias 0.5.
        if (startTarget == endTarget) {
            beginPosition = startTarget.value;
            endPosition = endTarget.value;
            bias = 0.5f;
        }
        // Free space (target span minus width) is split by the bias, with 0.5 added for rounding.
        // Example: targets 0 and 300, width 100 and bias 0.5 give start (int)(0.5+100)=100 and end
        // 200.
        this.start.setValue((int) ((float) beginPosition + 0.5f + (float) (endPosition - beginPosition - this.dimension.value) * bias));
        this.end.setValue(this.start.value + this.dimension.value);
    }

    @Override
    public void resolveDimension() {
        // A widget already marked resolved supplies its current width directly.
        if (this.widget.resolved) {
            this.dimension.setValue(this.widget.getWidth());
        }
        if (!this.dimension.resolved) {
            this.dimensionBehaviour = this.widget.getHorizontalDimensionBehaviour();
            if (this.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT) {
                // A MATCH_PARENT width follows the parent only when the parent's width is FIXED or
                // MATCH_PARENT: the edges are connected to the parent's edges through the margins,
                // and the width becomes parent width minus both margins, e.g. 1080-16-16=1048.
                // Otherwise the width stays unresolved here.
                if (this.dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
                    ConstraintWidget parent = widget.getParent();
                    if (parent != null
                            && (parent.getHorizontalDimensionBehaviour() == DimensionBehaviour.FIXED
                            || parent.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_PARENT)) {
                        int parentDim = parent.getWidth() - widget.left.getMargin() - widget.right.getMargin();
                        connect(this.start, parent.horizontalRun.start, widget.left.getMargin());
                        connect(this.end, parent.horizontalRun.end, -widget.right.getMargin());
                        this.dimension.setValue(parentDim);
                        return;
                    }
                }

                if (this.dimensionBehaviour == DimensionBehaviour.FIXED) {
                    this.dimension.setValue(this.widget.getWidth());
                }
            }
        } else {
            // With the width already known, a MATCH_PARENT widget under a FIXED or MATCH_PARENT
            // parent still gets its edges linked to the parent's before returning.
            if (this.dimensionBehaviour == DimensionBehaviour.MATCH_PARENT) {
                ConstraintWidget parent = widget.getParent();
                if (parent != null
                        && (parent.getHorizontalDimensionBehaviour() == DimensionBehaviour.FIXED
                        || parent.getHorizontalDimensionBehaviour() == DimensionBehaviour.MATCH_PARENT)) {
                    connect(this.start, parent.horizontalRun.start, widget.left.getMargin());
                    connect(this.end, parent.horizontalRun.end, -widget.right.getMargin());
                    return;
                }
            }
        }

        // For a known width on a resolved widget, the edges become fixed offsets. If both anchors
        // have targets and the widget is center aligned, only the margins are recorded; otherwise
        // each edge is connected to its target and both are marked fixed.
        if (dimension.resolved && widget.resolved) {
            if (widget.anchors[0].target != null && widget.anchors[1].target != null) {
                if (widget.isCenterAligned()) {
                    this.start.margin = widget.anchors[0].getMargin();
                    this.end.margin = -widget.anchors[1].getMargin();
                } else {
                    DependencyNode target = getTargetNode(widget.anchors[0]);
                    if (target != null) {
                        connect(this.start, target, widget.anchors[0].getMargin());
                    }
                    target = getTargetNode(widget.anchors[1]);
                    if (target != null) {
                        connect(this.end, target, -widget.anchors[1].getMargin());
                    }
                    this.start.fixed = true;
                    this.end.fixed = true;
                }
            } else if (widget.anchors[0].target != null) {
                DependencyNode target = getTargetNode(widget.anchors[0]);
                if (target != null) {
                    connect(this.start, target, widget.anchors[0].getMargin());
                    connect(this.end, this.start, this.dimension.value);
                }
            } else if (widget.anchors[1].target != null) {
                DependencyNode target = getTargetNode(widget.anchors[1]);
                if (target != null) {
                    connect(this.end, target, -widget.anchors[1].getMargin());
                    connect(this.start, this.end, -this.dimension.value);
                }
            } else if (!(widget instanceof ProtocolCallback) && widget.getParent() != null && widget.getAnchor(ConstraintAnchor.AnchorType.CENTER).target == null) {
                DependencyNode target = widget.getParent().horizontalRun.start;
                connect(this.start, target, widget.getOffset());
                connect(this.end, this.start, this.dimension.value);
            }
            return;
        }

        // The width is not yet known here, so MATCH_CONSTRAINT sets up dependencies that let
        // applyConstraints compute it later.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {

            // For default width 2 the dimension waits on the parent's vertical run dimension and,
            // once set, notifies this run's start and end.
            if (widget.matchConstraintDefaultWidth == 2) {

                ConstraintWidget parent = widget.getParent();
                if (parent != null) {
                    DependencyNode target = parent.verticalRun.dimension;
                    dimension.targets.add(target);
                    target.dependents.add(dimension);
                    dimension.fixed = true;
                    dimension.dependents.add(this.start);
                    dimension.dependents.add(this.end);
                }

            } else if (widget.matchConstraintDefaultWidth == 3) {

                // When both the default width and the default height are 3, every node of both
                // runs has its run set to this run.
                if (widget.matchConstraintDefaultHeight == 3) {

                    this.start.run = this;
                    this.end.run = this;
                    widget.verticalRun.start.run = this;
                    widget.verticalRun.end.run = this;
                    this.dimension.run = this;

                    // In a chain the width waits on the vertical dimension and both vertical
                    // edges. When center aligned, the vertical dimension depends on this width
                    // instead. Otherwise the vertical dimension lists this width as a target
                    // without being registered as its dependent.
                    if (widget.isChainElement()) {
                        this.dimension.targets.add(this.widget.verticalRun.dimension);
                        this.widget.verticalRun.dimension.dependents.add(this.dimension);
                        this.widget.verticalRun.dimension.run = this;
                        this.dimension.targets.add(this.widget.verticalRun.start);
                        this.dimension.targets.add(this.widget.verticalRun.end);
                        this.widget.verticalRun.start.dependents.add(this.dimension);
                        this.widget.verticalRun.end.dependents.add(this.dimension);
                    } else if (this.widget.isCenterAligned()) {
                        this.widget.verticalRun.dimension.targets.add(this.dimension);
                        this.dimension.dependents.add(this.widget.verticalRun.dimension);
                    } else {
                        this.widget.verticalRun.dimension.targets.add(this.dimension);
                    }

                } else {
                    // When the default height is not 3, the width waits on the vertical dimension
                    // and vertical edges, and this run's start and end then wait on the width.
                    DependencyNode target = this.widget.verticalRun.dimension;
                    this.dimension.targets.add(target);
                    target.dependents.add(this.dimension);

                    this.widget.verticalRun.start.dependents.add(this.dimension);
                    this.widget.verticalRun.end.dependents.add(this.dimension);

                    this.dimension.fixed = true;
                    this.dimension.dependents.add(this.start);
                    this.dimension.dependents.add(this.end);

                    this.start.targets.add(this.dimension);
                    this.end.targets.add(this.dimension);
                }
            }
        }
        // If both anchors are targeted and the widget is not center aligned, runType becomes
        // CENTER, so applyConstraints places the widget through applyCenter.
        if (widget.anchors[0].target != null && widget.anchors[1].target != null) {
            if (widget.isCenterAligned()) {
                this.start.margin = widget.anchors[0].getMargin();
                this.end.margin = -widget.anchors[1].getMargin();
            } else {
                DependencyNode startTarget = getTargetNode(widget.anchors[0]);
                DependencyNode endTarget = getTargetNode(widget.anchors[1]);
                startTarget.addTarget(this);
                endTarget.addTarget(this);
                runType = RunType.CENTER;
            }
        } else if (widget.anchors[0].target != null) {
            DependencyNode target = getTargetNode(widget.anchors[0]);
            if (target != null) {
                connect(this.start, target, widget.anchors[0].getMargin());
                // connectMatch ties the free edge to the connected one through the dimension, with
                // sign 1 from the start and -1 from the end, mirroring the plus and minus width of
                // the resolved case.
                connectMatch(this.end, this.start, 1, this.dimension);
            }
        } else if (widget.anchors[1].target != null) {
            DependencyNode target = getTargetNode(widget.anchors[1]);
            if (target != null) {
                connect(this.end, target, -widget.anchors[1].getMargin());
                connectMatch(this.start, this.end, -1, this.dimension);
            }
        } else if (!(widget instanceof ProtocolCallback) && widget.getParent() != null) {
            DependencyNode target = widget.getParent().horizontalRun.start;
            connect(this.start, target, widget.getOffset());
            connectMatch(this.end, this.start, 1, this.dimension);
        }
    }

    @Override
    public void applyToWidget() {
        // X is written only when the start is resolved; the width is not copied here.
        if (this.start.resolved) {
            this.widget.setX(this.start.value);
        }
    }

    @Override
    public void invalidate() {
        // Clears group and resets all three nodes; reset below clears the resolved flags without
        // touching group.
        this.group = null;
        this.start.reset();
        this.end.reset();
        this.dimension.reset();
        this.resolved = false;
    }

    @Override
    public boolean isResolvable() {
        // A MATCH_CONSTRAINT width counts as resolvable only when matchConstraintDefaultWidth is
        // 0, since modes 2 and 3 above depend on other runs.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            return this.widget.matchConstraintDefaultWidth == 0;
        }
        return true;
    }

    /**
     * Derives the width and height from the two spans, with the ratio applied as width = height *
     * ratio. ratioSide 0 keeps the height and derives the width, 1 keeps the width and sets height
     * = width * ratio, and -1 tries both and takes whichever fits.
     */
    public final void computeDimensionPair(int[] solvedSizes, int startSolved, int endSolved, int topSolved, int bottomSolved, float ratio, int ratioSide) {

        int dimensionSignX  = endSolved - startSolved;
        int dimensionSignY  = bottomSolved - topSolved;
        switch (ratioSide) {
            case -1:
                int idealDimensionSignX = (int) ((float) (dimensionSignY * ratio) + 0.5f);
                int idealDimensionSignY = (int) ((float) (dimensionSignX / ratio) + 0.5f);
                // Example for -1: spans of 300 by 100 with ratio 2 give an ideal width of 200,
                // which fits, so the result is 200 by 100. If neither ideal size fits, or
                // ratioSide is another value, the array keeps what it held before.
                if (idealDimensionSignX <= dimensionSignX) {
                    solvedSizes[0] = idealDimensionSignX;
                    solvedSizes[1] = dimensionSignY;
                } else if (idealDimensionSignY <= dimensionSignY) {
                    solvedSizes[0] = dimensionSignX;
                    solvedSizes[1] = idealDimensionSignY;
                }
                break;
            case 0:
                solvedSizes[0] = (int) ((float) (dimensionSignY * ratio) + 0.5f);
                solvedSizes[1] = dimensionSignY;
                break;
            case 1:
                solvedSizes[0] = dimensionSignX;
                solvedSizes[1] = (int) ((float) (dimensionSignX * ratio) + 0.5f);
                break;
        }
    }

    /**
     * Clears resolved on the run and on all three nodes; unlike invalidate, it does not clear
     * group or call reset on dimension.
     */
    public void reset() {
        this.resolved = false;
        start.reset();
        start.resolved = false;
        end.reset();
        end.resolved = false;
        dimension.resolved = false;
    }

    @Override
    public String toString() {
        return "HorizontalRun " + widget.getDebugName();
    }
}
