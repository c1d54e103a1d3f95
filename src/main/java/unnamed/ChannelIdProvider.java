package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and channel parameters that every server request carries: diu (device id), dic
 * (channel id), dip (product id), div (app version) and autodiv (auto build). They are read once
 * by {@link #init()} and again by {@link #refresh()}, for instance when Wi-Fi comes up and the
 * device id can be read from the Wi-Fi adapter.
 */
public class ChannelIdProvider {
    private static final String TAG = "ChannelIdProvider";

    /** Channel of the app's own build. */
    public static final String DEFAULT_CHANNEL_ID = "C04010001001";

    private static final ChannelIdProvider INSTANCE = new ChannelIdProvider();

    private static volatile boolean initialized = false;
    private static volatile String channelId = DEFAULT_CHANNEL_ID;
    private static volatile String diu = "";
    private static volatile String dip = "";
    private static volatile String div = "";
    private static volatile String autoDiv = "";

    public static ChannelIdProvider getInstance() {
        return INSTANCE;
    }

    public static void init() {
        refresh();
    }

    /**
     * Reads the parameters again from the device and the installed package.
     */
    public static synchronized void refresh() {
        Context context = AppContextHolder2.getContext();
        if (context == null) {
            return;
        }
        String deviceId = readDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            diu = deviceId;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            div = info.versionName == null ? "" : info.versionName;
            autoDiv = String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.error(TAG, "refresh", e);
        }
        initialized = true;
        Logger2.log(TAG, "refresh diu={?} dic={?} div={?} autodiv={?}", diu, channelId, div, autoDiv);
    }

    private static String readDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "android id", e);
        }
        if (TextUtils.isEmpty(id)) {
            try {
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
                String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
                if (mac != null) {
                    id = mac.replace(":", "").toUpperCase();
                }
            } catch (RuntimeException e) {
                Logger2.error(TAG, "wifi mac", e);
            }
        }
        return id;
    }

    private static void ensureInit() {
        if (!initialized) {
            refresh();
        }
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getDic() {
        return channelId;
    }

    public static String getDiu() {
        ensureInit();
        return diu;
    }

    public static String getDip() {
        return dip;
    }

    public static String getDiv() {
        ensureInit();
        return div;
    }

    public static String getAutoDiv() {
        ensureInit();
        return autoDiv;
    }

    /**
     * The code this device shows itself under, e.g. when binding a car account.
     */
    public static String getDeviceCode() {
        return getDiu();
    }

    /**
     * The parameters that go into every request.
     */
    public static Map<String, String> getCommonParams() {
        ensureInit();
        Map<String, String> params = new HashMap<>();
        params.put("diu", diu);
        params.put("dic", channelId);
        params.put("dip", dip);
        params.put("div", div);
        params.put("autodiv", autoDiv);
        return params;
    }
}
