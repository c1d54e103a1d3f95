/*
 * Supplies a Drawable icon to any caller that needs one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface IconProvider {

    Drawable getIcon();
}
