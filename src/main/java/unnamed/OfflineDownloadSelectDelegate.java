package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of the download selection page: the offline data city list under the title that asks
 * to pick the cities.
 */
public class OfflineDownloadSelectDelegate extends OfflineDataListDelegate {

    public OfflineDownloadSelectDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.offline_upgrade_guide_manual;
    }
}
