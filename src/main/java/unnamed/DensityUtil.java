package unnamed;

import android.content.Context;

/**
 * dp to pixel conversion with the display density of the context.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dipToPx(Context context, int dip) {
        return dpToPx(context, dip);
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
