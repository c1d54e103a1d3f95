/*
 * Static shortcuts that look up colors, dimensions and strings by id through the Resources of the
 * context held by JNIContext, fetched again on every call.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourceUtils {
    public static int getColor2(int resId) {
        return getResources2().getColor(resId);
    }

    /**
     * The cast truncates the float dimension toward zero, so 12.7 becomes 12, not 13.
     */
    public static int getDimensionInt(int resId) {
        return (int) getResources2().getDimension(resId);
    }

    public static Resources getResources2() {
        return JNIContext.getInstance().getContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }
}
