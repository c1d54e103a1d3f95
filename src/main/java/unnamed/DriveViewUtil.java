package unnamed;

import android.view.View;

/**
 * Styling helpers of the pages.
 */
public final class DriveViewUtil {

    private DriveViewUtil() {
    }

    /**
     * Gives a page's view the colour of the screen it is shown on (AppConfig2's card colour) when
     * the view has no background of its own; colour 0 (none) changes nothing.
     */
    public static void applyColor(View view, int color) {
        if (view == null || color == 0 || view.getBackground() != null) {
            return;
        }
        view.setBackgroundColor(color);
    }
}
