package unnamed;

import android.view.View;

/**
 * Told of the window insets a view receives; returns the insets to pass on to its children.
 */
public interface InsetsListener {
    WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets);
}
