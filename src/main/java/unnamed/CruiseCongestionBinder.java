package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Fits a panel to a special-shaped (dysmorphic) screen: the widths the device cannot show at the
 * left and right edge are added to the panel's padding. Until the device adapter reports such
 * widths (setDysmorphismWidths) panels are left as they are.
 */
public abstract class CruiseCongestionBinder {
    private static volatile int leftWidth;
    private static volatile int rightWidth;

    /** The unusable widths (pixels) at the left and right screen edge. */
    public static void setDysmorphismWidths(int left, int right) {
        leftWidth = Math.max(0, left);
        rightWidth = Math.max(0, right);
    }

    public static void bind(Context context, View view) {
        if (view == null) {
            return;
        }
        int left = leftWidth;
        int right = rightWidth;
        if (left == 0 && right == 0) {
            return;
        }
        view.setPadding(view.getPaddingLeft() + left, view.getPaddingTop(), view.getPaddingRight() + right,
                view.getPaddingBottom());
    }
}
