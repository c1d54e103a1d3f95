package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's media broadcasts (disk mounted, removed, unmounted) and hands each change
 * to the registered USB-disk managers.
 */
public final class UDiskMonitor extends BroadcastReceiver {
    private static final ManagerRegistry REGISTRY = new ManagerRegistry();
    private static UDiskMonitor receiver;

    public static ManagerRegistry getRegistry() {
        return REGISTRY;
    }

    /** Registers the receiver once on the application context. */
    public static synchronized void start(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        receiver = new UDiskMonitor();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    /** Unregisters the receiver. */
    public static synchronized void stop(Context context) {
        if (receiver != null && context != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("udisk", "media event:{?} {?}", intent.getAction(), intent.getData());
        REGISTRY.notifyDisksChanged();
    }
}
