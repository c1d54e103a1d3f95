/*
 * Collects child widgets in a growable array as they are reported through onSuccess, so layout
 * code can read their group ids and walk their dependencies. onCancel empties the set, and
 * onFailure leaves it unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class MultiChildNode extends ConstraintWidget implements ProtocolCallback {
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    /**
     * Appends the widget unless it is this node or null; duplicates are not filtered. When the
     * array is full its capacity doubles, so a fifth child copies the initial 4 slots into 8.
     */
    @Override
    public void onSuccess(ConstraintWidget constraintWidget) {
        if (constraintWidget != this && constraintWidget != null) {
            int newCount = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            if (newCount > constraintWidgetArr.length) {
                this.widgets = Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int index = this.widgetCount;
            constraintWidgetArr2[index] = constraintWidget;
            this.widgetCount = index + 1;
        }
    }

    /**
     * Scans children in insertion order and returns the first group id that is not -1:
     * horizontalGroup for orientation 0, verticalGroup for 1. Any other orientation, or no grouped
     * child, gives -1.
     */
    public int getChildAnchor(int orientation) {
        for (int index = 0; index < this.widgetCount; index++) {
            ConstraintWidget constraintWidget = this.widgets[index];
            if (orientation == 0 && constraintWidget.horizontalGroup != -1) {
                return constraintWidget.horizontalGroup;
            }
            if (orientation == 1 && constraintWidget.verticalGroup != -1) {
                return constraintWidget.verticalGroup;
            }
        }
        return -1;
    }

    /**
     * The first loop adds every child to layoutGroup before the second loop searches dependents of
     * any of them.
     */
    public void traverseChildren(ArrayList list, int orientation, LayoutGroup layoutGroup) {
        for (int index = 0; index < this.widgetCount; index++) {
            layoutGroup.addItem(this.widgets[index]);
        }
        for (int index = 0; index < this.widgetCount; index++) {
            WidgetSolver.findDependents(this.widgets[index], orientation, list, layoutGroup);
        }
    }

    @Override
    public void onFailure(ConstraintWidgetContainer constraintWidgetContainer) {
    }

    @Override
    public void onCancel() {
        // Clears both the count and the slots, so the array keeps its grown capacity but drops its
        // references.
        this.widgetCount = 0;
        Arrays.fill(this.widgets, (Object) null);
    }
}
