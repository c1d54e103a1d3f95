package unnamed;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Gives a page's panel its drop shadow: an elevation of 8 dp (by the context's screen density).
 */
public final class ShadowHelper {
    private static final float SHADOW_DP = 8f;

    private ShadowHelper() {
    }

    public static void applyShadow(Context context, View view) {
        if (view == null) {
            return;
        }
        Context c = context != null ? context : view.getContext();
        float density = c.getResources().getDisplayMetrics().density;
        ViewCompat.setElevation(view, SHADOW_DP * density);
    }

    public static void apply(Context context, View view) {
        applyShadow(context, view);
    }
}
