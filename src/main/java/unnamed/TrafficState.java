package unnamed;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.map.util.MapSharePreference.SharePreferenceKeyEnum;
import com.autonavi.map.util.MapSharePreference.SharePreferenceName;

/**
 * The map's stored view settings: whether the traffic layer is on, and the visual mode
 * (carMode: 0 2D north up, 1 2D car up, 2 3D).
 */
public final class TrafficState {
    private TrafficState() {
    }

    /** The traffic layer switch; on when never set. */
    public static boolean isTrafficOn() {
        return new MapSharePreference(SharePreferenceName.SharedPreferences)
                .getBooleanValue(SharePreferenceKeyEnum.traffic, true);
    }

    /** The stored visual mode; 0 (2D north up) when never set. */
    public static int getVisualMode() {
        return new MapSharePreference(SharePreferenceName.SharedPreferences)
                .getIntValue(SharePreferenceKeyEnum.carMode, 0);
    }
}
