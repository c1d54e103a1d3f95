/*
 * Places a barrier in a dependency graph through its node h. d() links h to the matching side node
 * of each child (type 0 left, 1 right, 2 top, 3 bottom) and to the barrier's own two nodes on that
 * axis. a() then reads the child nodes that d() put into h.l and sets h to their smallest (types 0
 * and 2) or largest (types 1 and 3) value plus e1(). e() copies the result into the widget, and
 * f() clears c and h before a new pass.
 */
package unnamed;

import java.util.List;

public class BarrierRun extends DependencyRun {
    public BarrierRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
    }

    @Override
    public void a(LinearSolver linearSolver) {
        BarrierWidget barrierWidget = (BarrierWidget) this.widget;
        int type = barrierWidget.d1();
        // min starts at -1 as a "no value yet" mark, so the first node always sets it; with an
        // empty h.l, min stays -1 and max stays 0. Example: values 10, 4 and 7 give min 4 and max
        // 10.
        int max = 0;
        int min = -1;
        for (DependencyNode num : (List<DependencyNode>) this.h.l) {
            int value = num.g;
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // The extreme value is offset by e1() either way: min 4 with e1() of 2 resolves h to 6.
        if (type == 0 || type == 2) {
            this.h.d(min + barrierWidget.e1());
        } else {
            this.h.d(max + barrierWidget.e1());
        }
    }

    @Override
    public void d() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof BarrierWidget) {
            this.h.b = true;
            BarrierWidget barrierWidget = (BarrierWidget) constraintWidget;
            int type = barrierWidget.d1();
            boolean c1 = barrierWidget.c1();
            int index = 0;
            // The nested checks pick the side by type; a type outside 0 to 3 returns without
            // linking anything, although h.b was already set.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            this.h.e = DependencyNode.a.BOTTOM;
                            while (index < barrierWidget.E0) {
                                ConstraintWidget child = barrierWidget.D0[index];
                                // A child is linked when c1() is true or its Q() is not 8, so with
                                // c1() false, children whose Q() is 8 add nothing to h.l and never
                                // affect the min or max.
                                if (c1 || child.Q() != 8) {
                                    DependencyNode node = child.f.i;
                                    // The link goes both ways: the child node lists h in k, and h
                                    // lists the child node in l, which is the list a() later
                                    // scans.
                                    node.k.add(this.h);
                                    this.h.l.add(node);
                                }
                                index++;
                            }
                            // The barrier's own two nodes on the same axis are linked through
                            // addDependency, in the opposite direction to the child links.
                            addDependency(this.widget.f.h);
                            addDependency(this.widget.f.i);
                            return;
                        }
                        return;
                    }
                    this.h.e = DependencyNode.a.TOP;
                    while (index < barrierWidget.E0) {
                        ConstraintWidget child = barrierWidget.D0[index];
                        if (c1 || child.Q() != 8) {
                            DependencyNode node = child.f.h;
                            node.k.add(this.h);
                            this.h.l.add(node);
                        }
                        index++;
                    }
                    addDependency(this.widget.f.h);
                    addDependency(this.widget.f.i);
                    return;
                }
                this.h.e = DependencyNode.a.RIGHT;
                while (index < barrierWidget.E0) {
                    ConstraintWidget child = barrierWidget.D0[index];
                    if (c1 || child.Q() != 8) {
                        DependencyNode node = child.e.i;
                        node.k.add(this.h);
                        this.h.l.add(node);
                    }
                    index++;
                }
                addDependency(this.widget.e.h);
                addDependency(this.widget.e.i);
                return;
            }
            this.h.e = DependencyNode.a.LEFT;
            while (index < barrierWidget.E0) {
                ConstraintWidget child = barrierWidget.D0[index];
                if (c1 || child.Q() != 8) {
                    DependencyNode node = child.e.h;
                    node.k.add(this.h);
                    this.h.l.add(node);
                }
                index++;
            }
            addDependency(this.widget.e.h);
            addDependency(this.widget.e.i);
        }
    }

    @Override
    public void e() {
        ConstraintWidget constraintWidget = this.widget;
        if (constraintWidget instanceof BarrierWidget) {
            int type = ((BarrierWidget) constraintWidget).d1();
            ConstraintWidget widget = this.widget;
            DependencyNode dependencyNode = this.h;
            int value = dependencyNode.g;
            // Left and right types pass the resolved value to U0(); top and bottom types pass it
            // to V0().
            if (type == 0 || type == 1) {
                widget.U0(value);
                return;
            }
            widget.V0(value);
        }
    }

    @Override
    public void f() {
        this.c = null;
        this.h.c();
    }

    @Override
    public boolean m() {
        return false;
    }

    /**
     * Puts the given node into h.k and h into that node's l, the reverse of the child links made
     * in d(), where the child node holds h in k.
     */
    public final void addDependency(DependencyNode dependencyNode) {
        this.h.k.add(dependencyNode);
        dependencyNode.l.add(this.h);
    }
}
