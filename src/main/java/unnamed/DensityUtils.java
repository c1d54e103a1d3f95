package unnamed;

import android.content.Context;
import android.util.TypedValue;

public abstract class DensityUtils {
    /**
     * The unit is TypedValue.COMPLEX_UNIT_DIP, truncated toward zero; e.g. 10 at density 1.5 gives
     * 15. On a null context or exception, dip comes back unchanged.
     */
    public static int dipToPx(Context context, int dip) {
        float px;
        if (context == null) {
            return dip;
        }
        try {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            return dip;
        }
        return (int) px;
    }
}
