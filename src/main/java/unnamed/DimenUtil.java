package unnamed;

import android.content.Context;

/**
 * Sizes in pixels, in the forms the pages call them: a dimension resource of a context or of the
 * application, and dp values. The work is done by {@link DimenUtils}.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    /** The dimension resource in whole pixels. */
    public static int getDimensionPixelSize(Context context, int dimenResId) {
        return DimenUtils.getDimenPixels(context, dimenResId);
    }

    /** The dimension resource in whole pixels, read from the application's resources. */
    public static int getDimen(int dimenResId) {
        return DimenUtils.getDimenPixels(AppContextHolder2.context, dimenResId);
    }

    /** dp in pixels. */
    public static int dp2px(Context context, int dp) {
        return DimenUtils.dpToPx(context, dp);
    }
}
