package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hit tests of touches on views.
 */
public final class TouchUtil {

    private TouchUtil() {
    }

    /** Whether the touch (screen coordinates) falls inside the view as it is shown on screen. */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }
}
