package unnamed;

import android.view.View;

/**
 * Turns the visual-mode compass to an angle, the short way round, animated or at once.
 */
public class VisualAngleController {
    private static final long DURATION_MILLIS = 300L;

    public void rotate(View view, float degrees, boolean animate) {
        float current = view.getRotation();
        // Difference folded into [-180, 180), so 350 to 10 turns 20 degrees, not 340.
        float delta = (((degrees - current) % 360f) + 540f) % 360f - 180f;
        view.animate().cancel();
        if (animate) {
            view.animate().rotationBy(delta).setDuration(DURATION_MILLIS).start();
        } else {
            view.setRotation(current + delta);
        }
    }
}
