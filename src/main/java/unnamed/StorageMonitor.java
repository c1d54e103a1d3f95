package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

/**
 * Watches storage cards being mounted and removed (the system's media broadcasts) while a page
 * needs it (start/stop), and hands each change as a {@link StorageEvent} to the listener that
 * {@link StorageCardManager#getStorageList} registered.
 */
public final class StorageMonitor extends BroadcastReceiver {
    private static StorageMonitor receiver;

    private StorageMonitor() {
    }

    public static synchronized void start() {
        Context context = AppContextHolder2.getContext();
        if (receiver != null || context == null) {
            return;
        }
        receiver = new StorageMonitor();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    public static synchronized void stop() {
        Context context = AppContextHolder2.getContext();
        if (receiver != null && context != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
        receiver = null;
        StorageCardManager.setListener(null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String path = data != null ? data.getPath() : null;
        int state = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())
                ? StorageInfo.STATUS_MOUNTED : StorageInfo.STATUS_REMOVED;
        StorageCardManager.dispatch(new StorageEvent(path, state));
    }
}
