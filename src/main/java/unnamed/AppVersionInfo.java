package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Small app-wide helpers over the application's resources.
 */
public final class AppVersionInfo {

    private AppVersionInfo() {
    }

    /**
     * Decodes the drawable resource of the app into a bitmap; null when it is not a bitmap.
     */
    public static Bitmap decodeBitmap(int resId) {
        return BitmapFactory.decodeResource(AppContextHolder2.getContext().getResources(), resId);
    }
}
