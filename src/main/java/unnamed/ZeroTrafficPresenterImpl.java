package unnamed;

import com.autonavi.auto.udisk.fragment.UsbSyncIndexFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the zero-traffic update page: opens the ways to get offline data without mobile
 * data (the USB-disk update).
 */
public class ZeroTrafficPresenterImpl extends BasePresenter<ZeroTrafficDelegateImpl> {

    public ZeroTrafficPresenterImpl(AutoNodeFragment fragment) {
        super(fragment);
    }

    /** Opens the USB-disk update. */
    public void openUsbUpdate() {
        fragment.startFragment(UsbSyncIndexFragment.class);
    }
}
