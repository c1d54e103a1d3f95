package unnamed;

import com.autonavi.auto.remote.model.BaseSync;

/**
 * The road (route) data of an area on the USB disk, as an item of the USB update: the main data
 * and the extra data are copied by their own tasks.
 */
public class RoadSync extends BaseSync {
    public String name;
    public int version;
    public SyncTask mainTask;
    public SyncTask extraTask;
}
