package unnamed;

import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.map.util.MapSharePreference;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Asks the server for the traffic restriction that applies to a plate in a city (tail numbers of
 * the day, restricted areas), says whether the restriction is in force at a time, and remembers
 * on which day a restriction message was shown, so that it is shown once a day.
 */
public final class RestrictedAreaService {
    private static final String TAG = "RestrictedAreaService";
    /** The restriction is in force on working days (Monday to Friday) from 7:00 until 20:00. */
    private static final int LIMIT_START_HOUR = 7;
    private static final int LIMIT_END_HOUR = 20;

    private RestrictedAreaService() {
    }

    /**
     * Requests the restriction for the plate at the location's city; the answer goes to callback,
     * on the main thread when onMainThread is true.
     */
    public static Callback.Cancelable requestLimitInfo(GeoPoint location, String plateNo, Callback<LimitResult> callback,
            boolean onMainThread) {
        LimitInfoParam param = new LimitInfoParam();
        param.adcode = String.valueOf(location.getAdCode());
        param.longitude = String.valueOf(location.getLongitude());
        param.latitude = String.valueOf(location.getLatitude());
        param.plate = plateNo;
        param.date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return AppContextHolder2.request(new LimitJsonCallback(plateNo, callback, onMainThread), param);
    }

    /** Requests the tail-number restriction of the location's city (the plate may be empty). */
    public static Callback.Cancelable requestPlateNoInfo(GeoPoint location, String plateNo, Callback<LimitResult> callback) {
        return requestLimitInfo(location, plateNo, callback, false);
    }

    /** Requests the restricted areas that the plate meets in the city. */
    public static Callback.Cancelable requestRestrictedArea(String plateNo, String adCode, Callback<LimitResult> callback) {
        RestrictedAreaParam param = new RestrictedAreaParam();
        param.adcode = adCode;
        param.plate = plateNo;
        return AppContextHolder2.request(new LimitJsonCallback(plateNo, callback, false), param);
    }

    /** Whether the tail-number restriction is in force at the time (working days, 7:00 to 20:00). */
    public static boolean isLimitTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
            return false;
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= LIMIT_START_HOUR && hour < LIMIT_END_HOUR;
    }

    /**
     * Whether the message of this style (the preference key its show record is kept under) was not
     * shown today yet for the plate, city and user.
     */
    public static boolean canShowToday(MapSharePreference.SharePreferenceKeyEnum styleKey, String plateNo, String adCode,
            String userId) {
        String shown = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .getStringValue(styleKey, "");
        return !record(plateNo, adCode, userId).equals(shown);
    }

    /** Remembers that the message of this style was shown today for the plate, city and user. */
    public static void saveShowRecord(MapSharePreference.SharePreferenceKeyEnum styleKey, String plateNo, String adCode,
            String userId) {
        new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences)
                .putStringValue(styleKey, record(plateNo, adCode, userId));
    }

    /** The restriction in the server's answer. */
    static LimitResult parse(String plateNo, JSONObject json) {
        LimitResult result = new LimitResult();
        result.plateNo = plateNo;
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        result.city = data.optString("city");
        result.adCode = data.optString("adcode");
        result.info = data.optString("info");
        result.limitNumbers = data.optString("limit_numbers");
        result.extraLimitNumbers = data.optString("extra_limit_numbers");
        result.restrictedArea = data.optString("restricted_area");
        return result;
    }

    /** The show record of today for the plate, city and user. */
    private static String record(String plateNo, String adCode, String userId) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "|" + plateNo + "|" + adCode + "|" + userId;
    }

    /** Turns the server's answer into a LimitResult; an answer without success code is an error. */
    static final class LimitJsonCallback implements Callback<JSONObject> {
        private final String plateNo;
        private final Callback<LimitResult> callback;
        private final boolean onMainThread;

        LimitJsonCallback(String plateNo, Callback<LimitResult> callback, boolean onMainThread) {
            this.plateNo = plateNo;
            this.callback = callback;
            this.onMainThread = onMainThread;
        }

        @Override
        public void callback(JSONObject json) {
            if (json == null || json.optInt("code", 0) != 1) {
                Logger2.d(TAG, "limit request failed: {?}", json);
                error(null, false);
                return;
            }
            final LimitResult result = parse(plateNo, json);
            if (onMainThread) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(result);
                    }
                });
            } else {
                callback.callback(result);
            }
        }

        @Override
        public void error(final Throwable ex, final boolean isCallbackError) {
            if (onMainThread) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.error(ex, isCallbackError);
                    }
                });
            } else {
                callback.error(ex, isCallbackError);
            }
        }
    }

    @URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"adcode", "plate"}, url = "ws/mapapi/navigation/auto/restriction/?")
    public static class LimitInfoParam implements ParamEntity {
        public String adcode;
        public String longitude;
        public String latitude;
        public String plate;
        public String date;
    }

    @URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url", sign = {"adcode", "plate"}, url = "ws/mapapi/navigation/auto/restrictedarea/?")
    public static class RestrictedAreaParam implements ParamEntity {
        public String adcode;
        public String plate;
    }
}
