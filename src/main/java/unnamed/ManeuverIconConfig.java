package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.ResUtil;

/**
 * Size and road colour of the maneuver icons drawn for the presentation (second) display. The
 * guidance asks the engine for icons with these values and knows its own replies by them.
 */
public final class ManeuverIconConfig {
    private static ManeuverIconConfig instance;

    public final int size;
    public final int roadColor;

    private ManeuverIconConfig(int size, int roadColor) {
        this.size = size;
        this.roadColor = roadColor;
    }

    public static synchronized ManeuverIconConfig getInstance() {
        if (instance == null) {
            instance = new ManeuverIconConfig(
                    ResUtil.getResources().getDimensionPixelSize(R.dimen.presentation_maneuver_icon_size),
                    ResUtil.getResources().getColor(R.color.presentation_maneuver_road_color));
        }
        return instance;
    }
}
