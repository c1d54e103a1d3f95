package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/**
 * The window insets a view receives (wraps {@link WindowInsets}; an absent one reads as no insets).
 */
public final class WindowInsetsInfo {
    public final WindowInsets insets;

    public WindowInsetsInfo(WindowInsets insets) {
        this.insets = insets;
    }

    public int getInsetLeft() {
        return insets == null ? 0 : insets.getSystemWindowInsetLeft();
    }

    public int getInsetTop() {
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    public int getInsetRight() {
        return insets == null ? 0 : insets.getSystemWindowInsetRight();
    }

    public int getInsetBottom() {
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    /** Insets of the given {@link Type} mask. */
    public Insets getInsets(int typeMask) {
        return insets == null ? Insets.NONE : insets.getInsets(typeMask);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** Inset type masks. */
    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }
    }
}
