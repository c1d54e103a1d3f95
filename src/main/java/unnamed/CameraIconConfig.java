package unnamed;

import com.autonavi.amapauto.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Icons of the cruise road cameras by traffic facility type (4 speed limit, 15, 17 and 20 the
 * other camera kinds), in the day look and in the night look.
 */
public final class CameraIconConfig {
    /** Day icon of each camera type. */
    public static final Map<Integer, Integer> iconMap = DayNightUtils.cameraIcons;
    /** Night icon of each camera type. */
    public static final Map<Integer, Integer> nightIconMap;

    static {
        Map<Integer, Integer> icons = new HashMap<Integer, Integer>();
        icons.put(4, R.drawable.cruise_legacy_camera_icon_night_type_4);
        icons.put(15, R.drawable.cruise_legacy_camera_icon_night_type_15);
        icons.put(17, R.drawable.cruise_legacy_camera_icon_night_type_17);
        icons.put(20, R.drawable.cruise_legacy_camera_icon_night_type_20);
        nightIconMap = Collections.unmodifiableMap(icons);
    }

    private CameraIconConfig() {
    }

    /** True while the app shows its night skin. */
    public static boolean isNightMode() {
        return DayNightUtils.isNightMode();
    }
}
