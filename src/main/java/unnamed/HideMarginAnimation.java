package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view out over its edge by animating its top margin (top view) or bottom margin (bottom
 * view) from the current value to minus the view's height, so the map gets the whole screen.
 */
public class HideMarginAnimation extends Animation {
    private static final long DURATION = 300;

    private final View view;
    private final boolean top;
    private final int from;
    private final int to;

    public HideMarginAnimation(View view, boolean top) {
        this(view, DURATION, top);
    }

    /** The same, over the given time in milliseconds. */
    public HideMarginAnimation(View view, long duration, boolean top) {
        this.view = view;
        this.top = top;
        ViewGroup.MarginLayoutParams params = marginParams(view);
        this.from = params == null ? 0 : (top ? params.topMargin : params.bottomMargin);
        this.to = -view.getHeight();
        setDuration(duration);
        setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        setMargin(view, top, (int) (from + (to - from) * interpolatedTime));
    }

    static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    static void setMargin(View view, boolean top, int margin) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) {
            return;
        }
        if (top) {
            params.topMargin = margin;
        } else {
            params.bottomMargin = margin;
        }
        view.setLayoutParams(params);
    }
}
