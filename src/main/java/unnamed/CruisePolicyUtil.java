package unnamed;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;

/**
 * The cruise broadcast policy from the stored settings (the switches that SettingsStoreImpl keeps): a bit set of the broadcasts that are on
 * (camera 1, traffic 2, safety 4).
 */
public final class CruisePolicyUtil {
    public static final int CAMERA = 1;
    public static final int TRAFFIC = 2;
    public static final int SAFETY = 4;

    private CruisePolicyUtil() {
    }

    public static int getCruisePolicy() {
        MapSharePreference prefs = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        int policy = 0;
        if (prefs.getBooleanValue(SharePreferenceKeyEnum.MapDagStatus, true)) {
            policy |= CAMERA;
        }
        if (prefs.getBooleanValue(SharePreferenceKeyEnum.MapRoadStatus, true)) {
            policy |= TRAFFIC;
        }
        if (prefs.getBooleanValue(SharePreferenceKeyEnum.auto_setting_warn_status, true)) {
            policy |= SAFETY;
        }
        return policy;
    }
}
