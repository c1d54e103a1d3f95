package unnamed;

import android.graphics.Bitmap;

/**
 * The picture (of the map around the car or the POI shown) that the app shares with its
 * home-screen widget clients.
 */
public final class GlobalPoiHolder {
    private static volatile Bitmap globalBitmap;

    private GlobalPoiHolder() {
    }

    public static Bitmap getGlobalBitmap() {
        return globalBitmap;
    }

    public static void setGlobalBitmap(Bitmap bitmap) {
        globalBitmap = bitmap;
    }
}
