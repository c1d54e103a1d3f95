package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DensityUtils2
{
    /**
     * A positive custom density from AppRuntime overrides the display's densityDpi.
     */
    public static int getDensityDpi(Context context)
    {
        if (AppRuntime.getInstance().getCustomDensity() > 0) {
            return AppRuntime.getInstance().getCustomDensity();
        }

        DisplayMetrics dm = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
