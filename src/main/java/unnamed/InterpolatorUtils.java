/*
 * Loads an animation interpolator from a resource id by delegating to AnimationUtils.
 */
package unnamed;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class InterpolatorUtils {

    public static Interpolator loadInterpolator(Context context, int id) {
        return AnimationUtils.loadInterpolator(context, id);
    }
}
