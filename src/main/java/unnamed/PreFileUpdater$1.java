package unnamed;

import com.autonavi.auto.offline.net.AutoOfflineMapNetQuiry;

/**
 * Answer of the version request of the route planning index: once the server's version and address
 * are in, the updater downloads the index (off the network thread); a failed request leaves it.
 */
public final class PreFileUpdater$1 implements AutoOfflineMapNetQuiry.RefreshCallback {
    final PreFileUpdater updater;
    final MapCityItem item;

    public PreFileUpdater$1(PreFileUpdater updater, MapCityItem item) {
        this.updater = updater;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (updater.update(item)) {
                    OfflineNotifier.getInstance().notifyDataChanged(item);
                }
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        AutoOfflineLog.log("offline pre download version request fail {?}", e);
    }
}
