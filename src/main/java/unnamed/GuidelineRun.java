/*
 * Dependency run for a Guideline widget. setup links the run's start node to a node of the
 * widget's T, taken from T.e when orientation is 1 and from T.f otherwise, and registers the
 * widget's own start and end nodes as targets. apply derives a value from the linked node, and
 * updateDimension hands the start node's g back to the widget. The links made in setup must exist
 * before apply reads the first entry of start.l.
 */
package unnamed;

public class GuidelineRun extends DependencyRun {
    public GuidelineRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        constraintWidget.e.reset();
        constraintWidget.f.reset();
        // The cast requires the widget to be a Guideline; any other widget fails here with
        // ClassCastException.
        this.orientation = ((Guideline) constraintWidget).getOrientation();
    }

    @Override
    public void apply(LinearSolver linearSolver) {
        DependencyNode dependencyNode = this.start;
        // Nothing is computed unless start.c is set and start.j is not.
        if (!dependencyNode.c) {
            return;
        }
        if (dependencyNode.j) {
            return;
        }
        // Only the first linked node is used: its g is scaled by d1() and rounded, so g 400 with
        // d1 0.25 gives 100.5, truncated to 100.
        DependencyNode firstTarget = dependencyNode.l.get(0);
        Guideline guideline = (Guideline) this.widget;
        this.start.d((int) ((firstTarget.g * guideline.d1()) + 0.5f));
    }

    @Override
    public void setup() {
        Guideline guideline = (Guideline) this.widget;
        int beginPosition = guideline.b1();
        int endPosition = guideline.c1();
        guideline.d1();
        if (guideline.getOrientation() == 1) {
            // A begin position takes priority over an end position, and the end position is stored
            // negated as the offset f. With neither set, the start node gets b set and links to
            // T's end node without an offset.
            if (beginPosition != -1) {
                this.start.l.add(this.widget.T.e.start);
                this.widget.T.e.start.k.add(this.start);
                this.start.f = beginPosition;
            } else if (endPosition != -1) {
                this.start.l.add(this.widget.T.e.end);
                this.widget.T.e.end.k.add(this.start);
                this.start.f = -endPosition;
            } else {
                DependencyNode dependencyNode = this.start;
                dependencyNode.b = true;
                dependencyNode.l.add(this.widget.T.e.end);
                this.widget.T.e.end.k.add(this.start);
            }
            addTarget(this.widget.e.start);
            addTarget(this.widget.e.end);
            return;
        }
        if (beginPosition != -1) {
            this.start.l.add(this.widget.T.f.start);
            this.widget.T.f.start.k.add(this.start);
            this.start.f = beginPosition;
        } else if (endPosition != -1) {
            this.start.l.add(this.widget.T.f.end);
            this.widget.T.f.end.k.add(this.start);
            this.start.f = -endPosition;
        } else {
            DependencyNode dependencyNode = this.start;
            dependencyNode.b = true;
            dependencyNode.l.add(this.widget.T.f.end);
            this.widget.T.f.end.k.add(this.start);
        }
        addTarget(this.widget.f.start);
        addTarget(this.widget.f.end);
    }

    @Override
    public void updateDimension() {
        if (((Guideline) this.widget).getOrientation() == 1) {
            this.widget.U0(this.start.g);
        } else {
            this.widget.V0(this.start.g);
        }
    }

    @Override
    public void reset() {
        this.start.c();
    }

    @Override
    public boolean allowsWrapContent() {
        return false;
    }

    /**
     * Links both ways: the target goes into start.k and start goes into the target's l list.
     */
    public final void addTarget(DependencyNode dependencyNode) {
        this.start.k.add(dependencyNode);
        dependencyNode.l.add(this.start);
    }
}
