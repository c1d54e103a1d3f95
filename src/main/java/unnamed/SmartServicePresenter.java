package unnamed;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.park.fragment.SmartParkingFragment;

/**
 * Presenter of the smart services page: opens the chosen service.
 */
public class SmartServicePresenter extends BasePresenter2<SmartServiceView> {

    private final AutoNodeFragment fragment;

    public SmartServicePresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public void openSmartParking() {
        AutoNodeFragment.openFragment(SmartParkingFragment.class, fragment.pendingBundle);
    }
}
