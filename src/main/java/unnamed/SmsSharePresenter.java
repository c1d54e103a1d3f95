package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Shares the trip being navigated by SMS: checks the phone number, asks the drive service to share
 * the route, remembers the number and tells the user how it went.
 */
public class SmsSharePresenter<V> extends BasePresenter2<V> {
    protected final AutoNodeFragment fragment;

    public SmsSharePresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** Whether the text is a phone number (digits, 5 to 20 of them, an optional leading +). */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{5,20}");
    }

    public void share(final String phone) {
        final String number = phone != null ? phone.trim() : "";
        if (!isPhoneNumber(number)) {
            ToastUtil.show(R.string.trip_share_bad_phone);
            return;
        }
        Object service = fragment.getServiceByName("module_service_drive");
        if (!(service instanceof DriveService)) {
            ToastUtil.show(R.string.trip_share_failed);
            return;
        }
        ((DriveService) service).shareRoute(number, new ShareCallback() {
            @Override
            public void onShareSuccess(String transId, String sharedPhone, String address) {
                TripShareHistory.add(number);
                ToastUtil.show(R.string.trip_share_done);
                fragment.finishFragment();
            }

            @Override
            public void onShareError() {
                ToastUtil.show(R.string.trip_share_failed);
            }
        }, true);
    }
}
