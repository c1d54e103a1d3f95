package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Display helpers: the app's context, density conversions, and the app's own screen density.
 * The app may draw with a density of its own (a rate of the system's): the rate is saved once the
 * first screen is laid out and applied to each activity before it creates its views.
 */
public final class DisplayUtil {

    private static final String PREFS = "display";
    private static final String KEY_DENSITY_DPI_RATE = "app_density_dpi_rate";

    private DisplayUtil() {
    }

    public static Context getAppContext() {
        return AppContextHolder2.getContext();
    }

    /** Same as getAppContext. */
    public static Context getContext() {
        return AppContextHolder2.getContext();
    }

    /** The pixels of dp density-independent pixels on the context's screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Saves the rate of the density the view is laid out with to the system's density, so later
     * activities are set up with the same density.
     */
    public static void saveAppDensityDpiRate(View view, Context context) {
        int systemDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        int viewDpi = view.getResources().getDisplayMetrics().densityDpi;
        if (systemDpi <= 0 || viewDpi <= 0) {
            return;
        }
        prefs(context).edit().putFloat(KEY_DENSITY_DPI_RATE, viewDpi / (float) systemDpi).apply();
    }

    /**
     * Gives the activity the app's density (the saved rate of the system's); without a saved
     * rate the activity keeps the system's density.
     */
    public static void setupDensity(Activity activity) {
        float rate = prefs(activity).getFloat(KEY_DENSITY_DPI_RATE, 1f);
        if (rate == 1f || rate <= 0f) {
            return;
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.densityDpi = (int) (system.densityDpi * rate);
        metrics.density = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        metrics.scaledDensity = metrics.density * (system.scaledDensity / system.density);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
