/*
 * Sets a view's tooltip with the platform method on API 26 and later, and through
 * LegacyTooltipHelper on older versions.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public abstract class ViewTooltipHelper {
    public static void setTooltip(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(charSequence);
        } else {
            LegacyTooltipHelper.setTooltipText(view, charSequence);
        }
    }
}
