package unnamed;

import android.content.Context;
import android.util.TypedValue;

public abstract class DensityUtils {
    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, truncated toward zero; e.g. 10 at density 1.5 gives
     * 15. On a null context or exception, i comes back unchanged.
     */
    public static int dipToPx(Context context, int i) {
        float f;
        if (context == null) {
            return i;
        }
        try {
            f = TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            return i;
        }
        return (int) f;
    }
}
