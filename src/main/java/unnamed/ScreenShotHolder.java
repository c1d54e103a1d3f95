/*
 * Holds widget screenshot state in static fields shared across the process, with screenshots
 * disabled and mode 2 by default.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * AutoWidget截屏数据持有者.
 */

public abstract class ScreenShotHolder {
    public static int screenShotMode = 2;
    public static boolean screenShotEnabled = false;
    public static Bitmap screenShotBitmap;
    public static String stateMessage = "";
    public static String stateDetail = "";

}
