package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's data traffic per day, split into mobile ("gprs_flow") and Wi-Fi ("wifi_flow") bytes.
 * Each updateFlow adds the bytes the app sent and received since the previous one to today's
 * count of the given network; the counts are kept in shared preferences by day ("yyyy-MM-dd").
 */
public final class AutoFlowStats {
    public static final int NETWORK_WIFI = 2;

    private static final String PREFS_NAME = "auto_flow_stats";
    private static final String KEY_LAST_TOTAL = "last_total_bytes";
    private static final String KEY_GPRS = "gprs_flow";
    private static final String KEY_WIFI = "wifi_flow";

    private AutoFlowStats() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Adds the app's traffic since the last call to today's count of the network (1 mobile, 2 Wi-Fi). */
    public static synchronized void updateFlow(int networkType) {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx < 0 || tx < 0) {
            return;
        }
        long total = rx + tx;
        SharedPreferences prefs = prefs();
        long last = prefs.getLong(KEY_LAST_TOTAL, -1L);
        // The counters restart with the device: a smaller total starts a new reading.
        long delta = (last < 0 || total < last) ? 0L : total - last;
        String day = today();
        JSONObject flow = getFlowOfDay(day);
        String key = networkType == NETWORK_WIFI ? KEY_WIFI : KEY_GPRS;
        try {
            flow.put(key, flow.optLong(key, 0L) + delta);
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putLong(KEY_LAST_TOTAL, total).putString(day, flow.toString()).apply();
    }

    /** The counts of the day ("yyyy-MM-dd"): gprs_flow and wifi_flow in bytes, 0 when nothing was counted. */
    public static JSONObject getFlowOfDay(String day) {
        String saved = prefs().getString(day, null);
        JSONObject flow = null;
        if (saved != null) {
            try {
                flow = new JSONObject(saved);
            } catch (JSONException e) {
                flow = null;
            }
        }
        if (flow == null) {
            flow = new JSONObject();
        }
        try {
            if (!flow.has(KEY_GPRS)) {
                flow.put(KEY_GPRS, 0L);
            }
            if (!flow.has(KEY_WIFI)) {
                flow.put(KEY_WIFI, 0L);
            }
        } catch (JSONException e) {
            // keys are plain strings: cannot fail
        }
        return flow;
    }

    /** Whether the active network is Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        return com.autonavi.common.utils.AutoNetworkUtil.isWifiConnected(context);
    }
}
