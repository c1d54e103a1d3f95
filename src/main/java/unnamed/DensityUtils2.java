package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DensityUtils2
{
    /**
     * A positive custom density from JNIContext overrides the display's densityDpi.
     */
    public static int getDensityDpi(Context context)
    {
        if (JNIContext.getInstance().getCustomDensity() > 0) {
            return JNIContext.getInstance().getCustomDensity();
        }

        DisplayMetrics dm = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
