package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the download selection page (the cities to pick for a download or an update): the
 * cities of the offline data with whether each is installed, as the offline data list reads them.
 */
public class OfflineDownloadSelectPresenter extends OfflineDataListPresenter {

    public OfflineDownloadSelectPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }
}
