/*
 * Static wrappers that read and write an ImageView's tint list and tint mode. Each setter applies
 * the value first. Then, on API level 21 only, if the view has a drawable and a non-null tint
 * list, it brings a stateful drawable up to the view's drawable state and passes the same drawable
 * back to setImageDrawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

public abstract class ImageViewTintCompat {
    public static ColorStateList getImageTintList(ImageView imageView) {
        return imageView.getImageTintList();
    }

    public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }

    public static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
        int sdkInt = Build.VERSION.SDK_INT;
        imageView.setImageTintList(colorStateList);
        if (sdkInt == 21) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && imageView.getImageTintList() != null) {
                if (drawable.isStateful()) {
                    drawable.setState(imageView.getDrawableState());
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }

    public static void setImageTintMode(ImageView imageView, PorterDuff.Mode mode) {
        int sdkInt = Build.VERSION.SDK_INT;
        imageView.setImageTintMode(mode);
        // The mode setter checks the tint list, not the mode, so a mode change with no tint list
        // does no drawable refresh.
        if (sdkInt == 21) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && imageView.getImageTintList() != null) {
                if (drawable.isStateful()) {
                    drawable.setState(imageView.getDrawableState());
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
