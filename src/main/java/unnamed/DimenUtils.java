package unnamed;

import android.content.Context;

/**
 * Sizes in pixels: dimension resources and dp values.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /** The dimension resource in whole pixels. */
    public static int getDimenPixels(Context context, int dimenResId) {
        return context.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimenPixel(Context context, int dimenResId) {
        return getDimenPixels(context, dimenResId);
    }

    /** dp in pixels. */
    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dipToPx(context, dp);
    }
}
