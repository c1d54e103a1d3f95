package unnamed;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the smart-parking home page: keeps the car number the service is opened for and
 * whether no-password payment is on (both from the page's bundle) and shows them on the page's
 * model.
 */
public class SmartParkingPresenter extends MvpPresenter<SmartParkingModel> {
    private static final String TAG = "SmartParkingPresenter";
    /** Keys of the bundle that SmartParkingFragment writes. */
    public static final String KEY_NO_PASSWORD_OPENED = "IS_NO_PASSWORD_SERVICE_OPENED";
    public static final String KEY_CAR_NUMBER = "PARK_SERVICE_CARNUMBER";

    private String carNumber;
    /** Boxed as in the bundle; null when the page was not told. */
    private Boolean noPasswordOpened;

    public SmartParkingPresenter(AutoNodeFragment fragment) {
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
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey(KEY_CAR_NUMBER)) {
            carNumber = bundle.getString(KEY_CAR_NUMBER);
        }
        if (bundle.containsKey(KEY_NO_PASSWORD_OPENED)) {
            noPasswordOpened = (Boolean) bundle.getObject(KEY_NO_PASSWORD_OPENED);
        }
        Logger.log(TAG, "car number {?}, no password opened {?}", new Object[]{carNumber, noPasswordOpened});
    }

    public String getCarNumber() {
        return carNumber;
    }

    /** A null flag counts as not opened. */
    public boolean isNoPasswordOpened() {
        return noPasswordOpened != null && noPasswordOpened;
    }
}
