package unnamed;

import android.content.Context;

import com.autonavi.common.Callback;
import com.autonavi.server.aos.serverkey;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The tail-number restriction of today for the area the car is in: what a request needs (the key it
 * is made with, the date format) and, kept for the whole process, the area name and the last answer.
 */
public class LimitNumberParam {
    private static volatile String areaName;
    private static volatile LimitResult limitResult;
    private static volatile boolean requestSuccess;

    /** The channel key the request is made and signed with. */
    public final String key;
    /** The format of the request's date (e.g. 20240105). */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    public LimitNumberParam(Context context) {
        this.key = serverkey.getAosChannel();
    }

    /** The name of the area asked for (the token given with the request), or null. */
    public static String getAreaName() {
        return areaName;
    }

    /** Sets the name of the area asked for. */
    public static void setToken(String token) {
        areaName = token;
    }

    /** The restriction of the last successful answer, or null. */
    public static LimitResult getLimitResult() {
        return limitResult;
    }

    /** Whether the last answer reported success. */
    public static boolean isRequestSuccess() {
        return requestSuccess;
    }

    /** Keeps the server's answer (its restriction when it reports success) and passes it on. */
    public static class ResponseCallback implements Callback<JSONObject> {
        private final LimitNumberParam param;
        private final Callback<JSONObject> callback;

        public ResponseCallback(LimitNumberParam param, Callback<JSONObject> callback) {
            this.param = param;
            this.callback = callback;
        }

        @Override
        public void callback(JSONObject json) {
            requestSuccess = json != null && json.optInt("code", 0) == 1;
            if (requestSuccess) {
                limitResult = RestrictedAreaService.parse(null, json);
            }
            Logger2.debug("LimitNumberParam", "limit number answer success={?}", requestSuccess);
            if (callback != null) {
                callback.callback(json);
            }
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            requestSuccess = false;
            if (callback != null) {
                callback.error(ex, isCallbackError);
            }
        }
    }
}
