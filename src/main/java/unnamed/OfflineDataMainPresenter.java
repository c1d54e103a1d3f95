package unnamed;

import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;
import com.autonavi.auto.offline.voice.AutoVoiceFragment;
import com.autonavi.auto.storage_switch.AutoOfflineSwitchStorageFragment;
import com.autonavi.auto.offline.downloadmgr.OfflineDownloadManagerFragment;
import com.autonavi.auto.offline.nearby.OfflineNearbyCityListFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the offline data main page: opens its sub-pages (offline maps by city, voices, nearby
 * cities, the download manager, the storage switch).
 */
public class OfflineDataMainPresenter extends BasePresenter<OfflineDataMainDelegate> {

    public OfflineDataMainPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void openCityList() {
        fragment.startFragment(AutoOfflineDataFragment.class);
    }

    public void openVoices() {
        fragment.startFragment(AutoVoiceFragment.class);
    }

    public void openStorageSwitch() {
        fragment.startFragment(AutoOfflineSwitchStorageFragment.class);
    }

    public void openNearbyCities() {
        fragment.startFragment(OfflineNearbyCityListFragment.class);
    }

    public void openDownloadManager() {
        fragment.startFragment(OfflineDownloadManagerFragment.class);
    }
}
