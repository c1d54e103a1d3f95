/*
 * Exposes one flag, evaluated once at class initialization, that is true on API level 27 or later.
 */
package unnamed;

import android.os.Build;

public interface SdkFeatures {

    boolean SDK_27_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
