package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;

/**
 * A constraint set taken from a layout, changed and applied back to it.
 */
public class ConstraintSetEditor extends ConstraintSet {

    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }
}
