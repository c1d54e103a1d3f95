package unnamed;

import android.widget.ImageView;

/**
 * What a status bar shows now: whether it is visible and its GPS icon.
 */
public class StatusBarState {
    public boolean visible;
    /** The bar's GPS icon. */
    public ImageView barView;
}
