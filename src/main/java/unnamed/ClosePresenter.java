package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the page that closes the parking service: keeps the car number from the page's
 * bundle (as SmartParkingCloseFragment.open puts it).
 */
public class ClosePresenter extends MvpPresenter<CloseModel> {
    public static final String KEY_CAR_NUMBER = "PARK_SERVICE_CARNUMBER";

    private String carNumber;

    public ClosePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        readBundle(fragment != null ? fragment.nodeArguments : null);
    }

    @Override
    public void onNewIntent(NodeFragmentBundle bundle) {
        readBundle(bundle);
        if (view != null) {
            view.refresh();
        }
    }

    private void readBundle(NodeFragmentBundle bundle) {
        if (bundle != null && bundle.containsKey(KEY_CAR_NUMBER)) {
            carNumber = bundle.getString(KEY_CAR_NUMBER);
        }
    }

    public String getCarNumber() {
        return carNumber;
    }
}
