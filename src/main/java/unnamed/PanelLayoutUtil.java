package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the side panel of a page to the screen: the panel takes the left part of a landscape
 * screen and the full width of a portrait one.
 */
public final class PanelLayoutUtil {
    /** Part of a landscape screen's width that the panel takes. */
    static final float LANDSCAPE_WIDTH_RATIO = 0.4f;

    private PanelLayoutUtil() {
    }

    public static void adjustPanel(Context context, View panel) {
        if (context == null || panel == null) {
            return;
        }
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        if (lp == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.widthPixels > metrics.heightPixels) {
            lp.width = (int) (metrics.widthPixels * LANDSCAPE_WIDTH_RATIO);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        panel.setLayoutParams(lp);
    }
}
