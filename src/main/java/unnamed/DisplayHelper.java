package unnamed;

import android.util.DisplayMetrics;

/**
 * The screen's size and density, read once from the application's display.
 */
public final class DisplayHelper {
    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1f;

    private DisplayHelper() {
    }

    public static void init() {
        DisplayMetrics metrics = AppContextHolder.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
