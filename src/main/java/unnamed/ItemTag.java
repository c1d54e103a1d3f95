package unnamed;

import com.autonavi.auto.remote.model.BaseSync;

/** What a row's button of the sync list stands for: the item's id, adcode and status. */
public class ItemTag {
    public int id;
    public int adcode;
    public BaseSync.DownloadStatus status;

    public ItemTag(int id, int adcode, BaseSync.DownloadStatus status) {
        this.id = id;
        this.adcode = adcode;
        this.status = status;
    }
}
