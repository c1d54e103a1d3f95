/*
 * Static helpers that return the start and end margins from a MarginLayoutParams.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class MarginLayoutHelper {

    public static int getMarginEndOf(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginEnd();
    }

    public static int getMarginStartOf(ViewGroup.MarginLayoutParams layoutParams) {
        return layoutParams.getMarginStart();
    }
}
