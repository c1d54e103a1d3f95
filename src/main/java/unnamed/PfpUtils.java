package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.amapauto.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the smart-parking pages and of no-password payment ("pfp", pay free of password):
 * the signed-in user, the car number the parking service is opened for and the no-password state
 * (kept in the "smart_parking" preferences), the service phone of an order and the time format of
 * the park orders.
 */
public final class PfpUtils {
    private static final String TAG = "PfpUtils";
    private static final String PREF_NAME = "smart_parking";
    private static final String KEY_NO_PASSWORD_PAY = "IS_NO_PASSWORD_SERVICE_OPENED";
    /** How the park orders give their times, e.g. "2026-12-17 09:30:00". */
    private static final String ORDER_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private PfpUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The uid of the signed-in user; empty when nobody is signed in. */
    public static String getUserId() {
        String uid = UserInfoManager.getInstance().getUid();
        return uid == null ? "" : uid;
    }

    /** The car number the parking service is opened for: the plate the user service keeps; empty when none. */
    public static String getCarNumber() {
        String plate = ((com.autonavi.service.api.IModuleUserService) ((ServiceRegistry) AppContextHolder2.application)
                .getService("module_service_user")).getCarNumber();
        return plate == null ? "" : plate;
    }

    /** The order's service phone, or the general parking service line when the order has none. */
    public static String getServicePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return AppContextHolder2.application.getString(R.string.smartparking_default_service_phone);
        }
        return phone;
    }

    /** A time of a park order; null when it is empty or not in the orders' format. */
    public static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(ORDER_TIME_FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            Logger.log(TAG, "unable to parse time {?}", new Object[]{time});
            return null;
        }
    }

    /** No-password payment is off now: the stored state is dropped. */
    public static void clearNoPasswordPayState() {
        prefs().edit().remove(KEY_NO_PASSWORD_PAY).apply();
    }
}
