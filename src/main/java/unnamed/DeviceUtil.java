package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device identifiers sent with server requests: diu (the telephony device id, or the Android id
 * when there is none) and diu2 (the stored MAC signature). An instance reads them once and again on
 * {@link #refresh()}.
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";
    private String diu;
    private String diu2;

    public DeviceUtil() {
        refresh();
    }

    /** Reads both identifiers again. */
    public void refresh() {
        String imei = getImei();
        this.diu = TextUtils.isEmpty(imei) ? getAndroidId() : imei;
        Context context = AppContextHolder2.getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            this.diu2 = prefs.getString("user_mac", "");
        } else {
            this.diu2 = "";
        }
        Logger2.log(TAG, "refresh diu={?}, diu2={?}", this.diu, this.diu2);
    }

    public String getDiu() {
        return this.diu;
    }

    public String getDiu2() {
        return this.diu2;
    }

    /**
     * The telephony device id; "" without a context, without telephony or without the phone
     * permission.
     */
    public static String getImei() {
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String id = tm.getDeviceId();
                return id == null ? "" : id;
            }
        } catch (Exception e) {
            Logger2.log(TAG, "getImei failed: {?}", e.toString());
        }
        return "";
    }

    /**
     * The telephony phone type (TelephonyManager.PHONE_TYPE_*); PHONE_TYPE_NONE without a context
     * or without telephony.
     */
    public static int getPhoneType() {
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return TelephonyManager.PHONE_TYPE_NONE;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getPhoneType() : TelephonyManager.PHONE_TYPE_NONE;
    }

    /** Settings.Secure.ANDROID_ID; "" when it cannot be read. */
    public static String getAndroidId() {
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            Logger2.log(TAG, "getAndroidId failed: {?}", e.toString());
        }
        return "";
    }
}
