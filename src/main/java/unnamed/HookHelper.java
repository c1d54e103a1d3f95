package unnamed;

import android.os.Looper;
import android.util.Printer;

import com.autonavi.amapauto.Hook;

/**
 * Installs the debug hooks of the start-up tracing: every message the main thread handles is
 * traced through {@link Hook}, so slow steps of the start show up between the markers.
 */
public final class HookHelper {

    private static boolean installed;

    private HookHelper() {
    }

    public static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String line) {
                Hook.trace(line);
            }
        });
    }
}
