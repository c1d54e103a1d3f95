package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;

/**
 * Holder of the application with resource shortcuts. The fields are names for the same
 * application object, which is also the registry of the module services. AppContextHolder2.init
 * fills them.
 */
public final class AppContextHolder {
    public static Application application;
    public static Application app;
    public static Application context;
    public static Application appContext;
    public static Application instance;

    private AppContextHolder() {
    }

    public static void init(Application application) {
        AppContextHolder.application = application;
        app = application;
        context = application;
        appContext = application;
        instance = application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static Object getServiceRegistry() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static String getString(int resId) {
        return application.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return application.getString(resId, formatArgs);
    }

    public static String getStringRes(int resId) {
        return application.getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return application.getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object[] formatArgs) {
        return application.getString(resId, formatArgs);
    }

    public static int getColor(int colorResId) {
        return application.getResources().getColor(colorResId);
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return application.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimenPx(int dimenResId) {
        return getDimensionPixelSize(dimenResId);
    }

    public static int getDimenPixels(int dimenResId) {
        return getDimensionPixelSize(dimenResId);
    }

    /**
     * The colour's RGB with the alpha read from a string resource holding a fraction ("0.4" gives
     * alpha 102, truncated). The colour's own alpha is dropped.
     */
    public static int getColorWithAlpha(Context context, int colorResId, int alphaStringResId) {
        Resources res = context.getResources();
        int alpha = (int) (Double.parseDouble(res.getString(alphaStringResId)) * 255);
        int color = res.getColor(colorResId);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Colour a new map surface is cleared to before the first frame: black in night mode, white
     * otherwise.
     */
    public static int getInitColor() {
        if (application != null) {
            int night = application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (night == Configuration.UI_MODE_NIGHT_YES) {
                return Color.BLACK;
            }
        }
        return Color.WHITE;
    }

    public static boolean isNetworkAvailable() {
        return AppContextHolder2.isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return AppContextHolder2.isNetworkConnected();
    }
}
