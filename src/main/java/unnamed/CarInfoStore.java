package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.map.route.RouteUtil;

/**
 * The car's information kept by the user module, by number (in the "car_info" preferences):
 * 1 cruising distance, 2 network state, 3 QR code enabled (1/0), 4 avoid the plate's restricted
 * areas (1/0), 5 plate number, 6 oil type. The plate and avoiding its restricted areas are the
 * route's own (RouteUtil), which restriction routing reads. carInfoService is the car information
 * module, when one was set.
 */
public class CarInfoStore implements CarInfoProvider {
    public static final int KEY_CRUISING_DISTANCE = 1;
    public static final int KEY_NETWORK_STATE = 2;
    public static final int KEY_QR_ENABLED = 3;
    public static final int KEY_AVOID_LIMIT = 4;
    public static final int KEY_PLATE_NUMBER = 5;
    public static final int KEY_OIL_TYPE = 6;

    private static final String PREFS_NAME = "car_info";

    /** The car information module, or null when none was set. */
    public CarInfoService carInfoService;
    private CarEnterpriseUserInfoData enterpriseUserInfo;

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(int key) {
        return "car_info_" + key;
    }

    public void putIntValue(int key, int value) {
        if (key == KEY_AVOID_LIMIT) {
            RouteUtil.setAvoidLimitedPath(value == 1);
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key(key), value).apply();
        }
    }

    /** The number stored under the key, 0 when none is. */
    public int getIntValue(int key) {
        if (key == KEY_AVOID_LIMIT) {
            return RouteUtil.isAvoidLimitedPath() ? 1 : 0;
        }
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(key(key), 0);
    }

    public void putStringValue(int key, String value) {
        if (key == KEY_PLATE_NUMBER) {
            RouteUtil.putCarPlateNumber(value);
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key(key), value).apply();
        }
    }

    /** The text stored under the key, "" when none is. */
    public String getStringValue(int key) {
        if (key == KEY_PLATE_NUMBER) {
            return RouteUtil.getCarPlateNumber();
        }
        SharedPreferences prefs = prefs();
        return prefs == null ? "" : prefs.getString(key(key), "");
    }

    public void setCarInfoService(CarInfoService service) {
        carInfoService = service;
    }

    @Override
    public int getCruisingDis() {
        return getIntValue(KEY_CRUISING_DISTANCE);
    }

    @Override
    public int getNetWorkState() {
        return getIntValue(KEY_NETWORK_STATE);
    }

    @Override
    public boolean isQREnableFlag() {
        return getIntValue(KEY_QR_ENABLED) == 1;
    }

    @Override
    public int getOilType() {
        return getIntValue(KEY_OIL_TYPE);
    }

    public void setCarEnterpriseUserInfo(CarEnterpriseUserInfoData info) {
        enterpriseUserInfo = info;
    }

    @Override
    public CarEnterpriseUserInfoData getCarEnterpriseUserInfo() {
        return enterpriseUserInfo;
    }
}
