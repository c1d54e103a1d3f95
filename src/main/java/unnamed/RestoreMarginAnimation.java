package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Brings a view hidden by {@link HideMarginAnimation} back: animates its top margin (top view) or
 * bottom margin (bottom view) from the current value to the margin it had before.
 */
public class RestoreMarginAnimation extends Animation {
    private static final long DURATION = 300;

    private final View view;
    private final boolean top;
    private final int from;
    private final int to;

    public RestoreMarginAnimation(View view, int margin, boolean top) {
        this(view, DURATION, margin, top);
    }

    /** The same, over the given time in milliseconds. */
    public RestoreMarginAnimation(View view, long duration, int margin, boolean top) {
        this.view = view;
        this.top = top;
        ViewGroup.MarginLayoutParams params = HideMarginAnimation.marginParams(view);
        this.from = params == null ? margin : (top ? params.topMargin : params.bottomMargin);
        this.to = margin;
        setDuration(duration);
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        HideMarginAnimation.setMargin(view, top, (int) (from + (to - from) * interpolatedTime));
    }
}
