package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * View helpers for window insets.
 */
public final class ViewCompatUtil {

    private ViewCompatUtil() {
    }

    /** Routes the insets the view receives through the listener; null removes the listener. */
    public static void setOnApplyInsetsListener(View view, final InsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                WindowInsetsInfo result = listener.onApplyInsets(v, new WindowInsetsInfo(insets));
                return result == null ? insets : result.toWindowInsets();
            }
        });
    }

    /** The insets of the window the view is attached to (none while it is detached). */
    public static WindowInsetsInfo getRootInsets(View view) {
        return new WindowInsetsInfo(view == null ? null : view.getRootWindowInsets());
    }
}
