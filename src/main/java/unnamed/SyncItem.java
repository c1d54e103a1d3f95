package unnamed;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

/** A city's map data on the USB disk, as an item of the USB update (its id is the adcode). */
public class SyncItem extends BaseSync {
    public String name;
    public int version;
    /** The city's region (its adcode and names). */
    public AdminRegion cityInfo;
    /** The copy of this item while it runs. */
    public SyncTask task;

    /** The item as a row of the sync list. */
    public BaseSync getChildItem() {
        return this;
    }
}
