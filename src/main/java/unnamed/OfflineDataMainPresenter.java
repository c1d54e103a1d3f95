package unnamed;

import com.autonavi.auto.offline.cityhome.OfflineDataListFragment;
import com.autonavi.auto.offline.downloadmgr.OfflineDownloadManagerFragment;
import com.autonavi.auto.offline.nearby.OfflineNearbyCityListFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the offline data main page: opens its sub-pages (all cities, nearby cities, the
 * download manager).
 */
public class OfflineDataMainPresenter extends BasePresenter<OfflineDataMainDelegate> {

    public OfflineDataMainPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void openCityList() {
        fragment.startFragment(OfflineDataListFragment.class);
    }

    public void openNearbyCities() {
        fragment.startFragment(OfflineNearbyCityListFragment.class);
    }

    public void openDownloadManager() {
        fragment.startFragment(OfflineDownloadManagerFragment.class);
    }
}
