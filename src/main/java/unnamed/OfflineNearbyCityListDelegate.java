package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of the nearby cities page: the offline data list view, nearest city first.
 */
public class OfflineNearbyCityListDelegate extends OfflineDataListDelegate {

    public OfflineNearbyCityListDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.offline_nearby_cities_title;
    }
}
