package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen the app draws on: the display metrics (widthPixels, heightPixels, density, filled
 * lazily by callers from {@link #context}) and the size the map activity lays its surfaces out
 * to (width, height; the display size until {@link #setSize} gives another).
 */
public final class ScreenInfo {
    private static ScreenInfo instance;

    public Context context;
    public int widthPixels;
    public int heightPixels;
    public float density;
    public int width;
    public int height;

    private ScreenInfo(Context context) {
        this.context = context;
    }

    public static synchronized ScreenInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenInfo(context == null ? null : context.getApplicationContext());
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** The screen info of the application; width and height are filled from the display when unset. */
    public static ScreenInfo getInstance() {
        ScreenInfo info = getInstance(AppContextHolder2.getContext());
        if ((info.width == 0 || info.height == 0) && info.context != null && info.context.getResources() != null) {
            DisplayMetrics metrics = info.context.getResources().getDisplayMetrics();
            info.width = metrics.widthPixels;
            info.height = metrics.heightPixels;
        }
        return info;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
