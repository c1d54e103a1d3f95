package unnamed;

import android.content.Context;

/**
 * Strings of the app's resources read through the application context.
 */
public final class StringResources {

    private StringResources() {
    }

    public static String getString(int resId) {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : context.getString(resId);
    }
}
