package unnamed;

import android.content.Context;

/** Sets up the USB-disk module: starts watching disk mounts and removals. */
public final class UdiskInitializer {
    private UdiskInitializer() {
    }

    public static void init(Context context) {
        UDiskMonitor.start(context);
    }
}
