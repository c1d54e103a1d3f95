/*
 * Reports whether the device runs API level 26 (Android O) or later.
 */
package unnamed;

import android.os.Build;

public abstract class AndroidVersionUtils {
  public static boolean isOreoOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }
}
