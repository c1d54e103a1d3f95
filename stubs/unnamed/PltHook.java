// Stand-in for the native PLT hook library (patches native library symbols at run time to work around device bugs): without the native library an install is only logged, once.
package unnamed;

import android.util.Log;

public final class PltHook {
    private static volatile boolean installed;

    private PltHook() {
    }

    public static synchronized void install() {
        if (!installed) {
            installed = true;
            Log.d("PltHook", "install");
        }
    }
}
