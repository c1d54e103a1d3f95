package unnamed;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

/**
 * The transfer of one sync item. A USB update copies the item it holds ({@link #item}, state);
 * a phone sync item is itself the task: a city's data offered by the phone ({@link #district}),
 * with its own status.
 */
public class SyncTask extends SyncItem {
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;

    /** The item the task copies (itself for a phone sync item). */
    public final BaseSync item;
    public volatile int state = STATE_WAITING;
    /** The city the phone's data is for. */
    public AdminRegion district;

    public SyncTask(BaseSync item) {
        this.item = item;
    }

    /** A phone sync item: the city's data that the phone offers. */
    public SyncTask(AdminRegion district) {
        this.item = this;
        this.district = district;
        this.cityInfo = district;
    }

    public BaseSync.DownloadStatus getStatus() {
        return downloadStatus;
    }

    public void setStatus(BaseSync.DownloadStatus status) {
        this.downloadStatus = status;
    }
}
