package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Whether the app shows its night look, and the road-camera icons of the cruise camera list
 * (by traffic facility type: 4 speed limit, 15, 17 and 20 the other camera kinds).
 */
public final class DayNightUtils {
    /** Traffic facility types that count as cameras. */
    public static final int[] cameraTypes = {4, 15, 17, 20};
    /** Icon of each camera type. */
    public static final Map<Integer, Integer> cameraIcons;

    static {
        Map<Integer, Integer> icons = new HashMap<Integer, Integer>();
        icons.put(4, ResourceIds5.legacyCameraIconType4);
        icons.put(15, ResourceIds5.legacyCameraIconType15);
        icons.put(17, ResourceIds5.legacyCameraIconType17);
        icons.put(20, ResourceIds5.legacyCameraIconType20);
        cameraIcons = Collections.unmodifiableMap(icons);
    }

    private DayNightUtils() {
    }

    /** True while the app shows its night skin. */
    public static boolean isNightMode() {
        return SkinManager.getInstance().isNightMode();
    }
}
