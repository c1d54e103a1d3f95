package unnamed;

import android.support.constraint.ConstraintSet;

/**
 * The constraint set the pages rebuild their ConstraintLayouts with (clone, change, applyTo).
 */
public class ConstraintSetHelper extends ConstraintSet {

    /**
     * Same as constrainWidth: the view's width in pixels (or MATCH_CONSTRAINT, WRAP_CONTENT).
     */
    public void setWidth(int viewId, int width) {
        constrainWidth(viewId, width);
    }

    /** Same as clone: takes the constraints of the layout's children. */
    public void cloneFrom(android.support.constraint.ConstraintLayout layout) {
        clone(layout);
    }
}
