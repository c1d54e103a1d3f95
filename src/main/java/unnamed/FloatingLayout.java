package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Root of a window that floats over other apps (added straight to the WindowManager); it holds the
 * window's content view.
 */
public class FloatingLayout extends FrameLayout {

    public FloatingLayout(Context context) {
        super(context);
    }
}
