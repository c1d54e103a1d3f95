package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Enter and exit animations of pages and dialogs. A page has a background (its root, which
 * fades in and out) and a content panel (which slides in from the left edge and back out to
 * it). A dialog fades and scales in and out. Every callback may be null; a callback is told when
 * its animation ends, at once when there is no view.
 */
public final class AnimUtils {
    public static final long DURATION = 250L;
    private static final float DIALOG_SCALE = 0.9f;

    private AnimUtils() {
    }

    /** False when the system turned animations off. */
    public static boolean isAnimationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        }
        return true;
    }

    private static ViewPropertyAnimator start(View view, long duration, TimeInterpolator interpolator,
                                              final AnimationCallback callback) {
        view.animate().cancel();
        ViewPropertyAnimator animator = view.animate().setDuration(duration).setInterpolator(interpolator);
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        return animator;
    }

    private static void done(AnimationCallback callback) {
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    /** Fades the view from one alpha to another. */
    public static void animateAlpha(View view, float from, float to, long duration, TimeInterpolator interpolator) {
        if (view == null) {
            return;
        }
        view.setAlpha(from);
        start(view, duration, interpolator, null).alpha(to).start();
    }

    // Background of a page

    public static void fadeIn(View view, AnimationCallback callback) {
        if (view == null) {
            done(callback);
            return;
        }
        view.setAlpha(0f);
        start(view, DURATION, new DecelerateInterpolator(), callback).alpha(1f).start();
    }

    public static void fadeOut(View view, AnimationCallback callback) {
        if (view == null) {
            done(callback);
            return;
        }
        start(view, DURATION, new AccelerateInterpolator(), callback).alpha(0f).start();
    }

    public static void fadeOut(View view) {
        fadeOut(view, null);
    }

    public static void animateIn(View root, AnimationCallback callback) {
        fadeIn(root, callback);
    }

    public static void animateRootIn(View root, AnimationCallback callback) {
        fadeIn(root, callback);
    }

    public static void playBackgroundEnter(View root, AnimationCallback callback) {
        fadeIn(root, callback);
    }

    public static void enterContainer(View container, AnimationCallback callback) {
        fadeIn(container, callback);
    }

    public static void stopAnim(View root, AnimationCallback callback) {
        fadeOut(root, callback);
    }

    public static void animateRootOut(View root, AnimationCallback callback) {
        fadeOut(root, callback);
    }

    public static void playBackgroundExit(View root, AnimationCallback callback) {
        fadeOut(root, callback);
    }

    public static void exitContainer(View container, AnimationCallback callback) {
        fadeOut(container, callback);
    }

    // Content panel of a page

    /** Slides the panel in from the left edge. */
    public static void slideIn(View content, AnimationCallback callback) {
        if (content == null) {
            done(callback);
            return;
        }
        content.setTranslationX(-content.getWidth());
        start(content, DURATION, new DecelerateInterpolator(), callback).translationX(0f).start();
    }

    /** Slides the panel out to the left edge over the given time. */
    public static void slideOut(View content, AnimationCallback callback, long duration) {
        if (content == null) {
            done(callback);
            return;
        }
        start(content, duration, new AccelerateInterpolator(), callback).translationX(-content.getWidth()).start();
    }

    public static void resetAnim(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    public static void animateContentIn(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    public static void playContentEnter(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    public static void playEnterAnimation(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    public static void playAnim(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    public static void animateOut(View content, AnimationCallback callback) {
        slideOut(content, callback, DURATION);
    }

    public static void animateOut(View content, AnimationCallback callback, long duration) {
        slideOut(content, callback, duration);
    }

    public static void animateContentOut(View content, AnimationCallback callback) {
        slideOut(content, callback, DURATION);
    }

    public static void playContentExit(View content, AnimationCallback callback) {
        slideOut(content, callback, DURATION);
    }

    public static void playExitAnimation(View content, AnimationCallback callback) {
        slideOut(content, callback, DURATION);
    }

    /** Leaving a page by back: its whole root slides out. */
    public static void animateBack(View root, AnimationCallback callback) {
        slideOut(root, callback, DURATION);
    }

    public static void animateBackCity(View root, AnimationCallback callback) {
        slideOut(root, callback, DURATION);
    }

    /** Shows a panel over a dimmed box: the box fades in while the panel slides in. */
    public static void startShowAnimation(View content, View dimBox) {
        fadeIn(dimBox, null);
        slideIn(content, null);
    }

    public static void startHideAnimation(View content, View dimBox, AnimationCallback callback) {
        fadeOut(dimBox, null);
        slideOut(content, callback, DURATION);
    }

    // Dialogs

    public static void enterDialog(View dialog, AnimationCallback callback) {
        if (dialog == null) {
            done(callback);
            return;
        }
        dialog.setAlpha(0f);
        dialog.setScaleX(DIALOG_SCALE);
        dialog.setScaleY(DIALOG_SCALE);
        start(dialog, DURATION, new DecelerateInterpolator(), callback).alpha(1f).scaleX(1f).scaleY(1f).start();
    }

    public static void exitDialog(View dialog, AnimationCallback callback) {
        if (dialog == null) {
            done(callback);
            return;
        }
        start(dialog, DURATION, new AccelerateInterpolator(), callback)
                .alpha(0f).scaleX(DIALOG_SCALE).scaleY(DIALOG_SCALE).start();
    }

    // Views shown or moved by the map and card views

    /** Fades the view in over the given time. */
    public static void animateIn(View view, long duration) {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        start(view, duration, new DecelerateInterpolator(), null).alpha(1f).start();
    }

    public static void playAnimation(View view, long duration) {
        animateIn(view, duration);
    }

    /** Slides the panel in from the left edge (in) or out to it. */
    public static void slide(View content, AnimationCallback callback, boolean in) {
        if (in) {
            slideIn(content, callback);
        } else {
            slideOut(content, callback, DURATION);
        }
    }

    /** Starts the panel's enter slide. */
    public static void initView(View content, AnimationCallback callback) {
        slideIn(content, callback);
    }

    /** Stops the view's running animation and puts it at its resting place. */
    public static void settleView(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setTranslationX(0f);
        view.setAlpha(1f);
    }
}
