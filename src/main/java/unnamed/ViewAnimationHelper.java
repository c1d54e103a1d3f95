package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Enter and exit of a page's content panel over a given time: it slides in from the left edge
 * and back out to it (see {@link AnimUtils}). The listener, which may be null, is told when the
 * exit has finished, at once when there is no view.
 */
public final class ViewAnimationHelper {

    private ViewAnimationHelper() {
    }

    /** Slides the panel in from the left edge over duration milliseconds. */
    public static void animateIn(View content, long duration) {
        if (content == null) {
            return;
        }
        content.animate().cancel();
        content.setTranslationX(-content.getWidth());
        content.animate().setDuration(duration).setInterpolator(new DecelerateInterpolator()).translationX(0f).start();
    }

    /** Slides the panel out to the left edge over duration milliseconds, then tells listener. */
    public static void animateOut(View content, OnAnimationEndListener listener, long duration) {
        AnimUtils.slideOut(content, listener, duration);
    }
}
