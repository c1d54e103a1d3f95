/*
 * Classifies the current display into a mode number from screen width, orientation and
 * multi-window state. getDisplayMode combines isNarrowScreen and isInMultiWindowMode, and
 * isNarrowScreen applies its width threshold only when a runtime flag or a channel-supplied
 * product value allows it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

public abstract class DisplayUtils {
    /**
     * Returns 2 for a narrow screen in landscape, else 1 in multi-window mode, else 0, so
     * narrow-and-landscape wins over multi-window.
     */
    public static int getDisplayMode(Activity activity) {
        boolean isNarrowness = isNarrowScreen(activity);
        int orientation = activity.getResources().getConfiguration().orientation;  // 获取屏幕方向
        if (isNarrowness && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 2;
        } else {
            return isInMultiWindowMode(activity) ? 1 : 0;
        }
    }

    public static boolean isInMultiWindowMode(Activity activity) {
        // Multi-window mode exists only from API 24 (N), so earlier releases always report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * A null context gives false. With the flag on, exactly 800dp counts as narrow (<=), but on
     * the product-value path 800dp does not (<).
     */
    public static boolean isNarrowScreen(Context context) {
        boolean isNarrowness = false;
        if (context != null) {
            if (RuntimeFlags.isEnabled()) {
                isNarrowness = context.getResources().getConfiguration().screenWidthDp <= 800;
            } else if (RuntimeFlags.isEnabled()) {
                isNarrowness = true;
            } else {
                String productTypeValue = ChannelManager.getInstance().getDelegate().getStringValue(15111);
                if (productTypeValue != null && productTypeValue.equals("C04010181111")) {
                    isNarrowness = context.getResources().getConfiguration().screenWidthDp < 800;
                }
            }
        }
        return isNarrowness;
    }

    /** The display metrics of the context's resources (size and density of the screen). */
    public static android.util.DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
