package unnamed;

import android.view.View;

import com.autonavi.navi.nightmode.NightModeManager;

/**
 * Switches the navigation panel's views between their day and night look.
 */
public class NaviLayoutNightMode {
    public static void apply(View naviContainer, boolean isNight) {
        if (naviContainer != null) {
            NightModeManager.setNightMode(naviContainer, isNight);
        }
    }
}
