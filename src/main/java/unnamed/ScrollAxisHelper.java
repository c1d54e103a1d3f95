/*
 * Records nested-scroll axes separately for scroll type 1 and for every other type, so stopping
 * one kind leaves the other's axes in place; getScrollAxes reports their union.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ScrollAxisHelper {
    public int scrollAxesTouch;
    public int scrollAxesNonTouch;

    public ScrollAxisHelper(ViewGroup layout) {
    }

    public int getScrollAxes() {
        return this.scrollAxesTouch | this.scrollAxesNonTouch;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Uses type 0, so accepted scrolls land in the touch field.
        setScrollAxes(child, target, axes, 0);
    }

    public void setScrollAxes(View child, View target, int axes, int type) {
        if (type == 1) {
            this.scrollAxesNonTouch = axes;
        } else {
            this.scrollAxesTouch = axes;
        }
    }

    public void onStopNestedScroll(View target, int type) {
        if (type == 1) {
            this.scrollAxesNonTouch = 0;
        } else {
            this.scrollAxesTouch = 0;
        }
    }
}
