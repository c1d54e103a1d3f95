// Stand-in for the AndroidX core IconCompat (not on the class path): an icon from a resource of a package.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Icon;

public class IconCompat {
    private final String resPackage;
    private final int resId;

    private IconCompat(String resPackage, int resId) {
        this.resPackage = resPackage;
        this.resId = resId;
    }

    public static IconCompat createWithResource(Resources res, String pkg, int resId) {
        if (pkg == null) {
            throw new IllegalArgumentException("Package must not be null.");
        }
        if (resId == 0) {
            throw new IllegalArgumentException("Drawable resource ID must not be 0");
        }
        return new IconCompat(pkg, resId);
    }

    /** The icon kind; 2 is a resource icon, the only kind made here. */
    public static final int TYPE_RESOURCE = 2;

    public int getType() {
        return TYPE_RESOURCE;
    }

    public int getResId() {
        return resId;
    }

    public String getResPackage() {
        return resPackage;
    }

    public Icon toIcon() {
        return Icon.createWithResource(resPackage, resId);
    }
}
